package se.elnolia.sea.webrasc.i18n.res;

/** Names of the server's text bundles, found in the bundle folder the server is given. */
public interface ResName
{
	/** The server texts the installer copies for the chosen locale. */
	String[] BUNDLE_NAMES = { "srvStrings" };
}
