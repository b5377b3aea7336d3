package se.elnolia.sea.webrasc.bpproxy.bpio.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import se.elnolia.sea.util.HexUtils;
import se.elnolia.sea.util.Utils;

/**
 *	This class contains the DECTMessage 
 */
public final class DECTMessage 
{
	public static final byte COMPRIM_TAM = (byte)0x3C;
	public static final byte COMPRIM_INIT = (byte)0x4C;
	public static final byte COMPRIM_STAT = (byte)0x5C;
	public static final byte COMPRIM_DWL = (byte)0x6C;
	public static final int DL_PACKET_SIZE_DESIRED = 23;
	public static final int DL_NORMAL_SIZE = 240;
	public static final int DL_MAX_SIZE = 760;
	private byte[] data = null;
	private int hdrSize = 0; 
	private byte board;
	private byte peripheral;

	/**
	 * Creates a DECTMessage with unspecified Board and Peripheral
	 */
	public DECTMessage()
	{
		this((byte)0, (byte)0);
	}

	/**
	 * Creates a DECTMessage without data with specified Board and Peripheral
	 */
	public DECTMessage(byte board_, byte peripheral_)
	{
		data = null;
		hdrSize = 0;
		this.board = board_;
		this.peripheral = peripheral_;
	}

	/**
	 * Creates a DECTMessage from a byte array with specified Board and Peripheral
	 */
	public DECTMessage(byte[] bytes, byte board_, byte peripheral_)
	{
		data = bytes;
		this.board = board_;
		this.peripheral = peripheral_;
		// Messages built from received bytes get a header size of 2 for all four known primitives,
		// and 0 for any other first byte. An empty array throws here.
		switch(data[0])
		{
			case(COMPRIM_TAM):
				hdrSize = 2;
				break;
			case(COMPRIM_INIT):
				hdrSize = 2;
				break;
			case(COMPRIM_STAT):
				hdrSize = 2;
				break;
			case(COMPRIM_DWL):
				hdrSize = 2;
				break;
			default:
				break;
		}
	}

	/**
	 * Creates a DECTMessage from a byte array with unspecified Board and Peripheral
	 */
	public DECTMessage(byte[] bytes)
	{ 
		this(bytes, (byte)0, (byte)0); 
	}

	/**
	 * Returns the byte array
	 */
	public byte[] getData()
	{
		// This returns the internal array itself, so changes to it change the message. getBytes
		// returns a copy.
		return data; 
	}

	public void setData(byte[] data)
	{
		this.data = data;
	}

	/**
	 * Returns the DECT Board ID that the message is coming from / is going to.
	 */
	public byte getBoard() 
	{
		return board; 
	}

	/**
	 * Returns the DECT Peripheral ID that the message is coming from / is going to.
	 */
	public byte getPeripheral() 
	{
		return peripheral; 
	}

	/**
	 * Removes link to data byte array
	 */
	public void clean()
	{
		data = null;
		// The header size is reset along with the array, so a later setData starts with absolute
		// offsets.
		hdrSize = 0;
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		data = null;
	}

	/**
	 * Returns the length of the byte array, or 0 if it doesn't exist
	 */
	public int getDataLength() 
	{
        // This is the only accessor here that accepts a null array. The others throw
        // NullPointerException.
        return (data != null) ? data.length : 0;
	}

	/**
	 * Allocates byte array of specified size, doesn't fill header of byte array.
	 */
	public void setSize(int newSize)
	{
		// hdrSize goes back to 0, so offsets become absolute from here on.
		data = new byte[newSize];
		hdrSize = 0;
	}

	/**
	 * Allocates byte array of TAM standard header size
	 */
	public void setSizeTAM()
	{
		setSizeTAM(0);
	}

	/**
	 * Allocates byte array of specified size + TAM standard header size
	 */
	public void setSizeTAM(int newSize)
	{
		// The 5 header bytes are the primitive, two zero bytes and a two-byte command, as written
		// by fillHdrTAM(short).
		data = new byte[newSize + 5];
		hdrSize = 5;
	}

