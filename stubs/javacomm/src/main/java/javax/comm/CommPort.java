/*
 * Stand-in for the javax.comm API (not served by any package registry), with only the members
 * the drivers of bpio call. Port NAME is a TCP connection to 127.0.0.1 at the port given by
 * the system property javacomm.NAME.port (e.g. -Djavacomm.COM1.port=19001).
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class CommPort
{
	public abstract InputStream getInputStream() throws IOException;

	public abstract OutputStream getOutputStream() throws IOException;

	public abstract void close();

	public abstract void enableReceiveTimeout(int ms) throws UnsupportedCommOperationException;
}
