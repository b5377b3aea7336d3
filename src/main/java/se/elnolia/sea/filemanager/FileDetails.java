package se.elnolia.sea.filemanager;

/**
 * One entry of a folder listed by FileService.listFiles.
 */
public class FileDetails
{
	/** The entry's name after a leading separator, e.g. "/a.txt". */
	public String name;
	public boolean directory;
	/** Size in bytes, 0 for a folder. */
	public long size;
	/** Time of the last change, in milliseconds since 1970. */
	public long lastModified;

	public FileDetails(String name, boolean directory, long size, long lastModified)
	{
		this.name = name;
		this.directory = directory;
		this.size = size;
		this.lastModified = lastModified;
	}
}
