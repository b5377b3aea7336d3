package se.elnolia.sea.webrasc.mursula;

import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * The server's weekly task: clears the log of the server window, as its Clear button does (the
 * report keeps the lines).
 */
class SpecThree extends TimerTask
{
	private final SMSrv server;

	SpecThree(SMSrv server) {
		this.server = server;
	}

	public void run() {
		SwingUtilities.invokeLater(() -> SMSrv.logArea.setText(""));
	}
}
