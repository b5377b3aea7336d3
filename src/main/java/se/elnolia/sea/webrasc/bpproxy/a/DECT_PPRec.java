package se.elnolia.sea.webrasc.bpproxy.a;

/**
 * A portable's record in the DECT system's database: its address, state (DECTUtils.stateToString:
 * 0 free, 1 waiting for its handset, 2 registered), the IPEI of its handset, the number it is
 * subscribed with and the code its handset registers with ("" for none).
 */
public class DECT_PPRec {
	public DECTAddress address;
	public int state;
	public IPEIRecord portableId = new IPEIRecord();
	public IPEIRecord extension = new IPEIRecord();
	public String code = "";

	public DECT_PPRec(DECTAddress address) {
		this.address = address;
	}
}
