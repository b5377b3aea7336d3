/*
 * Builds, sends and parses control messages framed as a marker byte 0x77, a two-byte big-endian
 * total length, a type byte and an optional payload. A message is made from a type and bytes or
 * read from a stream, then written, logged to standard output and tested by type through the isX
 * predicates.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class CtrlMessage implements AgenMsgInterface {

	/**
	 * Marker byte that write2socket puts first in every frame; readFsocket does not read it, so
	 * the caller must have consumed it before the length.
	 */
	static final public byte CONTROL_MESSAGE = (byte)0x77;
	
	static final public byte PIND_SET_STATUS_S = (byte)0x1c;
	static final public byte PIND_SET_STATUS_IS = (byte)0x2c;
	static final public byte PIND_SET_NOTIFIER = (byte)0x3c;
	static final public byte PIND_GET_VALUE = (byte)0x4c;
	static final public byte PIND_ASK4VALUES = (byte)0x5c;
	static final public byte PIND_MAKE_BUTTONS = (byte)0x6c;
	static final public byte OK_MESSAGE = (byte)0xff;
		
	
	static final public byte PIND_NOTIFY = (byte)0x1d;
	static final public byte PIND_BREAK = (byte)0x2d;
	static final public byte PIND_MODEM_INIT_OK = (byte)0x3d;
	
	/**
	 * The constructor keeps a copy of whatever array it gets, so an empty array stays non-null,
	 * while readFsocket sets data to null when there is no payload.
	 */
	private byte ctrl_msg;
	private byte[] data;
	
	/**
	 * Supplies a Control Message of type "ctrl_msg" carrying a copy of "bytes"
	 * @param	ctrl_msg The type of Control Message
	 * @param	bytes The message data, may be null
	 */
	public CtrlMessage(byte ctrl_msg, byte[] bytes) {
		this.ctrl_msg = ctrl_msg;
		if (bytes != null) {
			// Copies the caller's array so later changes to it do not alter the message.
			data = new byte[bytes.length];
			System.arraycopy(bytes, 0, data, 0, data.length);
		} else data = null;
	}
	
	/**
	 * Reads a Control Message from socket
	 * @param input	Reference to inputstream
	 */
	public CtrlMessage(DataInputStream input) throws Exception {
		readFsocket(input);
	}
	
	public byte getType() {
		return ctrl_msg;
	}
				
	/**
	 * Writes a Control Message to socket
	 * @param output	Reference to outputstream
	 */
	public void write2socket(DataOutputStream output) throws Exception { 
		if (data==null) {
			byte[] buf = new byte[4];
				
			buf[0]=CONTROL_MESSAGE;
			// The length counts the whole frame including the four header bytes, so with no
			// payload it is always 4, sent as 00 04.
			buf[1]=(byte)(buf.length >>> 8); 
			buf[2]=(byte)(buf.length&0xff); 
			buf[3]=ctrl_msg; 
			System.out.print("SEND MESSAGE: " + toHexString(buf));
			output.write(buf);
			System.out.println(" ... Message sent");
				
		} else { 
			// For a 3-byte payload buf is 7 long, the length bytes are 00 07, and the payload
			// starts after the type byte at offset 4.
			byte[] buf = new byte[(data.length+4)];
				
			buf[0]=CONTROL_MESSAGE;
			buf[1]=(byte)(buf.length >>> 8); 
			buf[2]=(byte)(buf.length&0xff); 
			buf[3]=ctrl_msg; 
			System.arraycopy(data, 0, buf, 4, data.length);
			System.out.print("SEND MESSAGE: " + toHexString(buf));
			output.write(buf);
			System.out.println(" ... Message sent");
			
		}
	}
	
	
	/**
	 * Reads a Control Message from socket
	 * @param input	Reference to inputstream
	 */
	public void readFsocket(DataInputStream input) throws Exception {
		int blengd;
		short size;

		
		System.out.println("READ CTRL MESSAGE FROM SOCKET");
		
		try {
			// The length read here includes the four header bytes, matching write2socket, so the
			// payload is size minus 4; a size of 4 or less, or a negative value from a length
			// above 32767, leaves data null.
			size = input.readShort();
			ctrl_msg = input.readByte(); 
			blengd = size-4;
			System.out.println(" SIZE="+size+" AND ctrl_msg="+Integer.toHexString(ctrl_msg));
			if (blengd > 0) {
				byte []readData = new byte[blengd];
				input.readFully(readData);
				System.out.println("READ FROM SOCKEt: "+toHexString(readData));
							
				data = readData;
							
				System.out.println("DATA: "+toHexString(data));
			}else{
				data=null;
				System.out.println("DATA: EMPTY");
			}
		} catch (Exception ex) { 
			// Any read failure, including end of stream, is reported as INTERNAL_CONNECTION and
			// the original exception is not carried along.
			throw new ConnectionException(ConnectionException.INTERNAL_CONNECTION,"MCP Message Error"); 
		}
	}	
	
	@Override
	public String toString() {
		String c_msg_type = new String("UNKNOWN");
		
		// Only the six request types get a name; OK_MESSAGE and the 0x1d to 0x3d types print as
		// UNKNOWN.
		switch (ctrl_msg) { 
			case PIND_SET_STATUS_S: c_msg_type="PIND_SET_STATUS_S"; break;
			case PIND_SET_STATUS_IS: c_msg_type="PIND_SET_STATUS_IS"; break;
			case PIND_SET_NOTIFIER: c_msg_type="PIND_SET_NOTIFIER"; break;
			case PIND_GET_VALUE: c_msg_type="PIND_GET_VALUE"; break; 
			case PIND_ASK4VALUES: c_msg_type="PIND_ASK4VALUES"; break;
			case PIND_MAKE_BUTTONS: c_msg_type="PIND_MAKE_BUTTONS"; break;
		}
		return new String(c_msg_type+": "+toHexString(data)); 
	}
	
	public boolean isSetStatusS() { 
		if (ctrl_msg == PIND_SET_STATUS_S) return true; else return false; 
	}
	public boolean isSetStatusIS() { 
		if (ctrl_msg == PIND_SET_STATUS_IS) return true; else return false; 
	}
	public boolean isGetValue() { 
		if (ctrl_msg == PIND_GET_VALUE) return true; else return false; 
	}
	public boolean isSetNotifier() { 
		if (ctrl_msg == PIND_SET_NOTIFIER) return true; else return false; 
	}
	public boolean isAskForValues() { 
		if (ctrl_msg == PIND_ASK4VALUES) return true; else return false; 
	}
	public boolean isMakeButtons() { 
		if (ctrl_msg == PIND_MAKE_BUTTONS) return true; else return false; 
	}
	public boolean isOkMessage() { 
		if (ctrl_msg == OK_MESSAGE) return true; else return false; 
	}

	public final static String toHexString(byte[] buffer) {
		if (buffer!=null) {
			StringBuffer sb = new StringBuffer();
			
			for (int n = 0;n < buffer.length;n++) {
				// Pads bytes below 0x10 with a leading zero, so 0x07 prints as 07; the output for
				// {0x77, 0x00, 0x07} is "3| [77 00 07 ]".
				if ((buffer[n] & 0xf0) == 0) sb.append("0");
				sb.append(Integer.toHexString(buffer[n] & 0xff));
				sb.append(" ");
			}
			return new String(""+buffer.length+"| ["+sb.toString()+"]");
		} else return new String("CTRL_MESSAGE: DATA=NULL"); 
	}
}
