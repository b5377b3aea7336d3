package se.elnolia.sea.webrasc.bpproxy.ipuup.thor.telnet;

/**
 * The telnet console of a SIPU: its port is the system property sipu.telnet.port (default 23),
 * it asks "Password: " and prompts "> ".
 */
public class TelnetSIPU extends Telnet {
	protected int getPort() {
		return Integer.getInteger("sipu.telnet.port", 23);
	}

	protected String getPasswordPrompt() {
		return "Password: ";
	}

	protected String getPrompt() {
		return "> ";
	}
}
