package se.elnolia.sea.wwwserver;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.Servlet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.log.Log;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

// WebFrame is the window of the built-in web server; it stays hidden until shown.
// HTTP and servlet hosting are handed on to embedded Jetty: files under the document
// root go through FileCache, servlet classes are loaded by FlexibleClassLoader.
//
public class WebFrame extends Frame
{
	// Keys of the settings file
	static final String PORT = "port";
	static final String DOCUMENT_ROOT = "documentRoot";
	static final String SERVLET_CLASS_PATH = "servletClassPath";
	static final String SERVLET_PREFIX = "servlet.";		// servlet.<path>=<servlet class>

	TextArea logArea = new TextArea("", 20, 80, TextArea.SCROLLBARS_VERTICAL_ONLY);
	MenuItem aboutItem = new MenuItem("About");
	Properties settings = new Properties();
	File documentRoot;

	// args are {flag, settings file, flag}, as the server start gives them
	public WebFrame(String[] args)
	{
		super("Web server");
		setVisible(false);
		logArea.setEditable(false);
		add(logArea);
		Menu helpMenu = new Menu("Help");
		helpMenu.add(aboutItem);
		MenuBar menuBar = new MenuBar();
		menuBar.setHelpMenu(helpMenu);
		setMenuBar(menuBar);
		pack();

		WebFrame$SymWindow aSymWindow = new WebFrame$SymWindow(this);
		this.addWindowListener(aSymWindow);
		WebFrame$SymAction lSymAction = new WebFrame$SymAction(this);
		aboutItem.addActionListener(lSymAction);

		String settingsFile = (args.length > 1) ? args[1] : "wwwserver.properties";
		try
		{
			InputStream in = new FileInputStream(settingsFile);
			try
			{
				settings.load(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			log(e.toString());
		}
		documentRoot = new File(settings.getProperty(DOCUMENT_ROOT, "htdocs").trim());
	}

	// Starts serving on 127.0.0.1 in the background
	public void start()
	{
		// Jetty's logging reads every system property by name when it starts, and the
		// empty-named one (the server start's -D=...) makes that throw: it is left out meanwhile
		Object hidden = System.getProperties().remove("");
		Log.getRootLogger();
		if (hidden != null)
			System.getProperties().put("", hidden);
		try
		{
			QueuedThreadPool threads = new QueuedThreadPool();
			threads.setDaemon(true);
			Server server = new Server(threads);
			ServerConnector connector = new ServerConnector(server);
			connector.setHost("127.0.0.1");
			connector.setPort(Integer.parseInt(settings.getProperty(PORT, "80").trim()));
			server.addConnector(connector);

			ServletContextHandler context = new ServletContextHandler();
			context.addServlet(new ServletHolder(new WebFrame$Servlet(this, null)), "/");
			FlexibleClassLoader loader = new FlexibleClassLoader(settings.getProperty(SERVLET_CLASS_PATH, "servlets").trim(), null);
			for (Enumeration keys = settings.propertyNames(); keys.hasMoreElements();)
			{
				String key = (String) keys.nextElement();
				if (!key.startsWith(SERVLET_PREFIX))
					continue;
				String className = settings.getProperty(key).trim();
				try
				{
					Servlet servlet = (Servlet) loader.loadClass(className).getDeclaredConstructor().newInstance();
					context.addServlet(new ServletHolder(new WebFrame$Servlet(this, servlet)), key.substring(SERVLET_PREFIX.length()));
				}
				catch (Throwable t)
				{
					log(className + ": " + t);
				}
			}
			server.setHandler(context);
			server.start();
			log("Serving " + documentRoot + " on http://127.0.0.1:" + connector.getLocalPort() + "/");
		}
		catch (Exception e)
		{
			log(e.toString());
		}
	}

	void log(String text)
	{
		logArea.append(text + "\n");
	}

	void onAbout(ActionEvent e)
	{
		new AboutDialog(this, true).setVisible(true);
	}

	void onWindowClosing(WindowEvent e)
	{
		setVisible(false);
	}
}
