// Stand-in for the InstallShield MultiPlatform API (not the vendor's code).
package com.installshield.wizardx.ui;

import java.util.EventListener;

public interface ChoiceComponentListener extends EventListener {
	void choiceComponentStateChanged(ChoiceComponentEvent event);
}
