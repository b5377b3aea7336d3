/*
 * Dials a modem connection step by step and makes the user confirm two of the steps on a progress
 * indication. dialup sends the init string, dials the number and waits for the user to confirm
 * pickup. It then sends ATX3H0, waits for a second confirmation, sends ATD and finally marks the
 * modem connected. The two static helpers block on one monitor object, the progress indication's
 * notifier, until it is notified or about 50 s pass. All state lives in the Modem: its cancel
 * flag, checked between steps, its connected flag and its serial connection.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import se.elnolia.sea.ProgressIndication;

public class ModemTransferHelper implements IsCancelled{
	/**
	 * One exception instance is shared by every cancel check. Its stack trace is filled in when
	 * the class loads, not at each throw.
	 */
	private static final ConnectionException interrupt = new ConnectionException(10505,"CONNECTION ITERRUPTED BY USER - (cancel)");
    /**
     * This is the monitor both wait helpers block on. dialup takes it from the progress
     * indication's notifier, so notifying that object wakes the wait.
     */
    private Object sync_obj;
    private Modem modem;

	public ModemTransferHelper( Modem modem ){
		this.modem = modem;
	}
	private Modem getModem(){
		return modem;
	}
	private SerialParameters getParameter(){
		return getModem().parameter;
	}
	/**
	 * This reads the cancel flag kept on the Modem. Because it is polled between steps, a cancel
	 * set from another thread takes effect only at the next check.
	 */
	public boolean isCancelled(){
		return getModem().cancel;
	}
    private boolean isConnected() {
		return getModem().connected;
	}
	private void setConnected(boolean value){
		getModem().connected=value;
	}
	private void setSyncObj(Object o){
		sync_obj=o;
	}
    /**
     * This shows SUBMIT and CANCEL and blocks until sync is notified or the wait ends. The cancel
     * flag then throws the shared interrupt. A pressed CANCEL button, or more than 50000 ms
     * elapsed, throws code 10992. Otherwise only CANCEL stays visible and the status step goes
     * back to 0. A null pi throws 10992 at once.
     */
    public static void progressIndicationPickup(ProgressIndication pi,Object sync,IsCancelled isCancelled) throws ConnectionException
    {
        if(pi != null) {
        	pi.setNotifier(sync);
            pi.setStatus((byte)2,4);
            pi.makeButtons(new String[] {"SUBMIT","CANCEL"});
            long t = System.currentTimeMillis();
        	System.out.println("----- WAIT  FOR MODEM SOUNDS -----");
        	if(isCancelled.isCancelled())throw interrupt;
        	synchronized(sync) {
        		// wait needs the monitor and releases it while blocked; the limit is 50001 ms.
        		// wait can also return without a notify, so the elapsed-time check below tells a
        		// timeout apart. For example, if nothing notifies, about 50001 ms pass, which is
        		// over 50000, and a timeout is thrown.
        		try { sync.wait(5*10000+1); }
        		catch(InterruptedException e) {throw new ConnectionException(10403,e.getMessage());}
        	}
        	if(isCancelled.isCancelled()) throw interrupt;
            String btn = pi.getValue("buttonname");
            // The button value is read only after waking, so a SUBMIT or no press at all falls
            // through to the timeout check.
            if(btn != null && btn.equals("CANCEL")) {
                pi.makeButtons(null); 
            	System.out.println("--- ITERRUPTED BY USER ---");
            	throw new ConnectionException(10992,"--- TIMEOUT --- ");
            }
            if((System.currentTimeMillis()-t) > 5*10000) {
            	System.out.println("--- TIMEOUT ITERRUPTED ---");
            	throw new ConnectionException(10992,"--- TIMEOUT --- ");
            }
            btn = pi.getValue("buttonname");
            pi.makeButtons(new String[] {"CANCEL"}); 
            pi.setStatus((byte)2, 0);
        }
        else {
    		System.out.println("!!! PInd is Null !!!");
			throw new ConnectionException(10992,"--- ??? --- ");
        }
    }
    /**
     * This follows the same wait-and-check flow as progressIndicationPickup but sets status step
     * 1. dialup uses it to confirm before the final ATD.
     */
    public static void progressIndicationTransfer(ProgressIndication pi,Object sync_obj,IsCancelled isCancelled) throws ConnectionException
    {
    	System.out.println("--- WAIT FOR BUTTON ---");
    	String btn=null;
        if(pi != null) {
        	pi.setNotifier(sync_obj);
            pi.setStatus((byte)2,1);
            pi.makeButtons(new String[] {"SUBMIT","CANCEL"});
            long t = System.currentTimeMillis();
        	System.out.println("----- WAIT  FOR CONNECTION -----");
        	if(isCancelled.isCancelled())throw interrupt;
        	synchronized(sync_obj) {
        		try { sync_obj.wait(5*10000+1); }
        		catch(InterruptedException e) {throw new ConnectionException(10403,e.getMessage());}
        	}
        	if(isCancelled.isCancelled()) throw interrupt;
            btn = pi.getValue("buttonname");
            if(btn != null && btn.equals("CANCEL")) {
                pi.makeButtons(null); 
            	System.out.println("--- ITERRUPTED BY USER ---");
            	throw new ConnectionException(10992,"--- TIMEOUT --- ");
            }
            if((System.currentTimeMillis()-t) > 5*10000) {
            	System.out.println("--- TIMEOUT ITERRUPTED ---");
            	throw new ConnectionException(10992,"--- TIMEOUT --- ");
            }
            btn = pi.getValue("buttonname");
            pi.makeButtons(new String[] {"CANCEL"}); 
            pi.setStatus((byte)2, 0);
        }
        else {
    		System.out.println("!!! PInd is Null !!!");
			throw new ConnectionException(10992,"--- TIMEOUT --- ");
        }
        }        
    /**
     * Try to establish modem connection.
     * @param pi Progress indication used to wait for user confirmation.
     * @throws ConnectionException
     */
    public void dialup(ProgressIndication pi) throws ConnectionException
    {
    	// This makes sure a monitor exists before the helpers wait on it. The helpers set this
    	// same object back as the notifier.
    	if(pi.getNotifier() == null) pi.setNotifier(new Object());
    	setSyncObj(pi.getNotifier());
                
    	// Dialing again while connected is refused with 10402, before any modem I/O.
    	if(isConnected()) throw new ConnectionException(10402,"MODEM_ANS_CONNECT");

        // An empty init string stops the dialup before anything is written to the modem.
        if(getParameter().getModemInitString().equals("")) 
            throw new ConnectionException(10401,"INCORRECT PARAMETER MODEM_INIT_STRING (EMPTY).");
        if(sync_obj==null) 
            throw new ConnectionException(10401,"INCORRECT PARAMETER MODEM_INIT_STRING (EMPTY).");

        try {
        	// write modem init string (AT,...)
            System.out.println("Prepare modem");
            getModem().transmitModemInitString();

            // send dial up string 
             System.out.println("--- STEP 2 ---");
             String answer = null;
             if(isCancelled())throw interrupt;
             // The dial command is ATDT, then the configured number, then ';' and CR. The answer
             // is waited for up to 5000 ms and then checked by the modem.
             answer = getModem().write_receive("ATDT"+getParameter().getModemNumber()+";\r",5000);
             if(isCancelled()) throw interrupt;
             getModem().checkModemAnswer(answer);
             
             System.out.println("###");

         	System.out.println("--- WAIT FOR PICKUP ---");
         	// This blocks until the user confirms the line was picked up, or it throws on cancel
         	// or timeout.
         	progressIndicationPickup(pi,sync_obj,this);
         	if(isCancelled()) throw interrupt;

    		System.out.println("--- ATX3H0\\r ---");
         	answer = getModem().write_receive("ATX3H0\r",3000);
         	System.out.println("--- WAIT FOR OK ---");
            System.out.println("ANSWER;: "+answer);
            if(isCancelled()) throw interrupt;
            getModem().checkModemAnswer(answer);

        	// This is the second user confirmation; ATD is sent only after it returns.
        	progressIndicationTransfer(pi,sync_obj,this);
         	answer = null;
            if(isCancelled()) throw interrupt;
            System.out.println("WRITE|-----> ATD CR");
         	// ATD gets the longest answer wait of the sequence, 30000 ms, and its answer must pass
         	// checkModemAnswer.
         	answer = getModem().write_receive("ATD\r",30000);
            if(isCancelled()) throw interrupt;
            getModem().checkModemAnswer(answer);
            // The pause before writing the two CRs gives the line time after ATD. mevint is told
            // only after those CRs are written.
            Thread.sleep(2000);
             // initial active modem connection
             getModem().ser_connection.write(("\r\r").getBytes());
             if(getModem().mevint!=null) {
            	 System.out.println("Send modem OK_MESSAGE");
            	 getModem().mevint.onModemInitOK();
             }
             else
            	 System.out.println("NO MODEM OK_MESSAGE");
             
             if(isCancelled()) throw interrupt;
         	Thread.sleep(2000);
            // The modem's remaining output is only logged here, not checked.
            answer = getModem().getModemAnswer(50);
        	System.out.println(" |-----> "+answer);

            System.out.println("Connection ready - Init MCP.");
            
           if(isCancelled()) throw interrupt;
           // all is ok
           setConnected(true);
           // shift off ugly modem sounds
           getModem().ser_connection.modemConnection_OFF();
        	System.out.println("Connection ready - connection type modem direct transfer."); 
            
            if(isCancelled()) throw interrupt;
           	System.out.println("***");
        } catch(ConnectionException ex) {
        	System.out.println("modem-transfer-ConnectionException: "+ex.toString());
        	System.out.println(ex.toString());
        	throw ex;
        }
        catch(Exception ex) {
        	System.out.println(ex.toString());
        	throw new ConnectionException(10403,ex.getMessage());
        }

    }    
}
