/*
 * Every public logging method funnels into print, which filters by mask and then formats one line.
 * The set of enabled masks is the only state the calls share, and setEnabled, isEnabled and init
 * lock the class while touching it. Masks start disabled and init disables them all again, so
 * non-error output appears only after setEnabled(mask, true). The single instance exists for
 * close, which flushes both standard streams.
 */
package se.elnolia.sea.report;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * The product's report log. Every call names a report mask (the module's id in the high bits);
 * a line is written to standard output when that mask is enabled. Errors and alarms are always
 * written, to standard error.
 */
public final class Report
{
	/** Counters that obfuscated code tests; they stay 0. */
	public static int ab, count, counter, errorCount, flag, flowCounter, flowSwitch, guardCounter, level, mode, traceLevel;

	/**
	 * Masks are held as Integer keys, and a mask is on exactly when it is present, so enabling the
	 * same mask twice still leaves one entry and one removal turns it off.
	 */
	private static final Set enabled = new HashSet();
	private static final Report instance = new Report();

	private Report() {
	}

	public static Report getInstance() {
		return instance;
	}

	public static synchronized void init() {
		enabled.clear();
	}

	public void close() {
		System.out.flush();
		System.err.flush();
	}

	public static synchronized void setEnabled(int mask, boolean on) {
		if (on)
			enabled.add(Integer.valueOf(mask));
		else
			enabled.remove(Integer.valueOf(mask));
	}

	public static synchronized boolean isEnabled(int mask) {
		return enabled.contains(Integer.valueOf(mask));
	}

	public static void log(Object ctx, int mask, Object src, String fn, String msg) {
		print(false, ctx, mask, src, fn, 0, msg);
	}

	public static void log(Object ctx, int mask, Object src, String fn, int code, String msg) {
		print(false, ctx, mask, src, fn, code, msg);
	}

	public static void log(Object ctx, int mask, Object src, String fn, int code, int severity, String msg) {
		print(false, ctx, mask, src, fn, code, msg);
	}

	public static void log(int lvl, Object ctx, int mask, Object src, String fn, String msg) {
		print(false, ctx, mask, src, fn, 0, msg);
	}

	public static void log(int lvl, Object ctx, int mask, Object src, String fn, int code, String msg) {
		print(false, ctx, mask, src, fn, code, msg);
	}

	public static void log(int lvl, Object ctx, int mask, Object src, String fn, int code, int severity, String msg) {
		print(false, ctx, mask, src, fn, code, msg);
	}

	public static void logAt(int lvl, Object ctx, int mask, Object src, String fn, int code, String msg) {
		print(false, ctx, mask, src, fn, code, msg);
	}

	public static void logText(int lvl, Object ctx, int mask, Object src, String fn, String msg) {
		print(false, ctx, mask, src, fn, 0, msg);
	}

	public static void logMessage(int lvl, Object ctx, int mask, Object src, String fn, String msg) {
		print(false, ctx, mask, src, fn, 0, msg);
	}

	public static void logEvent(Object ctx, int mask, Object src, String fn, int code, String msg) {
		print(false, ctx, mask, src, fn, code, msg);
	}

	public static void logEvent(int lvl, Object ctx, int mask, Object src, String fn, int code, String msg) {
		print(false, ctx, mask, src, fn, code, msg);
	}

	public static void logWithCode(int lvl, Object ctx, int mask, Object src, String fn, int code, String msg) {
		print(false, ctx, mask, src, fn, code, msg);
	}

	public static void report(int lvl, Object ctx, int mask, Object src, String fn, int severity, int code, String msg) {
		print(false, ctx, mask, src, fn, code, msg);
	}

	public static void write(Object ctx, int mask, Object src, String fn, int code, int severity, String msg) {
		print(false, ctx, mask, src, fn, code, msg);
	}

	public static void trace(Object ctx, int mask, Object src, String fn, String msg) {
		print(false, ctx, mask, src, fn, 0, msg);
	}

	public static void trace(int lvl, Object ctx, int mask, Object src, String fn, String msg) {
		print(false, ctx, mask, src, fn, 0, msg);
	}

	/**
	 * The shorter forms pass null context, source and function, so print leaves those parts out of
	 * the line and writes only time, mask and message.
	 */
	public static void trace(int mask, String msg) {
		print(false, null, mask, null, null, 0, msg);
	}

	public static void debug(Object ctx, int mask, Object src, String fn, String msg) {
		print(false, ctx, mask, src, fn, 0, msg);
	}

	public static void debug(int mask, String msg) {
		print(false, null, mask, null, null, 0, msg);
	}

	public static void info(Object ctx, int mask, Object src, String fn, String msg) {
		print(false, ctx, mask, src, fn, 0, msg);
	}

	/**
	 * Passing true skips the mask test, so errors are written even when their mask was never
	 * enabled.
	 */
	public static void error(Object ctx, int mask, Object src, String fn, int code, String msg) {
		print(true, ctx, mask, src, fn, code, msg);
	}

	/**
	 * Alarms go the same way as errors, with the state shown where other calls show a code.
	 */
	public static void alarm(String ctx, int mask, Object src, String fn, int state, int severity, String msg) {
		print(true, ctx, mask, src, fn, state, msg);
	}

	private static void print(boolean error, Object ctx, int mask, Object src, String fn, int code, String msg) {
		// A disabled mask returns here before any formatting, so filtered-out calls cost only the
		// set lookup.
		if (!error && !isEnabled(mask))
			return;
		StringBuffer line = new StringBuffer();
		// A new formatter is made for each line, so concurrent callers, which are not locked here,
		// share no formatter state.
		line.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
		// For example, mask 0x20010 appears as [20010], and a negative mask such as -1 appears in
		// two's complement as [ffffffff].
		line.append(" [").append(Integer.toHexString(mask)).append(']');
		if (ctx != null)
			line.append(' ').append(ctx);
		// A Class argument names itself, while any other object is named by its runtime class, so
		// String.class and "abc" both give java.lang.String.
		if (src != null)
			line.append(' ').append(src instanceof Class ? ((Class) src).getName() : src.getClass().getName());
		if (fn != null && fn.length() > 0)
			line.append('.').append(fn);
		// Zero counts as no code, so calls that pass none add no parentheses.
		if (code != 0)
			line.append(" (").append(code).append(')');
		line.append(": ").append(msg);
		PrintStream out = error ? System.err : System.out;
		out.println(line);
	}
}
