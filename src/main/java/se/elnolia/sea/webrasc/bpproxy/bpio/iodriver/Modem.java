/*
 * Drives a modem over a serial link by writing AT command strings through a ModemInterface and
 * reading result codes back from the queue that interface supplies. dialup picks one of four
 * sequences by connection type. The direct, manual and callback paths first run
 * transmitModemInitString, which probes with checkModem and sends a string built by
 * createInitString; then they dial and wait for an answer, while the transfer path hands this
 * object to ModemTransferHelper. getModemAnswer assembles each answer from queue entries, and the
 * two checkModemAnswer overloads turn codes into exceptions or labels. The connected flag blocks a
 * second dial and decides whether hangup acts; cancel is set from another thread and polled
 * between steps.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.report.Report;

public class Modem 
{

  protected void finalize() throws Throwable
  {
    super.finalize();
  }
  
  //-- Constructor
  public Modem(ModemInterface ser_connection, SerialParameters parameter, ModemEventsInterface mevint) throws Exception 
  {
    // Stores the collaborators; the queue is fetched once here, and every getModemAnswer and
    // prepareCallback read uses this same reference until release or escape drops it.
    this.ser_connection = ser_connection;
    this.parameter = parameter;
    this.mevint = mevint;
    this.connected = false;
    this.input = ser_connection.getModemQueue();
    // With no queue there is nothing to read answers from, so the serial port is closed before the
    // exception leaves the constructor.
    if ( this.input == null ) {
      System.out.println("MODEM QUEUE NULL");
      ser_connection.closeSerialPort();
      throw new Exception ("Internal Error: Modem Queue--->>>null!");
    }
  }
    
  /**
   * Selects the sequence from the connection type; a value other than the four constants matches
   * no case and returns without dialing. A ConnectionException passes through unchanged, and any
   * other exception becomes code 10988.
   */
  public void dialup( ProgressIndication pi ) throws ConnectionException 
  {
    parameter.printParametars();
    try {

      switch ( parameter.getModemConnectionType() ) {
        case Modem.MODEM_NORMAL:
          dialup_direct();
          break;
        case Modem.MODEM_MANUAL:
          dialup_manual( pi );
          break;
        case Modem.MODEM_TRANSFER:
          dialup_transfer( pi );
          break;
          case Modem.MODEM_CALLBACK:
            dialup_callback( pi );
            break;
      }

    } catch(ConnectionException ex) {
        throw ex;
    } catch ( Exception ex ) {
        ex.printStackTrace();
        throw new ConnectionException( 10988,"\n\n---------- INTERNAL_INIT_CONNECTION ----------");
    }

  }

  //------ >>>>> Different help methods.
  protected String getModemAnswer(int timeout) throws ConnectionException  
  {
    // Reads one queue entry within the timeout, then keeps appending entries until one reports end
    // of line or cancel is set, and returns the assembled response text.
    ByteArray response = null;
    ByteArray bytes = null;

    try {
      bytes = (ByteArray) input.get( timeout );
      
      // When the first entry is null, getData throws here, and the method returns the marker
      // TIMEOUT, which the strict checkModemAnswer turns into 10404.
      try {
        response = new ByteArray( bytes.getData() );
      } catch(Exception tex) {
        return new String("TIMEOUT");
      }
      
      // Each further get has the full timeout again, so the total wait can be a multiple of
      // timeout when lines arrive in pieces.
      while (  bytes != null && !bytes.isEofLine() && !cancel) {
        try {
          bytes = (ByteArray) input.get( timeout );
          response.addBytes(bytes.getData());                
        } catch(Exception ex) {
          System.out.println("--- Interrupted ---");
          break;
        }
      }

      System.out.println("<<< MODEM MESSAGE " + response.toString() );      
      return response.getResponse();    

    } catch ( Exception ex ) {
        System.out.println("START: INTERNAL ERROR");
        System.out.println(ex.toString());
        System.out.println("END  :INTERNAL ERROR");
        // Any other failure, for example a get that throws on the first read, becomes 10505 while
        // cancel is set and 10984 otherwise.
        if(cancel)
            throw new ConnectionException(10505,"CONNECTION ITERRUPTED BY USER - (cancel)");
        else
            throw new ConnectionException(10984,"MODEM_NO_ANSWER");
    }
  }

  /**
   * Runs the strict overload first, which throws for TIMEOUT, for codes 3, 4, 6, 7 and 8, and for
   * any non-OK answer while cancel is set, then labels what is left. Example: "1\r" passes the
   * strict check and becomes CONNECT here; "0\r" becomes OK. The dial paths treat any label other
   * than CONNECT as error 10980.
   */
  protected String checkModemAnswer( String answer, String echo_str ) throws ConnectionException
  {             
    checkModemAnswer(answer);
        
    // An answer equal to the command just sent means the modem echoed it back instead of replying
    // with a code.
    if ( echo_str.equals(answer) ) {
      //                THIS IS AN ECHO ANSWER, THE MODEM IS ECHOING ON
        System.out.println("ECHO ON --> ECHO OFF");
        return new String("ECHO");
    } else if ( answer.equals("0\r")) {
      return new String("OK");
    } else if ( answer.equals("2\r")) {
         return new String("RING");     
    } else if ( answer.equals("3\r")||answer.equals("4\r") || answer.equals("6\r") ||
                answer.equals("7\r")|| answer.equals("8\r")|| answer.equals("24\r") || 
                answer.equals("32\r")|| answer.equals("33\r") || answer.equals("35\r")) {
         // Only 24, 32, 33 and 35 arrive at this branch, because the strict check has already
         // thrown for the other listed codes.
         return new String("ERROR");
    } else  if ( answer.equals("0\r")) {
      return new String("OK");
    } else  if ( answer.equals("1\r")||answer.equals("5\r")|| answer.equals("9\r") || answer.equals("10\r") ||
                 answer.equals("11\r")|| answer.equals("12\r")|| answer.equals("13\r") || answer.equals("14\r") || 
                 answer.equals("15\r")|| answer.equals("16\r") || answer.equals("17\r") || answer.equals("18\r") ||
                 answer.equals("19\r")|| answer.equals("22\r") || answer.equals("23\r")) {
        System.out.println("CONNECT");
        return new String("CONNECT");
    } 

    // Any other text, such as an unlisted code or a partial line, is labeled UNKNOWN.
    return new String("UNKNOWN");     
      
//    0      OK
//    1      CONNECT
//    2      RING
//    3      NO CARRIER
//    4      ERROR
//    6      NO DIALTONE
//    7      BUSY
//    8      NO ANSWER
//    24      DELAYED
//    32      BLACKLISTED
//    33      FAX
//    35      DATA
//    5      CONNECT 1200
//    9      CONNECT 1200/75
//    10      CONNECT 2400
//    11      CONNECT 4800
//    12      CONNECT 9600
//    13      CONNECT 7200
//    14      CONNECT 12000
//    15      CONNECT 14400
//    16      CONNECT 19200
//    17      CONNECT 38400
//    18      CONNECT 57600
//    19      CONNECT 115200
//    22      CONNECT 75/1200
//    23      CONNECT 1200/75

  }
    
  /**
   * Returns true only for "0\r" and false for null. With cancel set, every non-OK answer throws
   * 10505 before the specific codes are tested.
   */
  protected boolean checkModemAnswer( String answer ) throws ConnectionException  
  {
    System.out.println("---checkModemAnswer: ["+ answer + "]");                                                                     

    if ( answer == null )
      return false;

    if ( answer.equals("0\r")) { //0      OK
      return true;                                              
    } else {
        if(cancel)
            throw new ConnectionException(10505,"CONNECTION ITERRUPTED BY USER - (cancel)");
        
        // TIMEOUT is the marker getModemAnswer returns when the first read gets nothing.
        if ( answer.equals("TIMEOUT")) {
          throw  new ConnectionException(10404,"MTIMEOUT_MODEM_NOT_FOUND");
        } else if ( answer.equals("3\r")) {//3      NO CARRIER
          throw new ConnectionException(10981,"MODEM_NO_CARRIER");
        } else if ( answer.equals("4\r")) {//4      ERROR
          throw new ConnectionException(10980,"MODEM_SAYS ERROR");
        } else if ( answer.equals("6\r") ){//6      NO DIALTONE
          throw new ConnectionException(10983,"MODEM_NO_DIALTON");
        } else if ( answer.equals("7\r")) { //7      BUSY
          throw new ConnectionException(10982,"MODEM_BUSY");
        } else if ( answer.equals("8\r")) {//8      NO ANSWER
          throw new ConnectionException(10984,"MODEM_NO_ANSWER");
        }
    }
    // Unlisted answers, including RING and every connect code, return false without throwing;
    // transmitModemInitString keeps reading while this is false.
    return false;   

//    0      OK
//    1      CONNECT
//    2      RING
//    3      NO CARRIER
//    4      ERROR
//    6      NO DIALTONE
//    7      BUSY
//    8      NO ANSWER
//    24      DELAYED
//    32      BLACKLISTED
//    33      FAX
//    35      DATA
//    5      CONNECT 1200
//    9      CONNECT 1200/75
//    10      CONNECT 2400
//    11      CONNECT 4800
//    12      CONNECT 9600
//    13      CONNECT 7200
//    14      CONNECT 12000
//    15      CONNECT 14400
//    16      CONNECT 19200
//    17      CONNECT 38400
//    18      CONNECT 57600
//    19      CONNECT 115200
//    22      CONNECT 75/1200
//    23      CONNECT 1200/75

  }

  
    /**
     * Probes the modem with an echo-off command and requires OK. An already connected modem is not
     * probed, since it would not answer AT commands.
     */
    public void checkModem() throws ConnectionException {
        System.out.println("---------- CHECK MODEM ----------");
        
        try {  

          if ( connected ) 
              return;
          
          String answer = null;
          String mis = "ATE0\r";
          System.out.println(">>> Transmit ModemInitString " + mis );
          ser_connection.write(mis.getBytes());

          System.out.println(">>> Wait for modem answer." );
          answer = getModemAnswer(1000);

          // With echo on, the first line read is the command itself, so a second read is needed to
          // get the result code.
          if ( mis.equals(answer)) {//--------- THIS IS ECHO - The modem is in mode ECHO ON, switch ECHO OFF
            System.out.println("ECHOING OFF");
            answer = getModemAnswer(1000);
          }
          checkModemAnswer(answer);

          // Empties the queue so leftover lines are not read as the answer to the next command.
          input.clear();      

        } catch ( Exception ex ) {
          // Every failure, including the specific codes thrown by checkModemAnswer, is reported as
          // 10404 unless cancel is set.
          if(cancel)
            throw new ConnectionException(10505,"CONNECTION ITERRUPTED BY USER - (cancel)");
          else
            throw new ConnectionException(10404,"MTIMEOUT_MODEM_NOT_FOUND");
        }
        System.out.println("--- Modem found ---");
        
    }    
    /**
     * Sends the init string, dials, waits up to 50 s for a connect code, then drains late lines;
     * connected is set only when all steps pass.
     */
    protected void dialup_direct() throws ConnectionException 
    {
        String answer = null;
        ConnectionException interrupt;
        try {
            interrupt = new ConnectionException(10505,"CONNECTION ITERRUPTED BY USER - (cancel)");
            System.out.println("\n--- STEP 1 ---");
            transmitModemInitString();
            System.out.println("--- STEP 2 ---");
            // Example: dial type "DT" and number "5551234" give "ATDT5551234\r".
            String dus = "AT"+ parameter.getModemDialType() + parameter.getModemNumber() + "\r";
            System.out.println(">>> Transmit DialUp String AT"+ parameter.getModemDialType() + parameter.getModemNumber());
            ser_connection.write(dus.getBytes());
            System.out.println(">>> Wait for modem answer (after dialup)!");
            if(cancel)  throw interrupt;
            answer = null;
            answer = getModemAnswer(50*1000);
            if(cancel)  throw interrupt;
            System.out.println("Modem answer: "+ answer );
            // The dial string is passed as the echo text so an echoed command is told apart from a
            // real result.
            if ( !"CONNECT".equals(checkModemAnswer(answer, dus)) )
                throw new ConnectionException(10980,"MODEM_SAYS ERROR");
            if(cancel)  throw interrupt;
            // The 2 s pause and the 50 ms read take any lines the modem sends after CONNECT off
            // the queue.
            Thread.sleep(2 * 1000);
            answer = getModemAnswer(50);
            if(cancel)  throw interrupt;
        }catch (ConnectionException ex) {
            // A hangup is attempted on any failure; its own exception is dropped so the original
            // error is the one thrown.
            try {
                hangup();
            } catch ( Exception ex2 ) {}  
            throw ex;
        }catch (Exception ex) {
            try {
              hangup();
            } catch ( Exception ex2 ) {}  
            throw new ConnectionException(10404,"MTIMEOUT_MODEM_NOT_FOUND");
        }
        // modemConnection_OFF follows a successful connect; hangup and release call
        // modemConnection_ON before sending further commands.
        connected = true;
        ser_connection.modemConnection_OFF();
    }
    /**
     * After the init string and an ATH0 check, asks the user through the progress indicator to
     * submit or cancel within 50 s, then sends ATD and waits up to 100 s for a connect code.
     */
    public void dialup_manual(ProgressIndication pi ) throws ConnectionException {       
        String answer = null;
        ConnectionException interrupt;
        try {
            interrupt = new ConnectionException(10505,"CONNECTION ITERRUPTED BY USER - (cancel)");
            
            System.out.println("\n--- STEP 1 ---");
            if(cancel)  throw interrupt;
            transmitModemInitString();
            
            if(cancel)  throw interrupt;
            System.out.println("--- STEP 2 ---");
          
            answer = null;
            String mis = new String("ATH0\r");
            System.out.println(">>> Transmit ModemInitString " + mis );
            if(cancel)    throw interrupt;
            ser_connection.write(mis.getBytes());

            System.out.println(">>> Wait for modem answer." );
            if(cancel)    throw interrupt;
            answer = getModemAnswer(1000);
            if(cancel)  throw interrupt;
            checkModemAnswer(answer);

            // Without a progress indicator no one can confirm, so the call fails with 10992.
            if ( pi == null ) {
              System.out.println("!!! PInd is Null !!!");
              throw  new ConnectionException(10992,"----- TIMEOUT ----- ");
            }

            // The indicator is given sync_obj as its notifier; wait returns when it is notified or
            // after 50 001 ms.
            Object sync_obj = new Object();
            pi.setNotifier(sync_obj);
            pi.setStatus( (byte) 2, 1 );
            pi.makeButtons(new String[] {"SUBMIT", "CANCEL"});

            long t = System.currentTimeMillis();
            System.out.println("----- WAIT  FOR CONNECTION -----");
            if(cancel)  throw interrupt;
            synchronized (sync_obj) {
                sync_obj.wait( 50*1000 + 1);
            }

            if(cancel)  throw interrupt;
            String btn = pi.getValue("buttonname");;
            // A CANCEL button press ends the call with 10992.
            if ( btn != null && btn.equals("CANCEL") ) {
              pi.makeButtons(null);
              System.out.println("----- ITERRUPTED BY USER -----");  
              throw  new ConnectionException(10992,"----- TIMEOUT ----- ");  
            } else {
              // An expired wait counts as no answer. Example: a notify at 12 s continues; a wait
              // that runs out at 50.001 s gives an elapsed time above 50 000 ms and throws 10992.
              if (  System.currentTimeMillis() - t > 50 * 1000 ) {
                System.out.println("----- TIMEOUT ITERRUPTED -----");
                  throw  new ConnectionException(10992,"----- TIMEOUT ----- ");
              }
            }
            btn = pi.getValue("buttonname");
            // Only CANCEL is offered while the call is being set up.
            pi.makeButtons(new String[] {"CANCEL"});
            pi.setStatus( (byte) 2, 0 );

            //transmit dialup modem command
            answer = null;
            if(cancel)  throw interrupt;
            ser_connection.write(new String("ATD\r").getBytes());   

            // The answer to ATD is read with a 100 s limit and must be a connect code.
            System.out.println("[modem<--->modem connection] wait 100sec");
            if(cancel)  throw interrupt;
            answer = getModemAnswer(100 * 1000 );
            if ( !"CONNECT".equals(checkModemAnswer(answer, "ATD\r")) )
                throw new ConnectionException(10980,"MODEM_SAYS ERROR");

            System.out.println("CONNECT");

            if(cancel)  throw interrupt;
            Thread.sleep(2 * 1000);   

            if(cancel)  throw interrupt;
            // Two carriage returns are written after connecting; 2 s later the short 50 ms read
            // drains whatever the far side sent back.
            ser_connection.write(new String("\r\r").getBytes());

            System.out.println("MODEM: EMPTY QUEUE");
            if(cancel)  throw interrupt;
            Thread.sleep(2 * 1000);
            answer = getModemAnswer(50);
            if(cancel)  throw interrupt;
            System.out.println("SYSTEM CONNECTED - Connection type- Modem manual");
            connected = true;
            ser_connection.modemConnection_OFF();
            if(cancel)  throw interrupt;
            return;
        }catch (ConnectionException ex) {
            throw ex;
        }catch (Exception ex) {
            // Exceptions other than ConnectionException become 10403 carrying the original
            // message.
            throw new ConnectionException( 10403,ex.getMessage());
        }

    }    
    
    /**
     * Hangup command; dialup_manual writes the same text as a literal.
     */
    public static final String MODEM_CMD_HANGUP = "ATH0\r";
    /**
     * Time in milliseconds that hangup waits for the modem to answer.
     */
    public static final int MODEM_COMMAND_TIMEOUT = 30*1000;

    /**
     * Acts only while connected. The flag is cleared first, so a second call returns at once even
     * if this one throws; the port is closed only after an answer is read.
     */
    public void hangup( ) throws Exception {
                    
        System.out.println("---------- H A N G U P ----------");
        
        if ( !connected ) {
          return;
        }

        connected = false;
        ser_connection.modemConnection_ON();
          
        //---- Now hangup the modem.
        Report.trace(null, 8388608, this, "hangup", "Transmit the hangup sequence ATH0\r");

        //----- Transmit hangup sequence...
        ser_connection.write(MODEM_CMD_HANGUP.getBytes());
        String answer = getModemAnswer(MODEM_COMMAND_TIMEOUT); //--- Wait for the modem answer.
        if ( answer == null ) {
          throw new Exception("answer");
        }
        System.out.println("---------- MODEM DISCONNECTED ----------");
        ser_connection.closeSerialPort();
    }
    
    /**
     * Removes every &F, V0, V1, E0 and E1 from the user string and prefixes "AT&FE0V0", so the
     * result always begins with factory reset, echo off and numeric results, which the checks
     * depend on. Each pass removes the first match of each token, and passes repeat until one
     * finds none, which also catches tokens formed by joining. Example: "&FE0V0X4&D2" loses &F,
     * V0, then E0 in pass one and gives "AT&FE0V0X4&D2\r".
     */
    protected String createInitString( String user_str ) {
      int i1 = -1;
      int i2 = -1;
      int i3 = -1;
      int i4 = -1;
      int i5 = -1;
    
      do {
        try {
          i1 = user_str.indexOf("&F");
          if ( i1 != -1 ) {    user_str = removeSubStr( user_str , "&F", i1 );  }
        }
        catch(Exception ex) {}
    
        try {      
          i2 = user_str.indexOf("V0");
            if ( i2 != -1) { user_str = removeSubStr( user_str , "V0", i2); }
        }
        catch(Exception ex) {}
    
        try {
          i3 = user_str.indexOf("V1");
          if ( i3 != -1 ) { user_str = removeSubStr( user_str , "V1", i3); }
        }
        catch(Exception ex) {}
    
        try {      
          i4 = user_str.indexOf("E0");
          if ( i4 != -1) { user_str = removeSubStr( user_str , "E0", i4); }
        }
        catch(Exception ex) {}
    
        try {      
          i5 = user_str.indexOf("E1");
          if ( i5 != -1) { user_str = removeSubStr( user_str , "E1", i5); }
        }
        catch(Exception ex) {}
    
      } while (i1 != -1 || i2 != -1 || i3 != -1 || i4 != -1 || i5 != -1 );

      return "AT&FE0V0" + user_str + "\r";
    }

    /**
     * Returns user_str with sub_str's length of characters cut out at index; the text there is not
     * compared, so callers pass an indexOf result. Example: ("X4V0&D2", "V0", 2) gives "X4&D2".
     */
    protected String removeSubStr( String user_str , String sub_str , int index ) {
      String ret = new String();
      try {
        // At index 0 there is no prefix to keep.
        if ( (0 + index) != 0 ) 
          ret = ret + user_str.substring(0, index);
      } catch(Exception ex) {}
    
      try {
        ret = ret +  user_str.substring(index+sub_str.length(), user_str.length());
      } catch(Exception ex) {}
      return ret;
    }    
    
    /**
     * Sends the init string, then dials with a trailing comma and lets the modem drop back; it
     * does not set connected, which prepareCallback does when the callback is awaited.
     */
    public void dialup_callback(ProgressIndication pi) throws ConnectionException 
    {
      if ( connected )
         throw new ConnectionException( 10402,"MODEM_ANS_CONNECT");

      // An empty init string is rejected before anything is written to the modem.
      if ( parameter.getModemInitString().equals(""))
         throw new ConnectionException( 10401,"INCORRECT PARAMETER MODEM_INIT_STRING (EMPTY).");

      String answer = null;
      System.out.println("\n------------- TRANSMIT ModemInitString -------------\n");

      try {
        transmitModemInitString();
        answer = null;
      } catch (ConnectionException ex) {
        
        throw ex;

      } catch(Exception ex) {
        System.out.println("EXCEPTION - ERROR HANDLING NOT IMPLEMENTED YET");
        throw new ConnectionException( 10401,"INCORRECT PARAMETER MODEM_INIT_STRING (EMPTY).");
      }
      
      try {
        System.out.println("\n------------- STEP 2 -------------\n");

        System.out.println("WRITE: ATDT" + parameter.getModemNumber() + ",\\r");
        // In Hayes dial strings a comma is a pause.
        answer = write_receive("ATDT" + parameter.getModemNumber() + ",\r", 50 * 1000);

        // Failure codes throw here; any other answer, including a connect code, continues because
        // the boolean result is not used.
        checkModemAnswer(answer);                 

        System.out.println("[modem<--->modem connection] wait 100sec");
        answer = getModemAnswer(2000);

        Thread.sleep(2 * 1000);

        String msg = new String("\r\r");
        ser_connection.write(msg.getBytes());

        System.out.println("MODEM: EMPTY QUEUE");
        Thread.sleep(2500);
        // The 2.5 s pause and 50 ms read empty the queue before the caller uses the link.
        answer = getModemAnswer(50);
        System.out.println("MODEM: QUEUE EMPTY");
        System.out.println("MODEM: Dial for callback ok!");

      } catch(ConnectionException ex) {
        
        System.out.println("XXX: " + ex.toString());
        System.out.println(ex.toString());
        throw ex;
        
      } catch(Exception ex) {
        
        System.out.println("YYY--------");
        System.out.println(ex.toString());
        throw new ConnectionException( 10403,ex.getMessage());
      }

      System.out.println("************************************** END OF CALBACK FUNCTION ******************************");      
    }
    
    /**
     * The helper receives this modem and runs the transfer sequence with it.
     */
    public void dialup_transfer(ProgressIndication pi) throws ConnectionException {
        new ModemTransferHelper(this).dialup( pi );
    }
    
    /**
     * Test run: a callback dial, then MCProtocol.setCallBack, then prepareCallback. Arguments: the
     * serial port (e.g. COM2) and the number to dial.
     */
    public static void main(String[] arg) throws Exception 
    {
      try {  
          // Port name comes from the first argument and the number to dial from the second.
          SerialParameters     parameters        = new SerialParameters(arg[0], "33333", "DT", arg[1]);                    
          MCPBuffer            msgBuffer         = new MCPBuffer();        
          SerialConnection     serialConnection  = new SerialConnection(parameters, msgBuffer );
          
          serialConnection.openConnection();
          parameters.setModemInitString("&FE0V0X4&D2S2=29S0=0&K0");
          parameters.setModemConnectionType( Modem.MODEM_CALLBACK );
          serialConnection.setConnectionParameters();
          // The modem flag is true around each Modem call and false around the protocol call, and
          // must be switched in this order.
          serialConnection.modem = true;


          Modem modem = new Modem( serialConnection,parameters,null );
          modem.dialup(null);  

          MCProtocol mcp = new MCProtocol();
          serialConnection.modem = false;
          mcp.setCallBack(serialConnection,msgBuffer,parameters.getPassword());

          serialConnection.modem = true;
          modem.prepareCallback();
          serialConnection.modem = false;
          System.out.println("DONE.");
      } catch ( Exception ex ) {
        ex.printStackTrace();
      }
    }
    
    /**
     * Probes with checkModem, refuses if already connected or if the init string is empty, sends
     * the built string after no wait, pauses 1 s, then reads answers until OK arrives.
     */
    protected void transmitModemInitString() throws ConnectionException
    {           
        checkModem();
        
        try{
            if ( connected )
               throw new ConnectionException( 10402,"MODEM_ANS_CONNECT");

            if ( parameter.getModemInitString().equals(""))
               throw new ConnectionException( 10401,"INCORRECT PARAMETER MODEM_INIT_STRING (EMPTY).");

            System.out.println("\n------------- STEP 1 -------------\n");
          
            String answer = null;
            // The configured string is rebuilt by createInitString, so the bytes written differ
            // from what is printed next.
            String mis = createInitString( new String(parameter.getModemInitString()));
            System.out.println(">>> Transmit ModemInitString " + parameter.getModemInitString() );
            ser_connection.write(mis.getBytes());

            System.out.println(">>> Wait for modem answer." );
            Thread.sleep( 1 * 1000 );
            answer = getModemAnswer(1000);

            // An echoed command is skipped by reading once more.
            if ( mis.equals(answer)) {//--------- THIS IS ECHO - The modem is in mode ECHO ON, switch ECHO OFF
              System.out.println("ECHOING OFF");
              answer = getModemAnswer(1000);
            }

            // Non-OK answers that the strict check does not throw for are skipped and another
            // answer is read with a 5 s limit; silence yields TIMEOUT, which throws 10404, so the
            // loop cannot spin on an idle modem.
            while (  answer != null && !checkModemAnswer(answer)) {
              System.out.println("ANSWER: " + answer );
              try {
                answer = getModemAnswer( 5 * 1000 );

                System.out.println("------------------ ANSWER: " + answer + " -------------------");

              } catch(Exception ex) {
                break;
              }  
            }

        }
        catch ( ConnectionException ex) {
          System.out.println("XXX: " + ex.toString());
          System.out.println(ex.toString());
          throw ex;      
        } 
        catch ( Exception ex ) {
          System.out.println(ex.toString());
          throw new ConnectionException( 10403,ex.getMessage());
        }

    }
    
    /**
     * Writes the message and returns the next assembled answer, with TIMEOUT when nothing arrives.
     */
    protected String write_receive( String msg , int timeout ) throws Exception 
    {
        System.out.println("-----------> WRITE: " + msg );
        ser_connection.write(msg.getBytes());
        String rec_msg = getModemAnswer( timeout );
        System.out.println("-----------> READ: " + rec_msg );
        return rec_msg;      
    }


    
    
    /**
     * Marks the modem connected, then answers one-byte messages with an ACK byte of value 6; the
     * do-while runs up to six times as rep goes from 0 to 5. Afterwards it sends a byte sequence,
     * waits for two lines taken as ring notices, sends ATA and waits up to 300 s for the answer,
     * then for a one-byte message, and drains the queue.
     */
    public void prepareCallback() throws ConnectionException {

      connected = true;
      byte[] ack = new byte[]{6};

      System.out.println("prepareCallback()");
      ByteArray bytes = null;
      // Without carrier the hangup sequence below is skipped.
      acknowledge:
      try {
         int rep = 0;
         do {
                // A null entry throws 10984, which the catch below reports with the same code.
                bytes = (ByteArray) input.get( 1000 );
                if ( bytes == null ) 
                  throw new ConnectionException( 10984,"MODEM_NO_ANSWER");

                if ( bytes.getLength() != 1 ) {
                  System.out.println("NO CARRIER\n\n");
                  break acknowledge;
                }

                ser_connection.write(ack);
                System.out.println("ACK SENT");
          } while ( ( ++rep ) <= 5 );

         Thread.sleep(1500);

         ser_connection.modemConnection_ON();
         
         // release and escape send this same byte sequence.
         byte[] msg1 = new byte[]{29,29,29,65,84,72,48,13};
         ser_connection.write(msg1);
         getModemAnswer( 5 * 1000 );

      } catch ( Exception ex ) {
        System.out.println(ex.toString());
        throw new ConnectionException( 10984,"MODEM_NO_ANSWER");
      }

      try {          

        System.out.println("WAIT FOR RING");
        // The two answers are not inspected; any lines within 50 s and then 5 s let the sequence
        // go on.
        getModemAnswer( 50*1000 );
        System.out.print("RING ");
        getModemAnswer( 5*1000 );

        System.out.println("RING !!!");

        String msg = new String("ATA\r");
        System.out.println("SEND ATA");
        ser_connection.write(msg.getBytes());
        System.out.println("WAIT FOR MODEM ANSWER");
        
        // The answer to ATA is read but not checked.
        msg = getModemAnswer( 300 * 1000 );

        System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        try {
          // rep rises by two on each pass, so at most three entries are read, each with a 300 s
          // limit; the loop stops early on the first one-byte entry.
          int rep = 0;
          do {
                 bytes = (ByteArray) input.get( 300 * 1000 );
                 rep++;
                 if ( bytes == null ) 
                   throw new ConnectionException( 10984,"MODEM_NO_ANSWER");
            } while ( bytes.getLength() != 1 && ( ++rep ) < 5 );

        } catch ( Exception ex ) {
          System.out.println(ex.toString());
          throw new ConnectionException( 10984,"MODEM_NO_ANSWER");
        }

        System.out.println("MODEM: EMPTY QUEUE");

        Thread.sleep(2000);
        getModemAnswer(50);

        System.out.println("MODEM: QUEUE EMPTY");

      } catch(ConnectionException ex) {    
        throw ex;
      } catch(Exception ex) {
        throw new ConnectionException( 10403,ex.getMessage());
      }    
    }

    /**
     * Sends the byte sequence in modem mode and reads for up to 5 s; every failure is ignored.
     * Clearing input afterwards makes later getModemAnswer calls on this instance throw
     * ConnectionException.
     */
    public void release() 
    {
      try{
        ser_connection.modemConnection_ON();
        byte[] msg1 = new byte[]{29,29,29,65,84,72,48,13};
        ser_connection.write(msg1);
        getModemAnswer( 5 * 1000 );
        ser_connection.modemConnection_OFF();
      } catch ( Exception ex ) {
      }
      
      connected = false;
      input = null;
    }
    
    /**
     * Formats as "|length| [hex bytes]", adding a leading zero below 0x10. Example: {0x06, 0x1D}
     * gives "|2| [06 1d ]"; a byte of -1 prints as ff.
     */
    public final static String print_bytestream( byte[] buffer ) {
        StringBuffer sb = new StringBuffer();
            
        for ( int n = 0; n < buffer.length ; n ++) {
            if ( (buffer[n] & 0xf0) == 0 ) sb.append( "0" );
            sb.append( (Integer.toHexString( buffer[n] & 0xff ) ) ).append(" ");
        }

        return new String( "|"+ buffer.length+ "| [" + sb.toString() + "]");
    }
    /**
     * Link that every command is written to.
     */
    protected ModemInterface ser_connection;              
    /**
     * Source of modem answers; release and escape set it to null.
     */
    protected Queue input;         
    /**
     * True after a completed dial or prepareCallback; checkModem and hangup use it to skip work,
     * and transmitModemInitString and dialup_callback refuse to run while it is set.
     */
    protected boolean connected = false;                  
    protected SerialParameters parameter;
    protected ModemEventsInterface mevint;
    /**
     * Volatile because cancel is called from another thread while a dial sequence polls it.
     */
    protected volatile boolean cancel = false;
    protected static final int NO_MESSAGE = -99; 
    
    /**
     * MODEM CONNECTION TYPES:
     * <ul>
     * <li>	MODEM_NORMAL (0)</li>
     * <li>MODEM_MANUAL (1)</li>
     * <li>MODEM_TRANSFER (2) </li>
     * <li>MODEM_CALLBACK (3)</li>
     * </ul>
     */
    
    public static final int MODEM_NORMAL     = 0;
    public static final int MODEM_MANUAL     = 1;             
    public static final int MODEM_TRANSFER   = 2;             
    public static final int MODEM_CALLBACK   = 3;     

    /**
     * Puts a plain Object on the queue, drops the reference and sends the shared byte sequence; a
     * reader that receives that Object fails its ByteArray cast.
     */
    public void escape() throws Exception {
      input.put( new Object() );
      input = null;
      byte[] msg1 = new byte[]{29,29,29,65,84,72,48,13};
      ser_connection.write(msg1);
    }
    /**
     * Sets the flag only; operations see it at their next check, and a wait already in progress
     * runs until it ends.
     */
    public void cancel() {
        System.out.println("CALL MODEM CANCEL");
        cancel = true;
    }
    
}
