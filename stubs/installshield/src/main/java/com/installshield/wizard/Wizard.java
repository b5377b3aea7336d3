// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): the running wizard.
package com.installshield.wizard;

import com.installshield.util.UserInputRequest;

public interface Wizard {
	void userInputRequested(UserInputRequest request);
}
