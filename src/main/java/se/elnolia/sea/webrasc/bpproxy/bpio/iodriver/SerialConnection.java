package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.TooManyListenersException;

import javax.comm.CommPortIdentifier;
import javax.comm.CommPortOwnershipListener;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

/**
 * Serial port driver. Incoming bytes go to the modem queue while modem is set, otherwise to the
 * MCPBuffer. open is set only by a successful openConnection; alive is cleared by any write,
 * parameter or open failure and by release.
 */
public class SerialConnection implements SerialPortEventListener, CommPortOwnershipListener, ModemInterface
{

	private boolean open;
	/*
	 * indicates whether a modem connection is active; depending on this a
	 * serialEvent will be posted to a special modem input queue or to the normal
	 * input queue .
	 */
	public boolean modem; 

	private InputStream inputStream;
	private OutputStream outputStream;
	private SerialPort serialPort;
	private CommPortIdentifier portID;
	private MCPBuffer inputMsgBuffer;
	private SerialParameters parameter;
	private Queue modemQueue;
	private byte[] readBuffer = new byte[64];
	private boolean alive;

	public SerialConnection(SerialParameters parameters, MCPBuffer buffer)
	{
		this.parameter = parameters;
		this.modemQueue = new Queue();
		this.inputMsgBuffer = buffer;
		this.modem = false;
		this.alive = false;
	}

	/*
	 * ONLY VALID if a modem connection is active, otherwise messages are posted
	 * to a standard input message queue.
	 */
	public Queue getModemQueue()
	{
		return this.modemQueue;
	}

	public void modemConnection_ON()
	{
		this.modem = true;
	}

	public void modemConnection_OFF()
	{
		this.modem = false;
	}

	public void write(byte[] data) throws ConnectionException
	{
		try
		{
			// A write with no open port or null data is silently ignored.
			if(this.serialPort != null && data != null)
			{
				this.outputStream.write(data);
			}
		}
		catch (Exception ex)
		{
			// Any write failure marks the connection dead before reporting it.
			this.alive = false;
			throw new ConnectionException(ConnectionException.INTERNAL_CONNECTION, "Write on v24 port. "+ex.getMessage());
		}
	}

	public void reset() throws Exception
	{
		this.serialPort.close();
		// Pause 500 ms between closing and reopening the port.
		Thread.sleep(500);
		openConnection();
	}

