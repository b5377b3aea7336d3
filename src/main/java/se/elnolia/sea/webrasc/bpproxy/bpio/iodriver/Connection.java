package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.util.Vector;

import javax.comm.SerialPort;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver.AgCliModCallback;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver.AgCliModManual;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver.AgCliModNormal;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver.AgCliModTransfer;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver.AgCliSerial;

/**
 *
 * <p>Connection is the class that is used for initiating a connection with
 * the SubSystem.</p>
 *
 * <p>To get access to data from the SubSystem there must be at least one {@link Channel
 * Channel} allocated.</p>
 *
 * <p>If MCP is used it is neccesary to connect the connection with the SubSystem with the
 * {@link #connectMCP} method instead of creating a new Connection object.</p>
 *
 */

public class Connection
{

  protected boolean connected;
  protected Vector<Channel> channelList;
  protected Queue outputQueue;
  protected DrvInterface bpiodriver;
  protected TraceMsgInterface view_intf;

  private SerialParameters parameters;


  static int instanceCount = 0;
  static int maxInstanceCount = 0;

  /**
   * Maintains an internal counter for the number of created Connection objects.
   * <p>The counter is decremented when the object is finalized, so this value is not
   * reliable to determine the number of live Connection objects.</p>
   */
  @Override
  public void finalize()
  {
    instanceCount --;
  }

  /*
   * Returns "current / total" created Connection objects. The current count depends on
   * finalize being called, so it is not reliable.
   */
  public static String getCount()
  {
    return instanceCount + " / " + maxInstanceCount;
  }


  /**
   * Creates a new Connection object and connects to a SubSystem.
   * <p>Using the specified SerialParameters and ProgressIndication objects.</p>
   *
   */
  public Connection(SerialParameters parameters, ProgressIndication progress_indicator)
    throws ConnectionException
  {
    instanceCount ++;
    maxInstanceCount ++;

    this.parameters = parameters;
   
    // The constructor connects immediately; a failure throws out of the constructor, so no
    // half-built object is returned.
    connect(parameters, progress_indicator);
  }

