// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): what install and
// uninstall get from the host.
package com.installshield.product;

public class ProductActionSupport {
	private final OperationState state = new OperationState();

	public OperationState getOperationState() { return state; }
}
