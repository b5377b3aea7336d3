package se.elnolia.sea.webrasc.smtool.forms.common;

import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

/**
 * The base of the forms over a node's managed objects (MOs): the error page of an MO that could
 * not be had, the texts of failed MO operations, and the fields and controls those forms share.
 */
public abstract class MOBaseForm extends BaseForm {

	public MOBaseForm(String name) {
		super(name);
	}

	/**
	 * The error page for an MO that could not be had (rc of ConfigAgent.getMO), or null when rc
	 * is 0.
	 */
	protected String checkMO(ConfigAgent agent, int rc, String node, String moName) {
		return checkMO(agent, rc, node, moName, null);
	}

	/**
	 * As checkMO(agent, rc, node, moName), with the text shown when the error code has none.
	 */
	protected String checkMO(ConfigAgent agent, int rc, String node, String moName, String text) {
		if (rc == 0)
			return null;
		return renderMessage(formatError(new ErrorInfo("", rc, new String[] { node, moName }), locale, text), null, null);
	}

	/**
	 * Makes the message of a failed MO operation.
	 * 
	 * @return 0 when there is nothing to tell (the caller gives its own text), 1 when out[0] is
	 *         a page to answer instead (the node is no longer online), 2 when out[0] is the
	 *         message of the errors
	 */
	protected int handleError(ConfigAgent agent, int rc, String node, ErrorInfo[] errors, String[] out) {
		if (agent != null && node != null && node.length() > 0 && !agent.isOnline(node)) {
			out[0] = checkMO(agent, rc, node, "");
			return 1;
		}
		if (errors == null || errors.length == 0)
			return 0;
		StringBuilder text = new StringBuilder();
		for (ErrorInfo error : errors) {
			if (text.length() > 0)
				text.append('\n');
			text.append(formatError(error, locale, error.message));
		}
		out[0] = text.toString();
		return 2;
	}

	protected int handleError(ConfigAgent agent, int rc, String node, ErrorInfo error, String[] out) {
		return handleError(agent, rc, node, error == null ? null : new ErrorInfo[] { error }, out);
	}

	/** The name of a program model: its text, or its number. */
	protected String progModelName(int progModel) {
		return getTextOrDefault(String.valueOf(progModel), locale, String.valueOf(progModel));
	}

	/** Enables the template's parts of a program model. */
	protected void setProgModel(int progModel) {
		addFlag(String.valueOf(progModel));
	}

	protected static String hiddenInput(String name, String value) {
		return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + value + "\">";
	}

	protected static String inputField(String name, String value) {
		return "<input type=\"text\" name=\"" + name + "\" value=\"" + value + "\">";
	}

	/** A text field of the given size and length; its tool tip is the text of its name. */
	protected String buildControl(String name, String locale, int size, String value, int maxLength) {
		return "<input type=\"text\" name=\"" + name + "\" title=\"" + getTextOrDefault(name, locale, "")
				+ "\" size=\"" + size + "\" maxlength=\"" + maxLength + "\" value=\"" + value + "\">";
	}

	protected static String formatHeader(String title, String text) {
		return "<b>" + title + "</b> " + text;
	}

	/** The error line of an error: the text of its key, else the given text. */
	protected String formatError(String key, String text) {
		return "<p>" + getTextOrDefault(key, locale, text) + "</p>";
	}

	protected static String joinValues(String[] values) {
		return values == null ? "" : String.join(",", values);
	}
}
