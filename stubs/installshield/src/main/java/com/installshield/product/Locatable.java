// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): a product bean with an
// install location of its own (relative to the product's).
package com.installshield.product;

public interface Locatable {
	String getInstallLocation();

	void setInstallLocation(String installLocation);
}
