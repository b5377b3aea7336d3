package se.elnolia.sea.webrasc.mursula.config;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 * The config service. Servers that share one configuration are linked through a proxy: a
 * server offers its configuration with startProxy, another one links to it with connectProxy;
 * the proxy's password guards the link (the linking server sends it, the proxy answers whether
 * it is taken). A server linked to another's proxy is not the master.
 */
public class ConfigSrv
{
	/** The port a server's proxy listens at (on 127.0.0.1), the port SMSrv links to by default. */
	public static final int PROXY_PORT = 7777;

	/** Set by the server's settings for a test set-up. */
	public static boolean testMode = false;

	private static ConfigSrv instance;

	private ServerSocket proxy;
	private String proxyPassword;
	private final Vector links = new Vector();
	private Socket master;

	private ConfigSrv() {
	}

	public static synchronized ConfigSrv getInstance() {
		if (instance == null)
			instance = new ConfigSrv();
		return instance;
	}

	/**
	 * Offers this server's configuration to other servers; true when the proxy listens.
	 */
	public synchronized boolean startProxy(String password) {
		if (proxy != null)
			return true;
		try {
			proxy = new ServerSocket(PROXY_PORT, 50, InetAddress.getLoopbackAddress());
		} catch (IOException e) {
			return false;
		}
		proxyPassword = password;
		Thread t = new Thread(this::acceptLinks);
		t.setDaemon(true);
		t.start();
		return true;
	}

	private void acceptLinks() {
		ServerSocket server = proxy;
		while (!server.isClosed()) {
			Socket link = null;
			try {
				link = server.accept();
				boolean taken = new DataInputStream(link.getInputStream()).readUTF().equals(proxyPassword);
				new DataOutputStream(link.getOutputStream()).writeBoolean(taken);
				if (taken)
					links.addElement(link);
				else
					link.close();
			} catch (IOException e) {
				if (link != null)
					try { link.close(); } catch (IOException x) { }
			}
		}
	}

	/**
	 * Links this server to the proxy of another one; true when the proxy takes the password.
	 */
	public synchronized boolean connectProxy(String host, int port, String password) {
		Socket link = null;
		try {
			link = new Socket(host, port);
			new DataOutputStream(link.getOutputStream()).writeUTF(password);
			if (!new DataInputStream(link.getInputStream()).readBoolean()) {
				link.close();
				return false;
			}
			master = link;
			return true;
		} catch (IOException e) {
			if (link != null)
				try { link.close(); } catch (IOException x) { }
			return false;
		}
	}

	/** True when this server is linked to another server's proxy. */
	public synchronized boolean isLinked() {
		return master != null;
	}

	/** Closes the proxy and the links. */
	public synchronized void stop() {
		try {
			if (proxy != null)
				proxy.close();
			if (master != null)
				master.close();
			for (int i = 0; i < links.size(); i++)
				((Socket) links.elementAt(i)).close();
		} catch (IOException e) {
		}
		proxy = null;
		master = null;
		links.removeAllElements();
	}
}
