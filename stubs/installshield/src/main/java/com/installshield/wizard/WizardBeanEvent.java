// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): the event the wizard
// host hands to a bean's life-cycle methods. The beans only pass it on.
package com.installshield.wizard;

public class WizardBeanEvent {
}
