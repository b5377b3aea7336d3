package se.elnolia.sea.webrasc.smtool.forms.common;

import java.util.MissingResourceException;

import javax.servlet.http.HttpServletRequest;

import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.smtool.RedirectRequest;
import se.elnolia.sea.webrasc.smtool.SMT;

/**
 * The progress view: shows the steps of a ProgressClient's task, found by the request's
 * "progressId", and refreshes itself until the task has ended; then it answers the task's page,
 * or sends the browser on to the result that answers the task's result code, or to the client's
 * result view. A client not kept (ProgressClient.prepare) is released once its end is shown.
 */
public class ProgressForm extends BaseForm {
	public static final String ID = "progressId";

	public ProgressForm(String name) {
		super(name);
	}

	public String handleRequest(Agent agent, HttpServletRequest request) throws MissingResourceException {
		loadRequest(request);
		ProgressClient client = ProgressClient.find(request.getParameter(ID));
		if (client == null)
			return renderMessage(null, null, null);
		if (!client.hasFinished())
			return page(client, "<meta http-equiv=\"refresh\" content=\"" + Math.max(1, client.refreshInterval / 1000)
					+ "; url=" + SMT.html(SMT.getServletUrl() + "?" + request.getQueryString()) + "\">", "");
		if (!client.isKept())
			client.release();
		String page = client.getPage();
		if (page != null && page.length() > 0)
			return page;
		ProgressResult result = client.getEndResult();
		if (result != null && result.url != null)
			return SMT.redirectPage(result.url);
		if (client.resultPage != null && client.resultPage.length() > 0) {
			RedirectRequest next = new RedirectRequest(request);
			next.setParameter(SMT.VIEW, client.resultPage);
			return SMT.getInstance().redirect(next);
		}
		Throwable failure = client.getFailure();
		return page(client, "", "<p>" + (result != null ? result.status : client.getCode())
				+ (failure != null ? " " + SMT.html(failure.toString()) : "") + "</p>");
	}

	private static String page(ProgressClient client, String head, String end) {
		StringBuilder html = new StringBuilder("<html><head><title>").append(SMT.html(client.getTitle()))
				.append("</title>").append(head).append("</head><body><h1>").append(SMT.html(client.getTitle()))
				.append("</h1>");
		for (ProgressDisplay display : client.getDisplays()) {
			String[] labels = display.getLabels();
			int[] status = display.getStatus();
			html.append("<table>");
			for (int i = 0; i < labels.length; i++) {
				html.append("<tr><td>").append(labels[i] == null ? "" : SMT.html(labels[i])).append("</td><td>")
						.append(status[i]).append("</td></tr>");
			}
			html.append("</table>");
		}
		return html.append(end).append("</body></html>").toString();
	}
}
