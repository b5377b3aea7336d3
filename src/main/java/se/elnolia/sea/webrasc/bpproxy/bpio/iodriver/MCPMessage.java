/*
 * Models one message of a DLE-framed protocol: a control byte packing a channel (low nibble) with
 * a message code (bits 4 to 6), plus an optional data block. A message can be built from parts,
 * from a bare control-plus-data array, from a full DLE STX ... DLE ETX BCC frame that is checked
 * and unstuffed, or by reading a length-prefixed record from a DataInputStream. On the way out,
 * getFrame rebuilds the stuffed frame with its XOR check byte, serializeMessage and write2socket
 * produce length-prefixed socket records, and getMCPFrame and getBytes give the bare
 * control-plus-data bytes. Static helpers classify login replies by their first three bytes and
 * throw a ConnectionException for each refusal.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class MCPMessage implements AgenMsgInterface {

    /**
     * ASCII control codes that delimit frames: DLE STX opens a frame, DLE ETX closes it, and any
     * DLE inside the data is sent doubled.
     */
    public static final byte DLE = (byte) 0x10;

    public static final byte STX = (byte) 0x02;

    public static final byte ETX = (byte) 0x03;

    public static final byte ACK = (byte) 0x06;

    public static final byte NAK = (byte) 0x15;

    /**
     * Message codes sit in bits 4 to 6 of the control byte, so each fits under MCCODE_MASK and can
     * be OR'd with a channel number from 0 to 15.
     */
    public static final byte MCCODE_MCCALL = (byte) 0x20;

    public static final byte MCCODE_MCTRANSFER = (byte) 0x30;

    public static final byte MCCODE_MCSEIZ = (byte) 0x40;

    public static final byte MCCODE_MCCONREL = (byte) 0x50;

    public static final byte MCCODE_MCRESPONSE = (byte) 0x60;

    public static final byte RESPONSE_MCCLNOANSW = (byte) 0x30;

    public static final byte RESPONSE_MCCLLOCK = (byte) 0x31;

    public static final byte RESPONSE_MCCLBUSY = (byte) 0x32;

    public static final byte RESPONSE_MCCLERR = (byte) 0x33;

    public static final byte RESPONSE_MCSZACK = (byte) 0x40;

    public static final byte RESPONSE_MCSZNAK = (byte) 0x41;

    public static final byte RESPONSE_MCCONEND = (byte) 0x50;

    /**
     * The two masks split the control byte, with the channel in the low nibble and the code in
     * bits 4 to 6; bit 7 belongs to neither. For example, 0x63 is channel 3 with code 0x60, a
     * response.
     */
    public static final byte CHANNEL_MASK = (byte) 0x0F;

    public static final byte MCCODE_MASK = (byte) 0x70;

    /**
     * Control byte exactly as sent, channel OR'd with message code; every output form copies it
     * unchanged.
     */
    private byte mcctrl;

    /**
     * Payload without framing or DLE stuffing; null only for messages built by the channel/code
     * constructor, a case that getFrame, getMCPFrame, getBytes and toString handle.
     */
    private byte[] data;

    /**
     * Tag byte that write2socket places before the length of each record it writes.
     */
    public static final byte MCP_MESSAGE = 10;

    protected boolean checksumOK = true;

    /**
     * Reads one length-prefixed record from the stream; see readFsocket for the format and the
     * failure cases.
     */
    protected MCPMessage(DataInputStream input) throws Exception {
        readFsocket(input);
    }

    /**
     * The flag selects the input form: true means a complete DLE STX ... DLE ETX BCC frame, false
     * a bare control byte followed by data. In the framed case the caller's array is overwritten
     * during unstuffing, and any failure surfaces as an INTERNAL_CONNECTION ConnectionException.
     */
    public MCPMessage(byte[] mcp_frame, boolean type) throws ConnectionException {
        try {
            if (type == true) {
                setMCPFrame(mcp_frame);
            }
            else {
                setMCPMessage(mcp_frame);
            }
        }
        catch (Exception ex) {

            throw new ConnectionException(ConnectionException.INTERNAL_CONNECTION, "MCP Message Error");
        }
    }

    /**
     * Builds a message from parts and stores a copy of the data; a null data array ends in the
     * same wrapped ConnectionException as an invalid channel.
     */
    protected MCPMessage(byte channel, byte mccode, byte[] data) throws ConnectionException {
        try {
            // The channel must fit in the low nibble, since a value of 16 or more would spill into
            // the code bits and change the message type.
            if (channel > MCPMessage.CHANNEL_MASK) {
                throw (new Exception("MESSAGE: MCPMessage - CHANNEL INVALIDATE !"));
            }
            this.mcctrl = (byte) (channel | mccode);

            this.data = new byte[data.length];
            System.arraycopy(data, 0, this.data, 0, Math.min(data.length, this.data.length));
        }
        catch (Exception ex) {

            throw new ConnectionException(ConnectionException.INTERNAL_CONNECTION, "MCP Message Error");
        }

    }

    /**
     * Returns a copy, so callers cannot alter the stored payload; the message must have a data
     * block for the copy to work.
     */
    public byte[] getDataBlock() {
        byte[] data = new byte[this.data.length];
        System.arraycopy(this.data, 0, data, 0, Math.min(this.data.length, data.length));
        return data;
    }

    /**
     * Replaces the payload with a fresh copy of bs, so the stored array is not shared with the
     * caller.
     */
    protected void setDataBlock(byte[] bs) {
        if (bs != null)
            this.data = new byte[bs.length];

        System.arraycopy(bs, 0, data, 0, Math.min(bs.length, data.length));
    }

    /**
     * Uses the same bit split as CHANNEL_MASK and MCCODE_MASK, written here as literals.
     */
    public byte getChannel() {
        return (byte) (mcctrl & 0x0F);
    }

    public byte getMCCODE() {
        return (byte) (mcctrl & 0x70);
    }

    public byte getMCCTRL() {
        return mcctrl;
    }

    /**
     * Builds the wire frame: DLE STX, the control byte, the data with each DLE doubled, DLE ETX
     * and a check byte. For data {0x10, 0x41}, one extra slot is counted, giving nine bytes: DLE
     * STX ctrl DLE DLE 41 DLE ETX BCC.
     */
    public byte[] getFrame() {
        byte[] frame;
        if (this.data == null) {
            frame = new byte[6];
            frame[0] = DLE;
            frame[1] = STX;
            frame[2] = mcctrl;
            frame[3] = DLE;
            frame[4] = ETX;
            // With no data and control byte 0x52 (channel 2, MCCONREL), the check byte is
            // 0xFF^0x10^0x02^0x52^0x10^0x03 = 0xAC.
            frame[5] = MCPMessage.calculateBCC(frame, true);
        }
        else {
            // Counting DLE bytes first sizes the array exactly, because each DLE takes two slots.
            int dles = 0;
            for (int i = 0; i < this.data.length; i++) {
                if (this.data[i] == DLE) {
                    dles++;
                }
            }
            frame = new byte[this.data.length + 6 + dles];
            frame[0] = DLE;
            frame[1] = STX;
            frame[2] = mcctrl;
            int frame_index = 3;
            for (int j = 0; j < this.data.length; j++) {
                if (this.data[j] == DLE) {
                    frame[frame_index++] = DLE;
                    frame[frame_index++] = DLE;
                }
                else {
                    frame[frame_index++] = this.data[j];
                }
            }
            frame[frame.length - 3] = DLE;
            frame[frame.length - 2] = ETX;
            // The check byte is computed while the last slot still holds zero, which leaves the
            // XOR unchanged, so it covers every byte before it.
            frame[frame.length - 1] = MCPMessage.calculateBCC(frame, true);
        }
        return frame;
    }

    /**
     * Each of these tests compares only the code bits, so the channel number never affects the
     * result.
     */
    protected boolean isMCSEIZ() {
        byte mccode = (byte) (mcctrl & MCCODE_MASK);
        if (mccode == MCCODE_MCSEIZ) {
            return true;
        }
        else {
            return false;
        }
    }

    protected boolean isMCTRANSFER() {
        byte mccode = (byte) (mcctrl & MCCODE_MASK);
        if (mccode == MCCODE_MCTRANSFER) {
            return true;
        }
        else {
            return false;
        }
    }

    protected boolean isMCCALL() {
        byte mccode = (byte) (mcctrl & MCCODE_MASK);
        if (mccode == MCCODE_MCCALL) {
            return true;
        }
        else {
            return false;
        }
    }

    protected boolean isMCCONREL() {
        byte mccode = (byte) (mcctrl & MCCODE_MASK);
        if (mccode == MCCODE_MCCONREL) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isMCRESPONSE() {
        byte mccode = (byte) (mcctrl & MCCODE_MASK);
        if (mccode == MCCODE_MCRESPONSE) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * XORs every byte into a start value of 0xFF. With checkDLE set, the second byte of each DLE
     * DLE pair is skipped, so a stuffed DLE counts once, as it does in the unstuffed data; the
     * opening DLE STX and the closing DLE ETX are both included.
     */
    protected static byte calculateBCC(byte[] frame, boolean checkDLE) {
        byte nBCC = (byte) 0xFF;
        for (int i = 0; i < frame.length; i++) {
            nBCC ^= frame[i];
            if ((checkDLE == true) && (frame[i] == DLE) && (frame[i + 1] == DLE)) {
                i++;
            }
        }
        return nBCC;
    }

    /**
     * Shows the unstuffed content in frame order; the length printed is data plus six, which is
     * the frame size before DLE doubling. A message without data prints the MCCONREL channel, or
     * for other codes the control byte in signed decimal after the empty-message banner.
     */
    @Override
    public String toString() {
        int n, len;
        StringBuffer sb = new StringBuffer("\n\n --- MESSAGE IS EMPTY !!! NULL !!! ---\n\n");
        if (data == null) {
            byte b = (byte) (mcctrl & MCCODE_MASK);
            if (b == MCCODE_MCCONREL) {
                sb = new StringBuffer("MCCONREL - MCP MESSAGE, channel = " + (mcctrl & CHANNEL_MASK));
            }
            else {
                sb.append("MCPMESSAGE: " + mcctrl);
            }
        }
        else {
            len = data.length + 6;
            sb = new StringBuffer("(" + len + ") [ DLE STX ");
            sb.append(Integer.toHexString(mcctrl) + " ");
            for (n = 0; n < data.length; n++) {
                // Pads single-digit values so every byte prints as two hex digits, for example
                // 0x0A as 0a.
                if ((data[n] & 0xF0) == 0) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(data[n] & 0xFF));
                sb.append(" ");
            }
            sb.append(" DLE ETX CHKSUM]");
        }
        return sb.toString();
    }

    /**
     * Takes a ready control byte without splitting or checking channel and code; the data is
     * copied, and a null array becomes a wrapped ConnectionException.
     */
    public MCPMessage(byte ctrl, byte[] dat) throws ConnectionException {
        try {
            mcctrl = ctrl;
            data = new byte[dat.length];
            System.arraycopy(dat, 0, data, 0, Math.min(dat.length, data.length));
        }
        catch (Exception ex) {

            throw new ConnectionException(ConnectionException.INTERNAL_CONNECTION, "MCP Message Error");
        }

    }

    /**
     * Builds the record that readFsocket expects: a big-endian 16-bit count of the control byte
     * plus data, then those bytes. Three data bytes give size 4 and the six bytes 00 04 ctrl d0 d1
     * d2. A data block is required.
     */
    protected byte[] serializeMessage() {
        short size = (short) (data.length + 1);

        byte[] socket_msg = new byte[size + 2];

        /*** size byte - for sending ***/
        socket_msg[1] = (byte) ((size & 0x00FF));
        socket_msg[0] = (byte) ((size & 0xFF00) >> 8);

        socket_msg[2] = mcctrl;
        System.arraycopy(data, 0, socket_msg, 3, Math.min(data.length, socket_msg.length));

        return socket_msg;
    }

    /**
     * Builds a message with no data block, which getFrame sends as the six-byte frame DLE STX ctrl
     * DLE ETX BCC.
     */
    protected MCPMessage(byte channel, byte mccode) throws ConnectionException {
        try {
            mcctrl = (byte) (channel | mccode);
            data = null;
        }
        catch (Exception ex) {

            throw new ConnectionException(ConnectionException.INTERNAL_CONNECTION, "MCP Message Error");
        }

    }

    /**
     * Accepts a complete frame: it checks the DLE STX opening and the DLE ETX before the final
     * check byte, then keeps the bytes between the control byte and the closing DLE after undoing
     * DLE doubling. The check byte itself is not stored.
     */
    protected void setMCPFrame(byte[] mcp_frame) throws ConnectionException {
        try {
            if (mcp_frame[0] != DLE) {
                throw (new Exception("INCORRECT MCP MESSAGE FRAME, MCP message can not be created!"));
            }
            if (mcp_frame[1] != STX) {
                throw (new Exception("INCORRECT MCP MESSAGE FRAME, MCP message can not be created!"));
            }
            if (mcp_frame[mcp_frame.length - 3] != DLE) {
                throw (new Exception("INCORRECT MCP MESSAGE FRAME, MCP message can not be created!"));
            }
            if (mcp_frame[mcp_frame.length - 2] != ETX) {
                throw (new Exception("INCORRECT MCP MESSAGE FRAME, MCP message can not be created!"));
            }

            mcctrl = mcp_frame[2];

            // Unstuff doubled DLE bytes in place
            int len = mcp_frame.length - 3;
            int count = 0;
            // The write index count never overtakes the read index j, so the caller's array can
            // serve as the buffer, though its contents are overwritten. For DLE STX 21 DLE DLE 41
            // DLE ETX BCC, len is 6 and the data becomes {0x10, 0x41}.
            for (int j = 3; j < len; j++) {
                mcp_frame[count++] = mcp_frame[j];
                if ((mcp_frame[j] == DLE) && (mcp_frame[j + 1] == DLE)) {
                    j++;
                }
            }

            data = new byte[count];
            System.arraycopy(mcp_frame, 0, this.data, 0, count);
        }
        catch (Exception ex) {
            throw new ConnectionException(ConnectionException.INTERNAL_CONNECTION, "MCP Message Error.");
        }

    }

    /**
     * Returns the bare control byte followed by the data, the same layout that setMCPMessage
     * parses and write2socket sends.
     */
    public byte[] getMCPFrame() {
        if (data == null) {
            byte[] msg = new byte[1];
            msg[0] = mcctrl;
            return msg;
        }
        byte[] msg = new byte[data.length + 1];
        msg[0] = mcctrl;
        System.arraycopy(data, 0, msg, 1, Math.min(data.length, msg.length));
        return msg;
    }

    /**
     * Parses the bare layout, with the first byte as control and the rest as data; an empty array
     * fails on the first index and is reported as a ConnectionException.
     */
    private void setMCPMessage(byte[] mcpm) throws ConnectionException {
        try {
            mcctrl = mcpm[0];
            data = new byte[mcpm.length - 1];
            System.arraycopy(mcpm, 1, data, 0, mcpm.length - 1);
        }
        catch (Exception ex) {
            throw new ConnectionException(ConnectionException.INTERNAL_CONNECTION, "MCP Message Error");
        }
    }

    /**
     * Accepts only header 0xAE with status 1. For status 0, the third byte decides which refusal
     * is thrown, and anything else, including null, ends in PASSWORD_ERROR. The success test runs
     * first, so the third byte of a success reply is never read.
     */
    public static void checkPasswordResponse(byte[] buffer) throws ConnectionException {
        byte okHeader = (byte) 0xAE; // -82
        byte okStatus = (byte) 0x1; // 1
        if ((buffer != null) && ((buffer[1] == okStatus)) && (buffer[0] == okHeader))
            return;
        byte header = (byte) 0xAE; // -82
        byte status = (byte) 0x0; // 0
        byte code = (byte) 0x4A; // CALLBack
        if ((buffer != null) && (buffer[2] == code) && (buffer[1] == status) && (buffer[0] == header))
            throw new ConnectionException(ConnectionException.CALLBACK_REQUIRED, "Callback is required!");

        header = (byte) 0xAE; // -82
        status = (byte) 0x0; // 0
        code = (byte) 0x49; // Port locked
        if ((buffer != null) && (buffer[2] == code) && (buffer[1] == status) && (buffer[0] == header))
            throw new ConnectionException(ConnectionException.PASSWORD_PORT_LOCKED, "Password error. Port locked!");

        header = (byte) 0xAE; // -82
        status = (byte) 0x0; // 0
        code = (byte) 0x4B; // Illegal connect
        if ((buffer != null) && (buffer[2] == code) && (buffer[1] == status) && (buffer[0] == header))
            throw new ConnectionException(ConnectionException.ILLEGAL_CONNECT_PROC, "Illegal connect procedure!");

        header = (byte) 0xAE; // -82
        status = (byte) 0x0; // 0
        code = (byte) 0x40; // Invalid password
        if ((buffer != null) && (buffer[2] == code) && (buffer[1] == status) && (buffer[0] == header))
            throw new ConnectionException(ConnectionException.INVALID_PASSWORD, "Invalid password used!");

        throw new ConnectionException(ConnectionException.PASSWORD_ERROR, "Invalid Business Phone PASSWORD!");
    }

    /**
     * Here success is the callback reply AE 00 4A. Any other reply with status 1, such as the
     * plain accept AE 01, is taken to mean a callback is required, and everything else, including
     * null, counts as an invalid password.
     */
    public static void checkPasswordResponseCallBack(byte[] buffer) throws ConnectionException {
        byte header = (byte) 0xAE; // -82
        byte status = (byte) 0x0; // 0
        byte code = (byte) 0x4A; // CALLBack
        if ((buffer != null) && (buffer[2] == code) && (buffer[1] == status) && (buffer[0] == header))
            return;
        if ((buffer != null) && (buffer[1] == (byte) 0x1))
            throw new ConnectionException(ConnectionException.CALLBACK_REQUIRED, "Callback is required!");
        throw new ConnectionException(ConnectionException.INVALID_PASSWORD, "Invalid Business Phone PASSWORD!");
    }

    /**
     * Mode 0 needs header 0xAE, status 7 and a third byte of 0, and mode 2 passes without reading
     * the buffer. Any other mode only needs the third byte to equal the mode: mode 1 accepts
     * {0xAE, 0x07, 0x01} and rejects {0xAE, 0x07, 0x00}.
     */
    public static void checkAccessMode(byte[] buffer, int rw_mode) throws ConnectionException {
        if (rw_mode == 0) {
            if ((buffer[0] == (byte) 0xAE) && (buffer[1] == (byte) 0x7)) {
                if (rw_mode != buffer[2]) {
                    throw new ConnectionException(ConnectionException.NO_ACCESS_MODE, "Requested access mode not available!");
                }
            }
            else {
                throw new ConnectionException(ConnectionException.NO_ACCESS_MODE, "Requested access mode not available!");
            }
            return;
        }
        if (rw_mode == 2) {
            return;
        }
        if (rw_mode != buffer[2]) {
            throw new ConnectionException(ConnectionException.NO_ACCESS_MODE, "ERROR: Requested access mode not available!");
        }
    }

    /**
     * Produces the same bytes as getMCPFrame; an empty data block, like a null one, yields only
     * the control byte.
     */
    public byte[] getBytes() {
        byte[] b = null;
        if ((data == null) || (data.length == 0)) {
            byte ctrl = this.getMCCTRL();
            b = new byte[1];
            b[0] = ctrl;
        }
        else {
            byte ctrl = this.getMCCTRL();
            byte[] d = this.getDataBlock();
            b = new byte[d.length + 1];
            b[0] = ctrl;
            System.arraycopy(d, 0, b, 1, d.length);
        }
        return b;
    }

    /**
     * Reads a signed big-endian 16-bit length, then exactly that many bytes, and parses them as
     * control byte plus data. End of stream, a negative length or a zero length (no control byte)
     * all become an INTERNAL_CONNECTION ConnectionException. No leading tag byte is expected,
     * unlike the records write2socket produces.
     */
    public void readFsocket(DataInputStream input) throws Exception {
        try {
            short size = input.readShort();
            byte[] readData = new byte[size];
            input.readFully(readData);
            setMCPMessage(readData);
        }
        catch (Exception ex) {
            throw new ConnectionException(ConnectionException.INTERNAL_CONNECTION, "MCP Message Error");
        }
    }

    /**
     * Writes the tag MCP_MESSAGE, a big-endian 16-bit length, then the control byte and data in
     * one write. A control byte with two data bytes gives 0A 00 03 ctrl d0 d1.
     */
    public void write2socket(DataOutputStream output) throws Exception {
        byte[] buf;
        byte[] msg = this.getMCPFrame();
        buf = new byte[msg.length + 3];
        buf[0] = MCP_MESSAGE;
        buf[1] = (byte) (msg.length >>> 8);
        buf[2] = (byte) (msg.length & 0xff);
        System.arraycopy(msg, 0, buf, 3, msg.length);
        output.write(buf);
    }

    /**
     * Prints the array length and then every byte as two-digit hex to standard output.
     */
    public static final void print_bytestream(byte[] buffer) {
        int n;
        String s = new String("MCP MESSAGE BYTES: ");
        StringBuffer sb = new StringBuffer();
        for (n = 0; n < buffer.length; n++) {
            if ((buffer[n] & 0xF0) == 0) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(buffer[n] & 0xFF));
            sb.append(" ");
        }
        System.out.println(s + buffer.length + "| [" + sb.toString() + "]");
    }
}
