package se.elnolia.sea.webrasc.b;

/**
 * Maintenance helpers of the database layer.
 */
public class DBMaint
{
	/**
	 * Replaces <code>from</code> in <code>str</code> by <code>to</code>: every occurrence
	 * when <code>all</code> is set, else the first one only.
	 */
	public static String replace(String str, String from, String to, boolean all)
	{
		if (all)
			return str.replace(from, to);

		int pos = str.indexOf(from);

		if (pos < 0)
			return str;

		return str.substring(0, pos) + to + str.substring(pos + from.length());
	}
}
