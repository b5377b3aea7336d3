/*
 * A background thread moves strings from a Queue into a read-only TextArea. Each pass takes one
 * message and then up to 100 more still queued, appends them in a single call and sleeps 1 s.
 * linePos records each line's start offset; when 600 lines are held, the oldest 100 are dropped
 * from the text and the offsets are shifted down.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.awt.TextArea;

/**
 * Outputs the messages contained in a Queue
 * to a read-only TextArea, keeping at most maxLines lines.
 */

public class TraceMessager extends Thread {
    private TextArea ta = null;
    private Queue traceQueue = null;
    private boolean trace_on = false;
    final static int maxLines = 600;
    int[] linePos = new int[maxLines];        
    final static int killLines = 100;
    int lines = 0;
    int totalPos = 0;

    public void run() {
      while(true) {
        try {
          StringBuffer sb = new StringBuffer(300);
          if (lines == maxLines) {
            int l = linePos[killLines] - linePos[0];
            ta.setText(ta.getText().substring(l));
            System.arraycopy(linePos, killLines, linePos, 0, lines-killLines);
            lines -= killLines;
          }
          linePos[lines++] = totalPos;
          String msg = (String) traceQueue.get();
          sb.append(msg);
          sb.append("\r\n");
          // Adds 2 for the "\r\n" appended after each message.
          totalPos += 2 + msg.length();
          
          for (int x = 0; x < 100 && traceQueue.size() > 0; ++x) {
            if (lines == maxLines) {
              int l = linePos[killLines] - linePos[0];
              ta.setText(ta.getText().substring(l));
              System.arraycopy(linePos, killLines, linePos, 0, lines-killLines);          
              lines -= killLines;
            }
            linePos[lines++] = totalPos;
            msg = (String) traceQueue.get();
            sb.append(msg);
            sb.append("\r\n");
            totalPos += 2 + msg.length();
          }
          ta.append(sb.toString());
          sleep(1000);
        }
        catch (Exception exc){
        }
      }
    }

    // Constructor
    public TraceMessager(TextArea ta) throws Exception {
      this.ta = ta;
      ta.setEditable(false);
      traceQueue = new Queue();
      Thread thread = new Thread(this);
      thread.setPriority(Thread.NORM_PRIORITY);
      thread.start();
    }
    
    public void trace_on() {
      trace_on = true;
    }

    public void trace_off() {
      trace_on = false;
    }

    public void addAlways(String msg) {
      traceQueue.put(msg);
    }

    public void add(boolean on, String msg) {
      if(on)
        addAlways(msg);
    }

    public String getContent(){
      return ta.getText();
    }

}
