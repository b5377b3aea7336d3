/*
 * When its own V24Frame is closing, calls that frame's V24Frame_WindowClosing; closing events from
 * any other window do nothing.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class V24FrameWindowListener extends WindowAdapter {
    
    final V24Frame frame;
    
    V24FrameWindowListener(V24Frame frame) {
        this.frame = frame;
    }
    
    @Override
    public void windowClosing(WindowEvent e) {
        if (e.getSource() == frame)
            frame.V24Frame_WindowClosing();
    }
}
