/*
 * A javax.comm serial-port driver for the SW UG modem link. The constructor opens and configures
 * the port, registers this object for port events and, for connection types 1 and 3, runs modem
 * negotiation. Incoming bytes take one of two paths. While queueing is on, serialEvent stores raw
 * chunks in the queue. Otherwise it appends single characters to the received buffer, acting on
 * XON and XOFF as it goes, and readResponse later drains that buffer. Writes are paced by a
 * pending-write counter: it is raised per chunk written and lowered on each output-buffer-empty
 * event, and 1024-byte blocks are also split into chunks that obey the remote XOFF.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import javax.comm.CommPortIdentifier;
import javax.comm.CommPortOwnershipListener;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.c.HexDump;

public class Serial_SWUG implements SerialPortEventListener,
        CommPortOwnershipListener, ModemInterface {
    /**
     * The value -1 means "derive from params"; applyPortSettings then stores the result in this
     * static, so later instances reuse the first one's mode.
     */
    private static int flowControlMode = -1;
    /**
     * Initialised before the static block below, which reads it.
     */
    private static boolean debug = decodeString(toXorChars("")).equals(System.getProperty(decodeString(toXorChars(""))));
    private SerialParameters params;
    private Modem modem;
    private InputStream input;
    private OutputStream output;
    /**
     * Filled by serialEvent and emptied by readResponse; access is shared between the port event
     * thread and the reader.
     */
    private StringBuffer received;
    private SerialPort port;
    private CommPortIdentifier portId;
    private boolean open;
    private boolean queueing;
    private Queue queue;
    /**
     * Time of the last byte handled on the character path; readResponse compares it to see whether
     * data is still arriving.
     */
    private long lastReceiveTime = 0;
    private Object writeLock = new Object();
    /**
     * Number of writes not yet reported drained by an OUTPUT_BUFFER_EMPTY event; guarded by
     * writeLock.
     */
    private int pendingWrites;
    /**
     * Set when an XOFF arrives and cleared before the next chunk is written, so a chunk that
     * follows an XOFF gets the longer pause.
     */
    private boolean xoffPending;
    /**
     * True between an XOFF and the next XON; write waits on xonLock while it is set.
     */
    private boolean remoteXoff;
    private Object xonLock = new Object();
    /**
     * Both values can be overridden by system properties in the static block; a value that fails
     * to parse prints a stack trace and leaves the default.
     */
    private static int writeChunkSize = 16;
    private static int writeDelayMs = 0;
    
    static {
        String chunkProp = System.getProperty(decodeString(toXorChars("")));
        if (chunkProp != null) {
            try {
                writeChunkSize = Integer.parseInt(chunkProp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (debug) {
            System.out.println(decodeString(toXorChars("")) + writeChunkSize);
        }
        
        String progProp = System.getProperty(decodeString(toXorChars("")));
        if (progProp != null) {
            try {
                writeDelayMs = Integer.parseInt(progProp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (debug) {
            System.out.println(decodeString(toXorChars("")) + writeDelayMs);
        }
        
        String fcMode = System.getProperty(decodeString(toXorChars("")));
        if (fcMode != null) {
            try {
                flowControlMode = Integer.parseInt(fcMode);
                }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (debug) {
            System.out.println(decodeString(toXorChars("")) + flowControlMode);
        }
    }
    
    private static final String messages[] = {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars(""))
    };
    
    public Serial_SWUG(SerialParameters params) throws Exception {
        this.params = params;
        // Validated before the port is opened, since openPort reads the port name and line
        // settings from params.
        this.params.validate();
        received = new StringBuffer();
        open = false;
        openPort();
        // Created after openPort, so data arriving before this point goes down the character path
        // while queueing is still false.
        queue = new Queue();
        queueing = false;

        // Do modem negotiation
        try {
            switch (this.params.getConnectionType()) {
            case 1:
            case 3:
                System.out.print(messages[2]);
                // During negotiation incoming data is collected as raw chunks in the queue instead
                // of the received buffer.
                this.startQueueing();
                modem = new Modem(this,this.params,null);
                modem.negotiate((ProgressIndication) null);
                this.stopQueueing();
                System.out.println(messages[1]);
                break;
            }
        } catch (Exception e) {
            // Any failure while negotiating closes the streams and port before the exception is
            // rethrown.
            closeStreams();
            throw e;
        }
    }

    public Queue getQueue() {
        return queue;
    }

    public void startQueueing() {
        queueing = true;
    }
    
    public void stopQueueing() {
        queueing = false;
    }

    private void applyPortSettings() throws Exception {
        // The current port settings are read first so that a rejected setting can be rolled back
        // in params.
        int prevBaud = port.getBaudRate();
        int prevDataBits = port.getDataBits();
        int prevStopBits = port.getStopBits();
        int prevParity = port.getParity();
        
        try {
        port.setSerialPortParams(params.getBaudRate(),
                                 params.getDataBits(),
                                 params.getStopBits(),
                                 params.getParity());
        } catch (UnsupportedCommOperationException uoe) {
            // Roll back to previous settings so modem still
            // works (if it was working previously).
            params.setBaudRate(prevBaud);
            params.setDataBits(prevDataBits);
            params.setStopBits(prevStopBits);
            params.setParity(prevParity);
            
            // Translate this exception
            throw new Exception(messages[13]);
        }
        try {
            if (Serial_SWUG.flowControlMode == -1) {
                // OR of the inbound and outbound flow-control flags from params.
                Serial_SWUG.flowControlMode = params.getFlowControlIn() |
                                              params.getFlowControlOut();
            }
            port.setFlowControlMode(Serial_SWUG.flowControlMode);
        } catch (UnsupportedCommOperationException cmde) {
            throw new Exception(messages[14]);
        }
    }
    
    public void openPort() throws Exception {
        try {
            portId = CommPortIdentifier.getPortIdentifier(params.getPortName());
            // Waits up to 10,000 ms for another owner to release the port.
            port = (SerialPort) portId.open(messages[15],10000);
            applyPortSettings();
            output = port.getOutputStream();
            input = port.getInputStream();
            port.addEventListener(this);
            port.notifyOnDataAvailable(true);
            port.notifyOnOutputEmpty(true);
            port.notifyOnFramingError(true);
            port.notifyOnCTS(true);
            port.notifyOnDSR(true);
            port.notifyOnBreakInterrupt(true);
            // Sets a 30 ms receive timeout, so a read does not block indefinitely.
            port.enableReceiveTimeout(30);
            
            open = true;

            System.out.println(messages[19] + params.getPortName() + messages[23]);
        } catch (UnsupportedCommOperationException cmde) {
            // Each failure closes the port and maps to a ConnectionException code: 10998 for an
            // unsupported operation here, 10997 for a missing port, 10996 for a port in use, and
            // 10995 for everything else. Failures translated inside applyPortSettings arrive as
            // plain Exceptions and so get 10995.
            closePort();
            throw new ConnectionException(10998,messages[18] + cmde.getMessage());
        } catch (NoSuchPortException nspe) {
            closePort();
            String portName = new String("");
            if (params != null)
                portName = params.getPortName();
            throw new ConnectionException(10997,messages[22] + nspe.getMessage(),portName);
        } catch (PortInUseException piue) {
            closePort();
            String portName = new String("");
            if (params != null)
                portName = params.getPortName();
            throw new ConnectionException(10996,messages[17] + portName + messages[21] + piue.getMessage(),portName,piue.getMessage());
        } catch (IOException ioe) {
            closePort();
            throw new ConnectionException(10995,messages[20] + ioe.getMessage());
        } catch (TooManyListenersException tmle) {
            closePort();
            throw new ConnectionException(10995,messages[16] + tmle.getMessage());
        } catch (Exception e) {
            closePort();
            throw new ConnectionException(10995,messages[24] + e.toString());
        }
    }

    /*
     * @see javax.comm.SerialPortEventListener#serialEvent(javax.comm.SerialPortEvent)
     */
    public void serialEvent(SerialPortEvent arg0) {
        boolean brk = ConnectionException.verbose;
        int v;

        if (debug) {
            System.out.println(messages[9] + arg0.getEventType());
        }
        
        // Event types other than these two are only logged when debug is on.
        switch (arg0.getEventType()) {
            case SerialPortEvent.DATA_AVAILABLE:
                if (queueing) try {
                    if (!open) break;
                     
                    // Reads up to 64 bytes at a time, and each read is copied into an array of
                    // exactly the count read, so the queue holds only real bytes. When
                    // ConnectionException.verbose is set, only one chunk is read per event, and a
                    // read failure falls through to the character path below.
                    byte in[] = new byte[64];
                    while (input.available() > 0) {
                        int bytesRead = input.read(in);
                        byte msgBuf[] = new byte[bytesRead];
                        System.arraycopy(in,0,msgBuf,0,Math.min(in.length,msgBuf.length));
                        queue.add(new ByteArray(msgBuf,true));
                        if (brk) break;
                    }
                    
                    break;
                } catch (Exception e) {
                    System.out.println(e.toString());
                    if (!brk) break;
                }

                // Reads byte by byte until read returns -1.
                for (v = 0; v != -1; ) {
                    try {
                        if ((v = input.read()) == -1) {
                            if (brk) {}
                            else break;
                        }
                        
                        handled: {
                            // XON: the remote side accepts data again
                            if (v == 17) {
                                if (debug) System.out.println(messages[10]);
                                remoteXoff = false;
                                synchronized (xonLock) {
                                    xonLock.notify();
                                    if (debug) System.out.println(messages[7]);
                                }
                                if (brk) {}
                                else break handled;
                            }
                            
                            // XOFF: the remote side asks us to stop sending
                            if (v == 19) {
                                if (debug) System.out.println(messages[8]);
                                remoteXoff = true;
                                xoffPending = true;
                                
                                if (brk) received.append(((char) v));
                            }
                            else {
                                received.append(((char) v));
                            }
                        }
                        // The timestamp is updated for every byte handled here, including the XON
                        // and XOFF bytes.
                        lastReceiveTime = System.currentTimeMillis();
                    } catch (IOException ioe) {
                        System.err.println(ioe);
                        break;
                    }
                }
            
                break;
            
            case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
                // Each drained output buffer frees one write slot and may wake writeChunk.
                releaseWriteSlot();
                break;
        }
    }

    /*
     * @see javax.comm.CommPortOwnershipListener#ownershipChange(int)
     */
    public void ownershipChange(int type) {
        // TODO - how should modem handle ownership change?
    }

    public String readResponse(int aTimeOutMillis) {
        boolean brk = ConnectionException.verbose;
        int v = 0;
        StringBuffer retStr = new StringBuffer();
        
        try {
            // The full timeout is always spent first. If it exceeds 500 ms and data arrived less
            // than a second ago, the sleep is stretched to a second past that byte; for example,
            // with a timeout of 2000 and the last byte 300 ms old, it sleeps another 700 ms.
            Thread.sleep(aTimeOutMillis);
            long lastReceiveCheck = lastReceiveTime;
            long lastReceiveDelta = (System.currentTimeMillis() - lastReceiveTime);
            
            // If the response will wait till almost the default read timeout...
            // ...then wait at least 1000 milliseconds after last received byte.
            if (aTimeOutMillis > 500 && lastReceiveDelta < 1000) {
                Thread.sleep(1000 - lastReceiveDelta);
            }
            
            // Keep waiting in 500 millisecond steps, at most 10 times,
            // as long as more data keeps arriving.
            int t = 0;
            while (true) {
                if (t++ < 10) {
                    // v is nonzero only if lastReceiveTime changed since the last check. Each
                    // change buys another 500 ms, up to 10 checks, so a steady stream adds at most
                    // 5 seconds.
                    v = lastReceiveTime < lastReceiveCheck ? -1 : lastReceiveTime == lastReceiveCheck ? 0 : 1;
                    if (brk) break;
                    if (v != 0) {
                        lastReceiveCheck = lastReceiveTime; 
                        Thread.sleep(500);
                        if (!brk) continue;
                    }
                }
                v = received.length();
                break;
            }
            if (v != 0) {
                // Copies and clears under the buffer's monitor so that no byte appended in between
                // is lost; nothing received gives an empty string.
                synchronized (received) {
                    retStr.append(received);
                    received.setLength(0);
                }
            }
        } catch (Exception e) {
            System.out.println(messages[11] + retStr.toString());
            // An interrupted or failed wait still returns what was gathered, with an error text
            // appended.
            retStr.append(messages[12]);
        }
        
        return retStr.toString();
    }
    
    private void closeStreams() {
        System.out.println(messages[26]);
        try {
            // Each stream is closed, then the port. If closing a stream throws, the port is still
            // closed.
            if (output != null)
                output.close();
            if (input != null)
                input.close();
            closePort();
            System.out.println(messages[27]);
        } catch (IOException ioe) {
            closePort();
        }

    }
    
    public void close() {
        if (!open)
            return;
        closeStreams();
    }
    
    /*
     * @see se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ModemInterface#disconnect()
     */
    public void disconnect() {
        if (!open)
            return;
        if (port != null) {
            try {
                // Sends the single byte 'e', which SWUGMessage treats as the terminator, before
                // closing; a failed send does not stop the close.
                write(new byte[]{'e'});
            } catch (Exception e) {
            }
            close();
        }
    }
    
    public void write(byte[] aMsg) throws Exception {
        boolean brk = ConnectionException.verbose;
        if (!open) return;
        try {
            // The chunked path is used only for blocks of exactly 1024 bytes larger than the chunk
            // size. With the default of 16, the loop sends 63 chunks up to offset 1008, and the
            // tail below sends the last 16 bytes.
            if (aMsg.length == 1024 && writeChunkSize < aMsg.length) {
                // Full blocks are sent in chunks, pausing between them and honouring XOFF.
                int chunkSent = 0;
                while ((chunkSent + writeChunkSize) < aMsg.length) {
                    // Before each chunk it pauses 10 ms, or writeDelayMs plus 10 when an XOFF has
                    // arrived since the last chunk. While the remote side is in XOFF, it also
                    // waits up to 1 s for the XON notify.
                    if (xoffPending && writeDelayMs > 0) {
                        Thread.sleep(writeDelayMs + 10);
                        if (brk) Thread.sleep(10);
                    }
                    else {
                        Thread.sleep(10);
                    }
                    if (remoteXoff) {
                        synchronized(xonLock) {
                            xonLock.wait(1000);
                        }
                    }
                    xoffPending = false;
                    writeChunk(aMsg,chunkSent,writeChunkSize);
                    chunkSent += writeChunkSize;
                }
                int remaining = aMsg.length - chunkSent;
                if (remaining > 0) {
                    if (xoffPending && writeDelayMs > 0) {
                        Thread.sleep(writeDelayMs + 10);
                        if (brk) Thread.sleep(10);
                    }
                    else {
                        Thread.sleep(10);
                    }
                    if (remoteXoff) {
                        synchronized(xonLock) {
                            xonLock.wait(1000);
                        }
                    }
                    xoffPending = false;
                    writeChunk(aMsg,chunkSent,aMsg.length - chunkSent);
                }
            }
            else {
                // Print debug info, if debugging.
                if (debug) System.out.println(messages[3] + aMsg.length);
                
                // Other messages go out in one write, with a single writeDelayMs pause first for
                // those of 128 bytes or more.
                if (writeDelayMs > 0 && aMsg.length >= 128) {
                    try {
                        Thread.sleep(writeDelayMs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                writeAll(aMsg);
            }
        } catch (IOException ioe) {
            System.out.println(messages[5] + ioe);
            System.out.println(messages[4] + HexDump.toHexString(aMsg));
            throw new Exception(messages[6]);
        }
    }

    public void closePort() {
        try {
            if (port != null)
            port.close();
            // Reached only if closing did not throw, so open stays true after a failed close.
            open = false;
        } catch (Exception e) {
            System.out.println(messages[0]);
        }
    }

    // For ModemInterface...
    public void reset() throws Exception {
        // The SW UG implementation has no need to reset
        // the modem.
    }

    private void writeAll(byte buf[]) throws IOException,InterruptedException {
        writeChunk(buf,0,buf.length);
    }
    
    private void writeChunk(byte buf[], int ofs, int numBytes)
                       throws IOException,InterruptedException {
        if (debug) System.out.print("");
        synchronized(writeLock) {
            // If a previous write has not yet been reported drained, it waits once for
            // releaseWriteSlot's notify. This depends on the output-empty events that openPort
            // enables.
            if (pendingWrites > 0) {
                if (debug) System.out.println(messages[25] + pendingWrites);
                writeLock.wait();
            }
            output.write(buf,ofs,numBytes);
            ++pendingWrites;
        }
    }
    
    private void releaseWriteSlot() {
        synchronized(writeLock) {
            --pendingWrites;
            // Wakes the writer once no writes are outstanding.
            if (pendingWrites <= 0) writeLock.notify();
        }
    }
    
    private static char[] toXorChars(String s) {
        char[] ca = s.toCharArray();
        while (ca.length < 2) {
            // A one-character input has its char XORed with 0x0D; longer input is returned as it
            // is.
            if (ca.length != 0) {
                ca[0] ^= 0x0D;
                break;
            }
        }
        return ca;
    }
    
    private static String decodeString(char[] ca) {
        char c;
        // XORs in place with keys cycling by position modulo 5; for example, index 6 uses 6 % 5 =
        // 1 and key 0x5F.
        for (int i = 0; i < ca.length; ++i) {
            c = ca[i];
            switch (i % 5) {
                case 0: c ^= 0x65; break;
                case 1: c ^= 0x5F; break;
                case 2: c ^= 0x27; break;
                case 3: c ^= 0x21; break;
                default: c ^= 0x0D;
            }
            ca[i] = c;
        }
        return new String(ca).intern();
    }
}
