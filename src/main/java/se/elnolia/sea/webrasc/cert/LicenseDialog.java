/*
 * Builds and shows the licence window and answers its buttons. The constructor disposes whatever
 * frame Certify holds as its primary frame, registers the new one and shows it at once.
 * actionPerformed dispatches on the event source: Close disposes the window and clears the primary
 * frame, Trial calls startTrialOf, and any other source (Apply, or Enter in the code field)
 * decodes and applies the typed code. After Trial or Apply, the info area is rebuilt through
 * showInfo. All visible text passes through Certify.translateOf.
 */
package se.elnolia.sea.webrasc.cert;

import iaik.utils.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The licence dialog: the licence state (the info lines), the licence key of this installation,
 * which the customer gives the vendor, and a field for the licence code that the vendor gives
 * back. Apply decodes the typed code and applies it; Trial starts the trial period. Whether
 * the code or the trial was taken is said in the dialog.
 */
class LicenseDialog implements ActionListener {

    /**
     * Column count shared by the info area, the code field and the width given to
     * formatCenteredOf, so centred lines line up in the 48-column monospaced area.
     */
    static final int WIDTH = 48;

    private final Certify certify;
    private final JFrame frame;
    private final JTextArea info;
    private final JTextField codeField;
    private final JLabel status;
    private final JButton applyButton;
    private final JButton trialButton;
    private final JButton closeButton;

    LicenseDialog(Certify certify) {
        this.certify = certify;
        // Disposing the frame Certify already holds before registering this one means opening the
        // dialog twice replaces the first window rather than stacking a second.
        JFrame open = Certify.getPrimaryFrame(certify);
        if (open != null) {
            open.dispose();
        }
        frame = new JFrame(text("License"));
        Certify.setPrimaryFrame(certify, frame);

        info = new JTextArea(5, WIDTH);
        info.setEditable(false);
        info.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        info.setBorder(BorderFactory.createEtchedBorder());
        showInfo(certify, info);

        // Read-only, so the key can be selected and copied but not altered.
        JTextField keyField = new JTextField(certify.getLicenseKey());
        keyField.setEditable(false);
        codeField = new JTextField(WIDTH);
        // Enter in the code field acts like Apply, because actionPerformed treats every source
        // other than Close and Trial as Apply.
        codeField.addActionListener(this);
        JPanel fields = new JPanel(new GridLayout(4, 1));
        fields.add(new JLabel(text("License key")));
        fields.add(keyField);
        fields.add(new JLabel(text("License code")));
        fields.add(codeField);

        // A single space rather than empty text gives the label a line height when the frame is
        // packed.
        status = new JLabel(" ");
        applyButton = button(text("Apply"));
        trialButton = button(text("Trial"));
        closeButton = button(text("Close"));
        JPanel buttons = new JPanel();
        buttons.add(applyButton);
        buttons.add(trialButton);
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

    /** Shows the info lines of the licence state, each centred. */
    static void showInfo(Certify certify, JTextArea area) {
        String[] lines = certify.getInfoLines();
        StringBuffer text = new StringBuffer();
        // Lines are joined with a newline between them and none after the last; an empty array
        // leaves the area blank.
        for (int n = 0; n < lines.length; n++) {
            if (n > 0) {
                text.append('\n');
            }
            text.append(Certify.formatCenteredOf(certify, lines[n], WIDTH));
        }
        area.setText(text.toString());
    }

    private String text(String s) {
        return Certify.translateOf(certify, s);
    }

    private JButton button(String label) {
        JButton button = new JButton(label);
        button.addActionListener(this);
        return button;
    }

    private void setStatus(boolean ok, String s) {
        // Success shows black text and failure shows red; the message is translated before
        // display.
        status.setForeground(ok ? Color.BLACK : Color.RED);
        status.setText(text(s));
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // Returns early so the info area of a disposed window is not refreshed.
        if (source == closeButton) {
            frame.dispose();
            Certify.setPrimaryFrame(certify, null);
            return;
        }
        if (source == trialButton) {
            Certify.startTrialOf(certify);
            // Success is judged by the level after the call rather than by a return value; any
            // level above zero counts as started.
            if (certify.getLevel() > 0) {
                setStatus(true, "The trial period has started.");
            } else {
                setStatus(false, "The trial period cannot be started.");
            }
        } else {
            // Trimmed so spaces around a pasted code do not reach decodeCode; the decoded bytes
            // are turned into a string with Util.toString before applyLicenseCode judges them.
            String code = codeField.getText().trim();
            if (certify.applyLicenseCode(Util.toString(certify.decodeCode(code)))) {
                setStatus(true, "The license code is accepted.");
            } else {
                setStatus(false, "The license code is refused.");
            }
        }
        // Runs after both Trial and Apply so the info lines show the changed licence state.
        showInfo(certify, info);
    }
}
