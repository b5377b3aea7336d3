/*
 * When its own QuitDialog is closing, calls that dialog's closeDialog with the event; closing
 * events from any other window are ignored.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class QuitDialogWindowListener extends WindowAdapter {
    final QuitDialog dialog;
    
    QuitDialogWindowListener(QuitDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void windowClosing(WindowEvent e) {
        if (e.getSource() == dialog)
            dialog.closeDialog(e);
    }
}
