/*
 * Drives one callback session with a remote agent over TCP. createConnection opens the socket,
 * sends the serial parameters and the callback init byte, and waits for a single OK or exception
 * reply. After that, two threads share the socket: this thread takes MCPMessages from sendQueue
 * and writes them as forward frames, while the inner ReceiveThread reads forward frames and routes
 * them to Channels by channel number. A failure in either loop pushes a ConnectionException into
 * every channel. release() stops both loops, sends DISCONNECT_MESSAGE and closes the streams.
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

public class AgCliModCallback extends Thread implements DrvInterface {

	/**
	 * Static, so it is shared by every instance; when set, outgoing frames are dumped in hex and
	 * incoming messages via toString().
	 */
	public static boolean    bDebugOutput = false;
	//
	private boolean 		          go           = true;
	private Socket			          socket;
	private DataInputStream         input;
	private DataOutputStream        output;
	//
	private Queue			            sendQueue;
	private SerialParameters 	      parameter;
	private Vector 			            channelList;
	private ProgressIndication      pi;
	/**
	 * Created in createConnection, handed to KillConnection, and notified once the agent has
	 * answered the init byte with OK.
	 */
	private Object         		      sync_obj;
	//
	private boolean		              cancelled;
  //
	ReceiveThread                   receiver   = null;

  /**
   * Reads exactly one reply to the init byte. An exception reply is a signed short length, that
   * many text bytes, and an int id. OK is the bare type byte with no payload. Any other type
   * becomes error 10506.
   */
  private void receiveInitMessageFromAgent()throws ConnectionException {

    System.out.println("START: receiveInitMessageFromAgent()");
    try{
      byte   type        = input.readByte();

      if(type==AGENT_CONST.CONNECTION_EXCEPTION_MESSAGE) {
		    System.out.println("!!!!!!!!!! REMOTE AGENT: Connection Exception !!!!!!!!!!");
        // readShort is signed, so a length above 32767 comes out negative; new byte[] then throws,
        // and the generic catch turns that into 10999.
        int length   = input.readShort();
        byte[] data   = new byte[length];
        //
        input.readFully( data );
        int msg_id= input.readInt();
        //
        System.out.println( "\n\nAGENT EXCEPTION: "+msg_id+"\n\n" );
        ConnectionException conex   = new ConnectionException(msg_id,new String(data));
        throw conex;

      } else if (type==AGENT_CONST.OK_B_MESSAGE) {
        System.out.println("!!!!!!!!!! REMOTE AGENT: OK_MESSAGE !!!!!!!!!!");
      } else {
        System.out.println("!!!!!!!!!! Agent<--->BMS Protocol Confusion !!!!!!!!!!");
        throw new ConnectionException(10506,"Remote Agent Disconnected. Agent<--->BMS Protocol Confusion",this);
      }

	  } catch (ConnectionException ex) {
      // Rethrown unchanged so the agent's own id is not replaced by the generic 10999 below.
      System.out.println("THROW RECEIVED CONNECTION EXCEPTION");
		  throw ex;
		}catch (Exception ex){
      System.out.println("THROW CONNECTION EXCEPTION");
      throw new ConnectionException(10999,ex.getMessage() );
    }
     // Reached only when the reply was OK_B_MESSAGE.
     System.out.println("END: receiveInitMessageFromAgent()" );

  }

	public AgCliModCallback(Queue sendQueue,Vector channelList, ProgressIndication progress_indicator){
		this.sendQueue 		= sendQueue;
		this.channelList 	= channelList;
		pi					= progress_indicator;
		cancelled			= false;

		socket = null;
	}

	public void createConnection(SerialParameters parameter) throws ConnectionException {
		try {

			int con_type = parameter.getConnectionType();
			// only the transfer and callback modem types are supported for this connection type
			if((con_type == 3)
			   && (parameter.getModemConnectionType() != 3)
			   && (parameter.getModemConnectionType() != 4))
			{
				throw new Exception("DRIVER: NOT supported connection type.");
			}
			this.parameter = parameter;

			//
			socket  = new Socket( parameter.getPartnerHost(), parameter.getPort());
			input   = new DataInputStream( socket.getInputStream() );
			output  = new DataOutputStream( socket.getOutputStream() );

      // Built but not started: it must not read from input until receiveInitMessageFromAgent has
      // consumed the init reply.
      receiver    = new ReceiveThread();

			sendParameters();

			output.writeByte( AGENT_CONST.INITV24_1STEP_CALLBACK);

	  		// sync_obj is assigned inside the argument, so KillConnection receives the same object
	  		// that is notified below.
	  		new KillConnection(this,pi,sync_obj = new Object());

        receiveInitMessageFromAgent();
        // Reached only after an OK reply, because an exception reply leaves through the catch and
        // closes the socket.
        synchronized(sync_obj) {
            sync_obj.notify();
        }

        pi.makeButtons(null);
			  go();
			  return;
	  } catch(ConnectionException ex) {
        closeSocket();
        throw ex;

	  } catch(UnknownHostException e) {
        throw new ConnectionException(10985,
                "Don't know about host: " + parameter.getPartnerHost(),
                parameter.getPartnerHost());
		} catch (IOException e) {
		    closeSocket();
		    throw new ConnectionException(10986,
									"Couldn't get I/O for the connection to: " +
                                    parameter.getPartnerHost() + ".",
                	parameter.getPartnerHost(),
                	String.valueOf(parameter.getPort()));
		}catch(Exception exe){
        closeSocket();
        throw  new ConnectionException(10999, "LANClient.createConnection()");

		}
  }

  private void closeSocket() {
    try {
      if (socket != null) socket.close();
    } catch (IOException ee) { }
  }

  public void connectMCP()throws Exception {
  }

	/**
	 * Starts the receiver first, then this thread. Thread.start throws IllegalThreadStateException
	 * on a second call, so this works only once per instance.
	 */
	public void go(){

      go = true;
      receiver.go();
      this.start();

	}

  /**
   * Sends the same exception object to every non-null channel; a null argument becomes error 7004.
   */
  private void connectionError( ConnectionException ex ) {

      if(ex==null)
         ex   = new ConnectionException(7004, "connectionError()", this);

      Channel    ch;
      //
      for(int i=0; i< channelList.size() ;i++){
         ch      = (Channel)channelList.elementAt(i);
         if(ch!=null){
            ch.put( ex );
         }
      }
  }

	/**
	 * A false return from sendToAgent does not end the loop; only the go flag or an exception
	 * does.
	 */
	public void run(){
	  
	  setPriority(Thread.MAX_PRIORITY);
	  //
    while( go ){

  	   try {
         
  	     sendToAgent();
  	  
  	   } catch(ConnectionException ex) {

         connectionError(ex);
  	  	 break;
     
  	   } catch (Exception ex) {

  	  	 System.out.println("ERROR: Can not send message to v24 agent.");
         connectionError(new ConnectionException(10999,ex.getMessage(), this));

  	  	 break;
  	   }
    }
	}

	/**
	 * False before createConnection (no receiver) and again once the receive loop has exited.
	 */
	public boolean IsConnectionOk(){
    return ( receiver == null ? false : receiver.go );
	}
  
	/**
	 * Clearing receiver.go does not unblock a pending read. Closing the socket does, and that read
	 * then fails, so channels still receive a ConnectionException from the receiver.
	 */
	public boolean release(){
	    go = false;
      //
      receiver.go = false;
      //
      sendQueue.put( null );
	    try{

		    output.writeByte(AGENT_CONST.DISCONNECT_MESSAGE);
            //
            Thread.sleep(1000);
            //
		    output.close();
		    input.close();
		    socket.close();

		    return true;

	    }catch (Exception ex){
            try{
      		    output.close();
		        input.close();
		        socket.close();
		    }catch(Exception ee){
            }

		    System.out.println("The connection can not be terminated.");
		    return false;
	    }
	}

	public SerialPort releaseMCP(){
		return null;
	}

	/**
	 * Closes the streams before calling release(), so the disconnect byte cannot be written.
	 * release() then falls into its catch, and this method returns false either way.
	 */
	public boolean release(boolean cancel){
		cancelled = cancel;
		try{
	    	output.close();
		    input.close();
		    socket.close();
		}catch(Exception ee){
		}
		release();

		return false;
	}

	/**
	 * Every channel whose number matches receives the message, so duplicate numbers each get it.
	 * If none match, the first channel numbered 15 gets it; for example, a message for channel 3
	 * with channels [15, 7] goes to 15. If no channel 15 exists, the message is dropped.
	 */
	private void putInChannel(MCPMessage msg)throws Exception{
	    if(msg == null){
          throw new Exception("EXCEPTION: putInChannel() - NULL-MCPMessage?!");
        }

      Channel ch;
      boolean sent    = false;

	    for(int i=0; i< channelList.size() ;i++){
  	    ch      = (Channel)channelList.elementAt(i);
  	    if(ch.getChannelNum() == msg.getChannel()){
  	  	   ch.put( msg );
	  	     sent = true;
  	    }
	    }

	    if(!sent){
	  	  int i = 0;
        // no matching channel: fall back to channel 15
        while( !sent && (i<channelList.size()) ){
  		    ch     = (Channel)channelList.elementAt(i++);
  		    //
  		    if(ch.getChannelNum() == 15){
  			     ch.put( msg );
             sent = true;
  		    }
	      }
		}
	}

	private void sendParameters() {

	   parameter.writeParameters( output );
	   //
	}


	/**
	 * Returns true when an agent reply is expected. It returns false when stopped, on a null
	 * message or for an MC response, but run ignores the value.
	 */
	private boolean sendToAgent() throws Exception {

    if( !go )
        return false;

		MCPMessage 		mcpm   = (MCPMessage)sendQueue.get();

		// After release() the null is expected and go is false, so nothing is logged.
		if(mcpm == null) {
      if( go )
  		  System.out.println("ERROR: NULL Message can NOT be sent.");

      return false;
		}

		byte[] msg = mcpm.getMCPFrame();
	    //
	    if(bDebugOutput)
	    	System.out.println("TO AGENT: >>> "+createPrintStr(msg));
	
	    // Frame is forward code 10, a big-endian two-byte length, then the MCP frame. For example,
	    // a 300-byte frame gives buf[1]=0x01, buf[2]=0x2C and 303 bytes in total.
	    byte[] buf = new byte[msg.length + 3];

	    buf[0]     = 10; // message forward
	    buf[1]     = (byte)(msg.length >>> 8);
	    buf[2]     = (byte)(msg.length & 0x00FF);
	    System.arraycopy(msg, 0, buf, 3, msg.length);

	    output.write(buf);
      //
	    if(mcpm.isMCRESPONSE()) { // no response wanted from agent?
    	  System.out.println("--- MCP RESPONSE MESSAGE --- ");
          //
		      return false;
	    }
      //
      return true;

	}


	/**
	 * toHexString sign-extends negative bytes, so (byte)0xAB prints as "ffffffab" while 0x0B
	 * prints as "b".
	 */
	private String createPrintStr(byte[] buffer){
       StringBuffer sb = new StringBuffer("");
       for(int i=0; i<buffer.length ; i++){
           sb.append(Integer.toHexString(buffer[i])+" ");
       }
       sb.append("\n");
       return sb.toString();
	}


  /**
   * Reads from the same input stream as receiveInitMessageFromAgent, which is why it starts only
   * after that reply.
   */
  private class ReceiveThread extends Thread {

      public  boolean   go = false;

      /**
       * The flag is set inside run, so IsConnectionOk can still report false briefly after this
       * returns.
       */
      public void go(){
        this.start();
      }

      /**
       * Any error ends the loop after broadcasting to the channels, and go is reset so
       * IsConnectionOk turns false.
       */
      public void run(){
  	    setPriority(Thread.MAX_PRIORITY);
        //
        go = true;
        //
        while( go ){

          try {
            receiveFromAgent();
          } catch(ConnectionException ex) {
            connectionError(ex);
            break;
          } catch (Exception ex) {
            System.out.println("ERROR: Can not receive message from v24 agent.");
            connectionError(new ConnectionException(10999, ex.getMessage(),this));
            break;
          }
        }
        //
        go = false;
      }


      /**
       * Reads one frame: a type byte, an unsigned short length and the payload; an exception frame
       * carries an int id after its payload. The inner loop runs exactly once per call, because
       * response is set to true before anything else.
       */
      private void receiveFromAgent()throws ConnectionException {
  
          try{
            if( !go )
              return;
  
            boolean response = false;
            while(!response) {
	    
                response = true;
                //
                byte   type        = input.readByte();
            		// Unsigned, so 0 to 65535, unlike the signed read used for the init reply.
            		int    length      = input.readUnsignedShort();
                //
            		byte[] data        = new byte[length];
  
                if(type==AGENT_CONST.CONNECTION_EXCEPTION_MESSAGE) {
		              System.out.println("!!!!!!!!!! REMOTE AGENT: Connection Exception !!!!!!!!!!");
                  //
		              input.readFully( data );
		              int msg_id= input.readInt();
		              //
		              throw new ConnectionException(msg_id,new String(data));
      				} else if (type!=10) { // not a message forward
      					System.out.println("!!!!!!!!!! Agent<--->BMS Protocol Confusion !!!!!!!!!!");
		              // The payload is drained only so that it can be logged before the exception
		              // ends the receive loop.
		              input.readFully( data );
		         		  System.out.println("FROM AGENT - UNKNOWN MESSAGE TYPE: <<< "+createPrintStr(data));
                //
      					throw new ConnectionException(10506,"Remote Agent Disconnected. Agent<--->BMS Protocol Confusion",this);
                //
      				}
                //
      				input.readFully( data );

	      			MCPMessage mcp_msg = new MCPMessage(data, false);

      				if(bDebugOutput)
         			    System.out.println("FROM AGENT: <<< " + mcp_msg.toString());
      	      
                putInChannel( mcp_msg );
      			}

      	  } catch( ConnectionException ex ) {
      	      throw ex;
      	  }catch(Exception ex) {
      		  throw new ConnectionException(10999,ex.getMessage());

    	    }
      }
  }
  
	public void cancel(){
		cancelled = true;
	}

}
