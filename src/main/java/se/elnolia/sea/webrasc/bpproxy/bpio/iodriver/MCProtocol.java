/*
 * Drives the serial-line handshake that opens, restarts and closes an MCP session with the peer
 * device. Single control bytes are written directly. Framed messages are built through MCPMessage
 * and read back from an MCPBuffer, which yields either lone Byte objects or parsed MCPMessage
 * objects. initMCP and setCallBack follow one sequence: an optional CR/ENQ wake-up, then wait for
 * MCSEIZ, answer with an MCRESPONSE on channel 0, exchange MCTRANSFER messages carrying the
 * password, and finish with ACK. restartMCP runs a separate SOH/STX/EOT exchange, and setCallBack
 * ends by writing two fixed frames around one received message.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

public class MCProtocol {
    
    /**
     * Null when built with the no-argument constructor; every trace call in this class checks for
     * null first, so progress text is then dropped or only printed to standard output.
     */
    private TraceMessager trace;
    
    // CONTROL MCP MESSAGES
    private static byte[] ENQ_BA =  new byte[]{0x05};
    private static byte[] ACK_BA =  new byte[]{0x06};
    private static byte[] NAK_BA =  new byte[]{0x15};
    private static byte[] CR_BA =  new byte[]{0x0D};
    /**
     * Fixed frames that setCallBack writes byte for byte, bypassing MCPMessage, so their framing
     * is not rebuilt at run time.
     */
    private static byte[] msg_send_1 = new byte[]{0x10,0x02,0x30,(byte)0xAE,0x09,0x00,0x4D,0x4F,0x44,0x45,0x4D,0x54,0x45,0x53,0x10,0x03,0x65};
    private static byte[] msg_send_2 = new byte[]{0x10,0x02,0x60,0x50,0x10,0x03,(byte)0xCE};
    
    public MCProtocol(TraceMessager trace) {
        this.trace = trace;
    }
    /**
     * Leaves trace null, so this instance records no trace text.
     */
    public MCProtocol() {
        this.trace = null;
    }
    
    
    /**
     * Static so it can be called without an instance; any write failure is rewrapped as an
     * INTERNAL_CONNECTION ConnectionException that keeps only the original message text.
     */
    public static void writeACK(SerialConnection ser_connection) throws ConnectionException {
        try {
            ser_connection.write(ACK_BA);
        } catch(Exception ex) {
            throw new ConnectionException(ConnectionException.INTERNAL_CONNECTION,ex.getMessage());
        }
    }
       
    /**
     * Makes up to five attempts, each sleeping 2 s, writing ENQ and then waiting on the queue with
     * get(2000). An ACK byte is answered with an ACK and the method returns true. It never returns
     * false: running out of attempts, or any exception from the sleep, the ENQ write or writeACK,
     * ends in a BP_CONNECT_TIMEOUT ConnectionException.
     */
    private boolean send_ENQ_sequence(SerialConnection ser_connection,MCPBuffer receiveQueue) throws ConnectionException {
        try {
            for (int i = 0; i < 5;++i) {
                Thread.sleep(2000);
                ser_connection.write(ENQ_BA);
                // Starting at 0 means a failed or empty read cannot match ACK (0x06), so the loop
                // simply tries again.
                byte res = 0;
                try {
                    if (trace != null) trace.addAlways("["+String.valueOf(i+1)+"of 5] TRY TO CONNECT Business Phone.");
                    // The cast expects a Byte. A framed message or null makes the cast or unboxing
                    // throw, which the catch below records as no response for this attempt.
                    res = ((Byte) receiveQueue.get(2000)).byteValue();
                } catch(Exception ex) {
                    if (trace != null) trace.addAlways("["+String.valueOf(i+1)+"of 5] NO RESPONSE.");
                }
                if (res == ACK_BA[0]) {
                    if (trace != null) trace.addAlways("Business Phone connected.");
                    writeACK(ser_connection);
                    return true;
                }
            }
        } catch (Exception ex) {
            System.out.println("--- FIRST --");
            ex.printStackTrace();
            // Both exits raise BP_CONNECT_TIMEOUT and differ only in the printed marker and
            // message text, so callers see a write failure and silence under the same code.
            throw new ConnectionException(ConnectionException.BP_CONNECT_TIMEOUT,"TIMEOUT-[ERROR]-Check BusinessPhone<<>>ExternalComputer connection! (Cable,...)");
        }
        System.out.println("--- SECOND --");
        throw new ConnectionException(ConnectionException.BP_CONNECT_TIMEOUT,"TIMEOUT - Check BusinessPhone<<>>ExternalComputer connection! (Cable,...)");
    }  

    /**
     * Wraps data in an MCPMessage of type 0x30 on the given channel. A failure is traced and
     * replaced by a plain Exception, which the init methods then turn into
     * INTERNAL_INIT_CONNECTION.
     */
    private void write_MCTRANSFER(SerialConnection ser_connection,byte channel,byte[] data) throws Exception {
        try {
            MCPMessage mctransfer = new MCPMessage(channel,(byte)0x30,data);
            ser_connection.write(mctransfer.getFrame());
        } catch(Exception ex) {
                if (trace != null) trace.addAlways("MCRTRANSFER CAN NOT BE SENT");
                throw new Exception("MCP MESSAGE - MCRTRANSFER CAN NOT BE SENT");
        }
    }
    
    /**
     * Same pattern as write_MCTRANSFER but with type 0x60 and a one-byte data block; both
     * handshakes call it with 0x40 to answer MCSEIZ.
     */
    private void write_MCRESPONSE(SerialConnection ser_connection,byte channel,byte data) throws Exception {
        byte[] info = new byte[]{data};
        try {
            MCPMessage mcresponse = new MCPMessage(channel,(byte)0x60,info);
            ser_connection.write(mcresponse.getFrame());
        } catch(Exception ex) {
            if (trace != null) trace.addAlways("MCP MESSAGE - MCRESPONSE CAN NOT BE SENT");
            throw new Exception("MCP MESSAGE - MCRESPONSE CAN NOT BE SENT");
        }
    }
    
    
    /**
     * Returns the next MCPMessage whose checksum passed, or null as soon as the queue yields null.
     * Each lone Byte before a message is answered with ACK, and each message failing its checksum
     * is answered with NAK and dropped while the loop waits for the repeat. Example: a queue
     * holding Byte, bad message, good message produces ACK, NAK, then returns the good message.
     */
    private MCPMessage readMCPMessage(SerialConnection ser_connection,MCPBuffer receiveQueue) throws Exception {
        Object obj;
        while (true) {
         obj = receiveQueue.get(0);
         if (obj == null) {
            return null;
         }
         // single bytes are acknowledged until a complete message arrives
         while (obj instanceof Byte) {
             writeACK(ser_connection);
             obj = receiveQueue.get(0);
         }
         if (obj == null) {
            return null;
         }
         // Any object that is neither a Byte nor null is assumed to be an MCPMessage; anything
         // else would throw ClassCastException here.
         if (((MCPMessage)obj).checksumOK) {
        	 return (MCPMessage)obj;
         }
         if (trace != null) trace.addAlways("CHECKSUM ERROR, REPEATING");
         writeNAK(ser_connection);
        }
    } 
    
    /**
     * Unlike writeACK, this lets write failures propagate unwrapped.
     */
    public static void writeNAK(SerialConnection ser_connection) throws Exception {
        ser_connection.write(NAK_BA);
    }
    
    /**
     * Establishes the session either passively (start false, the peer drives the line) or actively
     * (start true, CR and ENQ first), then runs the seize, password and access-level exchanges on
     * channel 0. ConnectionExceptions pass through unchanged; any other exception becomes
     * INTERNAL_INIT_CONNECTION and loses its message.
     */
    public void initMCP(boolean start, SerialConnection ser_connection,MCPBuffer receiveQueue,String password,int rw_mode) throws ConnectionException {
        try {
           
            // Passive path: up to 15 lone Bytes are acknowledged. The 16th Byte, or the first
            // non-Byte object, ends the wait, and that object is consumed here, so the MCSEIZ read
            // below takes the next item. A null just repeats the wait.
            if (start == false) {
                int rep = 0;
                while (true) {
                    System.out.print(" .. WAIT ..");
                    Object obj = receiveQueue.get(0);
                    System.out.println(".. RECEIVED ..");
                    if (obj != null) {
                        if (obj instanceof Byte) {
                            
                            System.out.println("WRITE ACK");
                            if (rep < 15) {
                                 writeACK(ser_connection);
                                rep++;
                            } else {
                                break;
                            }
                        } else {
                            
                            System.out.println("OBJECT NOT 1BYTE - MCP RECEIVED !!!!!!!!!");
                            break;
                        }
                    } else {
                        System.out.println("99%");
                    }
                }
            } else {
                System.out.println(" .. cr ..");
                // Two CRs 1 s apart precede the ENQ attempts; setCallBack uses the same lead-in.
                ser_connection.write(CR_BA);
                Thread.sleep(1000);
                System.out.println(" .. cr ..");
                ser_connection.write(CR_BA);
                // The result is not checked because send_ENQ_sequence either returns true or
                // throws.
                send_ENQ_sequence(ser_connection,receiveQueue);
                System.out.println("ENQ INIT OK");
            }
            
            // receive msceiz
            MCPMessage mcseiz = readMCPMessage(ser_connection,receiveQueue);
            
            if (mcseiz == null) {
                if (trace != null) trace.addAlways("TIMEOUT - wait for MCSEIZ");
                throw new ConnectionException(ConnectionException.MCP_INIT_TIMEOUT,"TIMEOUT");
            }
            if (mcseiz.isMCSEIZ()) {
                
                // Answers the seize on channel 0 with response byte 0x40 before the first
                // MCTRANSFER is expected.
                write_MCRESPONSE(ser_connection,(byte)0x00,(byte)0x40);
                
                MCPMessage mctransfer1 = readMCPMessage(ser_connection,receiveQueue);
                if (mctransfer1 == null) {
                    if (trace != null) trace.addAlways("TIMEOUT - wait for MCTRANSFER");
                    throw new ConnectionException(ConnectionException.MCP_INIT_TIMEOUT,"TIMEOUT");
                }
                if (!mctransfer1.isMCTRANSFER()) {
                    if (trace != null) trace.addAlways("CONNECTION FAILD (MCTRANSFER)");
                    throw new ConnectionException(ConnectionException.MCP_INIT_ERROR,"CONNECTION FAILD (MCTRANSFER)");
                }
                
                // send MCSTRANSFER (password), copied into the message from offset 3
                 byte[] pswd_msg = new byte[]{(byte)0xAE,(byte)0x03,0x02,0x20,0x20,0x20,0x20,0x20,0x00,0x20,0x20};
                
                // Password bytes, in the platform default charset, overwrite the template from
                // index 3. The 11-byte template leaves room for 8 bytes (indices 3 to 10); a
                // longer password makes arraycopy throw, which surfaces as
                // INTERNAL_INIT_CONNECTION. Example: a 4-byte password fills indices 3 to 6 and
                // leaves 0x20 at 7 and 0x00 at 8.
                byte[] pswd = password.getBytes(); 
                System.arraycopy(pswd,0,pswd_msg,3,pswd.length);
                write_MCTRANSFER(ser_connection,(byte)0x00,pswd_msg);
                if (trace != null) trace.addAlways("CHANNEL 0: wait for MCTRANSFER - password response...");

                    MCPMessage mctransfer2 = readMCPMessage(ser_connection,receiveQueue);
                    if (mctransfer2 == null) {
                        if (trace != null) trace.addAlways("TIMEOUT");
                        throw new ConnectionException(ConnectionException.MCP_INIT_TIMEOUT,"TIMEOUT");
                    }
                    // If the password reply is rejected, an MCPMessage of type 0x50 on channel 0
                    // is written and the thread waits 2 s before the original exception is
                    // rethrown.
                    try {
                        MCPMessage.checkPasswordResponse(mctransfer2.getDataBlock());
                    } catch (ConnectionException ex) {
                        
                         ser_connection.write(new MCPMessage((byte)0x00,(byte)0x50).getFrame());
                         Thread.sleep(2000);
                         throw ex;
                    }
                    
                    // The reply content is validated before its type, so a reply that passes
                    // checkPasswordResponse but is not an MCTRANSFER fails here as
                    // INVALID_PASSWORD without the 0x50 frame being sent.
                    if (!mctransfer2.isMCTRANSFER()) {
                        if (trace != null) trace.addAlways("CONNECTION FAILD - WRONG PASSWORD");
                        throw new ConnectionException(ConnectionException.INVALID_PASSWORD,"CONNECTION FAILD (PASSWORD)");
                    }
                    // Index 2 carries the requested access level. Only rw_mode 2 selects 0x12; any
                    // other value, 0 included, ends with 0x21 because the else branch sets it
                    // again.
                    byte[] dta = new byte[] {(byte)0xAE,(byte)0x06, 0x21};
                    
                    // access level request depends on the read/write mode
                    if (rw_mode == 0) dta[2] = (byte)0x21;
                    if (rw_mode == 2) dta[2] = (byte)0x12;
                    else dta[2] = (byte)0x21;
                    
                    write_MCTRANSFER(ser_connection,(byte)0x00,dta);
                    
                    if (trace != null) trace.addAlways("CHANNEL 0: receive MCTRANSFER - access level response.");
                    
                    MCPMessage mctransfer3 = readMCPMessage(ser_connection,receiveQueue);
                    if (mctransfer3 == null) {
                        if (trace != null) trace.addAlways("TIMEOUT");
                        throw new ConnectionException(ConnectionException.MCP_INIT_TIMEOUT,"TIMEOUT");
                    }
                    
                    if (trace != null) trace.addAlways("CHANNEL 0: Check Access Mode.");
                    
                    // The granted level is checked against the requested rw_mode, and the final
                    // ACK is sent only if this returns normally.
                    MCPMessage.checkAccessMode(mctransfer3.getDataBlock(),rw_mode);
                    
                    if (trace != null) trace.addAlways("CHANNEL 0: send ACK.");
                    writeACK(ser_connection);
                    
            } else {
                // Reached when the first checked message is not MCSEIZ; no response is written
                // before throwing.
                if (trace != null) trace.addAlways("CONNECTION FAILD (MCSIZE)");
                throw new ConnectionException(ConnectionException.MCP_INIT_ERROR,"CONNECTION FAILD (MCSIZE)");
            }
        }
        catch(ConnectionException ceex) {
            throw ceex;
        }
        catch (Exception cex) {
            throw new ConnectionException(ConnectionException.INTERNAL_INIT_CONNECTION,"Init MCP!!!");
        }
    }

    /**
     * Each round sends SOH up to 10 times and waits on getc(2000) for an SOH echo. After an echo
     * it sends STX, waits, sends EOT, waits, writes ACK and returns. The replies after STX and EOT
     * are read but not inspected; only a failure to receive matters. A failure in that second
     * phase starts a fresh round of 10 SOH attempts. A round with no echo throws, and the outer
     * catch replaces every exception with one generic timeout Exception.
     */
    public void restartMCP(SerialConnection ser_connection,MCPBuffer receiveQueue) throws Exception  {
        
        byte SOH = 0x01;
        byte STX = 0x02;
        byte EOT = 0x04;
        
        byte[] soh = new byte[]{SOH};
        byte[] stx = new byte[]{STX};
        byte[] eot = new byte[]{EOT};
    
        System.out.println("------------------------------------- RESTART ATTEMPTS -------------------------------------");
        
        try {
            for (;;) {
              boolean response = false;
                for (int i = 0; i < 10;++i) {
                    if (trace != null) trace.addAlways("Send SOH");
                    
                    System.out.println("Send SOH");
                    
                    ser_connection.write(soh);
                    byte res = 0;
                    try {
                        if (trace != null) trace.addAlways("["+String.valueOf(i+1)+"of 10] TRY TO CONNECT Business Phone.");
                        
                        System.out.println("RECEIVE SOH");
                        // The unboxing expects a Byte; null or any other object throws and is
                        // counted as no response.
                        res = (Byte)receiveQueue.getc(2000);
                        System.out.println("RECEIVE: "+res);
                        
                        if (res == SOH) {
                            response = true;
                            break;
                        }
                        
                    } catch(Exception ex) {
                        if (trace != null) trace.addAlways("Restart attempt ["+String.valueOf(i+1)+"of 10] NO RESPONSE.");
                    }
                }
                if (response == true) {
                    try {
                        if (trace != null) trace.addAlways("Send STX");
                        System.out.println("Send STX");
                        ser_connection.write(stx);
                        
                        System.out.println("Receive STX");
                        // The value received is discarded; an exception here sends control back to
                        // a new SOH round.
                        receiveQueue.get(2000);
                        
                        System.out.println("Send EOT");
                        if (trace != null) trace.addAlways("Send EOT");
                        ser_connection.write(eot);
                        
                        System.out.println("Receive EOT");
                        receiveQueue.get(2000);
                        System.out.println("Write ACK");
                        writeACK(ser_connection);
                        if (trace != null) trace.addAlways("Restart attempt successful.");
                        return;
                    } catch(Exception ex) {
                        // start the SOH sequence again
                    }
                } else {
                    System.out.println("RECEIVED RESPONSE: "+response);
                    throw new Exception("TIMEOUT-[Restart attempt faild]-Check BusinessPhone<<>>ExternalComputer connection! (Cable,...)");
                }
            }
        } catch (Exception ex) {
            throw new Exception("TIMEOUT-[ERROR]-Check BusinessPhone<<>>ExternalComputer connection! (Cable,...)");
        }
    }
    
    /**
     * Repeats initMCP's active wake-up and seize steps. It then checks the password with
     * checkPasswordResponseCallBack and skips the access-level step. After the ACK it writes
     * msg_send_1, waits for one checked message and writes msg_send_2. Without trace, several
     * failures are printed to standard output instead.
     */
    public void setCallBack(SerialConnection ser_connection,MCPBuffer receiveQueue,String password) throws ConnectionException {

        System.out.println("ENTER setCallBack");

        try {
            // set CR
            ser_connection.write(CR_BA);System.out.print(" cr ...");Thread.sleep(1000);ser_connection.write(CR_BA);System.out.println(" cr ...");
            send_ENQ_sequence(ser_connection, receiveQueue);
         
            // send_ENQ_sequence has already answered the peer's ACK, so two ACKs go out in a row
            // here.
            writeACK(ser_connection);
            
            System.out.print(" ... CHANNEL 0 ... MCSEIZ ... ");
             // receive msceiz
            MCPMessage mcseiz = readMCPMessage(ser_connection,receiveQueue);
            if (mcseiz == null) {
                if (trace != null) trace.addAlways("TIMEOUT - wait for MCSEIZ");else System.out.println("TIMEOUT - wait for MCSEIZ");
                throw new ConnectionException(ConnectionException.MCP_INIT_TIMEOUT,"TIMEOUT");
            }
            if (!mcseiz.isMCSEIZ()) {
                if (trace != null) trace.addAlways("CONNECTION FAILD (MCSIZE)");else System.out.println("CONNECTION FAILD (MCSIZE)");
                throw new ConnectionException(ConnectionException.MCP_INIT_ERROR,"CONNECTION FAILD (MCSIZE)");
            }
            
            System.out.print(" ... CHANNEL 0 ...  MCSZACK.");
            write_MCRESPONSE(ser_connection,(byte)0x00,(byte)0x40);
            
            System.out.println(".CHANNEL 0.....MCTRANSFER...");
            
             MCPMessage mctransfer1 = readMCPMessage(ser_connection,receiveQueue);
                if (mctransfer1 == null) {
                    if (trace != null) trace.addAlways("TIMEOUT - wait for MCTRANSFER");
                    else System.out.println("TIMEOUT - wait for MCTRANSFER");
                    throw new ConnectionException(ConnectionException.MCP_INIT_TIMEOUT,"TIMEOUT");
                }
                if (!mctransfer1.isMCTRANSFER()) {
                    if (trace != null) trace.addAlways("CONNECTION FAILD (MCTRANSFER)");
                    else System.out.println("CONNECTION FAILD (MCTRANSFER)");
                    throw new ConnectionException(ConnectionException.MCP_INIT_ERROR,"CONNECTION FAILD (MCTRANSFER)");
                }
            // System pass
                System.out.println("CHECK SYSTEM PASSWORD");
                byte[] pswd_msg = new byte[]{(byte)0xAE,(byte)0x03,0x02,0x20,0x20,0x20,0x20,0x20,0x00,0x20,0x20};

                byte[] pswd = password.getBytes(); 
                System.arraycopy(pswd,0,pswd_msg,3,pswd.length);
                write_MCTRANSFER(ser_connection,(byte)0x00,pswd_msg);
                if (trace != null) trace.addAlways("CHANNEL 0: wait for MCTRANSFER - password response...");
                
                MCPMessage mctransfer2 = readMCPMessage(ser_connection,receiveQueue);
                System.out.print("...");
                if (mctransfer2 == null) {
                    throw new ConnectionException(ConnectionException.MCP_INIT_TIMEOUT,"TIMEOUT");
                }
                        // The type check sits inside the try, so here both a rejected reply and a
                        // wrong message type write the 0x50 frame and wait 2 s before rethrowing.
                        try {
                            MCPMessage.checkPasswordResponseCallBack(mctransfer2.getDataBlock());
                            if (!mctransfer2.isMCTRANSFER()) {
                                throw new ConnectionException(ConnectionException.INVALID_PASSWORD,"CONNECTION FAILD (PASSWORD)");
                            }
                        } catch (ConnectionException ex) {
                            
                            ser_connection.write(new MCPMessage((byte)0x00,(byte)0x50).getFrame());
                            Thread.sleep(2000);
                            throw ex;
                        }
                        
                System.out.println("OK!");
                // ACK + CONNECTION IS READY FOR CALLBACK

                writeACK(ser_connection);
            }
            catch(ConnectionException ceex) {
                throw ceex;
            }
            catch (Exception cex) {
                throw new ConnectionException(ConnectionException.INTERNAL_INIT_CONNECTION,"Init MCP!!!");
            }
            
        // send msg_send_1 and wait for CONREL
           try {
               // Written raw rather than through write_MCTRANSFER, so the stored frame goes out
               // exactly as it is.
               ser_connection.write(msg_send_1);
               System.out.println("SEND: 0x10,0x02,0x30,(byte)0xAE,0x09,0x00,0x4D,0x4F,0x44,0x45,0x4D,0x54,0x45,0x53,0x10,0x03,0x65");
			
			System.out.println("WAIT FOR CONREL!");
			
			// Any message with a valid checksum counts as the awaited reply; its type is not
			// inspected, and only a null result fails.
			MCPMessage conrel = readMCPMessage(ser_connection,receiveQueue);
		
			if (conrel == null) {
				throw new ConnectionException(ConnectionException.MCP_INIT_TIMEOUT,"TIMEOUT");
			}
             }  catch(ConnectionException connex) {
               
                throw connex;
            }
            catch (Exception ex) {
               
                // Every other failure in this block, a write error included, is reported as
                // MCP_INIT_TIMEOUT.
                throw new ConnectionException(ConnectionException.MCP_INIT_TIMEOUT,"TIMEOUT");
            }
       System.out.println("SEND CONREL!");
      
       // Outside any try, so whatever this write throws reaches the caller directly.
       ser_connection.write(msg_send_2); // send CONREL

        System.out.println("***************************** DISCONNECTED *****************");
    }

}
