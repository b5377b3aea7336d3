package se.elnolia.sea.webrasc.cert;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The licence information dialog: the info lines, the validity of the licence certificate and a
 * field for a renewal code (hex digits, signed for this installation). Renew checks the code's
 * signature: signed for the current certificate, the certificate is renewed for the long term
 * (as signed) or the short term (as signed with its pairs swapped); signed for the certificate
 * before, the certificate is renewed from the one before. Whether the code was taken is said
 * in the dialog.
 */
class InfoDialog implements ActionListener {

    private final Certify certify;
    private final JFrame frame;
    private final JTextArea info;
    private final JLabel validity;
    private final JTextField codeField;
    private final JLabel status;
    private final JButton renewButton;
    private final JButton closeButton;

    InfoDialog(Certify certify) {
        this.certify = certify;
        JFrame open = Certify.getHelpFrame(certify);
        if (open != null) {
            open.dispose();
        }
        frame = new JFrame(text("License information"));
        Certify.setHelpFrame(certify, frame);

        info = new JTextArea(5, LicenseDialog.WIDTH);
        info.setEditable(false);
        info.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        info.setBorder(BorderFactory.createEtchedBorder());
        validity = new JLabel();
        showInfo();

        codeField = new JTextField(LicenseDialog.WIDTH);
        codeField.addActionListener(this);
        JPanel fields = new JPanel(new GridLayout(3, 1));
        fields.add(validity);
        fields.add(new JLabel(text("Renewal code")));
        fields.add(codeField);

        status = new JLabel(" ");
        renewButton = new JButton(text("Renew"));
        renewButton.addActionListener(this);
        closeButton = new JButton(text("Close"));
        closeButton.addActionListener(this);
        JPanel buttons = new JPanel();
        buttons.add(renewButton);
        buttons.add(closeButton);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(status, BorderLayout.NORTH);
        bottom.add(buttons, BorderLayout.SOUTH);

        JPanel content = new JPanel(new BorderLayout(4, 4));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(info, BorderLayout.NORTH);
        content.add(fields, BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        frame.setContentPane(content);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    private String text(String s) {
        return Certify.translateOf(certify, s);
    }

    private void showInfo() {
        LicenseDialog.showInfo(certify, info);
        validity.setText(text("Valid until") + " "
            + DateFormat.getDateInstance().format(Certify.getCertificate(certify).getNotAfter()));
    }

    private void setStatus(boolean ok, String s) {
        status.setForeground(ok ? Color.BLACK : Color.RED);
        status.setText(text(s));
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == closeButton) {
            frame.dispose();
            Certify.setHelpFrame(certify, null);
            return;
        }
        try {
            byte[] code = certify.toHexBytes(codeField.getText().trim());
            switch (certify.checkSignature(code)) {
                case 1:
                    certify.renewLongTerm();
                    break;
                case 2:
                    certify.renewShortTerm();
                    break;
                default:
                    if (!certify.verifyWithStoredCert(code)) {
                        setStatus(false, "The renewal code is refused.");
                        return;
                    }
                    Certify.renewFallbackOf(certify);
            }
            setStatus(true, "The license is renewed.");
        } catch (CertifyException ex) {
            new CertifyError(ex.toString());
            setStatus(false, "The license cannot be renewed.");
        } catch (RuntimeException ex) {
            // not hex digits, or too short to be a signature
            setStatus(false, "The renewal code is refused.");
        }
        showInfo();
    }
}
