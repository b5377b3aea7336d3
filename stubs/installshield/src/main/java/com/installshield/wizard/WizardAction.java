// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): a bean that does a step.
package com.installshield.wizard;

public class WizardAction extends WizardBean {
	private final RunnableWizardBeanState state = new RunnableWizardBeanState();

	public RunnableWizardBeanState getState() { return state; }

	public void execute(WizardBeanEvent event) {
	}
}
