/*
 * Record FlexibleClassLoader keeps per class: the class, its source file or archive, and
 * modification time.
 */
package se.elnolia.sea.wwwserver;

import java.io.File;

class FlexibleClassLoader$ClassInformation 
{
	private FlexibleClassLoader$ClassInformation() 
	{
		
	}

	FlexibleClassLoader$ClassInformation(FlexibleClassLoader$1 unused) 
	{
		this();
	}
	
	Class loadedClass;
	File sourceFile;
	long lastModified;
	
}
