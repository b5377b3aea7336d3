package se.elnolia.sea.webrasc.bpproxy.a;

import se.elnolia.sea.util.Converter;
import se.elnolia.sea.webrasc.bpproxy.d.ASBConstants;

public final class IndDataQuestion implements ASBConstants {	
	public static final byte STATUS_UNDEFINED = -1;
	public static final byte STATUS_OK = 0;
	public static final byte STATUS_SET = 1;

	/** The protocol of an IP extension's individual data. */
	public enum Protocol {
		UNDEFINED, H323, SIP;

		/** The protocol's name, as parseProtocol reads it. */
		public static String getName(Protocol p) {
			return p.name();
		}
	}

	/** Parses a <code>String</code> and returns the corresponding <code>Protocol</code>
	 * 
	 * @param protocol An <code>String</code> representation of a <code>Protocol</code>. <code>null</code>- 
	 * values and unsupported protocols are automatically forwarded to <code>UNDEFINED</code>
	 * @return the corresponding <code>Protocol</code>
	 */
	public static Protocol parseProtocol(String protocol) {			
		Protocol result = Protocol.UNDEFINED;			
		for (Protocol p : Protocol.values()) {			
			if (Protocol.getName(p).equalsIgnoreCase(protocol)) {
				result = p;
				break;
			}				
		}			
		return result;
	}
	
	private static final String[] labels = {"".intern(), "".intern(), "".intern(), };
	
	
	private AdapterAnswer answer;
	
	private IndDataQuestion() { this(new byte[18]); }
	
	public IndDataQuestion(byte[] bytes) {	answer = new AdapterAnswer(bytes); }
	
	public IndDataQuestion(AdapterAnswer answer) {	this.answer = answer; }
	
	public IndDataQuestion(IndDataQuestion q) {
		// deep copy of the underlying bytes
		byte[] copy = new byte[q.answer.getData().length];
		System.arraycopy(q.answer.getData(), 0, copy, 0, q.answer.getData().length);
		answer = new AdapterAnswer(copy);
	}
	
	public IndDataQuestion(byte first, byte second, byte third) {
		this();
		this.setMessageType(first);
		this.setVersion(second);
		this.setLength(third);	
	}
	
	public IndDataQuestion(int first, int second, int third) {
		this((byte) first, (byte) second, (byte) third);				
	}
	
	@Override public int hashCode() {
		return (getMessageType()) | ((getVersion()) << 8);
	}
	
	@Override public boolean equals(Object o) {
		if (o == null ||
			!(o instanceof IndDataQuestion))
			return false;
		
		if (getMessageType() != ((IndDataQuestion)o).getMessageType()) return false;
		if (getVersion()     != ((IndDataQuestion)o).getVersion())     return false;
		
		return true;
	}
	
	public byte getFirstByte() {	
		return this.answer.getHeaderByte();
	}

	public byte getMessageType() {	
		return this.answer.getByte(0);
	}

	public int getMessageTypeUnsigned() {
		return getMessageType() & 0xff;
	}
	
	public void setMessageType(byte v) {	
		answer.setByte(0, v);
	}	
	
	public byte getVersion() {	
		return this.answer.getByte(1);
	}

	public int getVersionUnsigned() {
		return getVersion() & 0xff;
	}
	
	public void setVersion(byte v) {
		answer.setByte(1, v);
	}	
	
	public byte getLength() {	
		return this.answer.getByte(2);
	}

	public int getLengthUnsigned() {
		return getLength() & 0xff;
	}
	
	public void setLength(byte v) {
		this.answer.setByte(2, v);
	}
	
	public byte getCounter() {	
		return this.answer.getByte(3);
	}

	public void setCounter(byte v) {
		this.answer.setByte(3, v);
	}
	
	public byte getIdentifier() {
		return this.answer.getByte(4);
	}	
	
	public void setIdentifier(byte v) { 
		this.answer.setByte(4, v);
	}

	public String getNameText() {
		return Converter.bytesToString(this.answer.getBytes(5, 2));
	}
	
	public void setNameText(String v) {
		this.answer.setBytes(5, 2, Converter.stringToBytes(v));
	}
	
	public byte getCode() {
		return this.answer.getByte(7); 
	}
	
	public void setCode(byte v) { 
		this.answer.setByte(7, v); 
	}
	
	
	public byte getHighNibble() { 
		return (byte) ((this.answer.getByte(11) & 0xf0) >> 4); 
	}
	
	public byte getBitThree() { 
		return (byte)((this.answer.getByte(11) & 8) >> 3);
	}
	
	public byte getExtra() { 
		return this.answer.getByte(10); 
	}
	
	public void setExtra(byte v) { 
		this.answer.setByte(10, v);
	}
	
