/*
 * Forwards window-closing events to AboutDialog.onWindowClosing, but only when the closing window
 * is the dialog it was built for.
 */
package se.elnolia.sea.wwwserver;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AboutDialog$SymWindow extends WindowAdapter
{
	private final AboutDialog adaptee;

	AboutDialog$SymWindow(AboutDialog adaptee)
	{
		this.adaptee = adaptee;
	}

	public void windowClosing(WindowEvent event)
	{
		Object bean = event.getSource();
			
		if (bean == adaptee)
			adaptee.onWindowClosing(event);
	}
}
