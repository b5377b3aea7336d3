/*
 * Builds a fixed 300×140 AWT dialog with absolutely placed labels and an OK button. Each time it
 * is shown, it centres itself on its parent frame. The OK button and the window events are wired
 * to listener objects, which are given this dialog.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import se.elnolia.sea.Version;

/**
 * Help/About box of the Remote Agent window: the program name and its build version.
 */
public class AboutDialog extends Dialog
{
	Label nameLabel = new Label("Remote Agent", Label.CENTER);
	Label versionLabel = new Label("(Build:" + Version.BMS_VERSION + ")", Label.CENTER);
	Button okButton = new Button("OK");

	public AboutDialog(Frame parent, boolean modal)
	{
		super(parent, "About", modal);
		// With no layout manager, each component needs the setBounds call that follows its add, or
		// it stays at zero size.
		setLayout(null);
		setBackground(Color.lightGray);
		setResizable(false);
		setSize(300, 140);
		add(nameLabel);
		nameLabel.setBounds(10, 35, 280, 20);
		add(versionLabel);
		versionLabel.setBounds(10, 60, 280, 20);
		add(okButton);
		okButton.setBounds(115, 100, 70, 25);

		addWindowListener(new AboutDialogWindowListener(this));
		okButton.addActionListener(new AboutDialogActionListener(this));
	}

	public void setVisible(boolean b)
	{
		if (b)
		{
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();
			// Centring example: a parent at (100,100), sized 600×400, puts this 300×140 dialog at
			// (100+150, 100+130) = (250,230).
			setLocation(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
		}
		super.setVisible(b);
	}

	void okButtonPressed(ActionEvent e)
	{
		dispose();
	}

	void closeDialog(WindowEvent e)
	{
		dispose();
	}
}
