package se.elnolia.sea.webrasc.mursula;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the server window ends the server.
 */
class SpecSix extends WindowAdapter
{
	private final SMSrv server;

	SpecSix(SMSrv server) {
		this.server = server;
	}

	public void windowClosing(WindowEvent e) {
		server.exitApp(server);
	}
}
