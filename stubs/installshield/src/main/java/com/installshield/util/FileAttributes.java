// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): file attributes to set.
package com.installshield.util;

import java.util.BitSet;

public class FileAttributes {
	private final BitSet states = new BitSet();

	public void setAttributeState(int attribute, boolean on) {
		states.set(attribute, on);
	}
}
