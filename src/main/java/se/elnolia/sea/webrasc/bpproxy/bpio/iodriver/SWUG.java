/*
 * Runs a text-screen command session with the BP over a driver that moves messages through a send
 * queue and a receive queue. The constructor picks SWUGDirect or SWUGClient by connection type,
 * starts it, and runs the handshake in addSWUG. read rebuilds the remote terminal screen from the
 * received bytes, and sendSWUG wraps it for commands, date/time input and upgrade polling.
 * sendFileSWUG starts a firmware upload. It queues a 256-byte first block, then run, on its own
 * thread, queues 1024-byte blocks with flow control. The upgrading and interrupted flags are
 * shared between these threads and the caller.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.d.ASBConstants;

public class SWUG implements ASBConstants,Runnable {

    public static final int BLOCK_SIZE=1024;
    public static final int BLOCK_SIZE_FIRST=256;
    public static final int WAIT_RETRY = 200; //ms
    /**
     * These are the control bytes read interprets: CR returns to column 0, LF ends a line,
     * BACKSPACE moves the cursor left, and CLEAR (form feed) wipes the screen.
     */
    public static final byte[] CR={(byte)0x0d};
    public static final byte LF = (byte)0x0a;
    public static final byte BACKSPACE = (byte)0x08;
    public static final String CRLF="\r\n";
    public static final byte CLEAR = 0x0c;

    /**
     * The screen state persists across read calls. Finished lines collect in screenBuffer until a
     * CLEAR byte arrives, so each read returns the whole screen so far, not just new bytes.
     */
    private StringBuffer screenBuffer = new StringBuffer();
    private char[] lineBuffer = new char[128];
    private int lineCursor = 0;
    /**
     * maxCursor is the widest column reached on the current line. A CR can move lineCursor back,
     * but the text to its right must still be kept when the line ends.
     */
    private int maxCursor = 0;
    private SerialParameters parameter;
    private SWUGInterface driver;
    private Queue sendQueue;
    private Queue receiveQueue;
    /**
     * totalSize and sentSize are byte counts of the upgrade file, used for the progress figures in
     * sendSWUG. begin is when run started.
     */
    private int totalSize;
    private int sentSize;
    private long begin;
    private boolean upgrading;
    private boolean interrupted = false;
    private DataInputStream in = null;

    /**
     * SWUG command connection 
     * @param parameters Serial setup parameters.
     * @param timeout Timeout value used while initializing the protocol.
     * @throws Exception catches all connection errors.
     */
    public SWUG(SerialParameters parameters,int timeout) throws Exception {
    	System.out.println("----- SWUG CONNECTION - STARTED -----"+"\n\n\n\n\n");

    	upgrading=false;

    	this.parameter=parameters;
    	sendQueue=new Queue();
    	// Types 1, 2 and 5 use the direct serial driver and types 3 and 4 the agent client. Both
    	// then run the same handshake, and any other type fails before a connection is made.
    	switch(parameter.getConnectionType()) {
    	case 1: // serial_prog
    	case 2: // serial_conn
    	case 5: // modem direct transfer //  modem_transfer
    		serial_connection();
    		addSWUG(timeout);
    		break;
    	case 3: // agent code
    	case 4: // agent disk
    		agent_connection();
    		addSWUG(timeout);
    		break;
		default:
			throw new Exception("unknown connection type");
    	}
    	System.out.println("----- SYSTEM CONNECTED - READY -----"+"\n\n\n\n\n");
    }
	
	/*
	 * mmli agent connection.
	 */
	private void agent_connection() throws Exception {
		receiveQueue=new Queue();
		driver = new SWUGClient(sendQueue,receiveQueue);
		driver.createConnection(parameter);
		driver.go();
	}
	
	/**
	 * Serial connection
	 */
	private void serial_connection() throws Exception {
		receiveQueue=new Queue();
		driver=new SWUGDirect(sendQueue,receiveQueue);
		driver.createConnection(parameter);
		driver.go();
	}

	/**
	 * Reads results from the output buffer. Assemble SWUG screen with every read.
	 * @param timeout Timeout value specifies time to wait for a result, zero no timeout.
	 * @return String SWUG screen string.
	 * @throws Exception On error.
	 */
    public String read(int timeout) throws Exception {

        // This drains only the messages queued when it first sees a non-empty queue, then stops.
        // If nothing arrives, it polls until the trial count is spent. The return value is the
        // screen with the text right of the cursor in parentheses; an empty screen gives "()".
        String myfun = "read";
        int size=receiveQueue.size();
        Report.debug(null,9437184,this, myfun, "Reading. Timeout="+timeout+", Size of queue="+size);
        boolean done=false;
        // The trial count is timeout/200 + 10, and the loop adds 5 to i each pass. The first two
        // empty passes sleep 200 ms, later ones 1000 ms. For example, timeout 4000 gives 30
        // trials, i = 0, 5, 10, 15, 20, 25, and about 4.4 s of sleep. A timeout of 0 gives one
        // pass and never throws for missing data.
        int trial_count=timeout/WAIT_RETRY + 10;
        if(timeout == 0) trial_count = 1;
        // This is cleared at the start so that a release from another thread during this call ends
        // the polling early.
        interrupted = false;
    		for(int i=0;i<trial_count;i=i+(4),i++){
    			if(size!=0){
    				for(int j=0;j<size;j++){
    						Report.debug(null,9437184,this, myfun, "Reading: size="+size+", j="+j );
    						Object obj=receiveQueue.get();
    						if(obj instanceof SWUGMessage){ // if message
    							SWUGMessage res_msg=(SWUGMessage)obj;
    							byte[] ba=res_msg.getData();
    							for(int k = 0;k<ba.length;k++) {
    							   if(ba[k] == CLEAR) {
    							       screenBuffer = new StringBuffer();
    							       lineCursor = 0;
    							       maxCursor = 0;
    							       lineBuffer = new char[128];
    							   }
    							   else if(ba[k] == BACKSPACE) {
    							       if(--lineCursor < 0) lineCursor = 0;
    							   }
    							   else if(ba[k] == LF) {
    							       if(lineCursor > maxCursor) maxCursor = lineCursor;
    							       screenBuffer.append(lineBuffer,0,maxCursor).append(CRLF);
    							       lineBuffer = new char[128];
    							       maxCursor = 0;
    							       lineCursor = 0;
    							   }
    							   else if(ba[k] == CR[0]) {
    							       if(lineCursor > maxCursor) maxCursor = lineCursor;
    							       lineCursor = 0;
    							   }
    							   else {
    	                               // The line buffer doubles from 128 to at most 1024 chars.
    	                               // Once the cursor reaches 1024, further characters on that
    	                               // line are dropped.
    	                               if(lineCursor >= lineBuffer.length && lineCursor < 1024) { // extend buffer up to 1K
    	                                   char[] temp = new char[lineBuffer.length*2];
    	                                   System.arraycopy(lineBuffer, 0, temp, 0, lineBuffer.length);
    	                                   lineBuffer = temp;
    	                               }
    	                               if(lineCursor < lineBuffer.length) lineBuffer[lineCursor++] = (char)ba[k];
    							   }
    							}
    						}
    						else { // if exception, errormessage etc
    						   // A String in the receive queue carries an error from the driver.
    						   // Any other non-message object is reported as a lost connection.
    						   // Both cases abort the read with an exception.
    						   if(obj instanceof String) {
    	                            String ex = (String)obj;
    	                            Report.error(null,9437184,this, myfun,0, "Error: instance of String received: "+ex);
    	                            throw new Exception("instanceof String received"+ex);
    						   }
    						   else {
    						       Report.error(null,9437184,this, myfun,0, "Error: unexpected object received: "+obj);
    						       throw new Exception("Error: Connection lost!");
    						   }
    						}
    				}
    				done = true;
    				break;
    			}
    			else {
    			if(interrupted) break;
              Report.debug(null,9437184,this, myfun, "Retrying: wait "+(trial_count-i)+" times "+WAIT_RETRY+" ms");

                Thread.sleep(i > 5 ? 1000 : WAIT_RETRY );
    				size=receiveQueue.size();
    			}
    		}

    	// A wait with a positive timeout that got no data releases the whole session before
    	// throwing. Later calls therefore meet an upgrade that has been stopped.
    	if(!done && timeout > 0)	{
    	    release();
    		Report.error(null,9437184,this, myfun,0, "Error: NO BP RESPONSE - Connection lost - Timout!");
    		throw new Exception("Error: NO BP RESPONSE - Connection lost - Timeout!");
    	}
    	String lastLine = new String(lineBuffer);
        // Text right of the cursor ends at the first unused (zero) char. For example, after "AB"
        // then CR, with the cursor at column 0, the return is "(AB)".
        int lineEnd = lastLine.indexOf(0, lineCursor);
        if(lineEnd < 0) lineEnd = lastLine.length();
        return screenBuffer.toString() + lastLine.substring(0,lineCursor) + "("+ lastLine.substring(lineCursor,lineEnd)+")";
    }

    /**
     * Release upgrading. (Must be called on timeout and error!)
     */
    public void release() {
        // Setting upgrading to false also ends the sender loop in run after its current block.
        interrupted = true;
        upgrading = false;
        driver.release();
    }
	
	/**
	 * Disconnect 
	 */
	public void disconnect(){
		// During an upgrade, release is used in place of disconnect.
		if(upgrading) release(); // disconect implitly with release
		else driver.disconnect();
	}
	/**
	 * Sends a command to the SWUG server. Returns response as a result string to the client.
	 * @param enter Command to send,(if the first call then send empty string)
	 * @param timeout Timeout value.
	 * @return String Result from command, or the error message on error.
	 */
	public String sendSWUG(String enter,int timeout){

        String myfun = "sendSWUG";
        String response = "";

        // The word "upgrading" is a poll, not a command. While the upload runs, it returns the
        // screen plus progress. After run has cleared the flag, it returns the final screen.
        if(enter.equals("upgrading")) {
            Report.debug(null,9437184,this, myfun, "Read upgrading");
            try {
                if(upgrading) {
                    response = read(0);
                    // Any of these three texts on screen is treated as an upgrade failure. The
                    // rest of the queued blocks are then dropped and the sender thread stops.
                    if( (response.indexOf("ERROR") == -1) && (response.indexOf("TIMEOUT") == -1) && (response.indexOf("Press ENTER to continue") == -1)) {
                      // Bytes really taken by the driver are estimated as sentSize minus 1024 for
                      // each message still queued. Time left is 30 s plus elapsed time scaled by
                      // the remaining/transmitted ratio. For example, 1,000,000 total, 600,000
                      // sent, 10 queued and 120 s elapsed give 589,760 transmitted, 58% done and
                      // about 113 s, shown as "1 min".
                      int reallyTransmitted = (sentSize - sendQueue.size()*BLOCK_SIZE);
                      if(reallyTransmitted == 0) reallyTransmitted = 1;
                      long time_left = 30000 + (System.currentTimeMillis()-begin)*(totalSize-reallyTransmitted)/reallyTransmitted;
                      int done = (int)(100L*reallyTransmitted/totalSize);
                      String tmp = "\r\nBytes sent: "+done+"%" + "  Estimated Time left: " + (done < 1 ? "unknown" : "" + time_left/60000 + " min");
                      return response + CRLF+ tmp;
                    } else {
                        Report.error(null,9437184,this, myfun, 0, "Error upgrading: " + response);
                        sendQueue.clear();
                        upgrading = false;
                        interrupted = true;
                        return response;
                  }
                } else {
                    Report.debug(null,9437184,this, myfun, "Upgrading ready.");
              try {
            	  System.out.println("----- Read ready-------");
                response=read(0);
                // Without the success text, a read-only message is queued, and the screen is read
                // again 5 s later so the final result can appear.
                if(response.indexOf("UPLOADING SUCCESSFULLY COMPLETED") == -1) {
                sendQueue.put(new SWUGMessage().setReadOnlyMessage());
                Thread.sleep(5000);
                response=read(0);
                }
                return response;
                }
              catch(Exception ex){
            	  System.out.println("----- Read ready-Exception------");
                  return ex.getMessage();
              }
            }
            } catch(Exception ex) {
                ex.printStackTrace();
                Report.error(null,9437184,this, myfun, 0, "Exception caugth: "+ex);
                return ex.getMessage();
        }
        }
        
		String myresp = "";
		SWUGMessage req_msg= null;

		// An empty command sends a bare CR, as the first call of a session does, and waits with
		// the given timeout.
		if(enter.equals("")){
			req_msg = new SWUGMessage(CR);
			sendQueue.put(req_msg);
			try{
				myresp=read(timeout);
			}
			catch(Exception ex){
				return ex.getMessage();
			}
		}
		else if(upgrading) {
		    return "upgrading";
		}
      else if(isDateTime(enter)) {
       myresp = sendDateTime(enter, timeout);
      } else {
		  boolean readflag=false;
		  // Output already waiting is read first so it is not mixed into this command's answer. If
		  // it holds "START SENDING A FILE", it is discarded. Note that the command bytes are sent
		  // without an added CR.
		  if(receiveQueue.size()>0){
			  try{
				myresp=read(0);
				readflag=true;
			  }
			  catch(Exception ex){
				System.out.println("RESPONSE - EXCEPTION: "+ex);
				return ex.getMessage();
			  }
		  }
        req_msg = new SWUGMessage(enter.getBytes());
        sendQueue.put(req_msg);
        
        try{
	           if( (myresp.indexOf("START SENDING A FILE")>-1) ){
	        	   myresp="";
	           }
	        myresp+=read(timeout);
        }
        catch(Exception ex){
          System.out.println("RESPONSE - EXCEPTION: "+enter+".\n "+ex);
			// If earlier output was read, a failure after sending is swallowed, and that earlier
			// output is returned instead of the error.
			if(!readflag)
            return ex.getMessage();
        }

      }
        return myresp;
	}
	/**
	 * Initializes the SWUG protocol and sends the password.
	 * @param timeout
	 * @throws Exception
	 */
	private void addSWUG(int timeout)throws Exception{
	    String str;
		try{
		    System.out.println("initializing protocol...");
		    // Handshake: send "sss" and read. If the screen stays "()" (nothing received), up to
		    // two CRs are tried. Then the password is sent. "SESSION IS CLOSED" or no output at
		    // any step releases the driver and throws code 10989.
		    write("sss".getBytes());
		    Thread.sleep(1200);
		    System.out.println("initializing protocol...read");
		    str = read(timeout);
		    boolean connected = false;
    		if(str.equals("()")) {
    			for(int i=0; i < 2; i++) {
        			write(CR);
        			str = read(timeout);
        			if(!str.equals("()")) {
        			    connected = true;
        			    break;
        			}
        			str = "Error: Connection Exception";
    			}
    		}
    		else {
    			connected = true;
    		}
		    if(str.indexOf("SESSION IS CLOSED") >= 0 || !connected) {
		    	release();
			    throw new ConnectionException(10989, str);
		    }
		    System.out.println("initializing protocol...read. OK: "+ str);

		    System.out.println("Password...");
		    write(parameter.getPassword().getBytes());
		    Thread.sleep(1200);    
		    System.out.println("Password...read");
            str = read(timeout);
            if(str.indexOf("SESSION IS CLOSED") >= 0 ) {
            	release();
    		    throw new ConnectionException(10989,str);
    		}
            
			System.out.println("----- PROTOCOL INITIALIZED ---");
		}
		catch(Exception ex){
			release();
			ex.printStackTrace();
			throw ex;
		}
	}
	
    /**
     * Writes binary directly to SWUG.
     * @param data Byte buffer to write.
     */
    private void write(byte[] data) {
             System.out.println("----- WRITE ---");

		SWUGMessage msg=new SWUGMessage(data);
		   sendQueue.put(msg);

	}

    /**
     * Download file to BP.
     * @param filename Filename
     * @param timeout Timeout value specifies time to wait for a result, zero no timeout.
     * @return String Empty string when the upload was started, an error text on error.
     */