	/**
	 * Allocates byte array of TAM non-standard header size
	 */
	public void setSizeTAM2()
	{
		setSizeTAM2(0);
	}

	/**
	 * Allocates byte array of specified size + TAM non-standard header size
	 */
	public void setSizeTAM2(int newSize)
	{
		// The two extra bytes hold the sub-command written by fillHdrTAM(short, short).
		data = new byte[newSize + 7];
		hdrSize = 7;
	}

	/**
	 * Allocates byte array of INIT header size
	 */
	public void setSizeINIT()
	{
		setSizeINIT(0);
	}

	/**
	 * Allocates byte array of specified size + INIT header size
	 */
	public void setSizeINIT(int newSize)
	{
		data = new byte[newSize + 2];
		hdrSize = 2;
	}

	/**
	 * Allocates byte array of DWL header size
	 */
	public void setSizeDWL()
	{
		setSizeDWL(0);
	}

	/**
	 * Allocates byte array of specified size + DWL header size
	 */
	public void setSizeDWL(int newSize)
	{
		// The 3 header bytes are the primitive, one zero byte and the command, as written by
		// fillHdrDWL.
		data = new byte[newSize + 3];
		hdrSize = 3;
	}

	/**
	 * Assigns a specified byte in message to specified value.
	 */
	public void setByte(int offset, byte value)
	{
		// All offsets count from the end of the header, so offset 0 is the first byte after it.
		data[offset + hdrSize] = value; 
	}

	/**
	 * Gets the value of a specified byte.
	 */
	public byte getByte(int offset)
	{
        return data[offset + hdrSize];
	}
	/**
	 * Gets the unsigned value of a specified byte.
	 */
	public int getCByte(int offset)
	{
        return (data[offset + hdrSize]) & 0xFF;
	}

	/**
	 * Ases the message to set two consecutive bytes to the values specified.
	 */
	public void setByteField(int offset, byte data1, byte data2)
	{
		int i = offset + hdrSize;
		data[i] = data1;
		data[i + 1] = data2;
	}

	/**
	 * Ases the message to set three consecutive bytes to the values specified.
	 */
	public void setByteField(int offset, byte data1, byte data2, byte data3)
	{
		int i = offset + hdrSize;
		data[i] = data1;
		data[i + 1] = data2;
		data[i + 2] = data3;
	}

	/**
	 * Ases the message to set four consecutive bytes to the values specified.
	 */
	public void setByteField(int offset, byte data1, byte data2, byte data3, byte data4)
	{
		int i = offset + hdrSize;
        data[i] = data1;
        data[i + 1] = data2;
        data[i + 2] = data3;
        data[i + 3] = data4;
	}

	/**
	 * Returns all bytes starting from the offset right after the header.
	 */
	public byte[] getAllBytes()
	{
		// The copy excludes the header. A message built by setSizeTAM() alone returns an empty
		// array.
		int len = data.length - hdrSize;
		byte[] buffer = new byte[len];
		System.arraycopy(data, hdrSize, buffer, 0, len);
		return buffer;
	}

	/**
	 * Ases the message to set two consecutive bytes in the message to the short value.
	 * First byte will contain the least significant byte of the short value.
	 */
	public void setShort(int offset, short value)
	{
		int i = offset + hdrSize;
		// The low byte goes first. 0x1234 is stored as 0x34, 0x12.
		data[i+1] = (byte)(value >>> 8);
		data[i] = (byte)(value);
	}

	/**
	 * Returns a signed short from two consecutive bytes starting from the specified offset.
	 * First byte will be the least significant byte of the short value.
	 */
	public short getShort(int offset)
	{
		// Bytes 0xFF, 0xFF give -1 here, while getCShort gives 65535.
		return (short)(((data[offset + hdrSize + 1] & 0xFF) << 8) | ((data[offset + hdrSize])& 0xFF));
	}

