package se.elnolia.sea.webrasc.mursula;

import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import se.elnolia.sea.webrasc.logservice.AlarmLog;
import se.elnolia.sea.webrasc.logservice.AuditLog;

/**
 * Runs SMSrv.main in a JVM of its own and plays the user's hand: prints "running ..." once the
 * start has gone through to its end (the main thread waits in startServices), then closes the
 * window (as its close button does) when a line comes in on standard input.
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
		System.out.println("running showing=" + SMSrv.getInstance().isShowing()
				+ " audit=" + (AuditLog.getInstance() != null) + " alarm=" + (AlarmLog.getInstance() != null));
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
