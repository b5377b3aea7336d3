package se.elnolia.sea.wwwserver;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

// A servlet's response: its writer is a PrintWriterWrapper, which the server closes after the servlet
//
class WebFrame$Response extends HttpServletResponseWrapper
{
	PrintWriterWrapper writer = null;

	WebFrame$Response(HttpServletResponse response)
	{
		super(response);
	}

	public PrintWriter getWriter() throws IOException
	{
		if (writer == null)
			writer = new PrintWriterWrapper(getOutputStream());
		return writer;
	}
}
