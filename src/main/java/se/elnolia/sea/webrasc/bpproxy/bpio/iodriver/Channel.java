/*
 * Carries one logical channel of a connection. Replies are delivered through put into the
 * channel's own input queue. Outgoing traffic goes as MCPMessage objects into an output queue
 * shared with the parent Connection. requestChannel sends a seize request on channel 0x0F, adopts
 * the channel number from the reply, then sends a response and an access-allocate message on that
 * number. disconnect drops this channel's pending output, queues a disconnect request, waits
 * briefly for a reply and then removes itself from the parent.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

public class Channel
{
  public static final int LOCAL_TIMEOUT  = 30000;
  public static final byte CHANNEL_0 = 0x00;
  public static final int CHANNEL_REQUEST = 0x0F;

  private static final byte PCCTRL_MESSAGE = (byte) 0xAE;
  
  /**
   * Static, so one switch turns the hex dumps in read and write on or off for every channel.
   */
  public static boolean bDebugOutput = false;
  
  public static final int ALIVE_MCP_NO = 0;
  public static final int ALIVE_MCP_OK = 1;
  public static final int ALIVE_MCP_NAK = 2;
  public static final int ALIVE_MCP_RESTART = 3;
  
  /**
   * Keeps the request value 0x0F until requestChannel replaces it with the number from the seize
   * reply; only the channel-0 constructor changes it at creation.
   */
  private byte channel = 0x0F;
  private byte startLevel;
  private byte escapeCode;
  /**
   * In the access-allocate table below, 6 is SMF/BSC, 33 is 0x21 (TEST|OPERATION) and 18 is 0x12
   * (DIRENQ).
   */
  private byte rw_access_level = 6;
  private byte rw_rights = 33;
  private byte r_rights = 18;
  private int rw_mode;
  private Queue inputQueue;
  private Queue outputQueue;
  private Connection parent;
  private boolean disconnect = false;
 
 
//.................................................................................................  DECSCIPTION
// Creates channel 0; used by Connection when connecting. 
// default access level is smf or bsc only
//.................................................................................................  DECSCIPTION

public 
Channel(Connection parent, byte startLevel, byte escapeCode,Queue outputQueue, byte[] password, int rw_mode)
throws ConnectionException
{
  // Both parent and output queue are required; a missing one raises CH_NOT_CREATED.
  if((parent != null) && (outputQueue != null))
  {
    channel=CHANNEL_0;
    this.startLevel = startLevel;
    this.escapeCode = escapeCode; 
    this.parent = parent;
    inputQueue = new Queue();   
    this.outputQueue = outputQueue;
    this.rw_mode = rw_mode;
  }
  else
  {
    throw new ConnectionException(ConnectionException.CH_NOT_CREATED, "Channel can not be created.");
  }
}

public 
Channel(Connection parent, byte startLevel, byte escapeCode,Queue outputQueue, int rw_mode)
throws ConnectionException
{
  if((parent!=null) && (outputQueue!=null))
  {
    this.parent=parent;
    this.startLevel=startLevel;
    this.escapeCode=escapeCode;
    inputQueue=new Queue(); 
    this.outputQueue=outputQueue;
    this.rw_mode=rw_mode;
  }
  else
  {
    throw new ConnectionException(ConnectionException.CH_NOT_CREATED, "Channel can not be created.");
  }
}
   
   
/**
 * Same as the constructor above, but it overrides the default access level and the read-write
 * rights sent by request_access_level.
 */
public 
Channel(Connection parent, byte startLevel, byte escapeCode, byte access_level, byte rights, Queue outputQueue, int rw_mode)
  throws ConnectionException
{
  if((parent!=null) && (outputQueue!=null))
  {
    this.parent=parent;
    inputQueue=new Queue(); 
    this.outputQueue=outputQueue;
    this.startLevel=startLevel;
    this.escapeCode=escapeCode;
    this.rw_access_level=access_level;
    this.rw_rights=rights;
    this.rw_mode=rw_mode;
  }
  else
  {
    throw new ConnectionException(ConnectionException.CH_NOT_CREATED, "Channel can not be created.");
  }
}


public boolean
release()
{
  return true;
 }
   
 

