/*
 * Stand-in for a real PBX (no exchange can be had here): the FTP server of the exchange's SIPU
 * (SIP IP unit), to which the server's SIPU upgrade sends a software package. It hands FTP on to
 * Apache FtpServer (org.apache.ftpserver:ftpserver-core).
 */
package pbx;

import java.io.IOException;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.AuthenticationFailedException;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * The SIPU's FTP server on 127.0.0.1: any user name with the system password logs in, to the
 * SIPU's folder (StandInPbx.sipuFolder), with the right to write.
 */
final class SipuFtpEndpoint implements Endpoint, UserManager
{
	private final StandInPbx pbx;
	private final FtpServer server;
	private final int port;

	SipuFtpEndpoint(StandInPbx pbx, int port) throws IOException
	{
		this.pbx = pbx;
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(port);
		factory.addListener("default", listener.createListener());
		factory.setUserManager(this);
		server = factory.createServer();
		try
		{
			server.start();
		}
		catch (FtpException e)
		{
			throw new IOException(e);
		}
		this.port = factory.getListener("default").getPort();
	}

	public String name()
	{
		return "sipuftp";
	}

	public int port()
	{
		return port;
	}

	public void close()
	{
		server.stop();
	}

	public User authenticate(Authentication authentication) throws AuthenticationFailedException
	{
		if (authentication instanceof UsernamePasswordAuthentication)
		{
			UsernamePasswordAuthentication login = (UsernamePasswordAuthentication) authentication;
			if (pbx.password().equals(login.getPassword()))
			{
				pbx.note("SIPU FTP: " + login.getUsername() + " logged in");
				return getUserByName(login.getUsername());
			}
		}
		pbx.note("SIPU FTP: login refused");
		throw new AuthenticationFailedException("login refused");
	}

	public User getUserByName(String name)
	{
		BaseUser user = new BaseUser();
		user.setName(name);
		user.setHomeDirectory(pbx.sipuFolder().toString());
		user.setAuthorities(java.util.List.of(new WritePermission(), new ConcurrentLoginPermission(0, 0)));
		return user;
	}

	public String[] getAllUserNames()
	{
		return new String[0];
	}

	public void delete(String name)
	{
	}

	public void save(User user)
	{
	}

	public boolean doesExist(String name)
	{
		return true;
	}

	public String getAdminName()
	{
		return "";
	}

	public boolean isAdmin(String name)
	{
		return false;
	}
}
