/*
 * A background thread that drains queued trace strings into a read-only AWT TextArea, up to 101
 * messages per pass, each followed by the separator, then sleeps a second. It keeps the start
 * offset of each of the last 600 lines. When that table fills, it cuts the text of the oldest 100
 * lines from the area and shifts the table down.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.awt.TextArea;

public class TraceMessager extends Thread {
    
    private TextArea textArea = null;
    private Queue messages = null;
    private boolean paused = false;
    
    static final int MAX_LINES = 600;
    /**
     * Offsets stay absolute, counted from the first text ever appended; the text's current start
     * is always lineOffsets[0].
     */
    int[] lineOffsets = new int[MAX_LINES];
    static final int TRIM_LINES = 100;
    int lineCount = 0;
    int charOffset = 0;

    private static final String separator;

    static {
        char[] ca = "".toCharArray();
        int i = 0;
        while (i < ca.length) {
            char c = ca[i];
            switch (i % 5) {
                case 0: c ^= 0x45; break;
                case 1: c ^= 0x13; break;
                case 2: c ^= 0x26; break;
                case 3: c ^= 0x58; break;
                default: c ^= 0x51;
            }
            ca[i] = c;
            i++;
        }
        separator = new String(ca).intern();
    }
    
    @Override
    public void run() {
        boolean brk = ConnectionException.verbose;
        while (true) {
            try {
                StringBuffer sb = new StringBuffer(300);
                if (lineCount == MAX_LINES) {
                    // For example, with lineOffsets[0] = 5000 and lineOffsets[100] = 8000, the
                    // first 3000 characters of the current text are removed, and after the shift
                    // lineOffsets[0] is 8000.
                    int offset = lineOffsets[TRIM_LINES];
                    String s2 = textArea.getText();
                    s2 = s2.substring(offset - lineOffsets[0]);
                    textArea.setText(s2);
                    System.arraycopy(lineOffsets, TRIM_LINES, lineOffsets, 0, lineCount - TRIM_LINES);
                    lineCount -= TRIM_LINES;
                }
                // The slot is reserved before take is called, so the table and charOffset already
                // count the message about to be appended.
                lineOffsets[lineCount++] = charOffset;
                String s = (String) messages.take();
                sb.append(s);
                sb.append(separator);
                // Advances by the message length plus two, the width counted for the separator.
                charOffset += 2 + s.length();
                // Batches any further queued messages, up to 100 more, into the same append so
                // that the area is updated at most once a second.
                for (int i=0; i < 100; ++i) {
                    if (brk) {}
                    else if (messages.size() > 0) {
                        if (lineCount == MAX_LINES) {
                            int offset = lineOffsets[TRIM_LINES];
                            String s2 = textArea.getText();
                            s2 = s2.substring(offset - lineOffsets[0]);
                            textArea.setText(s2);
                            System.arraycopy(lineOffsets, TRIM_LINES, lineOffsets, 0, lineCount - TRIM_LINES);
                            lineCount -= TRIM_LINES;
                        }
                        lineOffsets[lineCount++] = charOffset;
                        s = (String) messages.take();
                        sb.append(s);
                        sb.append(separator);
                        charOffset += 2 + s.length();
                    }
                    else {
                        if (brk) continue;
                        break;
                    }
                    if (brk) break;
                }
                textArea.append(sb.toString());
                sleep(1000);
            }
            catch (Exception e) {
            } 
        }
    }
    
    public TraceMessager(TextArea textArea) throws Exception {
        this.textArea = textArea;
        this.textArea.setEditable(false);

        this.messages = new Queue();
        // run executes on this new thread wrapping the object, not on the TraceMessager thread
        // itself.
        Thread mThread = new Thread(this);
        mThread.setPriority(Thread.NORM_PRIORITY);
        mThread.start();
    }

    public void pause() {
        paused = true;
    }

    public void unpause() {
        paused = false;
    }

    public void enqueue(String message) {
        messages.add(message);
    }
    
    public void enqueueIf(boolean condition, String message) {
        if (condition) enqueue(message);
    }
    
    public String getText() {
        return textArea.getText();
    }

}