public boolean
disconnect()
{
  // While set, read returns null for an unrecognised queued object instead of throwing.
  disconnect = true;
  
  try
   {
    System.out.println("..........::::::: Disconnect Channel " + channel);
    // This channel's pending writes are dropped so its disconnect request is not queued behind
    // them; the other channels' writes in the shared queue stay.
    outputQueue.removeIf(m -> m instanceof MCPMessage && ((MCPMessage) m).getChannel() == channel);
    // A failed or timed-out read is swallowed, so the channel is still released after the wait.
    outputQueue.put(new MCPMessage(channel, (byte) 80)); // disconnect request
    try
     { read(2500); }
    catch (Exception ex)
     { System.out.println("Hm, disconnected!"); }  
    }
  catch (Exception ex)
   { 
    System.out.println("Disconnect Channel EXCEPTION " + channel);
    ex.printStackTrace();
    // On an exception from the queue operations the flag stays set and the channel remains in the
    // parent's list.
    return false;
   }  

  disconnect = false;

  parent.releaseChannel(this);
  
  return true; 
}       



public byte[]
read(int timeout)
throws ConnectionException
{
  Object obj_msg = null;

  try
  {
    // A null result means the wait expired and becomes CH_TIMEOUT.
    obj_msg = inputQueue.get(timeout);
    
    if (obj_msg == null)
     throw new ConnectionException(ConnectionException.CH_TIMEOUT, "Channel TIMEOUT");
  }
  catch (ConnectionException ex0)
  {
    throw ex0;
  }
  catch (InterruptedException ex1)
  {
    throw new ConnectionException(ConnectionException.CH_READ_INTERRUPTED, "TIMEOUT - Read from channel interrupted." );
  }  
  catch (Exception ex2)
  {
    throw new ConnectionException(ConnectionException.CH_READ, ex2.getMessage());
  }

  if (obj_msg instanceof MCPMessage)
  {
    MCPMessage msg = (MCPMessage) obj_msg;
 
    byte[] data = msg.getDataBlock();

    if (bDebugOutput) System.out.println(dataString("[ ASB ]: ", data)); 
    
    return (data);
  }

  if (obj_msg instanceof ConnectionException)
  {
    // A ConnectionException placed in the input queue is rethrown to the reader as is.
    throw (ConnectionException) obj_msg;
  }

  if (disconnect == false)
  {
    throw new ConnectionException(ConnectionException.CH_UNKNOWN_MESSAGE, "Connection Error: Unknown message!");
  }
  return (null);
}//.end: read()


public
void write(byte[] msg)
  throws ConnectionException
{
  if (bDebugOutput) System.out.println(dataString("[ EC  ]: ", msg)); 

  try
  {
    // Data goes out as message type 48 on the current channel number, which is 0x0F if
    // requestChannel has not yet run.
    outputQueue.put(new MCPMessage(channel, (byte) 48, msg));
  }
  catch (Exception ex)
  {
    throw new ConnectionException(ConnectionException.CH_WRITE,"Channel error: WRITE.");
  }
}//.end: write()


public byte
getChannelNum()
{
  return channel;
}//.end: getChannelNum()


public void 
put(Object msg)
{
  // The entry point for incoming objects; read handles MCPMessage and ConnectionException entries.
  inputQueue.put(msg);
}

public void 
requestChannel() 
  throws ConnectionException
{
  /*
  MCSEIZ information field: start level and escape code,
  each sent as two hex-encoded ASCII digits (high nibble first).
  */
  byte [] data = new byte [4];

  // Each byte goes out as two ASCII hex digits, high nibble first. startLevel = 0x3C gives '3','C'.
  data[0]= toNibbleASCII(getHighNibble(startLevel));
  data[1]= toNibbleASCII(getLowNibble(startLevel));  
  data[2]= toNibbleASCII(getHighNibble(escapeCode));
  data[3]= toNibbleASCII(getLowNibble(escapeCode));


  try
  {
    outputQueue.put(new MCPMessage((byte) CHANNEL_REQUEST, (byte) 32, data)); // MCSEIZ
    // A timeout (null) or a non-MCPMessage object fails here or at isMCSEIZ and is wrapped as
    // CH_REQUEST by the generic catch.
    MCPMessage msg=(MCPMessage)inputQueue.get(LOCAL_TIMEOUT);

    if(msg.isMCSEIZ()==false)
      throw new ConnectionException(ConnectionException.CH_REQUEST,"RECEIVED MESSAGE IS NOT MCSEIZ!");
    
    // Must come before the next two sends, because both of them address the channel number taken
    // from the reply.
    channel=msg.getChannel();    
    
    write_mcresponse(channel,(byte) 64);
    request_access_level();
  }
  
  catch(ConnectionException ex)
  {
   throw ex;
  }   

  catch(Exception ex)
  {
    throw new ConnectionException(ConnectionException.CH_REQUEST,ex.getMessage());
  }
}//end requestChannel()


