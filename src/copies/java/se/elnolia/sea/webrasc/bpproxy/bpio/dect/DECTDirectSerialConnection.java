/*
 * Drives a DECT base station over a javax.comm serial port. open claims the port, applies the
 * configured SerialParameters and registers this object as the port's event listener. In
 * connection modes 1 or 3 it then runs a Modem sequence chosen by the modem mode. Incoming bytes
 * arrive through serialEvent: while capturing is on they are queued one at a time for the modem,
 * and otherwise each one goes to the DECTDataLinkLayer. The running flag gates that delivery; open
 * sets it, and close or a send or settings failure clears it. Modes 3 and 4 release the port for
 * an MCProtocol session on a separate SerialConnection, then reopen it.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ByteArray;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPBuffer;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCProtocol;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Modem;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ModemEventsInterface;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ModemInterface;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Queue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialConnection;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;

public class DECTDirectSerialConnection implements SerialPortEventListener, ModemInterface, ModemEventsInterface, DECTIOInterface {

    private boolean running;
    private CommPortIdentifier portId;
    private SerialPort port = null;
    private BufferedInputStream input;
    private OutputStream output;

    private DECTDataLinkLayer dataLink;
    private SerialParameters params;

    /**
     * Verbosity threshold, read once from a system property in the static block. It stays 0 when
     * the property is absent or not an integer, which silences every debug print guarded below.
     */
    private static int debugLevel = 0;

    /**
     * serialEvent fills this with one-byte ByteArray entries while capturing is true, and the
     * modem reaches it through getQueue.
     */
    Queue queue = new Queue();
    /**
     * Toggled by startCapture and stopCapture. It decides whether a received byte goes to queue or
     * to the data link.
     */
    boolean capturing = false;
    Modem modem = null;
    boolean enabled  = false;

    /**
     * Message texts looked up by index, each built at class load by passing a literal through
     * toChars and then decode.
     */
    private static final String [] strings = {
            /* 0  */	decode(toChars("")),
            /* 1  */	decode(toChars("")),
            /* 2  */	decode(toChars("")),
            /* 3  */	decode(toChars("")),
            /* 4  */	decode(toChars("")),
            /* 5  */	decode(toChars("")),
            /* 6  */	decode(toChars("")),
            /* 7  */	decode(toChars("")),
            /* 8  */	decode(toChars("")),
            /* 9  */	decode(toChars("")),
            /* 10 */	decode(toChars("")),
            /* 11 */	decode(toChars("")),
            /* 12 */	decode(toChars("")),
            /* 13 */	decode(toChars("")),
            /* 14 */	decode(toChars("")),
            /* 15 */	decode(toChars("")),
            /* 16 */	decode(toChars("")),
            /* 17 */	decode(toChars("")),
            /* 18 */	decode(toChars("")),
            /* 19 */	decode(toChars("")),
            /* 20 */	decode(toChars("")),
            /* 21 */	decode(toChars("")),
            /* 22 */	decode(toChars("")),
            /* 23 */	decode(toChars("")),
            /* 24 */	decode(toChars("")),
            /* 25 */	decode(toChars("")),
            /* 26 */	decode(toChars("")),
            /* 27 */	decode(toChars("")),
            /* 28 */	decode(toChars("")),
            /* 29 */	decode(toChars("")),
            /* 30 */	decode(toChars("")),
            /* 31 */	decode(toChars("")),
            /* 32 */	decode(toChars(""))
            };

    static {
        String channelDebug = System.getProperties().getProperty(decode(toChars("")));
        if (channelDebug != null) {
            try {
                // A non-numeric value prints the stack trace and leaves debugLevel at 0.
                debugLevel = Integer.parseInt(channelDebug);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only stores the collaborators; the port is not touched until open is called.
     */
    public DECTDirectSerialConnection (SerialParameters params, DECTDataLinkLayer dataLink) {
        this.params		= params;
        this.dataLink	= dataLink;
        this.running	= false; 
    }

    public void send(byte[] data) throws ConnectionException {
        // A null array throws NullPointerException here, before the guarded write.
        this.send(data,0,data.length); 
    }

    public void send(byte[] data, int offset, int len) throws ConnectionException  {
        try {
            // At level 9 or above, the outgoing slice is hex-dumped before it is written.
            if (debugLevel >= 9)
                dump(strings[30],data,offset,len);

            output.write(data,offset,len);
        } catch (Exception e) {
            this.running = false;
            throw new ConnectionException(10999,strings[31]+e.getMessage());
        }
    }

    public boolean close() {
        // Cleared first, so serialEvent stops delivering bytes while the modem and port are torn
        // down.
        this.running = false;
        if (debugLevel >= 3) System.out.println(strings[29]);


        if (modem != null){
            // The modem is shut down in the order stop, disconnect, clear, release. An exception
            // skips the remaining steps silently, but modem is still set to null.
            try {
                modem.stop();
                modem.disconnect();
                modem.clear();
                modem.release();
            } catch (Exception e) {}
            modem = null;
        }

        // Returns closePort's result, which is false only when closing a stream threw IOException.
        return closePort();
    }

    public void applyPortSettings() throws ConnectionException {
        // The current port settings are saved so the parameter object can be rolled back if the
        // new settings are rejected.
        int oldBaudrate = port.getBaudRate();
        int oldDatabits = port.getDataBits();
        int oldStopbits = port.getStopBits();
        int oldParity   = port.getParity();
        int oldFlow     = port.getFlowControlMode();

        try
        {
            port.setSerialPortParams( params.getBaudRate(), params.getDatabits(), params.getStopbits(), params.getParity());
        }
        catch ( Exception e ) {
            this.running = false;
            try {
                // On rejection, params is restored to the port's previous values so it again
                // matches the hardware; errors from these setters are ignored.
                params.setDatabits(oldDatabits);
                params.setStopbits(oldStopbits);
                params.setParity(oldParity);
                params.setBaudRate(oldBaudrate);
            } catch (Exception dummy) {}
            throw new ConnectionException(10998,strings[27]+e.getMessage());
        }
        try {
            // The input and output flow-control flags are OR-ed into one mode mask. An unsupported
            // mode reports code 10998 without clearing running.
            port.setFlowControlMode( params.getFlowControlIn() | params.getFlowControlOut() );
        } catch (UnsupportedCommOperationException e)
        {
            throw new ConnectionException(10998,strings[28]);
        }
    }



    public void open(ProgressIndication pi) throws ConnectionException {
        // openPort must succeed before running is set. Its failures bypass the catches below,
        // because openPort already closes on its own.
        this.openPort();
        this.running = true;

        try {

            // Only connection modes 1 and 3 start the modem sequence. In any other mode the port
            // stays open and bytes go straight to the data link.
            if (params.getConnectionMode() == 1 || params.getConnectionMode() == 3) runMode(pi);


        } catch ( ConnectionException e ) {	
            // Any failure in the modem sequence closes everything. Errors that are not a
            // ConnectionException are wrapped with code 10995.
            this.close();
            throw e;
        } catch ( Exception e ) {
            this.close();
            throw new ConnectionException(10995,strings[0]+e.toString());
        }
    }

    private void openPort() throws ConnectionException {

        try {
            portId = CommPortIdentifier.getPortIdentifier(params.getPortName());
            // Waits up to 5000 ms for the port to become free before PortInUseException is thrown.
            port = (SerialPort)portId.open(strings[10], 5000);
            // Settings are applied before the streams and listener exist, so a rejected setting
            // fails before any event can arrive.
            this.applyPortSettings();

            output = port.getOutputStream();
            input = new BufferedInputStream(port.getInputStream());

            // After this, serialEvent is called on the port's event thread. A port that already
            // has a listener raises TooManyListenersException.
            port.addEventListener(this);
            port.notifyOnDataAvailable(true);
            port.notifyOnBreakInterrupt(true);
            // Reads block for at most 30 ms.
            port.enableReceiveTimeout(30);

            if (debugLevel >= 3) System.out.println(strings[5]+params.getPortName()+strings[6]);

        } catch ( UnsupportedCommOperationException e ) {
            // Each failure path closes whatever was opened; close also clears running and shuts
            // down the modem.
            this.close();
            throw new ConnectionException(10998,strings[2]+e.getMessage());	
        } catch ( NoSuchPortException e ) { 
            this.close();
            String id = new String("");
            if (params != null) id = params.getPortName();
            throw new ConnectionException(10997,strings[9]+e.getMessage(),id);
        } catch ( PortInUseException e ) {
            this.close();
            String id = new String("");
            if (params != null) id = params.getPortName();
            // Code 10996 carries the port name and the cause's message as separate parameters
            // besides the text.
            throw new ConnectionException(10996,strings[3]+id+strings[7]+e.getMessage(),id,e.getMessage());
        } catch ( IOException e ) {
            this.close();
            throw new ConnectionException(10995,strings[8]+e.getMessage());
        } catch ( TooManyListenersException e ) {
            this.close();
            throw new ConnectionException(10995,strings[11]+e.getMessage());
        } catch ( Exception e ) {
            this.close();
            throw new ConnectionException(10995,strings[4]+e.toString());
        }
    }

    private boolean closePort() {

        try {
            // Streams are closed before the port. If one of them throws, the catch still closes
            // the port and sets it to null.
            if (output != null)
                output.close();

            if (input != null)
                input.close();

            if (port != null) {
                port.close();
                port = null;
            }

            if (debugLevel >= 3) System.out.println(strings[13]);
            return true;
        }catch (IOException e) {
            if (port != null) {
                port.close();
                port = null;
            }
            if (debugLevel >= 1) System.out.println(strings[12]);
            return false;
        }
    }

    /**
     * abort is read once here, so a later change to DECTDataLinkLayer.abort does not alter the
     * fall-through choices below.
     */
    private void runMode(ProgressIndication pi) throws Exception {
        boolean abort = DECTDataLinkLayer.abort;
        // The modem receives this object both as its IO interface and as its event sink.
        modem = new Modem(this,params,this);

        // Capture is switched on before the modem runs, so the bytes it waits for land in queue
        // rather than in the data link.
        startCapture();

        // When the abort flag is set, each case falls through into the next one
        switch (params.getModemMode()) {

            case 0:

                System.out.println(strings[20]);
                System.out.println(strings[22]);
                modem.run((ProgressIndication)null);
                System.out.println(strings[15]);
                if (!abort) {
                    stopCapture();
                    return;
                }

            case 1:

                System.out.println(strings[17]);
                System.out.println(strings[22]);
                modem.run(pi);

                System.out.println(strings[23]);
                // Mode 1 calls pi directly, so a null progress indication throws here.
                pi.finish(null);
                if (!abort) {
                    stopCapture();
                    return;
                }

            case 3:
            case 4:

                System.out.println(strings[25]);
                modem.run((ProgressIndication)null);

                System.out.println(strings[18]);

                // Capture and the port are released before the MCP connection opens with the same
                // parameters. The finally closes that connection even if the protocol run fails.
                stopCapture();
                this.closePort();

                MCPBuffer mcpBuffer = new MCPBuffer();
                SerialConnection mcpConnection = new SerialConnection(params, mcpBuffer);

                mcpConnection.open();
                try {
                    mcpConnection.start();

                    MCProtocol mcp = new MCProtocol();
                    mcp.run(mcpConnection, mcpBuffer, params.getProtocolSetting());
                } finally {
                    mcpConnection.close();
                }

                // The port is reopened and capture restarted before modem.resume, so bytes from
                // the resumed modem are captured again.
                this.openPort();
                startCapture();

                System.out.println(strings[14]);

                modem.resume();

                System.out.println(strings[26]);
                System.out.println(strings[21]);
                if (!abort) {
                    stopCapture();
                    return;
                }

            case 2:

                System.out.println(strings[19]);
                System.out.println(strings[22]);
                modem.run(pi);

                System.out.println(strings[16]);
                if (!abort) {
                    stopCapture();
                    return;
                }

            default:

                // Rejects any modem mode other than 0 to 4 with code 10994. It is also reached
                // when abort lets case 2 fall through.
                throw new ConnectionException(10994, strings[24]);
        }
    }

    public void serialEvent(SerialPortEvent event) {
        boolean abort = DECTDataLinkLayer.abort;
        if (event.getEventType() == SerialPortEvent.DATA_AVAILABLE)
        {
            try {
                if (running) 
                {  
                    do
                    {
                        // Handles only bytes already buffered and returns once none remain, so
                        // each event drains one burst.
                        if (input.available() <= 0)
                            return;
                        int c = input.read();
                        if (abort || c==-1) 
                            return;

                        if (debugLevel >= 11) System.out.println(System.currentTimeMillis()+" " + Integer.toHexString(c));
                        // While capturing, each byte becomes its own one-element ByteArray in
                        // queue and bypasses the data link.
                        if (capturing) {
                            queue.put( new ByteArray( new byte[] { (byte)c}));
                            if (!abort)
                                continue;
                        }
                        if (debugLevel >= 6) System.out.print(""+c);
                        // Outside capture, bytes reach the data link one at a time in arrival
                        // order.
                        dataLink.receive((byte)c);
                    } while (!abort);
                }
            } catch ( IOException e ) {
                // serialEvent cannot throw checked exceptions, so read and delivery errors are
                // printed and dropped.
                e.printStackTrace();
                System.out.println(strings[1]+e.toString());
            } catch ( Exception e ) {
                e.printStackTrace();
                System.out.println(strings[1]+e.toString());
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Prints info, the length, a separator, and the slice as unpadded lowercase hex separated by
     * spaces. For example, bytes 0x0A and 0xFF give "a ff ".
     */
    public static final void dump(String info, byte[] data, int offset,int len) {

        boolean abort = DECTDataLinkLayer.abort;
        StringBuffer sb = new StringBuffer();

        for (int x = 0; ; x++) {

            if (x >= len)
                break;

            if (abort)
                return;

            if ( (data[x+offset] & 0xf0) == 0) sb.append("");
            // Masking with 0xff stops negative bytes from printing as eight-digit ints; 0xFF gives
            // "ff" rather than "ffffffff".
            sb.append(Integer.toHexString(data[x+offset]&0xff) );
            sb.append(" ");

            if (abort)
                break;
        }

        System.out.println(info+len+strings[32]+sb.toString()+"");

    }

    /**
     * This callback and the modem lifecycle and message callbacks below do nothing here.
     */
    public void handleException(Exception e) {

    }

    public void modemStarted() {
    }

    public void modemStopped() {
    }

    public void showMessage(String message) {
    }

    public Queue getQueue() {
        return queue;
    }

    public void startCapture() {
        capturing = true;
    }

    public void stopCapture() {
        capturing = false;
    }

    public void flushInput() {
    }

    public void prepare() throws Exception {
    }

    public boolean isAvailable() {
        return true;
    }

    public void setEnabled(boolean enable) {

        enabled = enable;
    }

    /**
     * Modifies the array in place and returns it for decode.
     */
    private static char[] toChars(final String ss) {
        final char[] ca = ss.toCharArray();
        // single-character strings carry an extra XOR on their only char
        if (ca.length < 2 && ca.length > 0) {
            ca[0] ^= 0x15;
        }
        return ca;
    }

    /**
     * XORs each char in place with a key chosen by its index mod 5 (18, 79, 60, 29, 21); for
     * example, index 7 uses key 60. Interning lets equal texts share one instance.
     */
    private static String decode(final char[] ca) {
        for (int i = 0; i < ca.length; i++) {
            int baseChar;
            switch (i % 5) {
                case 0:
                    baseChar = 18;
                    break;

                case 1:
                    baseChar = 79;
                    break;

                case 2:
                    baseChar = 60;
                    break;

                case 3:
                    baseChar = 29;
                    break;

                default:
                    baseChar = 21;
                    break;
            }
            ca[i] = (char) (ca[i] ^ baseChar);
        }
        return new String(ca).intern();
    }
}
