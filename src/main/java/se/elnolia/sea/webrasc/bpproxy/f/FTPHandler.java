package se.elnolia.sea.webrasc.bpproxy.f;

import se.elnolia.sea.webrasc.bpproxy.a.AdapterHandler;
import se.elnolia.sea.webrasc.bpproxy.adapter.OMAdapterFTP;

/**
 * The node's FTP handler (BPProxy.getFtpHandler): the node's one FTP adapter, which MaintenanceMO
 * reaches as getFtpAdapter.
 */
public class FTPHandler extends OMAdapterFTP {
	public FTPHandler(AdapterHandler handler) {
		super(handler);
	}
}
