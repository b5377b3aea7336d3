// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): log event types.
package com.installshield.wizard.service;

public class WizardLog {
	/** The event type for a subclass of a type, for example "dbg.jvm". */
	public static String subclassEvent(String type, String subclass) {
		return type + "." + subclass;
	}
}