  public
  Connection(SerialParameters parameters, ProgressIndication progress_indicator, TraceMsgInterface view_interface) throws ConnectionException
  {
    instanceCount ++;
    maxInstanceCount ++;

    view_intf = view_interface; 

    this.parameters = parameters;
   
    connect(parameters, progress_indicator);
  }


/**
 * Connects to a SubSystem.
 * <p>Using the specified SerialParameters and ProgressIndication objects.</p>
 *
 */
public  void
connect(SerialParameters parameters, ProgressIndication progress_indicator)
throws ConnectionException
{
 System.out.println("************************");
 System.out.println("***      CONNECT     ***");
 System.out.println("************************");


 this.parameters = parameters;
 
 outputQueue = new Queue();
 channelList = new Vector<Channel>();
 
 if (parameters == null)
 {
  this.parameters = parameters = new SerialParameters("COM1","");
 }

 try
 {
  // The connection type picks the driver. Types 1 and 2 share DrvSerial; type 3 further selects on
  // the modem connection type.
  switch (parameters.getConnectionType())
  {
    case 1 : // direct modem
  System.out.println("CONNECTION: CONNECT_DIRECT_MODEM");
    bpiodriver =  new DrvSerial(this.outputQueue, this.channelList, progress_indicator);   
    break;
    case 2 : // direct V24
  System.out.println("CONNECTION: CONNECT_DIRECT_V24");     
    bpiodriver =  new DrvSerial(this.outputQueue, this.channelList, progress_indicator);
    break;
    case 3: // agent modem
  System.out.println("CONNECTION: CONNECT_AGENT_MODEM");

   if(parameters.getModemConnectionType() == 1)
   {
   	System.out.println("CONNECTION: MODEM_MANUAL");
    bpiodriver = new AgCliModManual(this.outputQueue, this.channelList, progress_indicator);
   }
   else if(parameters.getModemConnectionType() == 2)
   {
   	System.out.println("CONNECTION: MODEM_TRANSFER");
    bpiodriver = new AgCliModTransfer(this.outputQueue, this.channelList, progress_indicator);
   }
   else if(parameters.getModemConnectionType() == 3)
   {
   	 System.out.println("CONNECTION: MODEM_CALLBACK");
  	 bpiodriver = new AgCliModCallback(this.outputQueue, this.channelList, progress_indicator);
	  
   }
   else if(parameters.getModemConnectionType() == 4)
   {
  	 System.out.println("CONNECTION: MODEM_CALLBACK_TRANSFER");
  	 // Modem type 4 uses the same driver class as type 3.
  	 bpiodriver = new AgCliModCallback(this.outputQueue, this.channelList, progress_indicator);
  	 
   }
   else if(parameters.getModemConnectionType() == 0)
   {
  	 System.out.println("CONNECTION: MODEM_NORMAL");
  	 bpiodriver = new AgCliModNormal(this.outputQueue, this.channelList, progress_indicator);
   }
   else
   {
    throw new ConnectionException(ConnectionException.CONNECT_UNSUPPORTED_TYPE, "Unsupported connection type.");
   }   	   	   
    break; 
    case 4: // agent V24
  System.out.println("CONNECTION.connect(): CONNECT_AGENT_V24");
    bpiodriver = new AgCliSerial(this.outputQueue, this.channelList, progress_indicator);
    break; 
    case 5: // IPU
      
    bpiodriver = new DrvIpu(this.outputQueue, this.channelList);
    break;

    default:
    throw new ConnectionException(ConnectionException.CONNECT_UNSUPPORTED_TYPE, "Unsupported connection type.");
  }

  bpiodriver.createConnection(parameters);
  
  connected = true;

  // Channel 0 is created only after the driver is connected, and is always the first list entry.
  // getChannel_0 relies on this position.
  Channel ch = new Channel(this, (byte) -87, (byte) 2,outputQueue, parameters.getPassword().getBytes(),parameters.getRWMode());
  channelList.addElement(ch);
 }//try
 catch (ConnectionException ex)
 {
  System.out.println("************************"); 
  System.out.println("* CONNECTION EXCEPTION: " + ex.getMessage());
  System.out.println("************************"); 
  throw ex; 
 }
 catch (Exception ex)
 {
  ex.printStackTrace();
  System.out.println("************************");  
  System.out.println("* CONNECTION EXCEPTION: " + ex.getMessage()); 
  System.out.println("************************"); 
  
  // The driver is released only when the failure came after createConnection succeeded.
  if (connected) bpiodriver.release();
  connected = false;
       
  throw new ConnectionException(ConnectionException.CONNECT_NOT_CREATED, "Connection can not be created!  \n\r" + ex.getMessage());
 }
}//.end Connect()


public void
connectMCP()
throws ConnectionException
{
 // Drops pending output and all channels, then builds a fresh channel 0 on the existing driver.
 outputQueue.clear();
 channelList.clear();
 
 try
 { 
  bpiodriver.connectMCP();

  connected = true;

  Channel ch = new Channel(this, (byte) -87, (byte) 2,
          outputQueue, parameters.getPassword().getBytes(),
          parameters.getRWMode());
  channelList.addElement(ch);
 }
 catch(ConnectionException ex)
 {
  throw ex;
 }
 catch(Exception ex)
 { 
  if (connected) bpiodriver.release();
  connected = false;
       
  throw new ConnectionException(ConnectionException.CONNECT_NOT_CREATED, "Connection can not be created!  \n\r" + ex.getMessage());
 }
}//.endConnect()




public void 
releaseIPUConnection() throws Exception
{
 try
 {  
  //Clean up ---------------------------------------------------------------  
  Thread.sleep(1700);
       
  System.out.println("\n..........::::::: RELEASE ALL CHANNELS ::::::::..........");
  // Up to three passes: a channel whose disconnect fails stays in the list and is retried on the
  // next pass.
  if (channelList != null) if (channelList.size() > 0)
  {
   int max_index = channelList.size() -1;
   // Walks from the end because a successful disconnect removes the channel from this list.
   for (int i = max_index; i >= 0; i--)
    (channelList.elementAt(i)).disconnect();
  }
      

  if (channelList != null) if (channelList.size() > 0)
  { 
   System.out.println("RELEASE ALL CHANNELS: Second try");
   int max_index = channelList.size()-1;
   for (int i = max_index; i >= 0; i--)
    (channelList.elementAt(i)).disconnect();
  }
      

  if (channelList != null) if (channelList.size() > 0)
  { 
   System.out.println("RELEASE ALL CHANNELS: Last try");
   int max_index = channelList.size() -1;
   for (int i = max_index; i >= 0; i--)
        (channelList.elementAt(i)).disconnect();
  }
  

  
  System.out.println("..........::::::: RELEASE I/O DRIVER :::::::.........."); 
  if (bpiodriver != null)
   {
    // The IPU driver is released only if the connection is still marked connected.
    if ((parameters.getConnectionType() == 5) && (connected))
     {
      bpiodriver.release(); 
     }  
        
    connected = false;
    // A null list together with connected false makes later createChannel and getChannel_0 calls
    // throw.
    channelList   = null;  
   }
   bpiodriver      = null;
  
  System.out.println("..........::::::: IPU SYSTEM DISCONNECTED ::::::::..........");
 } 
 catch (Exception ex)
 {
  System.out.println("\n\n===============| DISCONNECT EXCEPTION |===============");
  ex.printStackTrace();
  throw ex;
 }
}//end releaseIPUConnection()


public void
release()
{
  System.out.println("\n\n===============| START CONNECTION RELEASE |===============");
 
 try
 {
  switch (parameters.getConnectionType())
  {
   case 5 : // IPU
         releaseIPUConnection();
    break;
   default :
         releaseConnection();
   }   
  } 
  catch (Exception ex)
  {
  ex.printStackTrace();
  }
}



/**
* Releases the connection and all channels that are allocated.
*/
public void
releaseConnection()
{
  System.out.println("..........::::::: RELEASE ALL CHANNELS ::::::::..........");
   
  if (channelList != null) if (channelList.size() > 0)
  {
   int max_index = channelList.size() -1;
   for (int i = max_index; i >= 0; i--)
    (channelList.elementAt(i)).disconnect();
  } 
   
  System.out.println("\n\n\n TRY - TO RELEASE ALL CHANNELS - RELEASE I/O DRIVER");
  
  if (bpiodriver != null)
  {
   if (parameters.getConnectionType() ==  5)
   {
    // For IPU the release is attempted up to 15 times, stopping at the first success.
    if (connected) for (int rtry = 0; rtry < 15; rtry++) if (bpiodriver.release()) break;
   }
   else
   bpiodriver.release();
   
  connected   = false;
  channelList = null;  
  }
  bpiodriver = null;
  
   
  System.out.println("\n..........::::::: SYSTEM DISCONNECTED ::::::::..........");
}//end releaseConnection()


/**
* Releases the connection without actually closing it down. This is for releasing the SerialPort
* so that it can be supplied to a MCP which will be using the SerialPort for connecting to
* SubSystem.<p>After the method has been called non of the connected Channel objects can be used to
* access data from the SubSystem.</p>
* @return a SerialPort object which holds information about the connectection with the SubSystem.
*/
public SerialPort
releaseMCP()
{
  // Null is returned when there is no driver. Unlike releaseConnection, the channel list and
  // driver are kept.
  SerialPort port = null;
  System.out.println("\n..........::::::: RELEASE ALL CHANNELS (releaseMCP) ::::::::..........");

  if(channelList != null) if (channelList.size() > 0)
  {
   int max_index = channelList.size() -1;
   for (int i = max_index; i >= 0; i--)
     (channelList.elementAt(i)).disconnect();
  }

  
        System.out.println("\n\n\n TRY - TO RELEASE ALL CHANNELS - RELEASE I/O DRIVER");

  if (bpiodriver != null)
  {
   port = bpiodriver.releaseMCP();
   connected = false;
  }
  System.out.println("\n..........::::::: MCP DISCONNECTED ::::::::..........");
  return (port);
}



public synchronized Channel
getChannel_0()
throws ConnectionException
{
  if (connected) 
  {
    // Valid only while connected, when element 0 is the channel 0 added by connect or connectMCP.
    return (channelList.elementAt(0));
  }
  else throw new ConnectionException(ConnectionException.CH_NOT_CREATED,"Can not create CHANNEL 0");
}//end getChannel_0()



public synchronized Channel 
createChannel(byte startLevel, byte escapeCode)
throws ConnectionException
{
  if (connected) 
  {
    Channel ch = null; 
    try
    { 
      ch = new Channel(this, startLevel, escapeCode, outputQueue, parameters.getRWMode());
      // The channel is in the list handed to the driver before its seize request is sent.
      channelList.addElement(ch);
      ch.requestChannel();

      Report.trace(null, 9437184, this, "createChannel", "Channel" + Integer.toHexString(ch.getChannelNum()) + " opened.");
      System.out.println("Channel " + ch.getChannelNum() + " created.");

    }//end try createChannel
    catch (Exception ex)
    {
      Report.trace(null, 9437184, this, "createChannel",  "Requested channel can not be opened.");
      if (ch != null) channelList.removeElement(ch);
      ex.printStackTrace();
      throw new ConnectionException(ConnectionException.CH_NOT_CREATED,"Requested channel can not be opened.", this);
    } 
  return (ch);
  }
  else throw new ConnectionException(ConnectionException.CH_NOT_CREATED,"Can not create new CHANNEL!");
}//end createChannel


protected synchronized void
releaseChannel(Channel channel)
{
  // Removal happens only while connected, so channels disconnected after the connection is marked
  // down stay in the list.
  if (connected) channelList.removeElement(channel);
}//end releaseChannel()



public boolean 
isConnectionOk()
{
  // Returns false once release has cleared the driver.
  if (bpiodriver != null)
  return (bpiodriver.IsConnectionOk());
  else
  return false;
}

public
 void 
 resetAgentV24Connection(SerialParameters parameters)
  throws ConnectionException
 {
 this.parameters = parameters;
 // Only stores the new parameters and checks that the type is 1 to 5; other types throw 10500.
 // Nothing is reconnected.
 switch (parameters.getConnectionType())
 {
  case 1 :
  case 2 : System.out.println("Reset Agent Connection"); break;
  case 3 : break; 
  case 4 : break;
       case 5 : break;
       
  default : throw new ConnectionException(ConnectionException.CONNECT_UNSUPPORTED_TYPE, "Unsupported connection type."); 
 }
}//end resetAgentV24Connection()
   
}//END class Connection
