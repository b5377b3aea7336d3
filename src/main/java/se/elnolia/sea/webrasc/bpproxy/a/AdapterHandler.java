package se.elnolia.sea.webrasc.bpproxy.a;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Channel;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Connection;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.session.ProxySession;

/**
 * The adapters' access to one node: its name, its PBX connection, on which each adapter seizes its
 * own channel, and the session (context) through which the O&M attributes reach their adapter.
 */
public class AdapterHandler {
	/** Start level and escape code of the adapters' channel seizes. */
	public static final byte START_LEVEL = 0, ESCAPE_CODE = 0;

	private final String name;
	private final Connection connection;
	private final ProxySession session;

	public AdapterHandler(String name, Connection connection) {
		this.name = name;
		this.connection = connection;
		this.session = new ProxySession(this);
	}

	public String getName() {
		return name;
	}

	public Connection getConnection() {
		return connection;
	}

	/** Seizes a new channel on the node's connection. */
	public Channel createChannel() throws AdapterException {
		try {
			return connection.createChannel(START_LEVEL, ESCAPE_CODE);
		} catch (ConnectionException e) {
			throw new AdapterException(name, this, e.getMessage(), e.getMessageID(), null);
		}
	}

	/** The session of the node's adapters. */
	public ProxySession getContext() {
		return session;
	}
}
