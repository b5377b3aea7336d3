/*
 * Wraps one received or outgoing byte message for the SW UG link, with flags for complete and
 * closed. It offers helpers to spot the single-byte terminator and to pull the text out of a
 * CRLF-framed message.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

public class SWUGMessage {
	private byte[] bytes;
	private int index;
	private boolean complete = false;
	private boolean closed = false;

	/**
	 * An empty message, already marked complete.
	 */
	public SWUGMessage() {
		setComplete();
		bytes = new byte[0];
	}

	public SWUGMessage(byte[] aMsg) {
		bytes = new byte[aMsg.length];
		System.arraycopy(aMsg,0,bytes,0,Math.min(aMsg.length,bytes.length));		
	}
	
	public SWUGMessage(byte[] aBuffer, int aStartIndex) {
		// Keeps the first aStartIndex bytes of aBuffer; copying starts at offset 0, so aStartIndex
		// acts as a length.
		bytes = new byte[aStartIndex];
		System.arraycopy(aBuffer,0,bytes,0,Math.min(aStartIndex,bytes.length));	
	}
	
	// A message consisting of the single byte 'e' is the terminator.
	public boolean isNotTerminator() {
		if (bytes.length == 1 && bytes[0] == 'e')
				return false;		
		return true;
	}

	public SWUGMessage setClosed() {
		closed = true;
		return this;
	}

	public boolean getClosed() {
		return closed;
	}

	public SWUGMessage setComplete() {
		complete = true;
		return this;
	}

	public boolean getComplete() {
		return complete;
	}
	
	public boolean hasCrlfFrame() {
		// Needs at least two bytes or the index checks fail; getPayload guards this by testing for
		// four bytes first.
		if (bytes[0] == '\r' && bytes[1] == '\n' && bytes[bytes.length - 2] == '\r' && bytes[bytes.length - 1] == '\n') {
			return true;
		} else {
			return false;
		}
	}
	
	public byte[] getBytes() {
		return bytes;
	}
	
	// Returns the text between the leading and trailing CRLF.
	public String getPayload() {
		String stringict = null;
		// For example, the six bytes "\r\nOK\r\n" give a 2-byte array holding "OK". Messages
		// shorter than four bytes or without both CRLFs give null.
		if (bytes.length >= 4 && hasCrlfFrame()) {
			byte[] bytesict = new byte[bytes.length - 4];
			System.arraycopy(bytes,2,bytesict,0,Math.min(bytes.length,bytesict.length));	
			// Decoded with the platform default charset, as is toString.
			stringict = new String(bytesict);
		}
		
		return stringict;
	}

	@Override
	public String toString() {
		return new String(bytes);
	}
}