	/**
	 * Returns true even when no port was ever opened; false only if close throws.
	 */
	public boolean release()
	{
		this.alive = false;
		System.out.println("SERIALCONNECTION: Close Serial port");
		try
		{
			if (this.serialPort != null)
				this.serialPort.close();
			System.out.println("SERIALCONNECTION: connection released "+this.serialPort);
			return true;
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	/**
	 * Closes the streams and detaches this listener but leaves the port open, returning it so it
	 * can be reattached with connectMCP. Returns null if a stream fails to close.
	 */
	public SerialPort releaseMCP()
	{
		this.alive = false;
		System.out.println("SERIALCONNECTION: Close Serial port (releaseMCP)");
		try
		{
			if (this.outputStream != null)
			{
				this.outputStream.close();
			}
			if (this.inputStream != null)
			{
				this.inputStream.close();
			}
			if (this.serialPort != null)
			{
				this.serialPort.removeEventListener();
			}
			System.out.println("SERIALCONNECTION: connection released");
		}
		catch (IOException ex)
		{
			return null;
		}
		return this.serialPort;
	}

	/**
	 * Set the serial parameters for the connection.
	 */
	public void setConnectionParameters() throws ConnectionException
	{
		// Snapshot the port's current settings before applying new ones, so a rejected set can
		// roll the parameter object back to what the port really uses.
		int oldBaudRate = this.serialPort.getBaudRate();
		int oldDatabits = this.serialPort.getDataBits();
		int oldStopbits = this.serialPort.getStopBits();
		int oldParity = this.serialPort.getParity();

		/* Set port parameters */
		try
		{
			this.serialPort.setSerialPortParams(parameter.getBaudRate(), parameter.getDatabits(), parameter.getStopbits(), 
					parameter.getParity());
		}
		catch (Exception e)
		{
			this.alive = false;
			/* restore the port's previous settings in the parameter object */
			try
			{
				this.parameter.setDatabits(oldDatabits);
				this.parameter.setStopbits(oldStopbits);
				this.parameter.setParity(oldParity);
				this.parameter.setBaudRate(oldBaudRate);
			}
			catch (Exception ex)
			{

			}
			throw new ConnectionException(ConnectionException.UNSUPPORTED_COMM_OPERATION, "Unsupported parameter: "+e.getMessage());
		}
		try
		{
			// The inbound and outbound flow control flags are OR-ed into the single mode mask the
			// port takes.
			this.serialPort.setFlowControlMode(this.parameter.getFlowControlIn() | this.parameter.getFlowControlOut());
		}
		catch (UnsupportedCommOperationException e)
		{
			throw new ConnectionException(ConnectionException.UNSUPPORTED_COMM_OPERATION, "Unsupported flow control type.");
		}
	}

	/**
	 * Open a connection to the serial port specified in the serial parameter
	 * object. The object also holds the serial parameters (speed, parity etc..).
	 * This method gets the input and output streams of the port and registers
	 * this object as listener for incoming data.
	 */
	public void openConnection() throws ConnectionException
	{
		try
		{
			// Prints the serial port names first, so a failing lookup leaves a list of valid names
			// in the log.
			this.getPortList();
			this.portID = CommPortIdentifier.getPortIdentifier(this.parameter.getPortName());
			// "MCP" is the owner name recorded for the port; the open waits up to 5000 ms if
			// another owner holds it.
			this.serialPort = (SerialPort) this.portID.open("MCP", 5000);
			this.setConnectionParameters();

			/* Get input and output streams from the serial port */
			this.outputStream = this.serialPort.getOutputStream();
			this.inputStream = this.serialPort.getInputStream();

			/* add serial port event listener */
			this.serialPort.addEventListener(this);
			this.serialPort.notifyOnDataAvailable(true);
			this.serialPort.notifyOnBreakInterrupt(true);
			// A blocking read gives up after 30 ms.
			this.serialPort.enableReceiveTimeout(30);

			System.out.println("PORT "+this.parameter.getPortName()+" opened! "+this.serialPort);
			this.open = true;
			this.alive = true;
		}
		catch (UnsupportedCommOperationException e)
		{
			open = false;
			this.alive = false;
			if(this.serialPort!=null)
				this.serialPort.close();
			throw new ConnectionException(ConnectionException.UNSUPPORTED_COMM_OPERATION, "Unsupported Comm Operation Exception - "+e.getMessage());
		}
		catch (NoSuchPortException e)
		{
			open = false;
			this.alive = false;
	 	        if(this.serialPort!=null)
			{
	        	this.serialPort.close();
			}	 
			String port_name = "?";
			if(this.parameter!=null)
			   port_name = this.parameter.getPortName();
			throw new ConnectionException(ConnectionException.NO_SUCH_PORT, "CommPortIdentifier.getPortIdentifier: No such port. "+e.getMessage(), port_name);
		}
		catch (PortInUseException e)
		{
			open = false;
			this.alive = false;
        	if(this.serialPort != null)
            {
				this.serialPort.close();
            } 
        	String port_name = "?";
        	if(this.parameter!=null)
        	   port_name = this.parameter.getPortName();
			throw new ConnectionException(ConnectionException.PORT_IN_USE, "Port "+port_name+" in use. "+e.getMessage(), port_name, e.getMessage());
		}
		catch (IOException e)
		{
			open = false;
			this.alive = false;
        	if(this.serialPort!=null)
			{
		        this.serialPort.close();
		    } 			
			throw new ConnectionException(ConnectionException.CANNOT_OPEN_PORT, "Error opening i/o streams."+e.getMessage());
		}
		catch (TooManyListenersException e)
		{
			open = false;
			this.alive = false;
        	if(this.serialPort!=null)
			{
		        this.serialPort.close();
		    } 			
			throw new ConnectionException(ConnectionException.CANNOT_OPEN_PORT, "Too many listeners added."+e.getMessage());
		}
		catch (Exception e)
		{
			open = false;
			this.alive = false;
			if(this.serialPort!=null)
			   this.serialPort.close();
			throw new ConnectionException(ConnectionException.CANNOT_OPEN_PORT, "Open v24 port "+e.toString());
		}
	}

	/**
	 *  Open a connection to an already open serial port.
	 */
	public void connectMCP(MCPBuffer buffer) throws ConnectionException
	{
		this.inputMsgBuffer = buffer;
		try
		{

			/* Get input and output streams from the serial port */
			this.outputStream = this.serialPort.getOutputStream();
			this.inputStream = this.serialPort.getInputStream();           
			/*------------------------------------------------------*/
			/* Remove any data from the port that is left over from */
			/* any previous connection		                */
			/*------------------------------------------------------*/
			while (this.inputStream.available()>0)
			{
				this.inputStream.read();
				System.out.println("      connectMCP: leftover byte skipped");
			}

			/* register this object as SerialPortEventListener */
			this.serialPort.addEventListener(this);
		}
		catch (Exception exc)
		{
			throw new ConnectionException(ConnectionException.CANNOT_OPEN_PORT, "Open v24 port "+exc.toString());
		}
		this.alive = true;
	}

	/**
	 *   The serialEvent method is called by the serial port to inform our object
	 * that an event has occured on that port. Only data available events are
	 * handled.
	 */
	public void serialEvent(SerialPortEvent event)
	{
		switch (event.getEventType())
		{
		case SerialPortEvent.DATA_AVAILABLE:
		{
			try
			{
				if(this.open)
				{
					/*
					 * Incoming data is read into a shared buffer under lock
					 * and copied out before it is forwarded.
					 */
					while (this.inputStream.available() > 0)
					{
						byte[] data = null;
						synchronized (this.readBuffer)
						{
							// The read returns the byte count, at most 64, so data is sized to
							// exactly what arrived. It is copied while the lock is held because
							// the next read reuses readBuffer.
							data = new byte[this.inputStream.read(this.readBuffer)];
							// data is never longer than readBuffer, so this copies data.length
							// bytes.
							System.arraycopy(this.readBuffer, 0, data, 0, Math.min(this.readBuffer.length, data.length));
						}
						/*
						 * NOTE: if a modem connection is active, then modemQueue is
						 * written, otherwise data is forwarded to the MCPBuffer.
						 * NOTE: order is important: modem check first!!
						 */

						if(this.modem) 
							modemQueue.put(new ByteArray(data, true));
						else
							this.inputMsgBuffer.put(data);
					}
				}
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
				System.out.println("Serial Event: "+ex.toString());
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				System.out.println("Serial Event: "+ex.toString());
			}
		}
		break;

		default:
		break;

		}
	}

	/**
	 *   Returns immediately; ownership changes are ignored.
	 */
	public void ownershipChange(int type)
	{
	}

	public boolean isOpen()
	{
		return this.open;
	}

	public boolean isAlive()
	{
		return this.alive;
	}

	public void closeSerialPort()
	{
		try
		{
			if (this.serialPort != null)
				this.serialPort.close();
		}
		catch (Exception ex)
		{
			// do nothing
		}
	}


	private void getPortList()
	{
		Enumeration portList = CommPortIdentifier.getPortIdentifiers();

		CommPortIdentifier portId;

		while (portList.hasMoreElements())
		{
			portId = (CommPortIdentifier) portList.nextElement();
			//Get only serial ports
			if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL)
			{
				System.out.println("PORT : "+portId.getName());
			}
		}
	}

	/**
	 * Prints the label, the byte count and each byte as two hex digits, e.g. bytes 0x0A and 0xFF
	 * give "0a ff ".
	 */
	public static final void print_bytestream(String s, byte[] buffer)
	{
		StringBuffer sb = new StringBuffer();
		for (int n = 0; n < buffer.length; n++)
		{
			// Adds a leading zero when the high nibble is 0, so 0x0A prints as "0a" and not "a".
			if ((buffer[n] & 0xf0) == 0)
				sb.append("0");
			// The mask keeps negative bytes positive, so -1 prints as "ff".
			sb.append(Integer.toHexString(buffer[n] & 0x00FF));
			sb.append(" ");
		}
		System.out.println(s+buffer.length+"| ["+sb.toString()+"]");
	}


}
