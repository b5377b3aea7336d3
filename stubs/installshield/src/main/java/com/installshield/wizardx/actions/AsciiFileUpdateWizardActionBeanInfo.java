// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): the bean info that
// AsciiFileUpdateWizardAction.build puts into the installer by name.
package com.installshield.wizardx.actions;

import java.beans.SimpleBeanInfo;

public class AsciiFileUpdateWizardActionBeanInfo extends SimpleBeanInfo {
}
