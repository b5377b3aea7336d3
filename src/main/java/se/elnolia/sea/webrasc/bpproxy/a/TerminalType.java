package se.elnolia.sea.webrasc.bpproxy.a;

import se.elnolia.sea.webrasc.common.i18n.I18n;

/**
 * The kinds of IP terminals an IP unit reports for its IP extensions (IpeXInfo.terminalType),
 * and the display names of terminal types. The code names no terminal models: the kinds are
 * told apart by the protocols they speak (SIP, H.323 or both), each by its code.
 */
public final class TerminalType {

	public enum IPTermEnum {
		SIP(1, true, false), H323(2, false, true), SIP_H323(3, true, true);

		private final int code;
		private final boolean sip;
		private final boolean h323;

		IPTermEnum(int code, boolean sip, boolean h323) {
			this.code = code;
			this.sip = sip;
			this.h323 = h323;
		}

		public String getID() {
			return "" + code;
		}

		public boolean hasSIPCapability() {
			return sip;
		}

		public boolean hasH323Capability() {
			return h323;
		}

		/** An IP terminal serves its settings over HTTP. */
		public boolean hasHTTPServer() {
			return true;
		}

		/** An IP terminal can be restarted from the unit. */
		public boolean isRebootable() {
			return true;
		}

		/** The kind's name in the language given (its text, else its name). */
		public String toString(String locale) {
			return I18n.getInstance().translate(name(), locale);
		}
	}

	private TerminalType() {
	}

	/** The IP terminal kind of that code, or null. */
	public static IPTermEnum findIPTerm(int code) {
		for (IPTermEnum t : IPTermEnum.values()) {
			if (t.code == code) {
				return t;
			}
		}
		return null;
	}

	/** True when the type names an IP terminal kind. */
	public static boolean isKnown(String type) {
		for (IPTermEnum t : IPTermEnum.values()) {
			if (t.name().equals(type)) {
				return true;
			}
		}
		return false;
	}

	/** True when the type names an IP terminal kind the unit can restart. */
	public static boolean isSupported(String type) {
		return isKnown(type) && IPTermEnum.valueOf(type).isRebootable();
	}

	/** The display name of a terminal type in the language given: an IP kind's, else its text. */
	public static String getDisplayName(String type, String locale) {
		return isKnown(type) ? IPTermEnum.valueOf(type).toString(locale) : I18n.getInstance().translate(type, locale);
	}
}
