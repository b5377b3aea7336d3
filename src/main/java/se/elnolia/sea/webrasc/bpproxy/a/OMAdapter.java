package se.elnolia.sea.webrasc.bpproxy.a;

/**
 * The O&M adapter of a session (ProxySession.getOMAdapter), which the O&M attributes read and
 * write through.
 */
public class OMAdapter extends OMAdapterBase {
	public OMAdapter(AdapterHandler handler) {
		super(handler);
	}
}
