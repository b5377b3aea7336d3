package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import pbx.StandInPbx;

/**
 * Connection type 1: a Hayes modem on COM3, the stand-in PBX's modem, which reaches the
 * exchange's modem line (any number), its callback line (789) or a busy line (555).
 */
class ModemTest {

	static final String PORT = "COM3";
	/** The numbers of the stand-in's busy line and callback line. */
	static final String BUSY = "555", CALLBACK = "789";

	private StandInPbx pbx;

	/**
	 * The user at the progress display: answers the n-th question (two buttons or more, such as
	 * SUBMIT and CANCEL) with one of its buttons.
	 */
	static class User extends ProgressRecorder {
		/**
		 * Questions in the order the driver shows them, guarded by this object's monitor; pressed
		 * is volatile so that the driver's thread sees the button set by the test thread.
		 */
		private final List<String[]> questions = new ArrayList<String[]>();
		private volatile String pressed;

		@Override
		public synchronized void makeButtons(String[] buttons) {
			// Only sets of two buttons or more count as questions, so single-button displays do
			// not shift the numbering used by answer.
			if (buttons != null && buttons.length > 1)
				questions.add(buttons);
		}

		@Override
		public String getValue(String name) {
			// Returns the same pressed button whatever name is asked for, and null until answer
			// sets it.
			return pressed;
		}

		void answer(int question, String button) throws InterruptedException {
			while (true) {
				synchronized (this) {
					// Waits until the n-th question has been shown; questions are never removed,
					// so answer(2, ...) waits for a second one.
					if (questions.size() >= question)
						break;
				}
				Thread.sleep(50);
			}
			// a person takes a moment; the driver waits on its notifier meanwhile
			Thread.sleep(500);
			pressed = button;
			// The notifier must be locked to call notifyAll, which wakes every thread waiting on
			// it.
			Object notifier = getNotifier();
			synchronized (notifier) {
				notifier.notifyAll();
			}
		}
	}

	@BeforeEach
	void startPbx() throws Exception {
		pbx = new StandInPbx("password=33333", "modem=0");
		// Points COM3 at this test's pbx modem port before any connection opens it.
		System.setProperty("javacomm." + PORT + ".port", String.valueOf(pbx.port("modem")));
	}

	@AfterEach
	void stopPbx() {
		pbx.close();
	}

	static SerialParameters dial(String number, int modemType) {
		SerialParameters p = new SerialParameters(PORT, "33333", "DT", number);
		p.setModemConnectionType(modemType);
		return p;
	}

	static <T> FutureTask<T> inBackground(Callable<T> c) {
		// Starts the callable on a new thread at once; get then returns its result or wraps its
		// exception in ExecutionException.
		FutureTask<T> task = new FutureTask<T>(c);
		new Thread(task).start();
		return task;
	}

	boolean noted(String text) {
		return pbx.journal().stream().anyMatch(l -> l.contains(text));
	}

