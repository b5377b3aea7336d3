/*
 * Starts a WebFrame on a free local port, using a settings file written into a temporary folder,
 * then drives it over HTTP. The tests cover static files from the document root, servlets mapped
 * by path, fresh reads of changed files, and a servlet class that cannot be loaded. That class
 * must be logged while the other mappings keep working. Each test calls start before get, and
 * close disposes the frame after it.
 */
package se.elnolia.sea.wwwserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

@Timeout(30)
class WebFrameTest
{
	/** The mapped servlet: echoes its parameters, and writes on after closing its writer. */
	public static class Echo extends HttpServlet
	{
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
		{
			PrintWriter out = response.getWriter();
			out.print("a=" + request.getParameter("a") + " b=" + Arrays.toString(request.getParameterValues("b")));
			out.close();
			// The expected bodies end in " end", so the frame's writer must still take output
			// after close().
			out.print(" end");
		}
	}

	@TempDir
	File dir;
	WebFrame frame;
	int port;

	@AfterEach
	void close()
	{
		frame.dispose();
	}

	/** Starts a WebFrame as the server start does, on a settings file made here. */
	void start(String... mappings) throws IOException
	{
		// Port 0 lets the system pick a free port. The socket is closed at once so that WebFrame
		// can bind that port.
		try (ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")))
		{
			port = free.getLocalPort();
		}
		new File(dir, "docs").mkdir();
		new File(dir, "classes").mkdir();
		Properties settings = new Properties();
		settings.setProperty("port", "" + port);
		settings.setProperty("documentRoot", new File(dir, "docs").getPath());
		settings.setProperty("servletClassPath", new File(dir, "classes").getPath());
		// Mappings come in pairs of path and class name, each stored as servlet.<path>=<class>. An
		// odd count throws ArrayIndexOutOfBoundsException at mappings[i + 1].
		for (int i = 0; i < mappings.length; i += 2)
			settings.setProperty("servlet." + mappings[i], mappings[i + 1]);
		File file = new File(dir, "wwwserver.properties");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			settings.store(out, null);
		}
		// The settings file path goes in as the second of three arguments; the first and third are
		// empty.
		frame = new WebFrame(new String[] {"", file.getPath(), ""});
		frame.start();
	}

	/** Status and body of a GET. */
	String get(String path) throws IOException
	{
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
		c.setConnectTimeout(5000);
		c.setReadTimeout(5000);
		int status = c.getResponseCode();
		// HttpURLConnection gives the body of an answer of 400 or above only through
		// getErrorStream, which may be null; try-with-resources accepts that. Such bodies are
		// dropped, so an error reads as just its code, e.g. "404".
		try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream())
		{
			return status + (status < 400 ? " " + new String(in.readAllBytes(), StandardCharsets.UTF_8) : "");
		}
	}

	@Test
	void servesFilesOfTheDocumentRootAnd404ForOthers() throws IOException
	{
		start();
		Files.writeString(new File(dir, "docs/hello.txt").toPath(), "hello");
		assertEquals("200 hello", get("/hello.txt"));
		assertEquals("404", get("/missing.txt"));
		// The document root has no index file here, so the root path also answers 404.
		assertEquals("404", get("/"));
	}

	@Test
	void runsMappedServletWithTheRequestParameters() throws IOException
	{
		start("/echo", Echo.class.getName());
		assertEquals("200 a=1 b=[2, 3] end", get("/echo?a=1&b=2&b=3"));
	}

	@Test
	void servesAChangedFileAfresh() throws IOException
	{
		start();
		File file = new File(dir, "docs/page.html");
		Files.writeString(file.toPath(), "old");
		assertEquals("200 old", get("/page.html"));
		// The second read must give the new content, not a copy of the first.
		Files.writeString(file.toPath(), "newer");
		assertEquals("200 newer", get("/page.html"));
	}

	@Test
	void servletThatCannotBeLoadedIsLoggedAndOthersStillRun() throws IOException
	{
		start("/gone", "no.such.Servlet", "/echo", Echo.class.getName());
		// The load failure shows in the log area as the class name followed by the exception, and
		// start still returns normally.
		assertTrue(frame.logArea.getText().contains("no.such.Servlet: java.lang.ClassNotFoundException"));
		assertEquals("404", get("/gone"));
		// Without a query string, both getParameter and getParameterValues give null, and
		// Arrays.toString prints that null as "null".
		assertEquals("200 a=null b=null end", get("/echo"));
	}
}
