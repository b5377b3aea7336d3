/*
 * Stand-in for a real PBX (no exchange can be had here): the exchange's DECT controller on a
 * serial line. Each line is a TCP connection to this port, as the javax.comm stand-in makes one for
 * a port whose javacomm.COMn.port names it.
 */
package pbx;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * The DECT controller on serial lines: the block data link of DectController, its frames sent as
 * they are, one controller for each line.
 */
final class DectSerialEndpoint implements Endpoint
{
	private final StandInPbx pbx;
	private final ServerSocket server;
	private final List<Socket> lines = new ArrayList<Socket>();

	DectSerialEndpoint(StandInPbx pbx, int port) throws IOException
	{
		this.pbx = pbx;
		server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
		new Thread(this::accept, "pbx-dect-" + server.getLocalPort()).start();
	}

	public String name()
	{
		return "dect";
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
				String name = "dect line " + (++count);
				Thread t = new Thread(() -> serve(socket, name), "pbx-" + name);
				t.setDaemon(true);
				t.start();
			}
		}
		catch (IOException e)
		{
			// closed
		}
	}

	private void serve(Socket socket, String line)
	{
		pbx.note(line + ": connected");
		DectController controller = new DectController(pbx, line);
		try
		{
			socket.setTcpNoDelay(true);
			InputStream in = socket.getInputStream();
			OutputStream out = socket.getOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) > 0)
			{
				for (byte[] frame : controller.take(buf, 0, n))
					out.write(frame);
				out.flush();
			}
		}
		catch (IOException e)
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
}