public String sendFileSWUG(String filename,int timeout){
	String myfun = "sendFileSWUG";
	Report.trace(null,9437184,this, myfun, "Loading file for upgrade: "+filename);
	// The flag is raised before the file is opened. Every failure path below clears it again, and
	// so does an empty file.
	upgrading=true;
	try{
         in = new DataInputStream(new BufferedInputStream(new FileInputStream(filename)));
        // The file length is cast to int and used as the denominator for progress, so an empty
        // file never reaches that calculation.
        totalSize=(int)(new File(filename).length());
         sentSize=0;
         byte[] bbuf = new byte[BLOCK_SIZE_FIRST];
         byte[] data = null;
         int bytesread = 0;

         if((bytesread = in.read(bbuf)) != -1) {
                  data = new byte[bytesread];
                  System.arraycopy(bbuf, 0, data, 0, data.length);
			sendQueue.put(new SWUGMessage(data).setUpgradeMessage());
                  sentSize+=bytesread;
                  // run keeps reading from the same stream field. The stream stays open here and
                  // is closed by run when it ends.
                  new Thread(this).start(); // sends the remaining blocks
         } else {
                  in.close();
                  upgrading=false;
         }
         System.out.println("<***>");       
 	return "";
	}
	catch(Exception ex){
            upgrading=false;
            if(in != null) try {in.close();} catch(Exception x) {}
            Report.error(null,9437184,this, myfun,0, "Reading file failed - file: "+filename+", Exception="+ex);
		return "File Download Error!";
	}
}

