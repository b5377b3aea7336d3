package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Each message type writes and reads itself on a socket stream; readFsocket is expected to consume
 * the same byte layout that write2socket produces.
 */
public interface AgenMsgInterface
{
  //...............................................................................................  DESCRIPTION   
  // Write / read an Agent message to / from a socket stream
  //...............................................................................................  DESCRIPTION 
  
public void  write2socket(DataOutputStream stream) throws Exception; 
  
public void  readFsocket(DataInputStream stream) throws Exception;
  
}
