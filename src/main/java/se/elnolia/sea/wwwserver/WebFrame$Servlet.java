/*
 * Adapts either one servlet or no servlet to Jetty. Every request is first logged through the
 * owning WebFrame. When a servlet is present, it runs against a WebFrame$Response, and that
 * response's writer is closed once the servlet returns. When no servlet is present, HttpServlet
 * dispatches by method to doGet, which serves a file under the owner's document root through
 * FileCache and answers conditional requests with 304.
 */
package se.elnolia.sea.wwwserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

// Hosts one servlet loaded by FlexibleClassLoader, with a PrintWriterWrapper as its writer;
// without a servlet it serves the files under the document root through FileCache.
//
class WebFrame$Servlet extends HttpServlet
{
	private final WebFrame owner;
	private final Servlet servlet;

	/**
	 * The servlet may be null. WebFrame.start builds one such instance mapped to "/" and one
	 * instance with a servlet for each servlet.<path> setting.
	 */
	WebFrame$Servlet(WebFrame owner, Servlet servlet)
	{
		this.owner = owner;
		this.servlet = servlet;
	}

	public void init(ServletConfig config) throws ServletException
	{
		// The super call stores the config, and doGet needs it because getServletContext depends
		// on it.
		super.init(config);
		if (servlet != null)
			servlet.init(config);
	}

	public void destroy()
	{
		if (servlet != null)
			servlet.destroy();
	}

	protected void service(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		owner.log(request.getMethod() + " " + request.getRequestURI());
		if (servlet == null)
		{
			// Without a hosted servlet, HttpServlet's method dispatch applies, so only GET reaches
			// file serving here.
			super.service(request, response);
			return;
		}
		WebFrame$Response wrapper = new WebFrame$Response(response);
		try
		{
			servlet.service(request, wrapper);
		}
		finally
		{
			// This runs in finally, so the writer is closed even when the servlet throws. The
			// writer is null when the servlet never called getWriter.
			if (wrapper.writer != null)
				wrapper.writer.closeWriter();
		}
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response)
		throws IOException
	{
		// Rebuilds the request path under the mapping. With the "/" mapping, "/docs/a.html" comes
		// as servlet path "/docs/a.html" with null path info.
		String path = request.getServletPath() + ((request.getPathInfo() == null) ? "" : request.getPathInfo());
		File file = new File(owner.documentRoot, path);
		// A missing file and a directory both give 404.
		if (!file.isFile())
		{
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}

		FileCache cache = FileCache.getInstance();
		FileCache$Entry entry = cache.get(file);
		String since = request.getHeader("If-Modified-Since");
		// A 304 is sent, with no body, when the client's date is not stale for the cached entry.
		if (since != null && !entry.isStaleFor(since))
		{
			response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
			return;
		}

		byte[] data = entry.data;
		// An entry without data is filled from disk and put back for later requests. The headers
		// below still come from the entry read earlier.
		if (data == null)
		{
			data = Files.readAllBytes(file.toPath());
			cache.put(file, data);
		}
		response.setContentType(getServletContext().getMimeType(file.getName()));
		response.setHeader("Last-Modified", entry.lastModifiedText);
		response.setContentLength(data.length);
		response.getOutputStream().write(data);
	}
}
