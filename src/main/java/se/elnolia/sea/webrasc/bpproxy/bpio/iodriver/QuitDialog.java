package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

/**
 * Asks whether the Remote Agent is to quit. Yes releases the LANServer's connection and ends the
 * program; No or closing the dialog goes back to the agent window.
 */
public class QuitDialog extends Dialog
{
	private LANServer lan_server;

	Label questionLabel = new Label("Do you really want to quit?", Label.CENTER);
	Button yesButton = new Button("Yes");
	Button noButton = new Button("No");

	public QuitDialog(Frame parent, boolean modal, LANServer lan_server)
	{
		super(parent, "Quit", modal);
		this.lan_server = lan_server;
		setLayout(null);
		setBackground(Color.lightGray);
		setResizable(false);
		setSize(300, 120);
		add(questionLabel);
		questionLabel.setBounds(10, 35, 280, 20);
		add(yesButton);
		yesButton.setBounds(70, 80, 70, 25);
		add(noButton);
		noButton.setBounds(160, 80, 70, 25);

		addWindowListener(new QuitDialogWindowListener(this));
		ActionListener lSymAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getSource() == yesButton)
					yesButtonPressed(e);
				else if (e.getSource() == noButton)
					noButtonPressed(e);
			}
		};
		yesButton.addActionListener(lSymAction);
		noButton.addActionListener(lSymAction);
	}

	public void setVisible(boolean b)
	{
		if (b)
		{
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();
			setLocation(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
		}
		super.setVisible(b);
	}

	void yesButtonPressed(ActionEvent e)
	{
		// lan_server is null when V24Frame could not start a server.
		if (lan_server != null)
			lan_server.onClose();
		dispose();
		System.exit(0);
	}

	void noButtonPressed(ActionEvent e)
	{
		dispose();
	}

	void closeDialog(WindowEvent e)
	{
		dispose();
	}
}
