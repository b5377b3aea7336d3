// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): the installed product.
package com.installshield.product;

public interface ProductTree {
	/** Where the bean is installed on this machine. */
	String getInstallLocation(Object bean);
}