	/**
	 * Sets the right-most bit (bit 0) of byte index 11
	 * @param b TRUE means bit is 1
	 */	
	public void setFlagOne(boolean b) { 
		byte tmp = this.answer.getByte(11); 
		if (b) {
			tmp |= 1;
			if (AdapterException.db) tmp &= ~1;
		} else {
			tmp &= ~1;
		}
		this.answer.setByte(11, tmp);
	}

	/** @return is the right-most bit of byte index 11 (bit 0) set to 1?
	 */	
	public boolean isFlagOne() { 
		byte tmp = (byte)(this.answer.getByte(11) & 1);
		return tmp == 1;
	}
	
	/** Sets the second right-most bit (bit 1) of byte index 11
	 * @param b TRUE means bit is 1
	 */	
	public void setFlagTwo(boolean b) { 
		byte tmp = this.answer.getByte(11); 
		if (b) {
			tmp |= 2;
			if (AdapterException.db) tmp &= ~2;
		} else {
			tmp &= ~2;
		}
		this.answer.setByte(11, tmp);
	}

	/** @return is the second right-most bit of byte index 11 (bit 1) set to 1?
	 */	
	public boolean isFlagTwo() { 
		byte tmp = (byte)(this.answer.getByte(11) & 2);
		return tmp == 2;
	}

	/** Sets the third right-most bit (bit 2) of byte index 11
	 * @param b TRUE means bit is 1
	 */		
	public void setFlagThree(boolean b) { 
		byte tmp = this.answer.getByte(11); 
		if (b) {
			tmp |= 4;
			if (AdapterException.db) tmp &= ~4;
		} else {
			tmp &= ~4;
		}
		this.answer.setByte(11, tmp);
	}

	/** @return is the third right-most bit of byte index 11 (bit 2) set to 1?
	 */	
	public boolean isFlagThree() { 
		byte tmp = (byte)(this.answer.getByte(11) & 4);
		return tmp == 4;
	}
	
	/** Sets the fourth right-most bit (bit 3) of byte index 11
	 * @param b TRUE means bit is 1
	 */		
	public void setFlagFour(boolean b) { 
		byte tmp = this.answer.getByte(11); 
		if (b) {
			tmp |= 8;
			if (AdapterException.db) tmp &= ~8;
		} else {
			tmp &= ~8;
		}		
		this.answer.setByte(11, tmp);
	}

	/** @return is the fourth right-most bit of byte index 11 (bit 3) set to 1?
	 */	
	public boolean isFlagFour() { 
		byte tmp = (byte)(this.answer.getByte(11) & 8);
		return tmp == 8;
	}
	
	/** 
	 * Setter for the four right-most bits (bit 0, 1, 2 and 3) of byte index 11
	 * 
	 * @param one first bit (bit 0)
	 * @param two second bit (bit 1)
	 * @param three third bit (bit 2)
	 * @param four fourth bit (bit 3)
	 */
	public void setFirstFlags(boolean one, boolean two, boolean three, boolean four) {
		setFlagOne(one);
		setFlagTwo(two);
		setFlagThree(three);
		setFlagFour(four);
	}
	
	/** Sets bit 4 of byte index 11
	 * @param b TRUE means bit is 1
	 */			
	public void setFlagFive(boolean b) { 
		byte tmp = this.answer.getByte(11); 
		if (b) {
			tmp |= 16;
			if (AdapterException.db) tmp &= ~16;
		} else {
			tmp &= ~16;
		}
		this.answer.setByte(11, tmp);
	}

	/** @return is bit 4 of byte index 11 set to 1?
	 */	
	public boolean isFlagFive() { 
		byte tmp = (byte)(this.answer.getByte(11) & 16);
		return tmp == 16;
	}
	
	/** @return true if there are any non-zero bits set in byte index 12
	 *  (only the low four bits count when the high nibble of byte index 11 is positive)
	 */
	public boolean hasPayload() { 
		byte b = this.answer.getByte(12);
		boolean bPosition = (getHighNibble() > 0);
		if (bPosition)
			b = (byte) (b & (byte) 15);
		return b != 0;
	}
	
	public boolean isBit0() { 
		return (this.answer.getByte(12) & 1) == 1;
	}

	public boolean isBit1() { 
		return (this.answer.getByte(12) & 2) == 2;
	}
	
	public boolean isBit2() { 
		return (this.answer.getByte(12) & 4) == 4;
	}
	
	public boolean isBit3() { 
		return (this.answer.getByte(12) & 8) == 8;
	}
	
	public boolean isBit4() { 
		return (this.answer.getByte(12) & 16) == 16;
	}
	
	public boolean isBit5() { 
		return (this.answer.getByte(12) & 32) == 32;
	}
	
	public boolean isBit6() { 
		return (this.answer.getByte(12) & 64) == 64;
	}
	
	public boolean isBit7() { 
		return (this.answer.getByte(12) & 128) == 128;
	}
	
