// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): a page of the wizard.
// The host calls createUI once, then entered each time the page is shown and queryExit on Next.
package com.installshield.wizard;

import java.awt.Container;
import java.awt.Panel;

public class WizardPanel extends WizardBean {
	private Container contentPane;
	boolean uiCreated;

	protected void createUI(WizardBeanEvent event) {
	}

	public Container getContentPane() {
		if (contentPane == null)
			contentPane = new Panel();
		return contentPane;
	}

	public boolean entered(WizardBeanEvent event) { return true; }

	public boolean queryExit(WizardBeanEvent event) { return true; }
}
