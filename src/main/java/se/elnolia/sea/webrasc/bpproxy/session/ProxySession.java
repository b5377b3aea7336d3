package se.elnolia.sea.webrasc.bpproxy.session;

import se.elnolia.sea.webrasc.bpproxy.a.AdapterHandler;
import se.elnolia.sea.webrasc.bpproxy.a.OMAdapter;

/**
 * The session of a node's adapters (AdapterHandler.getContext): it holds the O&M adapter, made
 * at its first use.
 */
public class ProxySession {
	private final AdapterHandler handler;
	private OMAdapter omAdapter;

	public ProxySession(AdapterHandler handler) {
		this.handler = handler;
	}

	public synchronized OMAdapter getOMAdapter() {
		if (omAdapter == null) {
			omAdapter = new OMAdapter(handler);
		}
		return omAdapter;
	}
}
