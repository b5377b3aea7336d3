/*
 * Both buttons go through switchMask, which parses the field's trimmed text as base 16, so "31"
 * gives mask 0x31, and passes that mask to Report.setEnabled with true for + and false for -.
 */
package se.elnolia.sea.webrasc.mursula;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import se.elnolia.sea.report.Report;

/**
 * The server's debug window: switches a report mask (hex) on or off.
 */
class SMSrvTestUI extends JFrame
{
	private final JTextField mask = new JTextField(8);

	SMSrvTestUI() {
		super(SMSrvTestUI.class.getName());
		getContentPane().setLayout(new FlowLayout());
		JButton on = new JButton("+");
		JButton off = new JButton("-");
		on.addActionListener(e -> switchMask(true));
		off.addActionListener(e -> switchMask(false));
		getContentPane().add(mask);
		getContentPane().add(on);
		getContentPane().add(off);
		pack();
	}

	private void switchMask(boolean enabled) {
		try {
			Report.setEnabled(Integer.parseInt(mask.getText().trim(), 16), enabled);
		} catch (NumberFormatException e) {
			// Unparsable text changes no mask; selecting it lets the user type over it.
			mask.selectAll();
		}
	}
}
