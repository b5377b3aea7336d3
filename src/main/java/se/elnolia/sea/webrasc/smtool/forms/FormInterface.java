package se.elnolia.sea.webrasc.smtool.forms;

import java.util.MissingResourceException;

import javax.servlet.http.HttpServletRequest;

import se.elnolia.sea.webrasc.intsmt.access.Agent;

/**
 * A view of the web tool: SMT hands it the session's Agent and the request, and writes out the
 * page it answers.
 */
public interface FormInterface {
	String getName();

	String handleRequest(Agent agent, HttpServletRequest request) throws MissingResourceException;
}
