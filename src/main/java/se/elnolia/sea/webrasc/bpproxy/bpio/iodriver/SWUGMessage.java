/*
 * Holds a byte payload exchanged over the serial link, with read-only and upgrade flags and
 * helpers that spot a one-byte disconnect marker or a modem reply framed by CR LF. The array
 * constructors copy the bytes they are given.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

public class SWUGMessage {
	//-- Just message, so on type  --------------
	private byte[] data;
	private int type;
	//-- BTS Messages ---------------------------
	private boolean readOnlyMessage  = false;
	private boolean upgradeMessage  = false;
	//-- Constructors ---------------------------
	public SWUGMessage() {
		// Only the no-argument constructor sets the read-only flag; the array constructors leave
		// both flags false.
		setReadOnlyMessage();	// Read Message
		data = new byte[0];
	}
	public SWUGMessage(byte[] array) {
		data = new byte[array.length];
		System.arraycopy(array, 0, data, 0, Math.min(array.length, data.length));
	}
	public SWUGMessage(byte[] array, int length) {
		// Keeps the first length bytes, so length 3 of a 10-byte array gives 3 bytes.
		data = new byte[length];
		System.arraycopy(array, 0, data, 0, Math.min(length, data.length));
	}
	//-- My methods -----------------------------
	public boolean isNotDisconnectMessage() {
		// A single 'e' byte marks a disconnect
		if( data.length == 1 && data[0] == 'e' )
			return false;
		return true;
	}
	public SWUGMessage setUpgradeMessage() {
		upgradeMessage = true;
		return this;
	}
	public boolean isUpgradeMessage() {
		return upgradeMessage;
	}
	public SWUGMessage setReadOnlyMessage() {
		readOnlyMessage = true;
		return this;
	}
	public boolean isReadOnlyMessage() {
		return readOnlyMessage;
	}
	public boolean isModemMessage() {
		if( data[0] == 13 &&
		    data[1] == 10 &&
		    data[data.length-2] == 13 &&
		    data[data.length-1] == 10 ) {
			return true;
		}
		return false;
	}
	public byte[] getData() {
		return data;
	}
	public String getModemAnswer() {
		String str = null;
		// Returns null unless at least four bytes are framed by 13 10 on both ends; 13 10 'O' 'K'
		// 13 10 gives "OK".
		if( data.length >= 4 && isModemMessage() ) {
			// Drop the two leading and the two trailing bytes
			byte[] msg = new byte[data.length-4];
			System.arraycopy(data, 2, msg, 0, Math.min(data.length, msg.length));
			// Decodes with the platform default charset.
			str = new String(msg);
		}
		return str;
	}
	public String toString(){
		return new String(data);
	}
}
