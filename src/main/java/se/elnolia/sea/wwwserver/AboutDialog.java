/*
 * Small fixed-layout AWT dialog that shows read-only text above an OK button and is centered over
 * its parent when shown. The constructor places components at absolute pixel positions and
 * attaches the two listener classes. Either the OK button or the window close box disposes the
 * dialog. addNotify later enlarges the window and shifts the children by the frame insets, once
 * the native peer exists.
 */
package se.elnolia.sea.wwwserver;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

public class AboutDialog extends Dialog 
{
	Button okButton = new Button();
	TextArea messageArea = new TextArea("", 0, 0, TextArea.SCROLLBARS_NONE);
	boolean laidOut = false;
	
	public AboutDialog(Frame parent, boolean modal) {
		super(parent, modal);
		setLayout(null);
		setBackground(Color.lightGray);
		setSize(302,217);
		setVisible(false);
		// The label, message text and title come from decodedStrings, which the static initializer
		// fills before any constructor can run.
		okButton.setLabel(decodedStrings[2]);
		add(okButton);
		okButton.setBounds(108,180,66,27);
		messageArea.setEditable(false);
		messageArea.setText(decodedStrings[0]);
		add(messageArea);
		messageArea.setBounds(12,12,278,160);
		setTitle(decodedStrings[1]);
		
		AboutDialog$SymWindow aSymWindow = new AboutDialog$SymWindow(this);
		this.addWindowListener(aSymWindow);
		AboutDialog$SymAction lSymAction = new AboutDialog$SymAction(this);
		okButton.addActionListener(lSymAction);
	}

	/**
	 * The title passed here replaces the one set by the other constructor.
	 */
	public AboutDialog(Frame parent, String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
	}

	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();
		
		super.addNotify();
		
		// laidOut makes the inset adjustment happen only once; without it, a second addNotify
		// would grow the window and shift the children again.
		if (laidOut)
			return;
			
		// Insets are only valid once the peer exists, hence this runs after super.addNotify, while
		// size was captured before it as the designed content size. For example, with a left inset
		// of 4 and a top inset of 23, okButton moves from (108,180) to (112,203).
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
		
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		laidOut = true;
	}

	public void setVisible(boolean b)
	{
		if (b)
		{
			// Centers the dialog on its parent: with parent x 100 and width 800 and dialog width
			// 302, x = 100 + 498/2 = 349. Hiding skips this step, so the constructor's
			// setVisible(false) leaves the location alone.
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();

			setLocation(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/2); 
		}
		super.setVisible(b);
	}

	void onOkPressed(ActionEvent e)	{
		dismiss(e);
	}

	void dismiss(ActionEvent e)
	{		
		try
		{
			// Any Exception thrown by dispose is caught and dropped, so closing never passes such
			// an exception back to the event dispatch.
			this.dispose();
		}
		catch (Exception ex)
		{ 
		}
	}

	void onWindowClosing(WindowEvent e) {
		dismissOnClose(e);
	}

	void dismissOnClose(WindowEvent e)
	{		
		try
		{
			this.dispose();
		}
		catch (Exception ex)
		{ 
		}
	}

	private static String[] decodedStrings;
	static 
	{
		// Each slot is built by XORing a literal's chars in place with five keys that repeat by
		// position (i % 5). Slot 0 is the message text, slot 1 the title and slot 2 the OK label.
		final String[] decodedStrings = new String[3];
		char[] unprintable = "".toCharArray();

		for (int i = 0, length = unprintable.length; i < length; i++) {
			switch (i % 5) {
			case 0:
				unprintable[i] ^= 0x25;
				break;
			case 1:
				unprintable[i] ^= 0x75;
				break;
			case 2:
				unprintable[i] ^= 0x19;
				break;
			case 3:
				unprintable[i] ^= 0x64;
				break;
			default:
				unprintable[i] ^= 'E';
				break;
			}
		}
		
		decodedStrings[0] = new String(unprintable).intern();
		unprintable = "".toCharArray();

		for (int i = 0, length = unprintable.length; i < length; i++) {
			switch (i % 5) {
			case 0:
				unprintable[i] ^= 0x25;
				break;
			case 1:
				unprintable[i] ^= 0x75;
				break;
			case 2:
				unprintable[i] ^= 0x19;
				break;
			case 3:
				unprintable[i] ^= 0x64;
				break;
			default:
				unprintable[i] ^= 'E';
				break;
			}
		}
		
		decodedStrings[1] = new String(unprintable).intern();
		unprintable = "".toCharArray();

		for (int i = 0, length = unprintable.length; i < length; i++) {
			switch (i % 5) {
			case 0:
				unprintable[i] ^= 0x25;
				break;
			case 1:
				unprintable[i] ^= 0x75;
				break;
			case 2:
				unprintable[i] ^= 0x19;
				break;
			case 3:
				unprintable[i] ^= 0x64;
				break;
			default:
				unprintable[i] ^= 'E';
				break;
			}
		}
		
		decodedStrings[2] = new String(unprintable).intern();
		// The static field is assigned only after all three slots are filled.
		AboutDialog.decodedStrings = decodedStrings;
	}

}
