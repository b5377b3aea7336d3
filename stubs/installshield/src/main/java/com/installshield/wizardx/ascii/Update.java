// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): one change to a text
// file; execute tells whether it changed the lines.
package com.installshield.wizardx.ascii;

import com.installshield.wizard.WizardException;

public interface Update {
	void verify(AsciiFileUpdateSupport support);

	boolean execute(ModifyFile file) throws WizardException;
}
