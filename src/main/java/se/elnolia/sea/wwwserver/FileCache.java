package se.elnolia.sea.wwwserver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

// FileCache is a single shared cache of file data and modification times.
//
class FileCache 
{
	private static SimpleDateFormat dateFormat;
	static 
	{
		dateFormat = new SimpleDateFormat(decodeString( toXorChars("") ), Locale.US);
		dateFormat.setTimeZone(TimeZone.getTimeZone(decodeString( toXorChars("")) ));
	}

	// Maximum we want to cache files that are less than 64K
	static final long MAX_FILE_SIZE = 64 * 1024;

	// Maximum size for a cache - 1M
	static final long MAX_CACHE_SIZE = 1 * 1024 * 1024;

	Hashtable entries = new Hashtable(); // File path string -> Entry

	long totalSize = 0; // Total size of all cached data
	
	private static FileCache instance = null;

	private FileCache()
	{
		
	}
	
	public static FileCache getInstance()
	{
		instance = (instance == null) ? new FileCache() : instance;
		
		return instance;
	}
	
	public void put(File key, byte[] newData) 
	{
		if (key.length() > MAX_FILE_SIZE) 
		{
			return;
		}

		if (totalSize + newData.length > MAX_CACHE_SIZE) 
		{
			clearEntries(newData.length);
		}

		totalSize += newData.length;
		FileCache$Entry entry = null;
		entry = (FileCache$Entry) entries.get(key.toString());
		// The entry is gone if the cache was just cleared
		if (entry == null)
		{
			entry = new FileCache$Entry(this, key);
			entries.put(key.toString(), entry);
		}
		entry.data = newData;
	}

	public FileCache$Entry get(File key) 
	{
		FileCache$Entry ret = (FileCache$Entry) entries.get(key.toString());
		
		if ( null != ret ) 
		{
			ret.hits += 1;
			// plus some more paranoia test
			if (ret.lastModified != key.lastModified()) ret = null;
			else if (ret.size != key.length()) ret = null;
		}
		
		if (ret == null) 
		{
			ret = new FileCache$Entry(this, key);
			entries.put(key.toString(), ret);
		}
		
		return ret;
	}

	private void clearEntries(long newdatalen) 
	{
		entries = new Hashtable();
		resetSize();
	}
	
	private void resetSize() 
	{
		totalSize = 0;
	}
	
	static SimpleDateFormat getDateFormat() 
	{
		return dateFormat;
	}

	private static char[] toXorChars(String s)
	{
		char[] data = s.toCharArray();
		switch (data.length) {
			default:
				return data;

			case 1:
				data[0] ^= 'R'; break;

			case 0:
				break;
		}
		return data;
	}

	private static String decodeString(char[] data)
	{
		for (int i = 0, length = data.length; i < length; i++) {
			switch (i % 5) {
			case 0:
				data[i] ^= 0x16;
				break;
			case 1:
				data[i] ^= 0x30;
				break;
			case 2:
				data[i] ^= 0x03;
				break;
			case 3:
				data[i] ^= 0x23;
				break;
			default:
				data[i] ^= 'R';
				break;
			}
		}

		return new String(data).intern();
	}

}
