// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): a choice was changed.
package com.installshield.wizardx.ui;

import java.util.EventObject;

public class ChoiceComponentEvent extends EventObject {
	public ChoiceComponentEvent(Object source) { super(source); }
}
