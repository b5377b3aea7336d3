package se.elnolia.sea.rascimp;

import java.util.Date;

import se.elnolia.sea.c.MyLog;

/**
 * The import's log: each line, with its time and level, goes to the file RascImport.log in the
 * folder the program runs in and to standard output (through MyLog). Lines and errors are counted.
 */
public final class RascLog {

    /** Always false. */
    public static boolean flowFlag = false;

    private static MyLog log;
    private static int lines;
    private static int errors;

    public static void info(String text) {
        write("INFO  ", text);
    }

    public static void error(String text) {
        errors++;
        write("ERROR ", text);
    }

    /** The number of lines logged so far, and of errors among them. */
    public static String summary() {
        return lines + " lines, " + errors + " errors";
    }

    public static synchronized void close() {
        if (log != null) {
            log.close();
        }
        log = null;
    }

    private static synchronized void write(String level, String text) {
        if (log == null) {
            log = new MyLog("RascImport.log", RascImport.class.getName(), true);
        }
        lines++;
        log.writeLine(new Date() + " " + level + text);
    }
}
