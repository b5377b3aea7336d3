/*
 * Runs SMT under a WebFrame on a free local port and checks its answers over HTTP, with user ann
 * logged into AccessMgrImpl. Each test gets a fresh server and session from start, and stop
 * disposes of them, logs out and clears the I18n texts. template loads a one-text bundle, so the
 * message page is rendered instead of the 500 for a missing template. The second test follows a
 * redirect to ProgressForm and polls it until the background task ends.
 */
package se.elnolia.sea.webrasc.smtool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.StringHolder;

import se.elnolia.sea.webrasc.access.impl.AccessMgrImpl;
import se.elnolia.sea.webrasc.common.i18n.I18n;
import se.elnolia.sea.webrasc.intsmt.access.AgentHolder;
import se.elnolia.sea.wwwserver.WebFrame;

/**
 * SMT as the web server maps it, over a session of the AccessMgr: the dispatch by view and
 * contextId, the message page, the redirect to the progress view.
 */
@Timeout(30)
class SMTTest {
	@TempDir
	File dir;
	WebFrame frame;
	int port;
	String session;

	@BeforeEach
	void start() throws IOException {
		Files.writeString(new File(dir, "users.properties").toPath(), "user.ann.password=secret\nuser.ann.profiles=all\nprofile.all.allowed=0-100\n");
		// The access manager reads its users from the file this property names, so the property is
		// set before login.
		System.setProperty("mursula.users", new File(dir, "users.properties").getPath());
		StringHolder id = new StringHolder();
		assertEquals(0, AccessMgrImpl.getInstance().login("ann", "secret", id, new AgentHolder(), new StringHolder()));
		session = id.value;
		// Binding port 0 asks the system for a free port; the socket is closed at once so WebFrame
		// can bind that port.
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			port = free.getLocalPort();
		}
		Properties settings = new Properties();
		settings.setProperty("port", "" + port);
		settings.setProperty("documentRoot", dir.getPath());
		settings.setProperty("servletClassPath", dir.getPath());
		settings.setProperty("servlet./smt", SMT.class.getName());
		File file = new File(dir, "wwwserver.properties");
		try (FileOutputStream out = new FileOutputStream(file)) {
			settings.store(out, null);
		}
		frame = new WebFrame(new String[] { "", file.getPath(), "" });
		frame.start();
	}

	@AfterEach
	void stop() {
		frame.dispose();
		AccessMgrImpl.getInstance().logout(session);
		System.clearProperty("mursula.users");
		// Loading with no bundles drops the texts, so a template from one test cannot reach the
		// next.
		I18n.getInstance().load("", new String[0], "");
	}

	/**
	 * Registers a bundle whose one text, under the key every hidden name has (""), is the template;
	 * its placeholder is "____" followed by one character that the hidden (empty) end mark takes.
	 */
	void template(String text) throws IOException {
		Files.writeString(new File(dir, "forms.properties").toPath(), "=" + text + "\n");
		I18n.getInstance().load("", new String[] { new File(dir, "forms").getPath() }, "");
	}

	String get(String query) throws IOException {
		// For a status of 400 or more the body is read from getErrorStream, because
		// HttpURLConnection's getInputStream throws for such statuses.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/smt?" + query).openConnection();
		int status = c.getResponseCode();
		try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
			return status + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	void unknownSessionsViewsAndTemplates() throws IOException {
		// An unknown contextId still reaches the view, which stops at its missing template with a
		// 500.
		String page = get("view=SystemListForm&contextId=nosuch");
		assertTrue(page.startsWith("500 ") && page.contains("missing text or template &quot;&quot;"), page);
		template("<p>message____.</p>");
		// The placeholder is filled with an empty message, so "<p>message____.</p>" renders as
		// "<p>message</p>"; without contextId the answer is the same.
		assertEquals("200 <p>message</p>", get("view=SystemListForm&contextId=nosuch"));
		assertEquals("200 <p>message</p>", get("view=SystemListForm"));
		// An unknown view and a request without a view both give 404.
		assertTrue(get("view=NoSuchForm&contextId=" + session).startsWith("404 "));
		assertTrue(get("contextId=" + session).startsWith("404 "));
	}

	/** The directory searches (UsedDirResultForm, ExternalDirResultForm) run in the background. */
	@Test
	void aLongTaskSendsTheBrowserToTheProgressViewWhichShowsItsEnd() throws Exception {
		for (String view : new String[] { "UsedDirResultForm", "ExternalDirResultForm" }) {
			String page = get("view=" + view + "&contextId=" + session + "&a=1");
			// The redirect's url repeats the request's parameters, joined with &amp;, and appends
			// one more whose word-character value, captured in group 1, is the progress id.
			Matcher m = Pattern.compile("url=/smt\\?view=" + view + "&amp;contextId=" + session + "&amp;a=1&amp;=(\\w+)\"").matcher(page);
			assertTrue(page.startsWith("200 ") && m.find(), page);
			String progress = "view=ProgressForm&contextId=" + session + "&progressId=" + m.group(1);
			page = get(progress);
			// Polls up to 100 times at 100 ms (about 10 seconds, inside the 30-second timeout)
			// while the page still asks for a refresh.
			for (int i = 0; i < 100 && page.contains("refresh"); i++) {
				Thread.sleep(100);
				page = get(progress);
			}
			// the task's data share one (hidden, empty) key, so it finds the request where it looks for the Agent
			assertTrue(page.startsWith("200 ") && page.contains("<p>-1 java.lang.ClassCastException"), page);
			// Asking again for a progress id whose result was already shown gives the message
			// page, here rendered with the new template.
			template("<p>gone____.</p>");
			assertEquals("200 <p>gone</p>", get(progress));
			// Clears the template before the next view, whose first answers are expected without
			// it.
			I18n.getInstance().load("", new String[0], "");
		}
	}
}