	/** The modem answers the escape at once, then the hang-up: the driver does not wait for the latter. */
	boolean notedSoon(String text) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!noted(text) && System.currentTimeMillis() < end)
			Thread.sleep(50);
		return noted(text);
	}

	/** Logs in, echoes on a channel, releases: the link and the modem's hang-up are in the journal. */
	void useAndRelease(Connection connection) throws Exception {
		ConnectionTest.roundTrip(connection, "HELLO BY MODEM");
		connection.release();
		assertTrue(noted("modem line 1: channel 0 released, session closed"), pbx.journal().toString());
		// The release line is checked at once, while the hang-up is polled for up to 5 s.
		assertTrue(notedSoon("modem line 1: hung up"), pbx.journal().toString());
	}

	@Test
	@Timeout(90)
	void normalDialLoginChannelAndHangUp() throws Exception {
		Connection connection = new Connection(dial("1234", Modem.MODEM_NORMAL), new ProgressRecorder());
		assertTrue(noted("modem line 1: ATE0"));
		assertTrue(noted("modem line 1: dial 1234: connected to the modem line"));
		assertTrue(noted("modem line 1: password accepted"));
		useAndRelease(connection);
	}

	@Test
	@Timeout(90)
	void busyLineGivesModemBusy() throws Exception {
		ConnectionException ex = assertThrows(ConnectionException.class,
				() -> new Connection(dial(BUSY, Modem.MODEM_NORMAL), new ProgressRecorder()));
		assertEquals(ConnectionException.MODEM_BUSY, ex.getMessageID());
		assertTrue(noted("dial 555: busy"));
	}

	@Test
	@Timeout(90)
	void normalLoginOnTheCallbackLineIsRefusedAndReleased() throws Exception {
		ConnectionException ex = assertThrows(ConnectionException.class,
				() -> new Connection(dial(CALLBACK, Modem.MODEM_NORMAL), new ProgressRecorder()));
		assertEquals(ConnectionException.CALLBACK_REQUIRED, ex.getMessageID());
		// the refusal is followed by the release of channel 0, in a frame
		assertTrue(noted("modem line 1: channel 0 released, no callback"), pbx.journal().toString());
	}

	@Test
	@Timeout(120)
	void manualDialFirstStepContinueAndBreak() throws Exception {
		User user = new User();
		FutureTask<Connection> dialling = inBackground(() -> new Connection(dial("", Modem.MODEM_MANUAL), user));
		// SUBMIT answers the first question; the journal must then show ATH0 and the link made by
		// the telephone's call.
		user.answer(1, "SUBMIT");
		Connection connection = dialling.get();
		assertTrue(noted("modem line 1: ATH0"));
		assertTrue(noted("modem line 1: dial (the telephone's call): connected to the modem line"));
		useAndRelease(connection);

		User breaking = new User();
		FutureTask<Connection> broken = inBackground(() -> new Connection(dial("", Modem.MODEM_MANUAL), breaking));
		breaking.answer(1, "CANCEL");
		ExecutionException ex = assertThrows(ExecutionException.class, broken::get);
		assertEquals(10992, ((ConnectionException) ex.getCause()).getMessageID());
		assertFalse(noted("modem line 2: dial"));
	}

	@Test
	@Timeout(120)
	void transferByTheOperator() throws Exception {
		User user = new User();
		FutureTask<Connection> dialling = inBackground(() -> new Connection(dial("1234", Modem.MODEM_TRANSFER), user));
		user.answer(1, "SUBMIT"); // the operator has answered
		user.answer(2, "SUBMIT"); // and put the call through to the modem line
		Connection connection = dialling.get();
		assertTrue(noted("modem line 1: voice call to 1234"));
		assertTrue(noted("modem line 1: ATX3H0"));
		assertTrue(noted("modem line 1: dial (the telephone's call): connected to the modem line"));
		useAndRelease(connection);
	}

	@Test
	@Timeout(120)
	void callbackTheExchangeCallsBackAndTheLinkComesUp() throws Exception {
		// One constructor call covers the whole callback: a first login accepted with callback
		// required, the pbx's call answered, then a second login accepted.
		Connection connection = new Connection(dial(CALLBACK, Modem.MODEM_CALLBACK), new ProgressRecorder());
		assertTrue(noted("modem line 1: password accepted, callback required"));
		assertTrue(noted("modem line 1: callback answered"));
		assertTrue(noted("modem line 1: password accepted"));
		useAndRelease(connection);
	}

	@Test
	@Timeout(120)
	void modemMainDialsForCallbackWithPortAndNumberFromItsArguments() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Runs Modem's main in a child JVM with COM4 pointed at the modem port, passing COM4 and
		// the callback number; its output is read to the end before waitFor, which must see the
		// process exit within 10 s.
		Process main = new ProcessBuilder(java, "-Djavacomm.COM4.port=" + pbx.port("modem"), "-cp", System.getProperty("java.class.path"),
				Modem.class.getName(), "COM4", CALLBACK).redirectErrorStream(true).start();
		StringBuilder output = new StringBuilder();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(main.getInputStream()))) {
			String line;
			while ((line = r.readLine()) != null)
				output.append(line).append('\n');
		}
		assertTrue(main.waitFor(10, TimeUnit.SECONDS));
		// DONE. in the output, together with the journal entries, shows that the main dialled 789
		// and answered the callback.
		assertTrue(output.toString().contains("DONE."), output.toString());
		assertTrue(noted("modem line 1: dial 789: connected to the callback line"));
		assertTrue(noted("modem line 1: callback answered"));
	}
}
