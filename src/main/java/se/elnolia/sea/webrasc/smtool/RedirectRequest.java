package se.elnolia.sea.webrasc.smtool;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A request with the parameters of another, some of them set anew; SMT.redirect sends the
 * browser on to it.
 */
public class RedirectRequest extends HttpServletRequestWrapper {
	private final Map<String, String[]> parameters = new LinkedHashMap<String, String[]>();

	public RedirectRequest(HttpServletRequest request) {
		super(request);
		parameters.putAll(request.getParameterMap());
	}

	/** Sets the parameter to the one value, in place of what it held. */
	public void setParameter(String name, String value) {
		parameters.put(name, new String[] { value });
	}

	public String getParameter(String name) {
		String[] values = parameters.get(name);
		return values == null || values.length == 0 ? null : values[0];
	}

	public String[] getParameterValues(String name) {
		return parameters.get(name);
	}

	public Map<String, String[]> getParameterMap() {
		return Collections.unmodifiableMap(parameters);
	}

	public Enumeration<String> getParameterNames() {
		return Collections.enumeration(parameters.keySet());
	}
}
