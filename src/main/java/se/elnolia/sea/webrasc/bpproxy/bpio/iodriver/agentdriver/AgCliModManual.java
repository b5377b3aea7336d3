/*
 * Drives a remote agent over a TCP socket to set up a manual modem connection, then relays MCP
 * frames both ways. createConnection opens the socket and runs a handshake with the agent in
 * initAgentModem, which pauses for a CONTINUE or CANCEL button shown through the progress
 * indicator. After the handshake, go() starts two loops: this thread takes messages from the send
 * queue and writes them as frames, and ReceiveThread reads frames and routes them to channels by
 * channel number. Both loops share the socket streams. Each loop stops on its go flag or on its
 * first error, which it hands to every channel. release stops both loops and closes the streams,
 * and cancel() marks the attempt as user-interrupted.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.comm.SerialPort;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Channel;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.DrvInterface;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.KillConnection;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPMessage;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Queue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;

/**
 * Each frame on the wire is a type byte, then a two-byte big-endian length, then the payload; an
 * agent exception frame (type 17) also has a four-byte message id after the payload.
 */
public class AgCliModManual extends Thread implements DrvInterface {
	/**
	 * When set, each frame sent or received is also printed to standard output.
	 */
	public static boolean bDebugOutput = false;
	/**
	 * Keeps the sending loop in run() going; release clears it before the null wake-up message is
	 * queued.
	 */
	private boolean go = true;
	private Socket socket;
	private DataInputStream input;
	private DataOutputStream output;
	private Queue sendQueue;
	private SerialParameters parameter;
	private Vector channelList;
	private ProgressIndication pi;
	/**
	 * Handed to the progress indicator as its notifier; initAgentModem waits on it for the button
	 * choice.
	 */
	private Object sync_obj;
	/**
	 * Once set, createConnection and receiveInitMessageFromAgent drop any pending error and throw
	 * 10505 instead.
	 */
	private boolean cancelled;
	/**
	 * Makes sure the terminate byte in release() is written at most once per connection.
	 */
	private boolean released = false;
	
	ReceiveThread receiver = null;
	
	/**
	 * Keeps the queue, channel list and indicator only; no socket is opened until
	 * createConnection.
	 */
	public AgCliModManual( Queue sendQueue, Vector channelList, ProgressIndication progress_indicator ) throws ConnectionException {
		this.sendQueue = sendQueue;
		this.channelList = channelList;
		this.pi = progress_indicator;
		cancelled = false;
		socket = null;
	}
	
	/**
	 * Clears the released and cancelled flags for a new attempt, connects, and runs the handshake
	 * before either loop starts. Every failure is turned into a ConnectionException: 10985 for an
	 * unknown host, 10986 for an I/O failure, and 10999 for any other error, including the two
	 * "---" exceptions.
	 */
	public void createConnection(SerialParameters parameter) throws ConnectionException {
		try {
			released = false;
			cancelled = false;
			this.parameter = parameter;
			socket = new Socket(parameter.getPartnerHost(), parameter
					.getPort());
			input = new DataInputStream(socket.getInputStream());
			output = new DataOutputStream(socket.getOutputStream());
			// Created here but started only by go(), so no read can compete with the handshake
			// reads in initAgentModem.
			receiver = new ReceiveThread();
			
			// Only connection type 3 with modem connection type 1 goes ahead; any other
			// combination ends in error 10999.
			if (parameter.getConnectionType() == 3 ) {
				if (parameter.getModemConnectionType() == 1 ) {
					initAgentModem();
				}
				else{
					throw new Exception("---");
				}	
			}
			else{ 
				throw new Exception("---");
			}
			// Reached only after initAgentModem returns normally.
			go();
		}
		catch ( ConnectionException ex ) {
			closeSocket();
			if ( !cancelled ){
				throw ex;
			}
		} 
		catch (UnknownHostException e) {
			// No closeSocket here, since the failed constructor left no new socket to close.
			if ( !cancelled ){
				throw new ConnectionException(10985, "Don't know about host: " + parameter.getPartnerHost() , parameter.getPartnerHost() );
			}
		} catch (IOException e) {
			closeSocket();
			if ( !cancelled ){
				throw new ConnectionException(10986, "Couldn't get I/O for the connection to: " + parameter.getPartnerHost() + ".", parameter.getPartnerHost(), String.valueOf( parameter.getPort() ) );
			}
		} catch ( Exception exe ) {
			closeSocket();
			if ( !cancelled ){
			   throw new ConnectionException(10999, "LANClient.createConnection()");
			}
		}
		// If cancelled is set by the time the method ends, 10505 is thrown, even after a handshake
		// that completed and started the loops.
		if ( cancelled ){
			System.out.println("\n..........::::::: Remote Agent Modem Normal Connection Driver - INTERRUPTED BY USER ::::::::.........." );
			throw new ConnectionException(10505, "CONNECTION ITERRUPTED BY USER - (cancel)" );
		}
	}

