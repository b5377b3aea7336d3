/*
 * Reassembles bytes that arrive in chunks of any size into framed messages and hands them to
 * consumer threads. Each chunk goes through put: bytes from an opening DLE STX pile up in
 * byte_queue until is_mcp_message_available sees a closing DLE ETX plus one check byte; checkBCC
 * then verifies the frame, and getByteArray empties the queue into an MCPMessage that is placed in
 * msg_queue. A lone byte outside a frame is queued as a Byte, and any other unframed chunk is
 * queued as a String, built up until a CR once modem mode is set. Consumers block in get or getc
 * until put or release calls notifyAll, and release closes the buffer so that sendObject returns
 * plain Objects from then on. put, get, getc and release are synchronized on the buffer, so
 * producer and consumers share both queues through its monitor.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.util.LinkedList;

public class MCPBuffer {

    private boolean mcp_available;
    /**
     * Set false only by release; once false, sendObject stops reading msg_queue.
     */
    private boolean open;
    /**
     * Boxed bytes of the frame being received; cleared when a frame completes or an unframed chunk
     * arrives.
     */
    private LinkedList byte_queue;
    /**
     * True from a frame's first DLE until the frame completes; while it is true, every chunk,
     * single bytes included, is appended to byte_queue.
     */
    private boolean mcp_receiving;
    private Queue msg_queue; // MCPMessage, String, Byte
    private boolean modem_connection = false;
    /**
     * Held in byte_queue when a lone DLE opens a frame; bytes are compared by byteValue, so it
     * does not matter that this is a different object from BYTE[0x10].
     */
    private static Byte DLE_B = new Byte((byte) 0x10);
    /**
     * Modem reply text built up across chunks until a chunk ends in CR.
     */
    private String modem_response = new String();


    public synchronized void put(byte[] data) throws Exception {
        // A null chunk is logged and dropped, leaving all state unchanged.
        if(data == null ) {
            System.out.println("NULL RECEICVED FROM ASB 150 02  ???????? !!!!!!!");
            return;
        }
        // The lone-byte case applies only between frames; in the middle of a frame a single byte
        // falls to the else branch and is appended like any other.
        if (data.length == 1 && !mcp_receiving) //Receiving a single byte outside of an MCP message
        {
            // A lone DLE opens a frame; it is held rather than delivered, and the rest of the
            // frame follows in later chunks.
            if (data[0] == (byte) 0x10) {
                byte_queue.add(DLE_B);
                mcp_receiving = true;
            } else {
                // The table is indexed by unsigned value: (byte) 0x85 is -123, and & 0xff turns it
                // into 133, so BYTE[133] is queued.
                msg_queue.put(BYTE[data[0] & 0xff]);
                notifyAll();
            }
        } else {
            // Bytes are appended before the frame test, so a frame can span any number of chunks.
            for (int i = 0; i < data.length; ++i)
                byte_queue.add(BYTE[data[i] & 0xff]);
            if (!mcp_receiving && data[0] != (byte) 0x10) {
                System.out.println("Unexpected message from BP or BP-Modem!");
                System.out.print("[");
                for (int i = 0; i < data.length; ++i)
                    System.out.print(data[i] + " ");
                System.out.println("]");
                // Cleared so that the dropped bytes cannot become the start of the next frame.
                byte_queue.clear();
                unexpectedMessage(data);
            } else {
                // Reached for a chunk starting with DLE while idle, or for any chunk while a frame
                // is open.
                mcp_receiving = true;
                if (is_mcp_message_available()) {
                    // checkBCC must run before getByteArray, because getByteArray clears
                    // byte_queue.
                    byte checksum = checkBCC();
                    mcp_receiving = false;

                    byte[] stream = getByteArray();
                    // If construction throws, the frame is lost: byte_queue is already empty and
                    // mcp_receiving is false, so the next frame must begin afresh.
                    try {
                        MCPMessage msg = new MCPMessage(stream, true);
                        // A bad checksum does not drop the message; it is still queued with
                        // checksumOK set to false.
                        if (checksum != 0) {  //checksum mismatch
                            msg.checksumOK = false;
                            System.out.println("----- MCPBuffer: MCPMessage - CHECK_SUM ERROR! -----");
                        }
                        msg_queue.put(msg);
                        mcp_receiving = false;
                        notifyAll();
                    } catch (Exception ex) {
                        System.out.println("InputMsgBuffer - Streame MCPMessage ERROR!");
                    }
                }
            }

        }
    }

    /**
     * Called only while idle with a chunk that does not start with DLE; one-byte chunks were
     * handled earlier, so data.length - 2 is a valid index.
     */
    private void unexpectedMessage(byte[] data) {
        if (isModemConnection()) {
            try {
                // Only a chunk starting with CR replaces modem_response; any other chunk is
                // appended to the text held, including text already queued.
                if (data[0] == 0x0d) {
                    modem_response = new String(data);
                    // The reply counts as complete when CR is the last or second-to-last byte; for
                    // CR LF O K CR LF the final byte is LF, but CR sits at length - 2, so it is
                    // queued.
                    if (data[data.length - 2] == 0x0d || data[data.length - 1] == 0x0d) {
                        msg_queue.put(modem_response);
                        notifyAll();
                    }
                } else {
                    modem_response += new String(data);
                    if (data[data.length - 2] == 0x0d || data[data.length - 1] == 0x0d) {
                        msg_queue.put(modem_response);
                        notifyAll();
                    }
                }
            } catch (Exception mex) {
                System.out.println("ERROR: MCP MESSAGE BUFFER! " + mcp_receiving);
                for (int i = 0; i < data.length; i++)
                    System.out.print(data[i] + " ");
            }
        } else {
            // Without modem mode, each unframed chunk is queued at once as a String made with the
            // platform default charset.
            System.out.println("ERROR: MCP MESSAGE BUFFER! " + mcp_receiving);
            for (int i = 0; i < data.length; i++)
                System.out.print(data[i] + " ");

            msg_queue.put(new String(data));
            notifyAll();
        }
    }


    /**
     * A timeout of 0 waits without limit. With a positive timeout, an empty queue after the wait
     * closes the buffer through release and throws "TIMEOUT". After that, every sendObject returns
     * a plain Object. An interrupt with the queue still empty throws "TIMEOUT" and leaves the buffer
     * open. A negative timeout (wait throws IllegalArgumentException) is only logged and then falls
     * through to sendObject.
     */
    public synchronized Object get(int timeout) throws Exception {
        // If a message is already waiting, no wait happens and control goes straight to sendObject
        // at the end.
        if (msg_queue.size() < 1) //Msg. not available
        {
            try {
                if (timeout != 0) {
                    // notifyAll from put or release can end the wait early; the size check that
                    // follows decides the outcome, not the way the wait ended.
                    wait(timeout); //Milliseconds
                    if (msg_queue.size() < 1)    // TIME OUT
                    {
                        release();
                        throw new Exception("TIMEOUT");
                    } else return sendObject();
                } else {
                    // With no limit the result is sendObject's, whether or not the queue gained an
                    // entry.
                    wait();
                    return sendObject();
                }
            } catch (InterruptedException ex) {
                System.out.println("ERROR: GET - WAIT - InterruptedException " + ex.toString());
                // If a message arrived before the interrupt, control falls through to sendObject
                // at the end.
                if (msg_queue.size() < 1)
                    throw new Exception("TIMEOUT");
            } catch (IllegalArgumentException ex) {
                System.out.println("ERROR: " + ex.toString());
            } catch (IllegalMonitorStateException ex) {
                System.out.println("ERROR: " + ex.toString());
            }
        }
        // Reached when the queue was non-empty on entry, after an interrupt with a message
        // present, or after one of the two logged exceptions.
        return sendObject();
    }

    /**
     * Unlike get, a timeout here never calls release, so the buffer stays open for later calls; a
     * timeout of 0 waits without limit as Object.wait(0) does, and a negative one throws
     * IllegalArgumentException to the caller.
     */
    public synchronized Object getc(int timeout) throws Exception {
        if (msg_queue.size() > 0)
            return sendObject();
        try {
            wait(timeout);
            if (msg_queue.size() > 0)
                return sendObject();
            else
                throw new Exception("TIMEOUT");
        } catch (InterruptedException ex) {
            // An interrupt still yields a message if one arrived in time.
            if (msg_queue.size() > 0)
                return sendObject();
            else
                throw new Exception("TIMEOUT");
        }
    }


    /**
     * Starts open and idle with both queues empty; modem mode stays off until
     * prepare4ModemConnection is called.
     */
    public MCPBuffer() {
        mcp_available = false;
        mcp_receiving = false;
        byte_queue = new LinkedList();
        msg_queue = new Queue();
        open = true;
    }


    /**
     * Tests whether byte_queue holds a complete frame: DLE STX at the front, DLE ETX just before
     * the final check byte, and the closing DLE not itself the second half of a doubled data DLE.
     * For 10 02 41 10 10 03 xx the run before index 4 holds one more DLE, so the count is 2, which
     * is even, and the 03 is treated as data.
     */
    private boolean is_mcp_message_available() {
        int size = byte_queue.size();
        // The size check also keeps the indexes below in range.
        if (size < 4)  //Minimum 4 byte needed (+byte fr the STX as well)
            return false; //Message not yet received completely
        byte b1 = ((Byte) byte_queue.get(0)).byteValue();
        byte b2 = ((Byte) byte_queue.get(1)).byteValue();
        byte b3 = ((Byte) byte_queue.get(size - 3)).byteValue();
        byte b4 = ((Byte) byte_queue.get(size - 2)).byteValue();

        if ((b1 == 0x10) && (b2 == 0x02) && (b3 == 0x10) && (b4 == 0x03)) {
            int DLE_Count = 1;
            Byte b;
            // Walks back over the run of DLEs just before the closing one; it stops at index 1, so
            // the opening DLE is never counted.
            for (int pos = size - 4; pos > 0; pos--) {  //The STX has already been checked.
                b = (Byte) byte_queue.get(pos);
                if (b.byteValue() == (byte) 0x10)
                    DLE_Count += 1;
                else
                    break;
            }
            if ((DLE_Count & 1) > 0)
                return true; //even number of DLE before the closing DLE ETX
            else
                return false;
        } else
            return false;
    }


    /**
     * XORs every byte in byte_queue, the trailing check byte included, starting from 0xFF, and
     * counts each doubled DLE once; a result of 0 means the check byte matched. For 10 02 41 10 03
     * the bytes before the check byte give 0xBF, so the check byte must be 0xBF.
     */
    byte checkBCC() {
        byte nBCC = 0xffffffff;
        for (int i = 0; i < byte_queue.size(); ++i) {
            nBCC ^= ((Byte) byte_queue.get(i)).byteValue();
            // The bound check makes sure i + 1 exists; when DLE follows DLE, the second one is
            // skipped, so an escaped data DLE enters the XOR once.
            if (i != (byte_queue.size() - 1))
                if (((Byte) byte_queue.get(i)).byteValue() == (byte) 0x10) // DLE
                    if (((Byte) byte_queue.get(i + 1)).byteValue() == (byte) 0x10) // DLE
                        i++;
        }
        return nBCC;
    }


    /**
     * Copies the finished frame in order and empties byte_queue, so the next frame starts from an
     * empty queue.
     */
    private byte[] getByteArray() {
        int mcp_msg_length = byte_queue.size();
        byte[] stream = new byte[byte_queue.size()];
        for (int j = 0; j < mcp_msg_length; j++)
            stream[j] = (((Byte) byte_queue.get(j))).byteValue();
        byte_queue.clear(); //Clear the Queue.
        return stream;
    }


    /**
     * Not synchronized itself; get and getc call it while they hold the monitor. When open, it
     * returns msg_queue.get(), or null if that is interrupted; when closed, it returns a new
     * Object each time.
     */
    public Object sendObject() {
        if (open) {
            Object obj = null;
            try {
                obj = msg_queue.get();
            } catch (InterruptedException ex) {
                System.out.println(ex.toString());
            }
            return obj;
        } else {
            return new Object();
        }
    }


    public synchronized void release() {
        // notifyAll wakes every thread waiting in get or getc so that each one re-checks the queue
        // under the new closed state.
        open = false;
        msg_queue.putDummy();
        notifyAll();
    }

    /**
     * No method here clears the flag, so once it is set, unframed chunks are handled as modem text
     * for the rest of the buffer's life.
     */
    public void prepare4ModemConnection() {modem_connection = true;}

    public boolean isModemConnection() {return modem_connection;}

    /**
     * One shared boxed Byte for each value; index i holds (byte) i, so BYTE[b & 0xff] gives the
     * box for any byte b without allocating a new one per byte.
     */
    private static Byte[] BYTE =
            {
                    new Byte((byte) 0x00), new Byte((byte) 0x01), new Byte((byte) 0x02), new Byte((byte) 0x03), new Byte((byte) 0x04), new Byte((byte) 0x05), new Byte((byte) 0x06), new Byte((byte) 0x07),
                    new Byte((byte) 0x08), new Byte((byte) 0x09), new Byte((byte) 0x0a), new Byte((byte) 0x0b), new Byte((byte) 0x0c), new Byte((byte) 0x0d), new Byte((byte) 0x0e), new Byte((byte) 0x0f),
                    new Byte((byte) 0x10), new Byte((byte) 0x11), new Byte((byte) 0x12), new Byte((byte) 0x13), new Byte((byte) 0x14), new Byte((byte) 0x15), new Byte((byte) 0x16), new Byte((byte) 0x17),
                    new Byte((byte) 0x18), new Byte((byte) 0x19), new Byte((byte) 0x1a), new Byte((byte) 0x1b), new Byte((byte) 0x1c), new Byte((byte) 0x1d), new Byte((byte) 0x1e), new Byte((byte) 0x1f),
                    new Byte((byte) 0x20), new Byte((byte) 0x21), new Byte((byte) 0x22), new Byte((byte) 0x23), new Byte((byte) 0x24), new Byte((byte) 0x25), new Byte((byte) 0x26), new Byte((byte) 0x27),
                    new Byte((byte) 0x28), new Byte((byte) 0x29), new Byte((byte) 0x2a), new Byte((byte) 0x2b), new Byte((byte) 0x2c), new Byte((byte) 0x2d), new Byte((byte) 0x2e), new Byte((byte) 0x2f),
                    new Byte((byte) 0x30), new Byte((byte) 0x31), new Byte((byte) 0x32), new Byte((byte) 0x33), new Byte((byte) 0x34), new Byte((byte) 0x35), new Byte((byte) 0x36), new Byte((byte) 0x37),
                    new Byte((byte) 0x38), new Byte((byte) 0x39), new Byte((byte) 0x3a), new Byte((byte) 0x3b), new Byte((byte) 0x3c), new Byte((byte) 0x3d), new Byte((byte) 0x3e), new Byte((byte) 0x3f),
                    new Byte((byte) 0x40), new Byte((byte) 0x41), new Byte((byte) 0x42), new Byte((byte) 0x43), new Byte((byte) 0x44), new Byte((byte) 0x45), new Byte((byte) 0x46), new Byte((byte) 0x47),
                    new Byte((byte) 0x48), new Byte((byte) 0x49), new Byte((byte) 0x4a), new Byte((byte) 0x4b), new Byte((byte) 0x4c), new Byte((byte) 0x4d), new Byte((byte) 0x4e), new Byte((byte) 0x4f),
                    new Byte((byte) 0x50), new Byte((byte) 0x51), new Byte((byte) 0x52), new Byte((byte) 0x53), new Byte((byte) 0x54), new Byte((byte) 0x55), new Byte((byte) 0x56), new Byte((byte) 0x57),
                    new Byte((byte) 0x58), new Byte((byte) 0x59), new Byte((byte) 0x5a), new Byte((byte) 0x5b), new Byte((byte) 0x5c), new Byte((byte) 0x5d), new Byte((byte) 0x5e), new Byte((byte) 0x5f),
                    new Byte((byte) 0x60), new Byte((byte) 0x61), new Byte((byte) 0x62), new Byte((byte) 0x63), new Byte((byte) 0x64), new Byte((byte) 0x65), new Byte((byte) 0x66), new Byte((byte) 0x67),
                    new Byte((byte) 0x68), new Byte((byte) 0x69), new Byte((byte) 0x6a), new Byte((byte) 0x6b), new Byte((byte) 0x6c), new Byte((byte) 0x6d), new Byte((byte) 0x6e), new Byte((byte) 0x6f),
                    new Byte((byte) 0x70), new Byte((byte) 0x71), new Byte((byte) 0x72), new Byte((byte) 0x73), new Byte((byte) 0x74), new Byte((byte) 0x75), new Byte((byte) 0x76), new Byte((byte) 0x77),
                    new Byte((byte) 0x78), new Byte((byte) 0x79), new Byte((byte) 0x7a), new Byte((byte) 0x7b), new Byte((byte) 0x7c), new Byte((byte) 0x7d), new Byte((byte) 0x7e), new Byte((byte) 0x7f),
                    new Byte((byte) 0x80), new Byte((byte) 0x81), new Byte((byte) 0x82), new Byte((byte) 0x83), new Byte((byte) 0x84), new Byte((byte) 0x85), new Byte((byte) 0x86), new Byte((byte) 0x87),
                    new Byte((byte) 0x88), new Byte((byte) 0x89), new Byte((byte) 0x8a), new Byte((byte) 0x8b), new Byte((byte) 0x8c), new Byte((byte) 0x8d), new Byte((byte) 0x8e), new Byte((byte) 0x8f),
                    new Byte((byte) 0x90), new Byte((byte) 0x91), new Byte((byte) 0x92), new Byte((byte) 0x93), new Byte((byte) 0x94), new Byte((byte) 0x95), new Byte((byte) 0x96), new Byte((byte) 0x97),
                    new Byte((byte) 0x98), new Byte((byte) 0x99), new Byte((byte) 0x9a), new Byte((byte) 0x9b), new Byte((byte) 0x9c), new Byte((byte) 0x9d), new Byte((byte) 0x9e), new Byte((byte) 0x9f),
                    new Byte((byte) 0xa0), new Byte((byte) 0xa1), new Byte((byte) 0xa2), new Byte((byte) 0xa3), new Byte((byte) 0xa4), new Byte((byte) 0xa5), new Byte((byte) 0xa6), new Byte((byte) 0xa7),
                    new Byte((byte) 0xa8), new Byte((byte) 0xa9), new Byte((byte) 0xaa), new Byte((byte) 0xab), new Byte((byte) 0xac), new Byte((byte) 0xad), new Byte((byte) 0xae), new Byte((byte) 0xaf),
                    new Byte((byte) 0xb0), new Byte((byte) 0xb1), new Byte((byte) 0xb2), new Byte((byte) 0xb3), new Byte((byte) 0xb4), new Byte((byte) 0xb5), new Byte((byte) 0xb6), new Byte((byte) 0xb7),
                    new Byte((byte) 0xb8), new Byte((byte) 0xb9), new Byte((byte) 0xba), new Byte((byte) 0xbb), new Byte((byte) 0xbc), new Byte((byte) 0xbd), new Byte((byte) 0xbe), new Byte((byte) 0xbf),
                    new Byte((byte) 0xc0), new Byte((byte) 0xc1), new Byte((byte) 0xc2), new Byte((byte) 0xc3), new Byte((byte) 0xc4), new Byte((byte) 0xc5), new Byte((byte) 0xc6), new Byte((byte) 0xc7),
                    new Byte((byte) 0xc8), new Byte((byte) 0xc9), new Byte((byte) 0xca), new Byte((byte) 0xcb), new Byte((byte) 0xcc), new Byte((byte) 0xcd), new Byte((byte) 0xce), new Byte((byte) 0xcf),
                    new Byte((byte) 0xd0), new Byte((byte) 0xd1), new Byte((byte) 0xd2), new Byte((byte) 0xd3), new Byte((byte) 0xd4), new Byte((byte) 0xd5), new Byte((byte) 0xd6), new Byte((byte) 0xd7),
                    new Byte((byte) 0xd8), new Byte((byte) 0xd9), new Byte((byte) 0xda), new Byte((byte) 0xdb), new Byte((byte) 0xdc), new Byte((byte) 0xdd), new Byte((byte) 0xde), new Byte((byte) 0xdf),
                    new Byte((byte) 0xe0), new Byte((byte) 0xe1), new Byte((byte) 0xe2), new Byte((byte) 0xe3), new Byte((byte) 0xe4), new Byte((byte) 0xe5), new Byte((byte) 0xe6), new Byte((byte) 0xe7),
                    new Byte((byte) 0xe8), new Byte((byte) 0xe9), new Byte((byte) 0xea), new Byte((byte) 0xeb), new Byte((byte) 0xec), new Byte((byte) 0xed), new Byte((byte) 0xee), new Byte((byte) 0xef),
                    new Byte((byte) 0xf0), new Byte((byte) 0xf1), new Byte((byte) 0xf2), new Byte((byte) 0xf3), new Byte((byte) 0xf4), new Byte((byte) 0xf5), new Byte((byte) 0xf6), new Byte((byte) 0xf7),
                    new Byte((byte) 0xf8), new Byte((byte) 0xf9), new Byte((byte) 0xfa), new Byte((byte) 0xfb), new Byte((byte) 0xfc), new Byte((byte) 0xfd), new Byte((byte) 0xfe), new Byte((byte) 0xff)
            };
}