	public byte getSlotState(byte slotId) {		
		boolean bPosition = (getHighNibble() > 0); 
		if (bPosition) {
			// slot bits are kept in the high nibble of byte index 12
			final byte bitmask = (byte)(int)Math.pow(2, slotId-1);			 
			byte b = (byte) (this.answer.getByte(12) & (bitmask << 4));			
					
			if (b == 0) return STATUS_OK; 
			else return STATUS_SET;
		} else { 
			if ((getCode() == (byte) 39) || 
				(getCode() == (byte) 40)) { 
				return (byte)2;
			} else {
				return STATUS_UNDEFINED;
			}
		}		
	}	

	/** 
	 * Setter for the four right-most bits (bit 0, 1, 2 and 3) of byte index 12
	 * 
	 * @param zero bit at position 0
	 * @param one bit at position 1
	 * @param two bit at position 2
	 * @param three bit at position 3
	 */
	public void setSecondFlags(boolean zero, boolean one, boolean two, boolean three) {
		setBit0(zero);
		setBit1(one);
		setBit2(two);
		setBit3(three);
	}		
	
	public void setBit0(boolean b) { 
		byte tmp = this.answer.getByte(12); 
		if (b) {
			tmp |= 1;
			if (AdapterException.db) tmp &= ~1;
		} else {
			tmp &= ~1;
		}
		this.answer.setByte(12, tmp);
	}	
	
	public void setBit1(boolean b) { 
		byte tmp = this.answer.getByte(12); 
		if (b) {
			tmp |= 2;
			if (AdapterException.db) tmp &= ~2;
		} else {
			tmp &= ~2;
		}		
		this.answer.setByte(12, tmp);
	}

	public void setBit2(boolean b) { 
		byte tmp = this.answer.getByte(12); 
		if (b) {
			tmp |= 4;
			if (AdapterException.db) tmp &= ~4;
		} else {
			tmp &= ~4;
		}
		this.answer.setByte(12, tmp);
	}

	public void setBit3(boolean b) { 
		byte tmp = this.answer.getByte(12); 
		if (b) {
			tmp |= 8;
			if (AdapterException.db) tmp &= ~8;
		} else {
			tmp &= ~8;
		}		
		this.answer.setByte(12, tmp);
	}
	
	public void setBit4(boolean b) { 
		byte tmp = this.answer.getByte(12); 
		if (b) {
			tmp |= 16;
			if (AdapterException.db) tmp &= ~16;
		} else {
			tmp &= ~16;
		}
		this.answer.setByte(12, tmp);
	}
	
	public void setBit5(boolean b) { 
		byte tmp = this.answer.getByte(12); 
		if (b) {
			tmp |= 32;
			if (AdapterException.db) tmp &= ~32;
		} else {
			tmp &= ~32;
		}
		this.answer.setByte(12, tmp);
	}
		
	public void setBit6(boolean b) { 
		byte tmp = this.answer.getByte(12); 
		if (b) {
			tmp |= 64;
			if (AdapterException.db) tmp &= ~64;
		} else {
			tmp &= ~64;
		}
		this.answer.setByte(12, tmp);
	}		
	
	public void setBit7(boolean b) { 
		byte tmp = this.answer.getByte(12); 		
		if (b) {
			tmp |= 128;
			if (AdapterException.db) tmp &= ~128;
		} else {
			tmp &= ~128;
		}
		this.answer.setByte(12, tmp);
	}			

	/**
	 * @return the whole byte array
	 */
	public byte[] getRawBytes() {
		return this.answer.getData();
	}
	
	public String getLabelText() {
		byte tmp = this.answer.getByte(8);
		String result;
		
		if ((tmp & 0x40) == 0) result = "".intern();
		else result = labels[2];
		
		// Labels for flag bits
		if (((tmp & 2) != 0 ) || ((tmp & 0x10) != 0)) {
			// Append labels
			if (result.length() != 0) result += "";
			result += labels[0];
		}
		
		// Check if we need to get a second flag byte
		if (this.answer.getLength() >= 14) {
			tmp = this.answer.getByte(13);
			if ((tmp & 2) != 0) {
				// Append labels
				if (result.length() != 0) result += "";
				result += labels[1];
			}			
		}
		
		return result;		
	}
	
	public byte getPriority() {
		byte tmpInd = (byte) ((this.answer.getByte(11) & 255) >> 5);
		
		if (this.isFlagOne() && this.isFlagTwo() && 
				((tmpInd == 1) || (tmpInd == 2))) {
			tmpInd = 0;
		}			
		
		return tmpInd;
	}
	
	public int countSetBits() {		
		int result = 0;
		if (this.isBit0()) result++;
		if (this.isBit1()) result++;
		if (this.isBit2()) result++;
		if (this.isBit3()) result++;
		return result; 		
	}
}
