/*
 * Renders the message page with all three arguments null, after loading the request being
 * answered.
 */
package se.elnolia.sea.webrasc.smtool.forms.common;

import java.util.MissingResourceException;

import javax.servlet.http.HttpServletRequest;

import se.elnolia.sea.webrasc.intsmt.access.Agent;

/** The message page, made for one request (BaseForm.createMessageForm). */
public class MessageForm extends BaseForm {
	public MessageForm(HttpServletRequest request) {
		super(MessageForm.class.getSimpleName());
		loadRequest(request);
	}

	public String handleRequest(Agent agent, HttpServletRequest request) throws MissingResourceException {
		// Loads the request again, so a form built for one request renders from the request it is
		// now answering.
		loadRequest(request);
		return renderMessage(null, null, null);
	}
}