	/**
	 * Any IOException from close is ignored, so cleanup inside the error paths cannot throw over
	 * the original error.
	 */
	private void closeSocket() {
		try {
			if ( socket != null ) socket.close();
		} catch ( IOException ee ) { }
	}

	public void connectMCP() throws Exception {
		// NOT USED, ONLY CONNECTION-LEVEL-COMM
	}
	
	/**
	 * Starts the receiver before the sender, so incoming frames are read as soon as outgoing ones
	 * can be sent.
	 */
	public void go() {
        go=true;
        receiver.go();
        start();
    }
	
	/**
	 * A null argument becomes error 7004. The same exception object is put into every non-null
	 * channel, so all users of the connection see the failure.
	 */
	private void connectionError( ConnectionException ex ){
        if(ex == null){
            ex = new ConnectionException(7004, "connectionError()", this);
        }
        for(int i=0;i<channelList.size();i++){
            Channel ch = (Channel)channelList.elementAt(i);
            if(ch!=null){
                ch.put(ex);
            }
        }
    }
	
	/**
	 * The boolean from sendToAgent is ignored. The loop ends only when go is false or after the
	 * first exception has been passed to the channels.
	 */
	public void run(){
        setPriority(MAX_PRIORITY);
        while( go ) {
            try {
               sendToAgent();
            }
            catch( ConnectionException ex ) {
            	connectionError(ex) ;
                break;
            }
            catch( Exception ex ) {
            	System.out.println( "ERROR: Can not send message to v24 agent." );
            	connectionError( new ConnectionException(10999,ex.getMessage(),this) ) ;
                break;
            }
        }
    }
	
	/**
	 * True only while the receive loop is running: its go flag is set at the start of its run()
	 * and cleared when the loop exits or release is called.
	 */
	public boolean IsConnectionOk(){
        if(receiver==null)return false;
        return receiver.go;
    }
	
	public SerialPort releaseMCP() {
		// NOT USED, ONLY CONNECTION-LEVEL-COMM
		return null;
	}

	/**
	 * The null put into the send queue wakes a sender blocked in sendQueue.get(). sendToAgent then
	 * returns false, and run() sees go as false and exits. Returns true only when every close
	 * succeeds; otherwise it repeats the shutdown in the catch and returns false.
	 */
	public boolean release() {
		try{
			if ( !released ) {
				output.writeByte( 0x0D ); // Terminate Remote Manual Modem Connection
				released = true;
			}
			Thread.sleep( 500 );
			
			go=false;
			receiver.go=false;
            sendQueue.put(null);
			
            output.close();
			input.close();
			socket.close();
			return true;
		}
		catch(Exception ex){
            go=false;
            if(receiver!=null) receiver.go=false;
            try{
                    sendQueue.put(null);
                    output.close();
                    input.close();
                    socket.close();
            }catch(Exception ee){}
                    System.out.println( "The connection can not be terminated." );
		}
		return false;
	}