private void 
request_access_level()
  throws ConnectionException
{
/* access allocate request must be in the form:
   /AE <access_level> <access_right>/

   0XAE = AccessAllocate
   <access_level> = X'03' = Bypass 
                    X'05' = CBA
		                X'06' = SMF, BSC (FOR LOCAL CHANNEL)
   <access_right> = X'01' = TEST
		                X'20' = OPERATION
		                X'21' = (TEST|OPERATION)
		                X'12' = DIRENQ	
*/  
   byte [] dta = new byte [3]; 

   dta[0] = PCCTRL_MESSAGE; //access allocate

   dta[1] =  rw_access_level;   
   
   // The third byte ends up as r_rights only when rw_mode is 2; every other mode, including 0,
   // sends rw_rights.
   if (rw_mode == 0) dta[2] = rw_rights;
   if (rw_mode == 2) dta[2] = r_rights;
   else  dta[2] = rw_rights;
   
   
   
   
   try
    {
      
     outputQueue.put(new MCPMessage(channel, (byte) 48, dta));
    
     // Waits for a reply but discards it; its content is not checked.
     inputQueue.get(LOCAL_TIMEOUT);
    }
   
   catch(ConnectionException ex)
   {
    throw ex;
   }
   

   catch(Exception ex)
   {
    throw new ConnectionException(ConnectionException.REQUEST_ACCESS_LEVEL,"Requested Access Level not possible.");
   }
}//.end requestAccessLevel()



private byte getLowNibble(byte data)
{
  return ((byte) (data & 0x0F));
}

private byte getHighNibble(byte data)
{
  // The mask undoes sign extension: (byte)0xA9 shifts to -6 as an int, and & 0x0F leaves 0x0A.
  return ((byte) ((data >> 4) & 0x0F));
}

private byte toNibbleASCII(byte nibble)
{
 // Values 0 to 9 map to '0' to '9' and 10 to 15 map to 'A' to 'F'; for example 11 gives 0x41 + 1,
 // which is 'B'.
 if(nibble<10)
  nibble+=0x30;
 else
  nibble=(byte)(nibble+0x41-10);
 return (nibble);
}


private void write_mcresponse(byte channel, byte data) throws ConnectionException
{
 byte []info = new byte[1];
 info[0] = data;
 
 try
 {
  outputQueue.put(new MCPMessage(channel, (byte) 96, info));
 }
 catch (ConnectionException ex)
 {
  throw ex;
 }
 catch (Exception ex)
 { 
  throw new ConnectionException(ConnectionException.CH_REQUEST,"MCRESPONSE MESSAGE CAN NOT BE SENT!");
 }
}

public MCPMessage read_mcp_message() throws InterruptedException
{
 // Blocks with no timeout, and a queued ConnectionException would fail the cast.
 return((MCPMessage) inputQueue.get()); 
}

public String dataString(String str, byte [] data)
{
  int n;

  StringBuffer sb = new StringBuffer( str + " [MSG. LENGTH=" + data.length + "]\r\n[");
  for (n = 0; n < data.length; n++)
  {
     // A byte below 0x10 gets a leading zero, so 0x05 prints as "05"; masking with 0xFF keeps
     // negative bytes two digits wide, so 0x8F prints as "8f".
     if ((data[n] & 0xF0) == 0)
       sb.append("0");
     sb.append(Integer.toHexString(data[n] & 0x00FF));
     sb.append(" "); 
   }
  sb.append("]\r\n");
  return sb.toString(); 
}

}// END Class Channel
