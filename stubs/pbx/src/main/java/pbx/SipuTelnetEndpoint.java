/*
 * Stand-in for a real PBX (no exchange can be had here): the telnet console of the exchange's
 * SIPU (SIP IP unit), on which the server's SIPU upgrade runs the upgrade command.
 */
package pbx;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The SIPU's telnet console: it asks "Password: " and takes the system password ("Login
 * incorrect" and the end of the session else), then answers "SIPU ready" and its prompt "> ",
 * and a line at a time:
 * <pre>
 *   (empty)   the prompt again
 *   upgrade   "upgrade: N files" for the files of the package sent to its FTP server (the SIPU's
 *             folder, with its sub folders), "upgrade: no package" when there are none
 *   exit      ends the session
 * </pre>
 * Anything else is "unknown command". Telnet option requests (IAC) are read over.
 */
final class SipuTelnetEndpoint extends SerialLineEndpoint
{
	SipuTelnetEndpoint(StandInPbx pbx, int port) throws IOException
	{
		super(pbx, "sipu", port);
	}

	void serve(Socket socket, String line) throws IOException
	{
		InputStream in = socket.getInputStream();
		OutputStream out = socket.getOutputStream();
		write(out, "Password: ");
		String password = readLine(in);
		if (!pbx.password().equals(password))
		{
			pbx.note(line + ": SIPU login refused");
			write(out, "Login incorrect\r\n");
			return;
		}
		write(out, "SIPU ready\r\n> ");
		for (String command; (command = readLine(in)) != null && !command.equals("exit");)
		{
			pbx.note(line + ": SIPU command " + command);
			if (command.equals("upgrade"))
			{
				int files = count(pbx.sipuFolder().toFile());
				write(out, (files == 0 ? "upgrade: no package" : "upgrade: " + files + " files") + "\r\n");
			}
			else if (command.length() > 0)
				write(out, "unknown command " + command + "\r\n");
			write(out, "> ");
		}
	}

	private static int count(File folder)
	{
		int n = 0;
		File[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
			n += files[i].isDirectory() ? count(files[i]) : 1;
		return n;
	}

	/** The next line (CR, LF or CR LF ends it) without telnet commands; null at the end. */
	private static String readLine(InputStream in) throws IOException
	{
		StringBuilder sb = new StringBuilder();
		for (int b; (b = in.read()) != -1;)
		{
			if (b == 255)
			{
				int command = in.read();
				if (command >= 251)
					in.read();
			}
			else if (b == '\r' || b == '\n')
			{
				if (b == '\r' || sb.length() > 0)
					return sb.toString();
			}
			else if (b != 0)
				sb.append((char) b);
		}
		return sb.length() > 0 ? sb.toString() : null;
	}

	private static void write(OutputStream out, String text) throws IOException
	{
		out.write(text.getBytes(StandardCharsets.ISO_8859_1));
		out.flush();
	}
}
