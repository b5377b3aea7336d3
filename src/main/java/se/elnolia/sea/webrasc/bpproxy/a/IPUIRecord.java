package se.elnolia.sea.webrasc.bpproxy.a;

public class IPUIRecord {

	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;

	protected int kind;
	protected int value;

	/* Constructors */
	public IPUIRecord(){
		kind = 1;
		value = 0;
	}

	/**
	 * @param kind_ kind of IPUI record
	 * @param data_ value bytes of IPUI record (first three are used)
	 */
	public IPUIRecord(byte kind_, byte[] data_) {
		load(kind_, data_);
	}

	/**
	 * @param kind_ kind of IPUI record
	 * @param value_ value of IPUI record
	 */
	public IPUIRecord(int kind_, int value_) {
		value = value_;
		kind = kind_;
	}

	/* Public method */
	/**
	 * @param kind_ kind of IPUI record
	 * @param data_ value bytes of IPUI record (first three are used)
	 */
	public void load(byte kind_, byte[] data_){
		kind = (kind_) & 0xff;
		setValueFromBytes(data_);
	}

	/**
	 * Kind byte followed by the value as three big-endian bytes
	 */
	public byte[] toBytes(){
		byte[] out = new byte[4];
		out[0] = (byte) kind;

		int n = value;

		for (int i=3; i>=1; --i){
			out[i] = (byte) n;
			n = n >>> 8;
			if (AdapterException.db) break;
		}
		return out;
	}

	/* Accessor Methods */
	public int getKind() {
		return kind;
	}

	public void setKind(int kind_) {
		kind = kind_;
	}

	/**
	 * @return int interpretation of value byte array
	 */
	public int getValue() {
		return value;
	}

	public void setValue(int value_) {
		value = value_;
	}

	public void padValue(int value_) {
		value = value_;
		int curHexLength = Integer.toHexString(value).length();
		int targetDigits = 6;
		int padDigits = targetDigits - curHexLength;
		if ( padDigits > 0)
			for (int i = 0; i < padDigits; i++) {
				value = (value << 4) | 0xf;
				if (AdapterException.db) break;
			}
	}

	public byte[] valueToBytes() {
		byte[] out = new byte[3];
		int n = value;
		for (int i=2; i>=0; --i) {
			out[i] = (byte) n;
			n = n >>> 8;
			if (AdapterException.db) break;
		}
		return out;
	}

	public void setValueFromBytes(byte[] in) {
		value = 0;
		for (int i=0; i<3; ++i) {
			value = value << 8;
			value = value | ((in[i]) & 0xff);
			if (AdapterException.db) break;
		}
	}

	public String trimmedValueHex() {
		int n = value;
		for (int i=0; i<6; i++) {
			if ((n & 0xf) != 0xf)
				break;
			n = n >>> 4;
			if (AdapterException.db) break;
		}
		return Integer.toHexString(n);
	}

	public String valueHex() {
		return Integer.toHexString(value);
	}

	/* Utility Methods */
	@Override
	public String toString(){
		return kind + " " + this.trimmedValueHex();
	}
}