	/**
	 * Closes the streams before calling release(), which unblocks a receiver stuck in a read. The
	 * terminate-byte write in release() then fails on the closed stream, so its catch branch does
	 * the shutdown. Always returns false.
	 */
	public boolean release(boolean cancel) {
		cancelled = cancel;
		try{
            output.close();
            input.close();
            socket.close();
		}catch(Exception ee){}
        release();
        return false;
	}

	/**
	 * Delivers the message to every channel whose number matches, so duplicates each get a copy.
	 * Only when none matches does it go to the first channel numbered 15. If neither exists, the
	 * message is dropped with no error.
	 */
	private void putInChannel(MCPMessage msg) throws Exception{
        int i;
        if(msg==null)throw new Exception("EXCEPTION: putInChannel() - NULL-MCPMessage?!");
        boolean sent=false;
        for(i=0;i<channelList.size();i++){
            Channel ch = (Channel)channelList.elementAt(i);
            if(ch.getChannelNum()==msg.getChannel()){
                ch.put(msg);
                sent=true;
            }
        }
        if(!sent){
            i=0;
            while(sent==false && i<channelList.size()){
                Channel ch = (Channel)channelList.elementAt(i++);
                if(ch.getChannelNum()==15){ // default
                    ch.put(msg);
                    sent=true;
                }
            }
        }
    }
	
	/**
	 * Reads one reply to the second handshake step. The OK byte (-1) returns normally. An
	 * exception frame (17) throws the agent's message id with its text. Any other type byte throws
	 * 10506.
	 */
	private void receiveInitMessageFromAgent() throws ConnectionException{
		System.out.println( "START: receiveInitMessageFromAgent()" );
    	try {
    		byte type = input.readByte();
        	
    		if ( type == 17 ) {
    			System.out.println( "!!!!!!!!!! REMOTE AGENT: Connection Exception !!!!!!!!!!" );
    			
    			// The payload length comes first, then the text, then the four-byte message id.
    			byte[] readData = new byte[ input.readShort() ];
    		
    			input.readFully( readData );
    			int msg_id = input.readInt();
    			System.out.println("\n\nAGENT EXCEPTION: " + msg_id + "\n\n");
    			
                ConnectionException conex =  new ConnectionException( msg_id, new String( readData ) );
                if ( !cancelled ) {
                	throw conex;
                }
    		}
    		else if ( type == -1 ) {
    			System.out.println( "!!!!!!!!!! REMOTE AGENT: OK_MESSAGE !!!!!!!!!!" );
    		}
    		else {
    			System.out.println( "!!!!!!!!!! Agent<--->BMS Protocol Confusion !!!!!!!!!!" );
    			if ( !cancelled ) {
    				throw new ConnectionException( 10506, "Remote Agent Disconnected. Agent<--->BMS Protocol Confusion", this);
    			}
    		}
     	}
    	catch( ConnectionException ex ) {
    		System.out.println( "THROW RECEIVED CONNECTION EXCEPTION" );
    		if ( !cancelled ) {
    			throw ex;
    		}
    	}
    	catch( Exception ex ) {
    		System.out.println( "THROW CONNECTION EXCEPTION" );
            if ( !cancelled ) {
            	throw new ConnectionException( 10999, ex.getMessage() );
            }
        }
    	if ( cancelled ) {
    		System.out.println( "\n..........::::::: Remote Agent Modem Normal Connection Driver - INTERRUPTED BY USER ::::::::.........." );
    		throw new ConnectionException( 10505, "CONNECTION ITERRUPTED BY USER - (cancel)" );
    	}
    	System.out.println( "END: receiveInitMessageFromAgent()" );
	}
		
