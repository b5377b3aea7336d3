/*
 * Stand-in for the javax.comm API (not served by any package registry), with only the members
 * the drivers of bpio call. Port NAME is a TCP connection to 127.0.0.1 at the port given by
 * the system property javacomm.NAME.port (e.g. -Djavacomm.COM1.port=19001).
 */
package javax.comm;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The ports are the names NAME with a javacomm.NAME.port property. A port has one owner at a
 * time: open waits up to its timeout for the owner to close it, then throws PortInUseException.
 */
public class CommPortIdentifier
{
	public static final int PORT_SERIAL = 1;

	private static final String PREFIX = "javacomm.";
	private static final String SUFFIX = ".port";
	private static final Map<String, CommPortIdentifier> ports = new HashMap<String, CommPortIdentifier>();

	private final String name;
	private String owner;

	private CommPortIdentifier(String name)
	{
		this.name = name;
	}

	public static synchronized CommPortIdentifier getPortIdentifier(String name) throws NoSuchPortException
	{
		if (System.getProperty(PREFIX + name + SUFFIX) == null)
			throw new NoSuchPortException("no port " + name + " (property " + PREFIX + name + SUFFIX + " not set)");
		CommPortIdentifier id = ports.get(name);
		if (id == null)
		{
			id = new CommPortIdentifier(name);
			ports.put(name, id);
		}
		return id;
	}

	public static Enumeration getPortIdentifiers()
	{
		Vector<CommPortIdentifier> list = new Vector<CommPortIdentifier>();
		for (String key : System.getProperties().stringPropertyNames())
		{
			if (key.startsWith(PREFIX) && key.endsWith(SUFFIX) && key.length() > PREFIX.length() + SUFFIX.length())
			{
				try
				{
					list.add(getPortIdentifier(key.substring(PREFIX.length(), key.length() - SUFFIX.length())));
				}
				catch (NoSuchPortException e)
				{
					// removed meanwhile
				}
			}
		}
		return list.elements();
	}

	public String getName()
	{
		return name;
	}

	public int getPortType()
	{
		return PORT_SERIAL;
	}

	/**
	 * Connects to 127.0.0.1 at the port's TCP port. A failed connection shows when the streams are
	 * asked for (IOException), as a device that does not answer.
	 */
	public CommPort open(String appName, int timeout) throws PortInUseException
	{
		int tcpPort = Integer.parseInt(System.getProperty(PREFIX + name + SUFFIX, "").trim());
		synchronized (this)
		{
			long end = System.currentTimeMillis() + timeout;
			while (owner != null)
			{
				long left = end - System.currentTimeMillis();
				if (left <= 0)
					throw new PortInUseException(name + " is owned by " + owner);
				try
				{
					wait(left);
				}
				catch (InterruptedException e)
				{
					throw new PortInUseException(name + " is owned by " + owner);
				}
			}
			owner = appName;
		}
		return new SerialPort(this, tcpPort);
	}

	synchronized void released()
	{
		owner = null;
		notifyAll();
	}
}
