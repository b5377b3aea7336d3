/*
 * Stand-in for a real PBX (no exchange can be had here): the exchange's SWUG (software upgrade)
 * text terminal on a serial line, as SWUG, Serial_SWUG, SWUGServer and LANServer of bpio use
 * it. Each line is a TCP connection to this port, as the javax.comm stand-in makes one for a port
 * whose javacomm.COMn.port names it.
 */
package pbx;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * The SWUG terminal. It sleeps until it receives "sss", then asks for the password (not echoed;
 * it is complete at CR or at the password's length). A wrong one is answered "SESSION IS CLOSED".
 * Then it shows its menu and echoes what is typed; a line is carried out at CR:
 * <pre>
 *   (empty)  the menu again
 *   S        the status screen: the last upload's size and CRC-32
 *   U        "START SENDING A FILE": every byte that follows is the file, until none comes for
 *            2 s, then "UPLOADING SUCCESSFULLY COMPLETED" with its size and CRC-32
 *            ("ERROR: TIMEOUT" when nothing comes for 30 s)
 *   e        (typed first on a line, no CR needed) "SESSION IS CLOSED": back to sleep
 * </pre>
 * A screen begins with a form feed, which clears the client's screen. The last upload is kept.
 */
final class SwugEndpoint extends SerialLineEndpoint
{
	private static final int ASLEEP = 0, PASSWORD = 1, COMMAND = 2, UPLOAD = 3;
	private static final int UPLOAD_END_MS = 2000;
	private static final int UPLOAD_TIMEOUT_MS = 30000;
	private static final String PROMPT = "> ";
	private static final String MENU = "\fSOFTWARE UPGRADE\r\n S  STATUS\r\n U  UPLOAD A FILE\r\n e  END THE SESSION\r\n" + PROMPT;

	private String lastUpload = "NONE";

	SwugEndpoint(StandInPbx pbx, int port) throws IOException
	{
		super(pbx, "swug", port);
	}

	void serve(Socket socket, String line) throws IOException
	{
		new Terminal(socket, line).run();
	}

	/** One terminal session on one line. */
	private final class Terminal
	{
		final Socket socket;
		final String line;
		OutputStream out;
		int state = ASLEEP;
		final StringBuilder typed = new StringBuilder();
		final CRC32 crc = new CRC32();
		long bytes, since;

		Terminal(Socket socket, String line)
		{
			this.socket = socket;
			this.line = line;
		}

		void run() throws IOException
		{
			out = socket.getOutputStream();
			InputStream in = socket.getInputStream();
			socket.setSoTimeout(100);
			while (true)
			{
				int b;
				try
				{
					b = in.read();
				}
				catch (SocketTimeoutException e)
				{
					tick();
					continue;
				}
				if (b < 0)
					break;
				key(b);
			}
		}

		void key(int b) throws IOException
		{
			switch (state)
			{
			case ASLEEP:
				typed.append((char) b);
				if (typed.length() > 3)
					typed.deleteCharAt(0);
				if (typed.toString().equals("sss"))
				{
					typed.setLength(0);
					state = PASSWORD;
					write("\fPASSWORD: ");
				}
				break;
			case PASSWORD:
				if (b != '\r' && b != '\n')
					typed.append((char) b);
				if (b == '\r' || typed.length() >= pbx.password().length())
				{
					boolean right = typed.toString().equals(pbx.password());
					typed.setLength(0);
					if (right)
					{
						pbx.note(line + ": password accepted");
						state = COMMAND;
						write(MENU);
					}
					else
					{
						pbx.note(line + ": wrong password, session closed");
						state = ASLEEP;
						write("\r\nINVALID PASSWORD\r\nSESSION IS CLOSED\r\n");
					}
				}
				break;
			case COMMAND:
				if (b == 'e' && typed.length() == 0)
				{
					pbx.note(line + ": session closed by the client");
					state = ASLEEP;
					write("e\r\nSESSION IS CLOSED\r\n");
				}
				else if (b == '\r')
				{
					command(typed.toString().trim());
					typed.setLength(0);
				}
				else if (b != '\n')
				{
					typed.append((char) b);
					out.write(b);
				}
				break;
			case UPLOAD:
				crc.update(b);
				bytes++;
				since = System.currentTimeMillis();
				break;
			default:
				break;
			}
		}

		void command(String cmd) throws IOException
		{
			pbx.note(line + ": command '" + cmd + "'");
			if (cmd.isEmpty())
			{
				write(MENU);
			}
			else if (cmd.equalsIgnoreCase("S"))
			{
				write("\fSTATUS\r\nLAST UPLOAD: " + lastUpload + "\r\n" + PROMPT);
			}
			else if (cmd.equalsIgnoreCase("U"))
			{
				state = UPLOAD;
				crc.reset();
				bytes = 0;
				since = System.currentTimeMillis();
				write("\r\nSTART SENDING A FILE\r\n");
			}
			else
			{
				write("\r\nUNKNOWN COMMAND " + cmd + "\r\n" + PROMPT);
			}
		}

		/** Ends an upload once the file has stopped coming. */
		void tick() throws IOException
		{
			if (state != UPLOAD)
				return;
			long quiet = System.currentTimeMillis() - since;
			if (bytes > 0 && quiet >= UPLOAD_END_MS)
			{
				lastUpload = bytes + " BYTES, CRC32 " + String.format("%08x", crc.getValue());
				pbx.note(line + ": upload of " + lastUpload);
				state = COMMAND;
				write("\r\nUPLOADING SUCCESSFULLY COMPLETED\r\n" + lastUpload + "\r\n" + PROMPT);
			}
			else if (bytes == 0 && quiet >= UPLOAD_TIMEOUT_MS)
			{
				pbx.note(line + ": no file came");
				state = COMMAND;
				write("\r\nERROR: TIMEOUT, NO FILE RECEIVED\r\n" + PROMPT);
			}
		}

		void write(String text) throws IOException
		{
			out.write(text.getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
		}
	}
}