	/**
	 * Returns an unsigned int from two consecutive bytes starting from the specified offset.
	 * First byte will be the least significant byte of the short value.
	 */
	public int getCShort(int offset)
	{
		return ((data[offset + hdrSize + 1] & 0xFF) << 8) | ((data[offset + hdrSize])& 0xFF);
	}

	/**
	 * Ases the message to set two consecutive shorts in the message from the two 
	 * shorts respectively. Each short will contain it's least significant byte first.
	 */
	public void setShortField(int offset, short data1, short data2)
	{
		int i = offset + hdrSize;
        // data1 occupies offsets 0 and 1 and data2 occupies 2 and 3, each low byte first.
        data[i + 1] = (byte) (data1 >>> 8);
        data[i] = (byte) (data1);
        data[i + 3] = (byte) (data2 >>> 8);
        data[i + 2] = (byte) (data2);
	}

	/**
	 * Ases the message to set 4 consecutive bytes in the message to the given integer.
	 */
	public void setInt(int offset, int value)
	{
        int i = offset + hdrSize;
   		data[i+3] = (byte)(value >>> 24);
   		data[i+2] = (byte)(value >>> 16);
   		data[i+1] = (byte)(value >>> 8);
   		data[i] = (byte)(value);
	}

	/**
	 * Returns an int constructed from the four consecutive bytes starting from the given offset.
	 */
	public int getInt(int offset)
	{
		return ((data[offset + hdrSize + 3] & 0xFF) << 24)|
			   ((data[offset + hdrSize + 2] & 0xFF) << 16)|
			   ((data[offset + hdrSize + 1] & 0xFF) << 8)|
			   ((data[offset + hdrSize]) & 0xFF);
	}

	/**
	 * Ases the message to set 8 consecutive bytes in the message to the two given integer. 
	 */
	public void setIntField(int offset, int data1, int data2)
	{
        int i = offset + hdrSize;
        // data2 fills the first four bytes and data1 the last four, each least significant byte
        // first. data1 = 1, data2 = 2 gives 02 00 00 00 01 00 00 00.
        data[i + 7] = (byte) (data1 >>> 24);
        data[i + 6] = (byte) (data1 >>> 16);
        data[i + 5] = (byte) (data1 >>> 8);
        data[i + 4] = (byte) (data1);
        data[i + 3] = (byte) (data2 >>> 24);
        data[i + 2] = (byte) (data2 >>> 16);
        data[i + 1] = (byte) (data2 >>> 8);
        data[i + 0] = (byte) (data2);
	}

	/**
	 * Ases the message to set the a byte block in the message from a byte array.
	 */
	public void setBlock(int offset, byte[] block)
	{
		System.arraycopy(block, 0, data, offset + hdrSize, block.length);
	}

	/**
	 * Returns the byte block starting from a certain offset and of specified length.
	 */
	public byte[] getBlock(int offset, int count)
	{
		byte[] buffer = new byte[count];
		// The copy stops at the end of data, and any bytes past that stay zero. With length 10,
		// header 2, offset 5 and count 6, three bytes are copied and three stay zero.
		System.arraycopy(data, offset + hdrSize, buffer, 0, Math.min(count, data.length - offset - hdrSize));
		return buffer;
	}

	/**
	 * Fills up the spot where a password is supposed to be with the specified String up to the maximum allowed size.
	 */
  	public void setPassword(int offset, String sPassword)
	{
        int len;
        len = sPassword.length();
        // An empty password writes nothing, so any bytes already in place stay.
        if (len == 0)
            return;
        // The password is cut to 6 characters, not bytes. getBytes uses the platform charset, so
        // non-ASCII text can write more than 6 bytes.
        if (len <= 6)
        	setBlock(offset, sPassword.getBytes());
        else
        	setBlock(offset, sPassword.substring(0, 6).getBytes());
	}
  	
	/**
	 * Fills up the spot where a password is supposed to be with the specified String up to the maximum allowed size.
	 */
	public void setPassword(String sPassword)
	{
		setPassword(0, sPassword);
	}

