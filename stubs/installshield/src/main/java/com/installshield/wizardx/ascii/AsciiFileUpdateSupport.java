// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): what a text file update
// may ask of the bean that runs it.
package com.installshield.wizardx.ascii;

public interface AsciiFileUpdateSupport {
	void logEvent(Object source, String type, Object info);

	String resolveString(String text);
}
