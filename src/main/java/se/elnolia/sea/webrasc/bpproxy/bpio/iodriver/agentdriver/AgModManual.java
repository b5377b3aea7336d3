/*
 * Sets up a serial, modem and MCP link on a max-priority thread as a chain of steps, each run only
 * if the one before succeeded, then relays traffic. Received bytes release the next MCPMessage
 * from tov24Queue or an ACK, received MCPMessages go to fromv24Queue, and failures go there as
 * ConnectionExceptions. Any pass of the receive loop that does not end in continue hits the
 * trailing break, so a timeout, an unknown item or an exception ends it. driver_ready is notified
 * only after the loop has ended, and run then calls release.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.GUICtrlInterface;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPBuffer;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCPMessage;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.MCProtocol;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Modem;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ModemEventsInterface;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Queue;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialConnection;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.TraceMessager;

public class AgModManual implements Runnable, AgentDriverInt
{

	private Queue tov24Queue;
	private Queue fromv24Queue;
	private MCPBuffer receiveQueue;
	private SerialParameters parameter;
	private SerialConnection ser_connection;
	/**
	 * Last frame written, kept for NAK (byte 21) resends; null until one goes out.
	 */
	private MCPMessage last_message;
	private Modem modem;
	private TraceMessager trace;

	private GUICtrlInterface gui_int;
	private ProgressIndication pi;
	private ModemEventsInterface mevint;
	private Object driver_ready;
	/**
	 * Volatile since the run thread sets it while getStatus and release read or clear it from
	 * other threads.
	 */
	private volatile boolean connected = false;
	private int exception_code = 0;

	
	
	public AgModManual(Queue tov24Queue, Queue fromv24Queue,
			SerialParameters parameter, TraceMessager trace,
			GUICtrlInterface gui_int, ProgressIndication pi,
			ModemEventsInterface mevint, Object driver_ready) throws Exception {
		
		connected = false;
		
		this.parameter = parameter;			
		this.fromv24Queue = fromv24Queue;
		this.tov24Queue = tov24Queue;
		this.trace = trace;
		this.gui_int = gui_int;
		this.pi = pi;
		this.driver_ready = driver_ready;
		this.mevint = mevint;

		receiveQueue = new MCPBuffer();

		// Starts the setup thread and returns; connected stays false until MCP initialization
		// succeeds.
		initConnection();

	}

	public void initConnection() throws ConnectionException
	{
		Thread thread = new Thread(this);
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
	}

	public void run()
	{

		connected = false;
		connected = false;
		System.out.println("AgModManual: initConnection!");
		// Gate for the modem step: true only if opening and configuring the port both succeeded.
		boolean port_open = false;
		try
		{
			//serial open
			ser_connection = new SerialConnection(parameter,
					receiveQueue);
			ser_connection.openConnection();
			ser_connection.setConnectionParameters();
			port_open = true;

		}

		catch (ConnectionException ex)
		{
			connected = false;
			fromv24Queue.put(ex);
		}
		catch (Exception ex)
		{
			connected = false;
			trace.addAlways("Connection can not be created."+ex.toString());
			fromv24Queue.put(new ConnectionException(10502,"Connection can not be created."+ex.toString()));
		}
		
		
		//init modem
		if (port_open)
        try
		{
			// Each setup step has its own try and runs only if the step before it succeeded,
			// so one failure puts one error on fromv24Queue.
			trace.addAlways("INIT MODEM ... ");
			receiveQueue.prepare4ModemConnection();
			// The connection's modem flag stays set until dial-up returns, and is cleared just
			// before MCP initialization.
			ser_connection.modem = true;
			modem = new Modem(ser_connection, parameter, mevint);
		}	
		catch (ConnectionException ex)
		{
			connected = false;
			fromv24Queue.put(ex);
		}
		catch (Exception ex)
		{
			connected = false;
			trace.addAlways("Connection can not be created."+ex.toString());
			fromv24Queue.put(new ConnectionException(10502,"Connection can not be created."+ex.toString()));
		}

		//dial up

		if (modem != null)
		try
		{
			// Dials with pi for progress, then waits 1 s before leaving modem mode.
			modem.dialup(pi);
			Thread.sleep(1000);
			ser_connection.modem = false;
			trace.addAlways("SYSTEM CONNECTED.");

			MCProtocol mcp = new MCProtocol(trace);
			System.out.println("AgModManual: START MCP INIT. !");
			mcp.initMCP(true, ser_connection, receiveQueue, parameter.getPassword(),parameter.getRWMode());
		
			// Set before onModemInitOK runs; if that call throws, the catches below clear it again
			// and report the error.
			connected = true;
			mevint.onModemInitOK();
            
			try
			{
				Thread.sleep(500);
			}
			catch (Exception exe)
			{
			}
	
		}
		catch (ConnectionException ex)
		{
			connected = false;
			fromv24Queue.put(ex);
			try
			{
				Thread.sleep(2000);
			}
			catch (Exception exe)
			{
			}

		}
		catch (Exception ex)
		{
			connected = false;
			trace.addAlways("Connection can not be created."+ex.toString());
			fromv24Queue.put(new ConnectionException(10502,"Connection can not be created."+ex.toString()));
			try
			{
				Thread.sleep(2000);
			}
			catch (Exception exe)
			{
			}
		}
		//------------ Modem init ^

		System.out.println("Multi Channel Protocol (MCP) initialized.");

    	
		// ----------------------------------	MAIN RECEIVE-LOOP STARTS HERE 	---------------------------------------
		Object msg =null;
		System.out.println("AgModManual Client: START THREAD");
		// Skipped when any setup step failed, since connected is then false.
		while(connected)
		{
			try
			{
				msg =null;
				try
				{
					// If get throws, release clears connected and msg stays null, so the null
					// branch reports MCP TIMEOUT (10001); if release throws, the outer catch
					// reports 10100.
					msg = receiveQueue.get(0);
				}
				catch(Exception et)
				{
					release(); msg =null;
				}	
				if(msg !=null)
				{		
					if (msg instanceof Byte)
					{
						switch (((Byte) msg).byteValue())
						{
						 	case 21: { // NAK: resend the last frame
						 				
								trace.addAlways("!!! 'NAK' received !!!");
							
								// A NAK before any frame has been sent is taken as any other
								// byte.
								if (last_message != null)
								{
									byte msgFrame[] = last_message.getFrame();
									ser_connection.write(msgFrame);
									continue; 
								}
							}
							
							// Sends the next queued frame, saving it in last_message, or an ACK
							// when tov24Queue is empty; continue keeps the loop alive past the
							// trailing break.
							default:
							{
								if (tov24Queue.size() > 0)
								{
									last_message =(MCPMessage) tov24Queue.get();
									ser_connection.write(last_message.getFrame());
								}
								else
								{									
									MCProtocol.writeACK(ser_connection);
								}
								continue;
							}
						}
					}
					else
						if(msg instanceof MCPMessage ) 
						{																		
						    // Queued for the consumer, then acknowledged; continue keeps the loop
						    // going.
						    fromv24Queue.put(msg);
							MCProtocol.writeACK(ser_connection);
							continue;
						}
						else
						if(msg instanceof String)
						{
								// For connection type 3 strings are modem text and only NO CARRIER
								// ends the loop; for any other type every string is fatal.
								switch (parameter.getConnectionType())
								{
								case 3:
								{
										String msg_str = (String) msg;
												     
										// E.g. "\r\nNO CARRIER\r\n" becomes "NO CARRIER" after the
										// CR/LF replacement and trim, which throws and is reported
										// as 10100 with message NO CARRIER.
										msg_str= msg_str.replace('\r',' ');
										msg_str= msg_str.replace('\n',' ');
								   
										msg_str= msg_str.trim();
										trace.addAlways("MODEM SAYS: "+msg_str);
										if(msg_str.equals("NO CARRIER")) 
											throw new Exception("NO CARRIER");
							
			                    					   						
									continue;
								}
								default:
								{
									// The string becomes a 10100 ConnectionException in the catch
									// below.
									connected = false;
									String exc_str = (String) msg;			
																	
									throw new Exception(exc_str);
																
								
								}
							}		   	
						}
						else
						{
							// An item of unknown type ends the link with code 10507, and no ACK is
							// written for it.
							connected = false;
							System.out.println("UNKNOWN AGENTS MESSAGE TYPE - WRITE 'ACK'");
							trace.addAlways("UNKNOWN AGENTS MESSAGE TYPE - WRITE 'ACK'");
							ConnectionException myex = new ConnectionException(
												10507,
												"Remote Agent Disconnected. Agent<--->BMS Protocol Confusion", this);
							fromv24Queue.put(myex);
						}
				}
				else
				{	
					// A null item reports MCP TIMEOUT (10001) without clearing connected; the
					// break below still ends the loop and release runs after it.
					trace.addAlways("RESTART ATTEMPTS");
					ConnectionException myex = new ConnectionException( 10001, "MCP TIMEOUT",this);
					fromv24Queue.put(myex);
					
				}
			}
			catch (Exception ex)
			{
				connected = false;
				ConnectionException myex = new ConnectionException(10100,ex.getMessage(),this);
				fromv24Queue.put(myex);
				
			}

			// Reached only by passes that did not continue: a timeout, an unknown item or an
			// exception, so the loop runs until the first such pass.
			break;
		}
		
		// Notified only once the loop has ended, after a failed setup or a dropped link, so a
		// waiting thread is woken only when the session is over.
		synchronized (driver_ready)
		{
			driver_ready.notify();
		}

		trace.addAlways("AgModManual says: SYSTEM DISCONNECTED");
		System.out.println("AgModManual says: SYSTEM DISCONNECTED");
		connected=false;
		// release skips resources that were never created, so it also runs after a failed setup.
		release();
		
	}

	public void release()
	{
		// Cleared first so a still-running receive loop stops after its current pass.
		connected = false;
		if (modem != null)
		{
			modem.release();
		}

		if (ser_connection != null)
		{
			ser_connection.release();			
		}
					
		
	}

	public boolean getStatus()
	{
		return connected;
	}

	public int getErrorCode()
	{
		return exception_code;
	}
}