	/**
	 * Returns a String of given length from the message from a certain offset.
	 */
	public String getString(int offset, int size)
	{
		return new String(data, offset + hdrSize, size);
	}

	/**
	 * Returns all elements of the byte array after the first one as a String.
	 */
	public String getAsString()
	{
		// Index 0 is skipped whatever hdrSize is. Only the primitive byte is left out, not the
		// whole header.
		return new String(data, 1, data.length - 1);
	}

	/**
	 * Fills up a spot in the array with the String sData up to 
	 * a certain length, and converts it to a byte array.
	 */
	public void addToMsg(int offset, String sData, int length)
	{
		String s = Utils.fillUpTail(sData, '\0', length);
		setBlock(offset, s.getBytes());
	}

	/**
	 * Fills up a spot in the array with the String sData
	 * and converts it to a byte array.
	 */
	public void addToMsg(int offset, String sData)
	{
		addToMsg(offset, sData, sData.length());
	}

	/**
	 * Returns a Calendar object that contains Date and Time fields.
	 * Starts from the spot offset and 7 consecutive bytes from
	 * there are taken, to form the following:
	 * Offset+6, Offset+5:	Year
	 * Offset+4: 	Month - Jan: 1	Dec: 12
	 * Offset+3: 	Day	- 1 - 31
	 * Offset+2: 	Hour	- 0 - 23
	 * Offset+1: 	Minute	- 0 - 59
	 * Offset+0: 	Second	- 0 - 59
	 */
	public Calendar getDateTime(int offset) 
	{
		// The month is stored as 1 to 12, but GregorianCalendar counts months from 0, so 1 is
		// subtracted. The year is little-endian: bytes 0xD0, 0x07 at offset+5 and offset+6 give
		// 2000.
		return new GregorianCalendar(getCShort(offset+5), getCByte(offset+4)-1, getCByte(offset+3), getCByte(offset+2), getCByte(offset+1), getCByte(offset+0));
	}

    @Override
    public String toString()
	{
		return HexUtils.bytesToString(data);
	}

	/**
	 * Returns header size of byte array. Note that setheadersize(), setSizeTAM(), setSizeINIT(),
	 * setSizeDWL() and all must be called before this is called.
	 */
	public int getHeaderSize()
	{
		return hdrSize;
	}

	/**
	 * Sets the header size.
	 */
	public void setHeaderSize(int hdrSize)
	{
		this.hdrSize = hdrSize;
	}

	/**
	 * Fills up the header of message as a TAM header with specified command ID.
	 */
	public void fillHdrTAM(short cmdID)
	{
		data[0] = COMPRIM_TAM;
		data[1] = (byte)0;
		data[2] = (byte)0;
		data[3] = (byte)(cmdID);
		data[4] = (byte)(cmdID >>> 8);
	}

	/**
	 * Fills up the header of message as a TAM header with specified command and sub command IDs.
	 */
	public void fillHdrTAM(short cmdID, short subcmdID)
	{
		data[0] = COMPRIM_TAM;
		data[1] = (byte)0;
		data[2] = (byte)0;
		data[3] = (byte)(cmdID);
		data[4] = (byte)(cmdID >>> 8);
		data[5] = (byte)(subcmdID);
		data[6] = (byte)(subcmdID >>> 8);
	}

	/**
	 * Fills up the header of message as a INIT header with specified command ID.
	 */
	public void fillHdrINIT(byte cmdID)
	{
		data[0] = COMPRIM_INIT;
		data[1] = cmdID;
	}

	/**
	 * Fills up the header of message as a DWL header with specified command ID.
	 */
	public void fillHdrDWL(byte cmdID)
	{
		data[0] = COMPRIM_DWL;
		data[1] = (byte)0;
		data[2] = cmdID;
	}

	/**
	 * Returns the primitive (first element) of the byte array.
	 */
	public byte getPrimitive()
	{
		return data[0];
	}

