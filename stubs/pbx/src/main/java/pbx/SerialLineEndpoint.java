/*
 * Stand-in for a real PBX (no exchange can be had here): what the exchange's services on serial
 * lines share. Each line is a TCP connection to the service's port, as the javax.comm stand-in
 * makes one for a port whose javacomm.COMn.port names it.
 */
package pbx;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A service on serial lines: it takes each line that connects, names it "NAME line N" and serves
 * it in its own thread until it drops or the service is closed.
 */
abstract class SerialLineEndpoint implements Endpoint
{
	final StandInPbx pbx;
	private final String name;
	private final ServerSocket server;
	private final List<Socket> lines = new ArrayList<Socket>();

	SerialLineEndpoint(StandInPbx pbx, String name, int port) throws IOException
	{
		this.pbx = pbx;
		this.name = name;
		server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
		new Thread(this::accept, "pbx-" + name + "-" + server.getLocalPort()).start();
	}

	public String name()
	{
		return name;
	}

	public int port()
	{
		return server.getLocalPort();
	}

	public void close()
	{
		try
		{
			server.close();
			synchronized (lines)
			{
				for (Socket s : lines)
					s.close();
			}
		}
		catch (IOException e)
		{
			// closing anyway
		}
	}

	private void accept()
	{
		int count = 0;
		try
		{
			while (true)
			{
				Socket socket = server.accept();
				synchronized (lines)
				{
					lines.add(socket);
				}
				String line = name + " line " + (++count);
				Thread t = new Thread(() -> run(socket, line), "pbx-" + line);
				t.setDaemon(true);
				t.start();
			}
		}
		catch (IOException e)
		{
			// closed
		}
	}

	private void run(Socket socket, String line)
	{
		pbx.note(line + ": connected");
		try
		{
			serve(socket, line);
		}
		catch (IOException | InterruptedException e)
		{
			// line dropped
		}
		finally
		{
			synchronized (lines)
			{
				lines.remove(socket);
			}
			try
			{
				socket.close();
			}
			catch (IOException e)
			{
				// closing anyway
			}
		}
		pbx.note(line + ": closed");
	}

	/** Serves one line until it drops. */
	abstract void serve(Socket socket, String line) throws IOException, InterruptedException;
}
