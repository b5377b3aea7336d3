// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): a group of beans that
// run only while the group is active (the host keeps who belongs to it).
package com.installshield.wizard;

public class WizardSequence extends WizardBean {
}
