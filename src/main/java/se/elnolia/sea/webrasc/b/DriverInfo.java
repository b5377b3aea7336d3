package se.elnolia.sea.webrasc.b;

/**
 * What the JDBC driver of the connected database tells about itself.
 */
public class DriverInfo
{
	public String  name;
	public String  version;
	public boolean transactional;

	public DriverInfo(String name, String version, boolean transactional)
	{
		this.name          = name;
		this.version       = version;
		this.transactional = transactional;
	}
}
