package se.elnolia.sea.webrasc.smtool.forms.common;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import javax.servlet.http.HttpServletRequest;

import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;

/** Requests, ConfigAgents and other fakes for the form tests, answering only what the forms ask. */
class Fakes {
	/** A GET request of the given parameters (name, value, ...). */
	static HttpServletRequest request(String... parameters) {
		Map<String, String[]> map = new LinkedHashMap<>();
		StringBuilder query = new StringBuilder();
		for (int i = 0; i < parameters.length; i += 2) {
			map.put(parameters[i], new String[] { parameters[i + 1] });
			query.append(query.length() > 0 ? "&" : "").append(parameters[i]).append('=').append(parameters[i + 1]);
		}
		return (HttpServletRequest) Proxy.newProxyInstance(Fakes.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getParameter": {
						String[] values = map.get(args[0]);
						return values == null ? null : values[0];
					}
					case "getParameterMap": return Collections.unmodifiableMap(map);
					case "getQueryString": return query.toString();
					default: throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	/** A ConfigAgent whose nodes are online or not. */
	static ConfigAgent configAgent(boolean online) {
		return (ConfigAgent) Proxy.newProxyInstance(Fakes.class.getClassLoader(), new Class<?>[] { ConfigAgent.class },
				(proxy, method, args) -> {
					if (method.getName().equals("isOnline"))
						return online;
					throw new UnsupportedOperationException(method.getName());
				});
	}

	/** An object of the interfaces whose calls the answer takes, by the method's name and arguments. */
	static Object of(BiFunction<String, Object[], Object> answer, Class<?>... types) {
		return Proxy.newProxyInstance(Fakes.class.getClassLoader(), types, (proxy, method, args) -> answer.apply(method.getName(), args));
	}
}