	/**
	 * The handshake writes the serial parameters and the first-step byte, then reads one byte,
	 * which must be the OK byte (-1). Otherwise that byte itself becomes the error code. Next it
	 * waits for the user's button, writes the start byte and reads the agent's reply. Only then
	 * are the buttons removed and the status reset.
	 */
	private void initAgentModem() throws Exception {

		Object sync_obj_2 = new Object();
		
		System.out.println( ">>> Init Agent for the Remote Modem Connection!" );

		parameter.writeParameters( output );

		System.out.println( ">>> REMOTE MODEM MANUAL/TRANSFER CONNECTION" );
		
		output.writeByte( -85 ); // INITV24_1STEP_MESSAGE
		System.out.println( "SEND2AGENT: INITV24_1STEP_MESSAGE" );

		byte ok = 0;

		System.out.println( "Wait for first step agent initialisation ..." );
		
		ok = input.readByte();
		System.out.println( "FIRST AGENT MESSAGE RECEIVED." );
		
		if (ok == -1) {
			System.out.println( "OK_MESSAGE RECEIVED - 1STEP OK" );

			sync_obj = new Object();
			pi.setNotifier( sync_obj );
			
			pi.setStatus( (byte) 2, 1 );
			pi.makeButtons( new String[] { "CONTINUE", "CANCEL" } );
			long t = System.currentTimeMillis();
			System.out.println( "----- WAIT  FOR BUTTON -----" );
			// Waits at most 290000 ms. Any wake-up earlier than that counts as a button press; one
			// at 290000 ms or later counts as a timeout.
			synchronized( sync_obj ) {
				sync_obj.wait( 290000 );
			}    				
			 
			if ( System.currentTimeMillis() - t >= 290000 ) {
				System.out.println( "----- TIMEOUT - CONNECTION ITERRUPTED -----" );
				output.writeByte( 0x0D ); // Terminate Remote Modem Connection
				Thread.sleep( 500 );
				throw new ConnectionException(10992, "----- TIMEOUT ----- " );
			}

			// Any button value other than CANCEL, including null, continues the handshake.
			String btn = pi.getValue("buttonname");
			if ( btn != null  && btn.equals( "CANCEL" ) ) {
				pi.makeButtons( null );
				System.out.println( "----- ITERRUPTED BY USER -----" );
				// Cancel button has been pressed
				output.writeByte( 0xCB ); // Cancel Remote connection procedure
				Thread.sleep( 1000 );
				throw new ConnectionException( 10992, "----- TIMEOUT ----- " );
			}
			System.out.println( "Send NOTIFY to the Agent" );

			// Receives sync_obj_2, which is notified below once the second step has finished.
			new KillConnection( this, pi, sync_obj_2 );
			
			System.out.println( "Send INITV24_2STEP_MESSAGE to remote Agent" );

			output.writeByte( -69 ); // Start Remote connection procedure
			receiveInitMessageFromAgent();
			pi.makeButtons( null );
			pi.setStatus( (byte) 0, 1 );
			
			synchronized( sync_obj_2 ){ 
				sync_obj_2.notify();
			}    				
		    				
		} else {
			throw new ConnectionException( ok, "Agent can not be initialized!" );
		}
    }

	/**
	 * Returns false for the null wake-up message, for an MC response message or when go is false,
	 * and true otherwise.
	 */
	private boolean sendToAgent() throws Exception {
		if (go) {
			MCPMessage mcpm = (MCPMessage) sendQueue.get();
            if ( mcpm == null ) {
                if(go) System.out.println( "ERROR: NULL Message can NOT be sent." );
                return false;
            }
            byte[] msg = mcpm.getMCPFrame();
            if (bDebugOutput)
                System.out.println("TO AGENT: >>> "+createPrintStr(msg));
            // For a 300-byte MCP frame, buf[1] = 300 >>> 8 = 1 and buf[2] = 300 & 0xff = 44,
            // giving 303 bytes in total.
            byte[] buf = new byte[msg.length+3];
            buf[0] = 10; // MCP message
            buf[1] = (byte)(msg.length >>> 8);
            buf[2] = (byte)(msg.length & 0xff);
            System.arraycopy( msg, 0, buf, 3, msg.length );
            output.write( buf );
            if ( mcpm.isMCRESPONSE() ) {
            	System.out.println( "--- MCP RESPONSE MESSAGE --- " );
            	return false;
            }
            return true;
 		}
		return false;
	}
	
