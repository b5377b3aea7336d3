package se.elnolia.sea.webrasc.cert;

import javax.swing.SwingUtilities;

/**
 * The licence check when the server starts with its window: where no licence is available the
 * licence dialog opens; where the licence must be renewed the licence information dialog opens.
 */
class StartupCheck implements Runnable {

    private final Certify certify;

    StartupCheck(Certify certify) {
        this.certify = certify;
        SwingUtilities.invokeLater(this);
    }

    public void run() {
        if (!certify.isAvailable()) {
            certify.showLicenseDialog();
        } else if (certify.needsRenewal()) {
            certify.showInfoDialog();
        }
    }
}
