package se.elnolia.sea.webrasc.smtool.forms.common;

import org.omg.CORBA.IntHolder;

import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

/**
 * The base of the forms over a node's fault logs (warning log, restart history): the node's
 * access point, its online state, the messages of the page ("messages") and the dump file names.
 */
public abstract class FaultBaseForm extends BaseForm {
	/** The end of a log line in a page. */
	protected String lineEnd = "\n";
	/** Set when the log may only be read. */
	protected boolean restricted;

	private String apName;
	private final StringBuilder messages = new StringBuilder();

	public FaultBaseForm(String name) {
		super(name);
	}

	/**
	 * The message page when no access point (the log's MO) is named, else null; the access point
	 * is kept for the page.
	 */
	protected String checkAccess(Agent agent, String moi) {
		messages.setLength(0);
		if (moi == null)
			return renderMessage(null, null, null);
		setApName(moi);
		return null;
	}

	/** The message page when the server's log agent cannot be had. */
	protected String connectionError(String moi, BaseForm form) {
		return form.renderMessage(moi, null, null);
	}

	protected void setApName(String name) {
		apName = name;
	}

	/** The name of the log: the last part of the MO name (parts separated by '|'). */
	protected static String extractLogName(String moi) {
		return moi.substring(moi.lastIndexOf('|') + 1);
	}

	/** Enables the page's parts for an online node ("online"), and hands the state back. */
	protected boolean checkOnline(boolean online) {
		if (online)
			addFlag("online");
		return online;
	}

	/** Adds the text of an error status of the log agent to the page's messages. */
	protected void processStatus(IntHolder status) {
		if (status.value != 0)
			addText(formatError(new ErrorInfo("", status.value, new String[] { apName }), locale, null));
	}

	/** Adds the text of a key to the page's messages. */
	protected void addMessage(String key) {
		addText(getTextOrDefault(key, locale, key));
	}

	private void addText(String text) {
		if (messages.length() > 0)
			messages.append(lineEnd);
		messages.append(text);
		putValue("messages", messages.toString());
	}

	/** The file a log is dumped to when none is given: the access point's name. */
	protected String defaultFileName() {
		return formatFileName(apName == null ? getName() : apName) + ".txt";
	}

	/** A file name without folders, with characters other than letters, digits, '.', '-', '_' as '_'. */
	protected static String formatFileName(String name) {
		String file = name.trim();
		file = file.substring(Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\')) + 1);
		return file.replaceAll("[^A-Za-z0-9._-]", "_");
	}
}