	/**
	 * Shares input, channelList and connectionError with the outer driver; its own go flag is what
	 * IsConnectionOk reports.
	 */
	private class ReceiveThread extends Thread{

        public boolean go = false;

         public void go(){
            start();
        }

        public void run(){
        	setPriority(MAX_PRIORITY);
            go = true;
            while( go ) {
                 try {
                    receiveFromAgent();
                 }
                 catch( ConnectionException ex ) {
                     connectionError(ex) ;
                     break;
                 }
                 catch( Exception ex ) {
                     System.out.println( "ERROR: Can not receive message from v24 agent." );
                     connectionError( new ConnectionException(10999,ex.getMessage(),this)) ;
                     break;
                 }
            }
            go=false;
        }

        /**
         * Reads exactly one frame per call: the loop condition is set true at the top, so the loop
         * body runs once. Any non-ConnectionException, such as end of stream or a stream closed by
         * release, is wrapped as 10999 with its message.
         */
        private void receiveFromAgent() throws ConnectionException{
            byte type=0;
            try{
                boolean response=false;
                MCPMessage mcp_msg=null;
                byte[] readData=null;
                while(response==false){
                    response=true;
                    type = input.readByte();
                    // The length is an unsigned 16-bit value, as written by sendToAgent.
                    readData = new byte[input.readUnsignedShort()];
                    if (type == 17) {
                        System.out.println( "!!!!!!!!!! REMOTE AGENT: Connection Exception !!!!!!!!!!" );
                        input.readFully(readData);
                		int msg_id = input.readInt();
		    			System.out.println("\n\nAGENT EXCEPTION: " + msg_id + "\n\n");
                        ConnectionException conex = new ConnectionException(msg_id, new String(readData));
                        throw conex;
                    }
                    else 
                    	if (type == 10) {
                        	input.readFully(readData);

                        	mcp_msg = new MCPMessage(readData,false);
                        	if(bDebugOutput)System.out.println("FROM AGENT: <<< "+mcp_msg.toString());
                        	putInChannel(mcp_msg);
                    }
                    else{ // bad type
                    	// The payload of an unknown type is still read in full so that it can be
                    	// printed before the connection is given up.
                    	System.out.println( "!!!!!!!!!! Agent<--->BMS Protocol Confusion !!!!!!!!!!" );
                    	input.readFully(readData);
                        System.out.println("FROM AGENT - UNKNOWN MESSAGE TYPE: <<< "+createPrintStr(readData));
                        throw new ConnectionException( 10506, "Remote Agent Disconnected. Agent<--->BMS Protocol Confusion", this);
                    }
                }
            }
            catch(ConnectionException ex){
                    throw ex;
            }
            catch(Exception ex){
                    throw new ConnectionException( 10999, ex.getMessage() );
            }
        }
    }
	
	/**
	 * Integer.toHexString sign-extends negative bytes, so a byte of -123 prints as "ffffff85",
	 * while 10 prints as "a".
	 */
	private String createPrintStr(byte[] buffer){
        StringBuffer sb = new StringBuffer("");
        for (int i=0; i<buffer.length; i++){
            sb.append(Integer.toHexString(buffer[i])+" ");
        }
        sb.append("\n");
        return sb.toString();
    }

	/**
	 * Only sets the flag; the connect and handshake paths check it once their current step returns
	 * or fails.
	 */
	public void cancel() {
        cancelled = true;
	}
	
	// Always TRUE for Agent Driver
	public boolean getStatus() {
		return true;
	}
}
