package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * A user of the Remote Agent, run in its own JVM by V24FrameTest: starts the agent as V24Frame.main
 * does with the given arguments, and on the line "exit" on standard input presses the window's
 * Exit button and answers the QuitDialog with Yes.
 */
class RemoteAgentUser {

	public static void main(String[] args) throws Exception {
		V24Frame.main(args);
		System.out.println("AGENT STARTED");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.equals("exit"))
			;
		V24Frame frame = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof V24Frame)
				frame = (V24Frame) f;
		System.out.println("TRACE WINDOW:\n" + frame.traceTA.getText());
		V24Frame agent = frame;
		EventQueue.invokeLater(() -> agent.exitBtn.dispatchEvent(
				new ActionEvent(agent.exitBtn, ActionEvent.ACTION_PERFORMED, agent.exitBtn.getLabel())));
		QuitDialog dialog = null;
		while (dialog == null) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof QuitDialog && w.isShowing())
					dialog = (QuitDialog) w;
		}
		System.out.println("QUIT DIALOG: " + dialog.getTitle() + ": " + dialog.questionLabel.getText());
		QuitDialog quit = dialog;
		EventQueue.invokeLater(() -> quit.yesButton.dispatchEvent(
				new ActionEvent(quit.yesButton, ActionEvent.ACTION_PERFORMED, quit.yesButton.getLabel())));
		Thread.sleep(10000);
		System.out.println("STILL RUNNING");
		System.exit(3);
	}
}