private boolean isDateTime(String enter) {
  // Exactly 10 ASCII digits are sent as date/time input. Anything else goes as a normal command.
  if(enter.length() != 10) return false;
  char c;
  for(int i=0;i<enter.length();i++) {
    c = enter.charAt(i);
    if(c < '0' || c > '9') return false;
  }
  return true;
}

private String sendDateTime(String enter, int timeout) {
String myresp = "";
SWUGMessage req_msg = null;
byte[] arr = new byte[11];
// The 10 digits are copied byte for byte, with CR in the 11th slot. The 1 s pause gives the BP
// time to answer before the read.
for(int i=0;i<enter.length();i++) arr[i] = (byte)enter.charAt(i);
arr[10]=CR[0];

try{
  req_msg = new SWUGMessage(arr);
  sendQueue.put(req_msg);
  Thread.sleep(1000);
  myresp=read(timeout);
}
catch(Exception ex){
  System.out.println("RESPONSE - EXCEPTION: "+ex);
  return ex.getMessage();
}
return myresp;
}
	/**
	 * Printing of byte buffer.
	 * @param buffer Byte buffer.
	 * @return String String representation of the byte buffer.
	 */
    public static final String printBytes(byte[] buffer) {
      StringBuffer sb = new StringBuffer();
      for(int n = 0; n < buffer.length; n++) {
          // A leading zero keeps every byte two hex digits wide. For example, {0x0d, 0xAB} gives
          // "2| [0d ab ]".
          if((buffer[n] & 0xF0) == 0) sb.append("0");
          sb.append(Integer.toHexString(buffer[n] & 0xFF)).append(" ");
      }
    return new String(buffer.length+"| "+"["+ sb.toString() +"]");
    }

    /**
     * Test main function.
     * @param srgs Startup args: the agent's host and port.
    */
    public static void main(String[] srgs)
    {
		try {
		        // The first argument is passed twice, once as the agent host, and the second is
		        // parsed as the port. Type 4 selects the agent path, so no serial port is opened.
		        SerialParameters parameter=new SerialParameters("COM2","33333",srgs[0],srgs[0],Integer.parseInt(srgs[1]));
		        parameter.setConnectionType(4);

		        int timeout=1000*4;

				System.out.println("############################### START ############################");
				SWUG swug=new SWUG(parameter,timeout);
				//===================================================

				System.out.println("----- TEST BEGIN -----"+"\n\n\n");
				//======== basic ============
				System.out.println("SEND  empty string");
				String enter="";
				System.out.println(swug.sendSWUG(enter,timeout));
				
				System.out.println("SEND \\r");
				String res=swug.sendSWUG("\r",timeout);
				System.out.println(res);
				System.out.println("SEND S");
				res=swug.sendSWUG("S",timeout);
				System.out.println(res);
				System.out.println(swug.sendSWUG("\r",timeout));

				System.out.println("SEND e");
				enter="e";
				res=swug.sendSWUG(enter,timeout);
				System.out.println(res);

				System.out.println("sleep");
				Thread.sleep(3000);

				swug.release();
				swug.disconnect();
				//===================================================
				System.out.println("----- END OF TEST -----"+"\n\n\n");
		} catch(Exception ex) {
			System.out.println("--- MAIN FUNCTION ---");
			System.out.println(ex.getMessage());
			System.out.println("---------------------");
		    }
    }

    /**
     * (Re)loading fill disk buffer.
     */
    public void run(){
            begin = System.currentTimeMillis();
            byte[] bbuf = new byte[BLOCK_SIZE];
            byte[] data = null;

            int bytesread = 0;
            // Back-pressure: once more than 20 messages wait, the thread sleeps, starting at 10 s.
            // Afterward, more than 30 stops the upload, fewer than 5 cuts the wait by 10 s down to
            // a floor of 0, and more than 15 adds 5 s.
            int adaptiveWait = 10000;
            try {
                while(upgrading && (bytesread = in.read(bbuf)) != -1) {
                    data = new byte[bytesread];
                    System.arraycopy(bbuf, 0, data, 0, data.length);
                    sendQueue.put(new SWUGMessage(data).setUpgradeMessage());
                    sentSize+=bytesread;
                    if(sendQueue.size() > 20) {
                    	try {
                        	Thread.sleep(adaptiveWait);
                        	if(sendQueue.size() > 21) System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ PROBLEM");
                        	if(sendQueue.size() > 30) upgrading = false;
                        	if(sendQueue.size()<5) adaptiveWait = Math.max(0, adaptiveWait - 10000);
                        	if(sendQueue.size()>15) adaptiveWait += 5000;
                        	}  catch(Exception ex) {ex.printStackTrace();}
                     }
                }
            } catch(IOException iex) {
                iex.printStackTrace();
            } finally {
            if(in != null)try {in.close();} catch(Exception x) {}
            } 
            // Clearing the flag at the end, whether by success or error, is what switches the
            // "upgrading" poll in sendSWUG to its completion branch.
            upgrading = false;
    }

}
