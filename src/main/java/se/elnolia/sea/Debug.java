package se.elnolia.sea;

/**
 * The licence counters that a running server reads next to its licence certificate: the
 * remaining uses and the extra licence level. This program holds no store for them, so
 * both are always 0: nothing is licensed through it.
 */
public final class Debug
{
	private Debug() {
	}

	public static int[] getCounters() {
		return new int[] { 0, 0 };
	}

	public static int[] getLicenseData() {
		return getCounters();
	}

	public static void close() {
	}
}
