package se.elnolia.sea;

/** The product's build version, shown in window titles and dump headers. */
public final class Version
{
	public static final String BMS_VERSION = "1.0";

	private Version() {
	}
}
