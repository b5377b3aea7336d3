/*
 * Routes action events to AboutDialog, calling onOkPressed only when the event comes from its
 * okButton; events from other sources are ignored.
 */
package se.elnolia.sea.wwwserver;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutDialog$SymAction implements ActionListener
{
	private final AboutDialog adaptee;
	
	AboutDialog$SymAction(AboutDialog adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent event) 
	{
		Object bean = event.getSource();
		
		if (bean == adaptee.okButton) 
			adaptee.onOkPressed(event);
	}
}
