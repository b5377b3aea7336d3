// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): the wizard's beans by id.
package com.installshield.wizard;

public interface WizardTree {
	WizardBean getBean(String beanId);
}
