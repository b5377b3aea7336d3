/*
 * When its own AboutDialog is closing, calls that dialog's closeDialog with the event; closing
 * events from any other window are ignored.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AboutDialogWindowListener extends WindowAdapter {
    final AboutDialog dialog;
    
    AboutDialogWindowListener(AboutDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void windowClosing(WindowEvent e) {
        if (e.getSource() == dialog)
            dialog.closeDialog(e);
    }
}
