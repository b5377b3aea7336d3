package se.elnolia.sea.webrasc.mursula;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.JButton;

import se.elnolia.sea.webrasc.logservice.AlarmLog;
import se.elnolia.sea.webrasc.logservice.AuditLog;
import se.elnolia.sea.wwwserver.WebFrame;

/**
 * Runs SMSrv.main in a JVM of its own and plays the user's hand: prints "running ..." once the
 * start has gone through to its end (the main thread waits in startServices), after pressing the
 * web button where there is one, then closes the window (as its close button does) when a line
 * comes in on standard input.
 */
public class SMSrvLauncher {

	public static void main(String[] args) throws Exception {
		Thread main = new Thread(() -> SMSrv.main(args));
		main.start();
		while (!started(main)) {
			if (!main.isAlive()) {
				System.out.println("ended");
				return;
			}
			Thread.sleep(100);
		}
		// the web button, where the web option put it in the window, shows the web server's window
		Field button = SMSrv.class.getDeclaredField("frameButton");
		button.setAccessible(true);
		JButton web = (JButton) button.get(SMSrv.getInstance());
		if (web.getParent() != null)
			EventQueue.invokeAndWait(web::doClick);
		System.out.println("running showing=" + SMSrv.getInstance().isShowing()
				+ " audit=" + (AuditLog.getInstance() != null) + " alarm=" + (AlarmLog.getInstance() != null)
				+ " web=" + Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof WebFrame && f.isShowing()));
		new BufferedReader(new InputStreamReader(System.in)).readLine();
		SMSrv frame = SMSrv.getInstance();
		EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
	}

	private static boolean started(Thread main) {
		StackTraceElement[] stack = main.getStackTrace();
		return main.getState() == Thread.State.WAITING
				&& Arrays.stream(stack).anyMatch(e -> e.getMethodName().equals("startServices"));
	}
}
