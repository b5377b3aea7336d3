/*
 * Listens on a loopback-only server socket and runs one background thread that accepts a single
 * control client at a time, reads one command byte, answers it and closes that client connection.
 * START_AGENT is echoed back followed by the listening port. DISCONNECT_AGENT stops the loop and
 * closes both sockets, while RESET_AGENT and any other byte just close the client. The go flag,
 * the sockets and the streams are shared between the loop and terminate or onClientDisconnect.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class LANControl extends Thread
{
	
	//------------------------------------------------------
	// CONSTANT for Control-Communication Protokoll
	//------------------------------------------------------
	public static final byte DISCONNECT_CONTROL = (byte)0xDC;
    public static final byte DISCONNECT_AGENT = (byte)0xDA; // Terminate control server
    public static final byte OK_MESSAGE = (byte)0xA0;
    public static final byte RESET_AGENT = (byte)0xBA;
    public static final byte START_AGENT = (byte)0xAA;
    public static final byte EXCEPTION_MESSAGE = (byte)0xEC;

    /**
     * go - run flag
     */
    private boolean go = true;
    
    /**
     * server socket for accepting connections and start Threades
     */
	private ServerSocket serverSocket = null;
	
	/**
	 * reference of client connection
	 */
	private Socket controlSocket;
	
	/**
	 * input stream
	 */
	private DataInputStream input;
	
	/**
	 * Output Stream
	 */
	private DataOutputStream output;
	
	
	/**
	 * Constructor of Class create ServerSocket
	 * start Thread
	 * @param port
	 * @throws Exception
	 */
	public LANControl(int port) throws Exception
	{
	
        try
        {
            // Backlog of 50, bound to the loopback address, so only local clients can connect. A
            // bind failure becomes a plain Exception naming the port.
            serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        }
        catch (IOException e)
        {
            throw new Exception("Could not listen on port: " + port + "!");
        }
        
        // run executes on a separate thread created with this object as its Runnable, at minimum
        // priority, so the constructor returns immediately.
        Thread thread = new Thread(this);
        thread.setPriority(Thread.MIN_PRIORITY);

        thread.start();		
	}
	
	/**
	 * Methode create a new Socket for lister
	 * to input messages
	 * @throws Exception
	 */
	private void waitForClient() throws Exception
	{
        // Cleared before accept, so if accept fails the catch in run has no socket from an earlier
        // client to close again.
        controlSocket = null;
        
		try
        {
			// Blocks until a client connects. The streams of the previous client are replaced.
			controlSocket = serverSocket.accept();
			
			input = new DataInputStream(controlSocket.getInputStream());
	        output = new DataOutputStream(controlSocket.getOutputStream());
	        
            System.out.println("Control client accepted!");
        }
        catch (IOException ex)
        {
            throw new Exception("Control client acception failed.");
        }
	}
	
	/**
	 * terminate connection
	 * release listen socket
	 * @throws Exception
	 */
	public void terminate() throws Exception
	{
		// go is cleared first, so the loop in run ends after the current command is handled.
		go = false;
		
        try
        {
            Thread.sleep(1000);
            output.close();
            input.close();
            controlSocket.close();
            
            // Closing the server socket also makes a blocked accept fail. The catch in run then
            // sees serverSocket.isClosed() and leaves the loop.
            serverSocket.close();
        }
        catch (IOException ex)
        {
        	throw new Exception("CLOSE");
        }
	}
	
	
	/**
	 * OnClientDisconnect
	 * closing the socket
	 * connection to client
	 * @throws Exception
	 */
	public void onClientDisconnect() throws Exception
	{
		try
        {
            Thread.sleep(1000); // time for answer send
            output.close();
            input.close();
            controlSocket.close();
        }
        catch (IOException ex)
        {
        	throw new Exception("CLOSE CLIENT CONNECTION");
        }
	}
	
	
	/**
	 * run methode 
	 */
	@Override
	public void run()
	{
		// Exactly one command byte is handled per client connection before that connection is
		// closed.
		while(go)
		{
            try
            {
                System.out.println(" --- Wait for OAM-Server connection control ---");

                waitForClient();
                
                System.out.println("Wait for command!");
                
                // If the client closes without sending, readByte throws EOFException. The catch
                // below closes the socket and the loop waits for the next client.
                byte ctrl_msg = input.readByte();
                
                switch (ctrl_msg)
                {
                    // -----------------------------------------------------------
                    // Start Agent
                    // -----------------------------------------------------------
                    case START_AGENT:
                        System.out.println("Command: START AGENT.");

                        // The reply is the same START_AGENT byte followed by the port as a 4-byte
                        // big-endian int; for example, 7007 is sent as 00 00 1B 5F.
                        output.writeByte(START_AGENT); // done
                        output.writeInt(serverSocket.getLocalPort());

                        System.out.println("V24Host: Response sent!");
                        System.out.println("\nV24Host: Release client connection");

                        onClientDisconnect();
                        break;
    
                    
                    // -----------------------------------------------------------
                    // Server Disconnect
                    // -----------------------------------------------------------
                    case DISCONNECT_AGENT:
                        // No reply byte is written before the client and server sockets are
                        // closed.
                        terminate();
                        break;
                        
                    // -----------------------------------------------------------
                    // reset agent
                    // -----------------------------------------------------------
                    case RESET_AGENT:
                    	System.out.println("Reset Agent, Reset Agent, Reset Agent");
                    	onClientDisconnect();
                    	break;

                    default:
                        onClientDisconnect();
                        break;
                }            
                
            }
            catch (Exception ex)
            {
                System.out.println("V24AGENT ->> LANServer: run() -->> " + ex.getMessage());
                if (controlSocket != null)
                {
                    try
                    {
                        controlSocket.close();
                    }
                    catch (IOException e)
                    {
                    }
                }
                // After an exception the loop continues unless termination was requested or the
                // server socket is closed. A normal DISCONNECT_AGENT ends the loop through the
                // while condition instead.
                if (!go || serverSocket.isClosed())
                {
                    break;
                }
            }
		}		
	}
	
	/**
	 * MAIN
	 * @param arg [port], 7007 if none is given
	 */
	public static void main(String[] arg)
	{
		try
		{
			// Port 7007 is used when no argument is given. A non-numeric argument throws
			// NumberFormatException, which is caught and printed.
			new LANControl(arg.length > 0 ? Integer.parseInt(arg[0]) : 7007);
		} 
		catch(Exception ex)
		{
			System.out.println(ex);
		}
	}
}
