package se.elnolia.sea.webrasc.bpproxy.ipuup.thor.telnet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.net.telnet.TelnetClient;

/**
 * A telnet console session, handing on to commons-net's TelnetClient: login answers the password
 * prompt and returns what the console says up to its command prompt (or up to the end of the
 * session); sendCommand sends a line and returns the console's answer up to the next prompt.
 * The console's port and prompts are the subclass's.
 */
public abstract class Telnet {
	private final TelnetClient client = new TelnetClient();
	private InputStream in;
	private OutputStream out;

	protected abstract int getPort();

	protected abstract String getPasswordPrompt();

	protected abstract String getPrompt();

	public String login(String host, String password) throws IOException {
		client.connect(host, getPort());
		try {
			in = client.getInputStream();
			out = client.getOutputStream();
			readUntil(getPasswordPrompt());
			return sendCommand(password);
		} catch (IOException e) {
			try {
				client.disconnect();
			} catch (IOException suppressed) {
				e.addSuppressed(suppressed);
			}
			throw e;
		}
	}

	public void disconnect() throws IOException {
		if (client.isConnected()) {
			client.disconnect();
		}
	}

	public String sendCommand(String command) throws IOException {
		out.write((command + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.flush();
		return readUntil(getPrompt());
	}

	/** What comes up to the prompt (or the end of the session), without it, trimmed. */
	private String readUntil(String prompt) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int b; (b = in.read()) != -1;) {
			sb.append((char) b);
			if (sb.length() >= prompt.length() && sb.lastIndexOf(prompt) == sb.length() - prompt.length()) {
				sb.setLength(sb.length() - prompt.length());
				break;
			}
		}
		return sb.toString().trim();
	}
}
