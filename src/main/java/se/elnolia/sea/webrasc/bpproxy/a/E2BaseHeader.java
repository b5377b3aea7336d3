package se.elnolia.sea.webrasc.bpproxy.a;

/**
 * A base header of the node's E2 records (registered with E2Handler.addHeader): the record kind
 * (id) and sub id it heads, its type code and name.
 */
public class E2BaseHeader {
	private final int id;
	private final int subId;
	private final byte type;
	private final String name;

	/** The three flags (false where the code makes headers) are not used. */
	public E2BaseHeader(int id, int subId, byte type, String name, boolean flag1, boolean flag2, boolean flag3) {
		this.id = id;
		this.subId = subId;
		this.type = type;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public int getSubId() {
		return subId;
	}

	public byte getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
