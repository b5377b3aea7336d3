/*
 * Plain IDL struct record for a profile, with public fields and no checks, filled field by field
 * by the all-argument constructor.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.portable.IDLEntity;

public final class ProfileRec implements IDLEntity {
	public String name;
	public String description;
	public boolean enabled;
	/**
	 * The constructor stores both range arrays by reference, so later changes the caller makes to
	 * them show through here.
	 */
	public int allowedRanges[][];
	public int deniedRanges[][];

	public ProfileRec() {
		name = null;
		description = null;
		enabled = false;
		allowedRanges = null;
		deniedRanges = null;
	}

	public ProfileRec(String s, String s1, boolean flag, int ai[][], int ai1[][]) {
		name = null;
		description = null;
		enabled = false;
		allowedRanges = null;
		deniedRanges = null;
		name = s;
		description = s1;
		enabled = flag;
		allowedRanges = ai;
		deniedRanges = ai1;
	}
}
