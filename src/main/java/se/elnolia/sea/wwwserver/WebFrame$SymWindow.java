/*
 * Hides the frame instead of closing it, by passing closing events from the WebFrame itself to
 * onWindowClosing.
 */
package se.elnolia.sea.wwwserver;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WebFrame$SymWindow extends WindowAdapter
{
	private final WebFrame adaptee;

	WebFrame$SymWindow(WebFrame adaptee)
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
