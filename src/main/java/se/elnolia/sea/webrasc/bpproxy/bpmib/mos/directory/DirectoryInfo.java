package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

import se.elnolia.sea.webrasc.e.AttributeException;

/**
 * What the number plan (DirectoryMO) stores under a directory number: the MO or reservation that
 * owns the number. The directory lists an info by its key and level; an info that does not know
 * its number or level (e.g. a private network router) answers null and STATUS_NONE, and a
 * listing sorted by key leaves it out.
 */
public interface DirectoryInfo {
	/** The directory number, or null when the info does not know it. */
	default String getKey() {
		return null;
	}

	/** The level of the number (DirectoryMO.LEVEL_ONE to LEVEL_THREE, or STATUS_NONE). */
	default byte getLevel() {
		return DirectoryMO.STATUS_NONE;
	}

	byte getDirectoryType();

	String[] getDefaultValues();

	boolean isDirectoryEnabled() throws AttributeException;

	void setDirectoryEnabled(boolean enabled) throws AttributeException;
}
