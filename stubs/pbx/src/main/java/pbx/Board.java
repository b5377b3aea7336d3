/*
 * Stand-in for a real PBX (no exchange can be had here): one of the exchange's boards, whose files
 * it serves over FTP.
 */
package pbx;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * A board: its files are those of a folder (a new temporary one unless given), served over FTP
 * on 127.0.0.1 by Apache FtpServer to an anonymous user, who may read and write them.
 * Named "board" and its index (1 the first) among the program's endpoints.
 */
final class Board implements Endpoint
{
	private final int index;
	private final String boardName;
	private final File folder;
	private final FtpServer server;
	private final int port;

	Board(StandInPbx pbx, int index, String boardName, File folder) throws Exception
	{
		this.index = index;
		this.boardName = boardName;
		this.folder = folder != null ? folder : Files.createTempDirectory("board").toFile();
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		ConnectionConfigFactory connections = new ConnectionConfigFactory();
		connections.setAnonymousLoginEnabled(true);
		factory.setConnectionConfig(connections.createConnectionConfig());
		BaseUser user = new BaseUser();
		user.setName("anonymous");
		user.setHomeDirectory(this.folder.getAbsolutePath());
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		factory.getUserManager().save(user);
		server = factory.createServer();
		server.start();
		port = factory.getListener("default").getPort();
	}

	public String name()
	{
		return "board" + index;
	}

	public int port()
	{
		return port;
	}

	/** The folder of the board's files. */
	File folder()
	{
		return folder;
	}

	/** The FTP sessions logged in now (the server's statistics). */
	int logins()
	{
		return ((DefaultFtpServer) server).getServerContext().getFtpStatistics().getCurrentLoginNumber();
	}

	/** The board's entry in the board list (see BoardList). */
	byte[] record(boolean active)
	{
		byte[] address = "127.0.0.1".getBytes(StandardCharsets.ISO_8859_1);
		byte[] name = boardName.getBytes(StandardCharsets.ISO_8859_1);
		byte[] record = new byte[6 + address.length + name.length];
		record[0] = (byte) index;
		record[1] = (byte) (active ? 1 : 0);
		record[2] = (byte) (port >> 8);
		record[3] = (byte) port;
		record[4] = (byte) address.length;
		System.arraycopy(address, 0, record, 5, address.length);
		record[5 + address.length] = (byte) name.length;
		System.arraycopy(name, 0, record, 6 + address.length, name.length);
		return record;
	}

	public void close()
	{
		server.stop();
	}
}
