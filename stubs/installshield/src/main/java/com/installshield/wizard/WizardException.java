// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): a failed wizard step.
package com.installshield.wizard;

public class WizardException extends Exception {
	public WizardException(String message, Throwable cause) {
		super(message, cause);
	}
}
