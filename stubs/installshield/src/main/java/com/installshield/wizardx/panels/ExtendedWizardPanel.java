// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): a panel that builds its
// content in initialize (called from createUI) out of fresh containers from getPane.
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;

import java.awt.Container;
import java.awt.Panel;

public class ExtendedWizardPanel extends WizardPanel {
	private int navigationOptions;

	protected void createUI(WizardBeanEvent event) {
		super.createUI(event);
		initialize();
	}

	public void initialize() {
	}

	/** Which navigation buttons the panel offers (a set of flags). */
	public void setNavigationOptions(int options) { navigationOptions = options; }

	/** A new, empty container on each call. */
	public Container getPane() { return new Panel(); }
}
