/*
 * Runs a serial link to the remote side and pumps messages across it. An init method must first
 * open `ser_connection`, which feeds everything it receives into the shared `receiveQueue`. For
 * connection type 3 the `Modem` then dials, and `MCProtocol` logs in. The worker thread started by
 * `go()` then loops over `receiveQueue`. Each polling byte sends the next message from
 * `tov24Queue` or an ACK. Each received `MCPMessage` is handed to `fromv24Queue`, as are errors
 * wrapped in `ConnectionException`. `ser_connection.modem` is raised only while the modem drives
 * the line.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import se.elnolia.sea.ProgressIndication;

class V24Client
implements Runnable
{
 private SerialConnection        ser_connection;  //the connection between client and server
 private SerialParameters        parameter; //the parameter used for the connection
 /**
  * Frame most recently written from `tov24Queue`, kept so that a NAK can resend it unchanged.
  */
 private MCPMessage              last_message;
 private TraceMessager           trace;
 /**
  * Outbound messages from the app layer; one is taken each time a polling byte arrives.
  */
 private Queue                   tov24Queue;
 /**
  * Inbound channel to the app layer, carrying both received `MCPMessage` objects and
  * `ConnectionException` objects.
  */
 private Queue                   fromv24Queue;
 /**
  * Handed to every `SerialConnection` this class creates, so received data keeps arriving in the
  * same buffer that `run` reads, whichever init method opened the port.
  */
 private MCPBuffer               receiveQueue;
 /**
  * Volatile because `release()` may clear it from another thread while `run` re-reads it on each
  * pass.
  */
 private volatile boolean        go=false;  //for thread
 private Modem                   modem;
 private ModemEventsInterface    mevint;
 private ProgressIndication      pi;
 private Object                  sync_obj; // object for signalizing agent modem connection phases


   /**
    * Only stores collaborators; no port is opened until one of the init methods runs.
    */
   V24Client(Queue tov24Queue, Queue fromv24Queue, SerialParameters parameter,TraceMessager trace,ProgressIndication pi,ModemEventsInterface mevint) throws Exception
  {
    
    this.parameter =parameter;
    this.fromv24Queue=fromv24Queue;
    this.tov24Queue=tov24Queue;
    this.trace=trace;
    this.pi=pi;
    this.mevint=mevint;

    receiveQueue=new MCPBuffer();
  }

 /**
  * Requires an open `ser_connection`. For modem connection type 3 it also needs `modem`, since the
  * remote callback calls `prepareCallback`. The callback case runs MCP init with `false` (login
  * only); every other case passes `true` (login plus connection setup).
  */
 void initMCP() throws Exception
 {
   MCProtocol mcp=new MCProtocol(trace);
   
   // modem connection (type 3) with remote callback (modem connection type 3)
   if ( (parameter.getConnectionType() == 3)  &&  (parameter.getModemConnectionType() == 3 ))
   {                     
       System.out.println("\n..........::::::: REMOTE MODEM CALLBACK ::::::::..........");
         
       mcp.setCallBack(ser_connection,receiveQueue,parameter.getPassword());
       
       // The modem flag stays raised only while the modem prepares the callback, as on the dial-up
       // paths.
       ser_connection.modem=true;
       modem.prepareCallback();
       ser_connection.modem=false;    
       System.out.println("\n..........::::::: Start initialize MCP for Remote Modem Callback Connection ::::::::..........");   
       mcp.initMCP(false,ser_connection,receiveQueue,parameter.getPassword(),parameter.getRWMode()); // login only in BP no connection
       System.out.println("\n..........::::::: OK ::::::::..........");
       System.out.println("\n..........::::::: END OF REMOTE MODEM CALLBACK ::::::::..........");  
   
   } 
   else
   {      
                     
     System.out.println("V24Client: START MCP INIT. !"); 
     mcp.initMCP(true,ser_connection,receiveQueue,parameter.getPassword(),parameter.getRWMode()); // login in BP and setup connection
   }
 }
 
 /**
  * Builds a new `MCProtocol` on each call; only `ser_connection` and `receiveQueue` carry over, so
  * the port must already be open.
  */
 void restartMCP() throws Exception
 {
   MCProtocol mcp=new MCProtocol(trace);
   mcp.restartMCP(ser_connection,receiveQueue);
 }

 /**
  * Always dials through the modem regardless of the configured connection type, then logs in with
  * connection setup. A `ConnectionException` passes through unchanged, and other failures become
  * code 10502. The MCP init after the try block is not wrapped.
  */
 void initNormalModemConnection() throws ConnectionException
 {
  System.out.println("V24Client initConnection: STEP 2");
   try
   {
     ser_connection=new SerialConnection(parameter,receiveQueue);
     ser_connection.openConnection();
     ser_connection.setConnectionParameters();

   
     // set modem and start dial-up ...
           
           trace.addAlways("INIT MODEM ... "); 
       
           // The buffer is prepared before the `Modem` is built and dials, so it is ready for the
           // first dial-up replies.
           receiveQueue.prepare4ModemConnection();
           
           ser_connection.modem=true;           
           modem=new Modem(ser_connection,parameter,mevint);
           // No progress indication is passed here, unlike the agent path, which hands over `pi`.
           modem.dialup(null);  
           ser_connection.modem=false;
          
           trace.addAlways("SYSTEM CONNECTED.");
   }
   catch (ConnectionException ex)
   {
    throw ex; //lost connection to modem? => rethrow ex
   }
   catch (Exception ex)
   {
    trace.addAlways("Connection can not be created."+ex.toString());
    throw (new ConnectionException(10502,"Connection can not be created."+ex.toString()));
   }

   MCProtocol mcp=new MCProtocol(trace);    
   System.out.println("V24Client: START MCP INIT. !"); 
   mcp.initMCP(true,ser_connection,receiveQueue,parameter.getPassword(),parameter.getRWMode());
   
   System.out.println("initNormalModemConnection(): --- OK ---");

 } 



 /**
  * Opens and configures the port for every connection type, but dials only for type 3. No MCP
  * login happens here.
  */
 void initConnection() throws ConnectionException
 {
  System.out.println("V24Client initConnection: STEP 2");
   try
   {
     ser_connection=new SerialConnection(parameter,receiveQueue);
     ser_connection.openConnection();
     ser_connection.setConnectionParameters();

     switch (parameter.getConnectionType())
     {
         
      case 3: // modem connection
           
           // set modem and start dial-up ...
           
           trace.addAlways("INIT MODEM ... "); 
       
           receiveQueue.prepare4ModemConnection();
           
           ser_connection.modem=true;           
           modem=new Modem(ser_connection,parameter,mevint);
           modem.dialup(null);  
           ser_connection.modem=false;
          
           trace.addAlways("SYSTEM CONNECTED.");

           break;
     }

   }
   catch (ConnectionException ex)
   {
    throw ex; //lost connection to modem? => rethrow ex
   }
   catch (Exception ex)
   {
    trace.addAlways("Connection can not be created."+ex.toString());
    throw (new ConnectionException(10502,"Connection can not be created."+ex.toString()));
   }

 } 
 
 /**
  * `notify` must be called while holding `sync_obj`'s monitor; it wakes at most one waiting
  * thread.
  */
 public void submitPressed()
	{
	  synchronized (sync_obj)
	  {
	    sync_obj.notify();
	  }
	}
 
 /**
  * Opens the port synchronously, then returns once the worker thread is started. For connection
  * type 3 with a modem connection type other than 0, dialling and login happen in `run`. Success
  * is reported by `mevint.onModemInitOK()`, failure by a `ConnectionException` on `fromv24Queue`.
  */
 void initAgentModemConnection_1Step() throws ConnectionException
 {

    System.out.println("V24Client initAgentModemConnection!");

	  try
	  {
	
	    ser_connection=new SerialConnection(parameter,receiveQueue);
	    ser_connection.openConnection();
	    ser_connection.setConnectionParameters();
	
	    go(); //try to establish a V24 connection in Thread loop
	
	  }
	  catch (ConnectionException ex)
	  {
	   throw ex; //lost connection to modem? => rethrow ex
	  }
	  catch (Exception ex)
	  {
	   trace.addAlways("Connection can not be created."+ex.toString());
	   throw (new ConnectionException(10502,"Connection can not be created."+ex.toString()));
	  }
 }
    
 /**
  * Creates a fresh `sync_obj` on every call. It dials for connection type 3 with `pi` as progress
  * indication, then always runs `initMCP`. Errors are wrapped as in the other init methods.
  */
 void initAgentModemConnection_2Step() throws ConnectionException
 {     

       sync_obj=new Object();
  try
  {


    if (parameter.getConnectionType() == 3) // modem connection
    {
      
        // set modem and start dial-up .       
        trace.addAlways("INIT MODEM ... "); 
        
        receiveQueue.prepare4ModemConnection();
        ser_connection.modem=true;         
        modem=new Modem(ser_connection,parameter,mevint); 
        
        modem.dialup(pi);
        // Keeps the modem flag raised one more second after `dialup` returns.
        Thread.sleep(1000);
        ser_connection.modem=false;
          
        trace.addAlways("SYSTEM CONNECTED.");      
    
    }
         
         
    // here login to BP is done     
    initMCP();
 }
 catch (ConnectionException ex)
 {
  throw ex; //lost connection to modem? => rethrow ex
 }
 catch (Exception ex)
 {
  trace.addAlways("Connection can not be created."+ex.toString());
  throw (new ConnectionException(10502,"Connection can not be created."+ex.toString()));
 }
 
 }
 
 
 
 
 
