/*
 * Passes action events from the About menu item to WebFrame.onAbout and ignores events from any
 * other source.
 */
package se.elnolia.sea.wwwserver;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebFrame$SymAction implements ActionListener
{
	private final WebFrame adaptee;
	
	WebFrame$SymAction(WebFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent event) 
	{
		Object bean = event.getSource();
		
		if (bean == adaptee.aboutItem) 
			adaptee.onAbout(event);
	}
}
