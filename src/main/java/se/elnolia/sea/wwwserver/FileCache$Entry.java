/*
 * Snapshot of one file's modification time, length and formatted time text, taken at construction
 * using FileCache's shared date format. hits starts at 1, and FileCache.put fills data later.
 */
package se.elnolia.sea.wwwserver;

import java.io.File;
import java.util.Date;

class FileCache$Entry
{
	private final FileCache owner;
	
	int hits;						// Number of times entry has been looked up
	long lastModified;
	long size;
	String lastModifiedText = "";
	byte[] data;

	FileCache$Entry(FileCache owner, File file)
	{
		this.owner = owner;
		hits = 1;
		lastModifiedText = "";
		lastModified = file.lastModified();
		lastModifiedText = FileCache.getDateFormat().format(new Date(lastModified));
		size = file.length();
	}

	/**
	 * Stale unless the given text begins with lastModifiedText.
	 */
	public boolean isStaleFor(String lastModifiedTime)
	{
		if (!lastModifiedTime.startsWith(lastModifiedText))
            return true;
        else
            return false;
	}
}