/**
 * The flag is set before the thread starts so that the loop in `run` sees `true` on its first
 * check; priority 10 equals `Thread.MAX_PRIORITY`.
 */
void go()
 {
  go=true;
  Thread thread = new Thread(this);
  thread.setPriority(10);
  thread.start();
 }

 /**
  * For connection type 3 with a modem connection type other than 0, it first dials and logs in via
  * `initAgentModemConnection_2Step`. Type 1 differs from the others only in its trace text. Even
  * when that step fails and its error is queued, the loop below still starts.
  */
 public void run()
 {

   
  System.out.println("V24 Client: RUN");
 
     // modem connection, neither modem connection type 0 nor 1
     if ((parameter.getConnectionType()==3)&& (parameter.getModemConnectionType()!=0) && (parameter.getModemConnectionType()!=1))
     {
    	     try
    	     { 
    	     	
	    	       //try to establish a V24 connection ....and login to BP!
	    	       initAgentModemConnection_2Step();    
	    	       System.out.println("********* INIT OK **********");
                        mevint.onModemInitOK();
    	      }
    	      catch(Exception ex)
    	      {
			// transfer the exception to the app-layer	        
		    	       ConnectionException myex = new ConnectionException(10100, ex.getMessage(), this);	     	      
			    fromv24Queue.put(myex);  
    	      }

     } 
     else if ((parameter.getConnectionType()==3) && (parameter.getModemConnectionType()==1))
     {
    	     System.out.println("********* MANUAL INIT OK **********");
     		try
     		{
	    	     	initAgentModemConnection_2Step();
	       	  mevint.onModemInitOK();  
     		}
     		catch(Exception ex)
     		{
	    	      
			// transfer the exception to the app-layer	        
		    	ConnectionException myex = new ConnectionException(10100, ex.getMessage(), this);	     	      
			fromv24Queue.put(myex);
    	      }
     }
 
    System.out.println("V24 Client: START THREAD");
 
    // Exceptions inside a pass do not end the loop; only `go` becoming false or a null message
    // does.
    while (go)
 {
   
     try
	   {
	      
	    
	    Object msg=null;
	    try
            {
              // A null result counts as a timeout. If `get` throws, `release()` clears `go` and
              // `msg` is set to null. The pass then takes the timeout branch and the loop ends.
              msg = receiveQueue.get(0);
            }
            catch(Exception et)
            {
              release();
              System.out.println("RESTART !!???");
              msg=null;
            }
             
            if (msg != null)
     	      {
                 // A single byte from the peer acts as a poll. For example, with two messages
                 // waiting in `tov24Queue`, three incoming non-NAK bytes produce message 1,
                 // message 2, then an ACK.
                 if (msg instanceof Byte)
                 {
                  switch (((Byte)msg).byteValue())
                  {
                   // 21 is ASCII NAK. The last frame is resent. If nothing was sent yet, it is
                   // answered as any other byte.
                   case 21: // NAK
                        trace.addAlways("!!! 'NAK' received !!!");
                        if (last_message != null)
                        {
                          ser_connection.write(last_message.getFrame());
                          break;
                        }
                   default:                  
                        if (tov24Queue.size() > 0)
                        {
                          // Stored before writing so that a NAK arriving next resends exactly this
                          // frame.
                          last_message=(MCPMessage)tov24Queue.get();
                          ser_connection.write(last_message.getFrame());
                        }
                        else
                        {
                          MCProtocol.writeACK(ser_connection);
                        }
                  }
                 }
                 else if (msg instanceof MCPMessage)
                 {
                  // The message is queued for the app layer before it is acknowledged to the peer.
                  fromv24Queue.put(msg);
                  MCProtocol.writeACK(ser_connection);
                 }
                 else if (msg instanceof String)
                 {
                   // In modem mode, text is only traced, except for a hang-up. For example,
                   // "\r\nNO CARRIER\r\n" becomes "NO CARRIER" after the replacements and trim,
                   // which throws and is reported as code 10100. For any other connection type,
                   // every string is thrown as an error.
                   switch (parameter.getConnectionType())
                   {
                     case 3: // modem connection
                          String msg_str=(String)msg;
                          msg_str=msg_str.replace('\r',' ');
                          msg_str=msg_str.replace('\n',' ');
                          msg_str=msg_str.trim();
                          trace.addAlways("MODEM SAYS: "+msg_str);
                          if (msg_str.equals("NO CARRIER"))
                            throw new Exception("NO CARRIER");
                          break;
                         
                     default:
                          String exc_str=(String)msg;
                          throw new Exception(exc_str);
                   }
                 }
                 else
                 {
                  trace.addAlways("UNKNOWN MESSAGE TYPE - WRITE 'ACK'");
                  MCProtocol.writeACK(ser_connection);
                 }    		   
     		     
     		    
     	      }
     	      else // msg is null
     	      {
     	        
     	        // Timeout: the app layer gets code 10001, the flag is cleared and the loop ends at
     	        // once.
     	        trace.addAlways("RESTART ATTEMPTS");
     	        // transfer the exception to the app-layer	     	        
     	        ConnectionException myex = new ConnectionException(10001, "MCP TIMEOUT", this);
	     	fromv24Queue.put(myex);
     	        go=false;
     	        break; // break the loop

     	      } // end if
			    	
	   }
    catch (Exception ex)
	   {	
	 
    	     // transfer the exception to the app-layer
    	     ConnectionException myex = new ConnectionException(10100, ex.getMessage(), this);
	     // Queued with code 10100; the loop then continues with the next message.
	     fromv24Queue.put(myex);
	   }
 } // end while(go)
   trace.addAlways("V24 Client says: SYSTEM DISCONNECTED");

 } // run

 /**
  * Closes the serial connection before clearing the flag; if that close throws, `go` stays true.
  */
 void release() throws Exception
 {
  ser_connection.release();
  go=false;
 }
 
 /**
  * Only prints the exception; nothing is rethrown or queued.
  */
 public void throwException(Exception ex)
  {
    System.out.println(ex);
  }
 
}
