package se.elnolia.sea.webrasc.bpproxy.a;

/**
 * A base station of the DECT system: its address, application id (100, or 200 to 20900; 0 when
 * unregistered) and its name (kept by the node's AuxHandler, not by the DECT system).
 */
public class DECTBaseStation {
	public DECTAddress address;
	public int appId;
	public String name = "";

	public DECTBaseStation(DECTAddress address, int appId) {
		this.address = address;
		this.appId = appId;
	}
}
