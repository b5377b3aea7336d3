/*
 * PrintWriter whose close only flushes, so the underlying stream stays open until closeWriter is
 * called.
 */
package se.elnolia.sea.wwwserver;

import java.io.OutputStream;
import java.io.PrintWriter;

public class PrintWriterWrapper extends PrintWriter 
{
	PrintWriter wrappedWriter = null;
		
	public PrintWriterWrapper(OutputStream out)
	{
		super(out);
	}

	public void close()
	{
		flush();
	}

	public void closeWriter()
	{
		super.close();
	}

}