	/**
	 * Returns the INIT command of the message, byte number 1.
	 */
	public int getInitCmd()
	{
		return (data[1]) & 0xFF;
	}

	/**
	 * Returns the DWL command of the message, byte number 2.
	 */
	public int getDWLCmd()
	{
		return (data[2]) & 0xFF;
	}

	/**
	 * Returns the TAM command of the message, bytes number 3 and 4.
	 */
	public int getTAMCmd()
	{
		return ((data[4] & 0xFF) << 8) + (data[3] & 0xFF);
	}

	/**
	 * Returns the TAM reception command of the message, byte number 1.
	 */
	public int getReceiveTAMCmd()
	{
		return (data[1]) & 0xFF;
	}

	/**
	 * Returns the TAM sub-command of the message, bytes number 5 and 6.
	 */
	public int getTAMSubCmd()
	{
		return ((data[6] & 0xFF) << 8) + (data[5] & 0xFF);
	}

	/**
	 * Returns the command of the message.
	 */
	public int getCmd()
	{
		switch(data[0])
		{
			case(COMPRIM_TAM):
				// The TAM command is read low byte first, as fillHdrTAM writes it. Any unknown
				// primitive returns -1.
				return ((data[4] & 0xFF) << 8) + (data[3] & 0xFF);
			case(COMPRIM_INIT):
				return (data[1]) & 0xFF;
			case(COMPRIM_STAT):
				return (data[1]) & 0xFF;
			case(COMPRIM_DWL):
				return (data[2]) & 0xFF;
			default:
				return -1;
		}
	}

	/**
	 * Returns the command sent TO this DECTMessage, without reading the header 
	 * as a command.
	 * Known use: receiving data from the stack, which only contains messages
	 * with only the primitive byte added to the header, and not the 
	 * two byte command that follows
	 */
	public int getReceiveCmd()
	{
		switch(data[0])
		{
			case(COMPRIM_TAM):
				// For received TAM frames the command sits in byte 1, because they carry only the
				// primitive before it.
				return (data[1]) & 0xFF;
			case(COMPRIM_INIT):
				return (data[1]) & 0xFF;
			case(COMPRIM_STAT):
				return (data[1]) & 0xFF;
			case(COMPRIM_DWL):
				return (data[2]) & 0xFF;
			default:
				return -1;
		}
	}
	
	/**
	 * Reads a DECTMessage from a TCP socket
	 * Won't buffer input stream, just make sure in is i DataInputStream(<BufferedInputStream>)
	 */
	public static DECTMessage readFromSocket(DataInputStream in) throws Exception
	{

		// Get length
		int size = in.readUnsignedShort();
		// A zero length is rejected here, so the constructor's read of data[0] always finds a
		// byte.
		if (size == 0)
			throw new IOException("Empty DECT message received");
		byte[] data = new byte[size];

		// The length prefix is big-endian and has no type byte in front of it. readFully blocks
		// until all size bytes arrive, or throws at end of stream.
		in.readFully(data);
		return new DECTMessage(data);
	}
	
	/**
	 * Writes a DECTMessage to a TCP socket
	 * Won't buffer anything, just make sure out is a BufferedOutputStream
	 */
	public void writeToSocket(DataOutputStream out) throws Exception
	{
		// Add type byte and length
		byte[] buf = new byte[data.length + 3];
		// Each frame starts with type byte 0x60, then a big-endian 16-bit length, then the
		// payload. A 300-byte payload gets the prefix 0x60, 0x01, 0x2C.
		buf[0] = 0x60;
		buf[1] = (byte)(data.length >>> 8);
		buf[2] = (byte)(data.length & 0x00FF);
		System.arraycopy(data, 0, buf, 3, data.length);
		out.write(buf);
	}
	
	/**
	 * Returns data as copied byte array.
	 */
	public byte[] getBytes()
	{
		byte[] b = new byte[data.length];
		System.arraycopy(data, 0, b, 0, data.length);
		return b;
	}
}
