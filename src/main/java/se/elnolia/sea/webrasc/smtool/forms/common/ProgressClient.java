package se.elnolia.sea.webrasc.smtool.forms.common;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import org.omg.CORBA.portable.ObjectImpl;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;
import se.elnolia.sea.webrasc.ui.progress.ProgressIndicatorImpl;

/**
 * A long task of a form, run in the background: the form starts it and sends the browser to the
 * progress view (ProgressForm) with the client's id; that view shows the steps until the task
 * has ended, then the page the task left (setResult) or the page of the result that answers its
 * result code (addResult). The client is found by its id until it is released.
 */
public class ProgressClient implements Runnable {
	private static final Hashtable<String, ProgressClient> clients = new Hashtable<String, ProgressClient>();
	private static final AtomicInteger counter = new AtomicInteger();

	/** Milliseconds between two refreshes of the progress page. */
	public int refreshInterval = 1000;
	/** The view the browser goes on to when the task has left no page and no result answers it. */
	public String resultPage;

	private final ProgressInitiator initiator;
	private final ConfigAgent agent;
	private final Hashtable<String, Object> data;
	private final String id;
	private String title = "";
	private final Vector<ProgressDisplay> displays = new Vector<ProgressDisplay>();
	private final Vector<ProgressResult> results = new Vector<ProgressResult>();
	private final Hashtable<String, Object> values = new Hashtable<String, Object>();
	private ProgressIndicatorImpl observer;
	private String page;
	private boolean kept;
	private volatile boolean finished;
	private int code;
	private Throwable failure;

	/**
	 * @param initiator the form that runs the task
	 * @param agent the session's ConfigAgent: the observer is offered on its ORB
	 * @param data handed to the task
	 */
	public ProgressClient(ProgressInitiator initiator, ConfigAgent agent, Hashtable<String, Object> data) {
		this.initiator = initiator;
		this.agent = agent;
		this.data = data;
		this.id = Long.toString(System.currentTimeMillis(), 36) + counter.incrementAndGet();
	}

	public String getId() {
		return id;
	}

	public static ProgressClient find(String id) {
		return id == null ? null : clients.get(id);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void addDisplay(ProgressDisplay display) {
		displays.add(display);
	}

	/** The first display. */
	public ProgressDisplay getDisplay() {
		return displays.isEmpty() ? null : displays.get(0);
	}

	public ProgressDisplay[] getDisplays() {
		refresh();
		return displays.toArray(new ProgressDisplay[displays.size()]);
	}

	public void addResult(ProgressResult result) {
		results.add(result);
	}

	/** The page to show when the task has ended. */
	public synchronized void setResult(String page) {
		this.page = page;
	}

	public synchronized String getPage() {
		return page;
	}

	/** A value the task hands on to the page that shows its result. */
	public void putResult(String key, Object value) {
		values.put(key, value);
	}

	public Object getResult(String key) {
		return values.get(key);
	}

	/** Keeps the client after the task's end until it is released. */
	public void prepare() {
		kept = true;
	}

	public boolean isKept() {
		return kept;
	}

	/** The ProgressIndicator a servant reports the task's steps to. */
	public synchronized ProgressIndicator getObserver() {
		if (observer == null) {
			int steps = 0;
			for (ProgressDisplay display : displays)
				steps += display.getLabels().length;
			observer = new ProgressIndicatorImpl(id, steps);
			if (agent instanceof ObjectImpl) {
				try {
					((ObjectImpl) agent)._orb().connect(observer);
				} catch (RuntimeException e) {
					// the agent is no remote object: the observer is used in this process
				}
			}
		}
		return observer;
	}

	/** Registers the client and runs the task on its own thread. */
	public void start() {
		clients.put(id, this);
		Thread thread = new Thread(this, "progress " + id);
		thread.setDaemon(true);
		thread.start();
	}

	public void run() {
		int result = -1;
		try {
			result = initiator.runProgressTask(this, data);
		} catch (Throwable t) {
			failure = t;
			Report.log(1, null, 3145728, this, "run", 0, t.toString());
		} finally {
			synchronized (this) {
				code = result;
				finished = true;
				if (observer != null && !observer.hasFinished())
					observer.setResult(result);
			}
		}
	}

	public boolean hasFinished() {
		return finished;
	}

	/** The task's result code (-1 when it failed with an exception). */
	public synchronized int getCode() {
		return code;
	}

	public synchronized Throwable getFailure() {
		return failure;
	}

	/** The first result that answers the task's result code, or null. */
	public ProgressResult getEndResult() {
		for (ProgressResult result : results) {
			if (result.matches(getCode()))
				return result;
		}
		return null;
	}

	public void release() {
		clients.remove(id);
		synchronized (this) {
			if (observer != null) {
				try {
					observer._orb().disconnect(observer);
				} catch (RuntimeException e) {
					// not connected
				}
			}
		}
	}

	/** Takes the status the servant reported to the observer into the displays, in turn. */
	private synchronized void refresh() {
		if (observer == null)
			return;
		LongSeqHolder status = new LongSeqHolder();
		observer.getStatus(status, new StrSeqHolder());
		int from = 0;
		for (ProgressDisplay display : displays) {
			int n = Math.min(display.getLabels().length, status.value.length - from);
			if (n <= 0)
				break;
			int[] part = new int[n];
			System.arraycopy(status.value, from, part, 0, n);
			display.setStatusArray(part);
			from += n;
		}
	}
}
