/*
 * Stand-in for a real PBX (no exchange can be had here): the exchange's DECT controller on a
 * serial line. Each line is a TCP connection to this port, as the javax.comm stand-in makes one for
 * a port whose javacomm.COMn.port names it.
 */
package pbx;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * The DECT controller on serial lines: the block data link of DectController, its frames sent as
 * they are, one controller for each line.
 */
final class DectSerialEndpoint extends SerialLineEndpoint
{
	DectSerialEndpoint(StandInPbx pbx, int port) throws IOException
	{
		super(pbx, "dect", port);
	}

	void serve(Socket socket, String line) throws IOException
	{
		DectController controller = new DectController(pbx, line);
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
}
