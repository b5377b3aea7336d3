// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): what the wizard shows
// while an action runs.
package com.installshield.wizard;

public class RunnableWizardBeanState {
	private String title = "";
	private String statusDescription = "";

	public void setTitle(String title) { this.title = title; }
	public String getTitle() { return title; }

	public void setStatusDescription(String text) { statusDescription = text; }
	public String getStatusDescription() { return statusDescription; }
}
