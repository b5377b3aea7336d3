/*
 * Runs a task given as a lambda through a ProgressClient and reads each state back as the page
 * that ProgressForm.handleRequest renders for the client's id. Each test builds a client, adds its
 * displays or results, calls prepare() only when the client must outlive its page, then calls
 * start(). It polls until the task finishes and then renders the page. The field view renders
 * every page, and go holds the first test's task open so its running page can be checked. A
 * finished, unprepared client leaves the registry once its page is shown, and a prepared one stays
 * there until release().
 */
package se.elnolia.sea.webrasc.smtool.forms.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;
import se.elnolia.sea.webrasc.smtool.SMT;

/**
 * A form's long task through ProgressClient and the progress view: the steps while it runs, then
 * its page, or the result that answers its code, or its failure.
 */
@Timeout(20)
class ProgressTest {
	/**
	 * The first test's task blocks on this latch, so its running page can be read, and countDown
	 * releases it.
	 */
	final CountDownLatch go = new CountDownLatch(1);
	final ProgressForm view = new ProgressForm("ProgressForm");

	/**
	 * The request carries the client's id under ProgressForm.ID, and the page comes back as a
	 * string.
	 */
	String show(ProgressClient client) {
		return view.handleRequest(null, Fakes.request(ProgressForm.ID, client.getId()));
	}

	/**
	 * Polls at most 200 times at 10 ms, about 2 seconds, and then asserts, so a stuck task fails
	 * here before the class-wide 20 second timeout.
	 */
	void waitForEnd(ProgressClient client) throws InterruptedException {
		for (int i = 0; i < 200 && !client.hasFinished(); i++)
			Thread.sleep(10);
		assertTrue(client.hasFinished());
	}

	@Test
	void theStepsShowWhileTheTaskRunsThenItsPageOnce() throws Exception {
		ProgressClient client = new ProgressClient((c, data) -> {
			c.getDisplay().setStatusArray(new int[] { 2 });
			try {
				go.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				return 1;
			}
			c.setResult("<p>" + data.get("key") + "</p>");
			return 0;
		}, null, new Hashtable<>(java.util.Map.of("key", "done")));
		client.setTitle("Search");
		client.addDisplay(new ProgressDisplay(new String[] { "read", "list" }));
		client.refreshInterval = 3000;
		client.start();
		// A started client can be found by its id until its finished page has been shown.
		assertSame(client, ProgressClient.find(client.getId()));
		for (int i = 0; i < 200 && client.getDisplay().getStatus()[0] != 2; i++)
			Thread.sleep(10);
		String page = show(client);
		// the servlet path is the one the last request through SMT named
		assertTrue(page.contains("content=\"3; url=" + SMT.getServletUrl() + "?" + ProgressForm.ID + "=" + client.getId() + "\""), page);
		// Each display row pairs a step name with its status, so read shows 2 and list, never set
		// by the task, shows 0.
		assertTrue(page.contains("<h1>Search</h1>") && page.contains("<td>read</td><td>2</td>") && page.contains("<td>list</td><td>0</td>"), page);
		go.countDown();
		waitForEnd(client);
		// The finished page is exactly the text from setResult, built from the data entry "key".
		assertEquals("<p>done</p>", show(client));
		assertNull(ProgressClient.find(client.getId()));
	}

	@Test
	void theEndGoesToTheResultOfItsCodeOrShowsTheFailure() throws Exception {
		// Code 0 is listed in the first result and answers with its URL, shown with & escaped as
		// &amp;, while code 5 falls to the second result, whose list is null.
		for (int code : new int[] { 0, 5 }) {
			ProgressClient client = new ProgressClient((c, data) -> code, null, new Hashtable<>());
			client.addResult(new ProgressResult(2, new int[] { 0 }, "ok?a=1&b=2"));
			client.addResult(new ProgressResult(0, null, "other"));
			client.start();
			waitForEnd(client);
			String page = show(client);
			assertTrue(page.contains("url=" + (code == 0 ? "ok?a=1&amp;b=2" : "other") + "\""), page);
		}
		// A task that throws ends with code -1, and its page shows the code and the exception's
		// toString.
		ProgressClient client = new ProgressClient((c, data) -> {
			throw new IllegalStateException("lost");
		}, null, new Hashtable<>());
		client.start();
		waitForEnd(client);
		assertEquals(-1, client.getCode());
		assertTrue(show(client).contains("<p>-1 java.lang.IllegalStateException: lost</p>"));
	}

	@Test
	void aKeptTaskHandsItsValuesOnAndItsObserverTakesTheServantsReports() throws Exception {
		ProgressClient client = new ProgressClient((c, data) -> {
			ProgressIndicator observer = c.getObserver();
			// The observer's indexes run across the displays in order: index 1 is slot 1 of the
			// first display, giving {0, 3}, and index 2 is the second display's single slot,
			// giving {1}.
			observer.setStatusIndex((byte) 1, 3);
			observer.setStatusIndex((byte) 2, 1);
			c.putResult("table", "rows");
			return 7;
		}, null, new Hashtable<>());
		client.addDisplay(new ProgressDisplay(new String[] { "a", "b" }));
		client.addDisplay(new ProgressDisplay(1));
		client.prepare();
		client.start();
		waitForEnd(client);
		ProgressDisplay[] displays = client.getDisplays();
		assertArrayEquals(new int[] { 0, 3 }, displays[0].getStatus());
		assertArrayEquals(new int[] { 1 }, displays[1].getStatus());
		assertTrue(client.getObserver().hasFinished());
		assertEquals(7, client.getObserver().getResult());
		show(client);
		assertSame(client, ProgressClient.find(client.getId()));
		assertEquals("rows", ProgressClient.find(client.getId()).getResult("table"));
		// release() drops the client, so the next show finds no task.
		client.release();
		assertNull(ProgressClient.find(client.getId()));
		// an unknown task gets the message page, whose (hidden) template is missing here
		assertThrows(MissingResourceException.class, () -> show(client));
	}
}
