package se.elnolia.sea.webrasc.bpproxy.d;

/** Texts of the DECT system's values. */
public class DECTUtils {
	private static final String[] STATES = { "free", "waiting for handset", "registered", "registration failed" };

	/** The text of a portable record's state (DECT_PPRec.state), its number for a state not known. */
	public static String stateToString(int state) {
		return state >= 0 && state < STATES.length ? STATES[state] : String.valueOf(state);
	}
}
