/*
 * Passes action events to the AboutDialog it was built with, calling okButtonPressed only when the
 * event came from that dialog's okButton.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutDialogActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == dialog.okButton)
            dialog.okButtonPressed(e);
    }
    
    
    final AboutDialog dialog;
    
    AboutDialogActionListener(AboutDialog dialog) {
        this.dialog = dialog;
    }
}
