package se.elnolia.sea.webrasc.smtool;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import se.elnolia.sea.c.Utils;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.access.impl.AccessMgrImpl;
import se.elnolia.sea.webrasc.intsmt.access.AgentHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.smtool.forms.FormInterface;
import se.elnolia.sea.webrasc.smtool.forms.common.BaseForm;
import se.elnolia.sea.webrasc.smtool.forms.common.MessageForm;

/**
 * The web tool's servlet (mapped in the web server's settings file): a request names its view
 * in "view" (the simple name of the form's class) and its session in "contextId" (the
 * AccessMgr's session id). SMT keeps one instance of each form, finds the session's Agent, hands
 * both to the form and writes out the page it answers. A request of an unknown session gets the
 * message page; an unknown view answers 404; a page whose text or template is missing answers
 * 500 with the key of what is missing.
 */
public class SMT extends HttpServlet {
	/** The request parameters SMT reads. */
	public static final String VIEW = "view";
	public static final String CONTEXT_ID = "contextId";
	public static final String FORM = "form";

	/** The views: the forms' classes. */
	private static final String[] FORMS = {
		"se.elnolia.sea.webrasc.smtool.forms.common.ProgressForm",
		"se.elnolia.sea.webrasc.smtool.forms.connection.SystemListForm",
		"se.elnolia.sea.webrasc.smtool.forms.connection.VersionListForm",
		"se.elnolia.sea.webrasc.smtool.forms.config.ProgWizForm",
		"se.elnolia.sea.webrasc.smtool.forms.config.directory.ExternalDirResultForm",
		"se.elnolia.sea.webrasc.smtool.forms.config.directory.UsedDirResultForm",
		"se.elnolia.sea.webrasc.smtool.forms.config.extension.AssignListForm",
		"se.elnolia.sea.webrasc.smtool.forms.config.extension.IndShortNumForm",
		"se.elnolia.sea.webrasc.smtool.forms.config.extension.ProgKeyForm",
		"se.elnolia.sea.webrasc.smtool.forms.config.system.IPUForm",
		"se.elnolia.sea.webrasc.smtool.forms.config.system.SIPUForm",
		"se.elnolia.sea.webrasc.smtool.forms.config.system.DECTConfigurationForm",
		"se.elnolia.sea.webrasc.smtool.forms.scheduler.SchedulerForm",
		"se.elnolia.sea.webrasc.smtool.forms.fault.WarnLogForm",
		"se.elnolia.sea.webrasc.smtool.forms.maintenance.RestartHistoryForm",
		"se.elnolia.sea.webrasc.smtool.forms.ipuup.SIPUUpgradeForm",
	};

	private static SMT instance;
	private static String servletUrl = "";
	private static final AtomicInteger counter = new AtomicInteger();
	private static int loadedIpuUpCount;

	private final Map<String, FormInterface> forms = new HashMap<String, FormInterface>();

	public SMT() {
		instance = this;
	}

	public static synchronized SMT getInstance() {
		if (instance == null)
			new SMT();
		return instance;
	}

	/** The path the servlet is served at, as the last request named it. */
	public static String getServletUrl() {
		return servletUrl;
	}

	/** The request parameter that names the session. */
	public static String getSessionKey() {
		return CONTEXT_ID;
	}

	/** The request parameter that names the group of views. */
	public static String getGroup() {
		return FORM;
	}

	/** The folder of the tool's files: the folder the server runs in. */
	public static String getBaseDir() {
		return new File("").getAbsolutePath() + File.separator;
	}

	/** The next number of a sequence that runs through all pages. */
	public static int getCounter() {
		return counter.getAndIncrement();
	}

	/** How many forms of the IPU upgrade (package ipuup) SMT has loaded. */
	public static synchronized int getLoadedIpuUpCount() {
		return loadedIpuUpCount;
	}

	/** The form of a view, made at its first request; null for an unknown view. */
	public synchronized FormInterface getForm(String view) {
		if (view == null)
			return null;
		FormInterface form = forms.get(view);
		if (form != null)
			return form;
		for (String name : FORMS) {
			if (!name.endsWith("." + view))
				continue;
			try {
				form = (FormInterface) Class.forName(name).getConstructor(String.class).newInstance(view);
			} catch (ReflectiveOperationException | LinkageError e) {
				Report.log(1, null, 3145728, this, "getForm", 0, name + ": " + e);
				return null;
			}
			forms.put(view, form);
			if (name.contains(".ipuup."))
				synchronized (SMT.class) {
					loadedIpuUpCount++;
				}
			return form;
		}
		return null;
	}

	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		servletUrl = request.getContextPath() + request.getServletPath();
		FormInterface form = getForm(request.getParameter(VIEW));
		if (form == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		String page;
		try {
			page = handle(form, request);
		} catch (MissingResourceException e) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
					"missing text or template \"" + e.getKey() + "\"");
			return;
		}
		response.setContentType("text/html; charset=UTF-8");
		response.getWriter().print(page);
	}

	/** The page a form answers for the request's session, or the message page. */
	private String handle(FormInterface form, HttpServletRequest request) throws MissingResourceException {
		AgentHolder agent = new AgentHolder();
		String contextId = request.getParameter(CONTEXT_ID);
		int rc = contextId == null ? 1 : AccessMgrImpl.getInstance().getAgent(contextId, agent);
		if (rc != 0) {
			MessageForm message = BaseForm.createMessageForm(request);
			return message.renderSimpleMessage(
					BaseForm.getErrorText(new ErrorInfo("", rc, new String[0]), message.getLocale(), null));
		}
		synchronized (form) {
			return form.handleRequest(agent.value, request);
		}
	}

	/** A page that sends the browser on to the request's view with its parameters. */
	public String redirect(RedirectRequest request) {
		StringBuilder url = new StringBuilder(servletUrl);
		char separator = '?';
		for (Map.Entry<String, String[]> parameter : request.getParameterMap().entrySet()) {
			for (String value : parameter.getValue()) {
				url.append(separator).append(Utils.encodeUrl(parameter.getKey())).append('=').append(Utils.encodeUrl(value));
				separator = '&';
			}
		}
		return redirectPage(url.toString());
	}

	/** A page that sends the browser on to the URL. */
	public static String redirectPage(String url) {
		String target = html(url);
		return "<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + target + "\"></head><body><a href=\""
				+ target + "\">" + target + "</a></body></html>";
	}

	/** The text with the HTML special characters written as entities. */
	public static String html(String text) {
		StringBuilder out = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
}
