/*
 * Subclass of OAMException for failed commands, carrying an error code, optional detail strings
 * and a cause. Codes 0 to 14 index the fifteen-entry messages table used by getErrorText, and
 * toString appends the code and details to the message. getAffected and getDetails return the same
 * array. All table texts are produced at class load by charsOf followed by textOf.
 */
package se.elnolia.sea.webrasc.e;

import se.elnolia.sea.OAMException;

public class CommandException extends OAMException {
	/**
	 * May hold any int; only 0 to 14 map to an entry in messages.
	 */
	protected int errorCode;

	/**
	 * The fifteen ERROR_ constants, 0 to 14, each index the messages entry at the same position.
	 */
	public static final int ERROR_0 = 0;

	public static final int ERROR_1 = 1;

	public static final int ERROR_2 = 2;

	public static final int ERROR_3 = 3;

	public static final int ERROR_4 = 4;

	public static final int ERROR_5 = 5;

	public static final int ERROR_6 = 6;

	public static final int ERROR_7 = 7;

	public static final int ERROR_8 = 8;

	public static final int ERROR_9 = 9;

	public static final int ERROR_10 = 10;

	public static final int ERROR_11 = 11;

	public static final int ERROR_12 = 12;

	public static final int ERROR_13 = 13;

	public static final int ERROR_14 = 14;

	protected static String[] messages = new String[] {
			textOf(charsOf("")),
			textOf(charsOf("")),
			textOf(charsOf("")),
			textOf(charsOf("")),
			textOf(charsOf("")),
			textOf(charsOf("")),
			textOf(charsOf("")),
			textOf(charsOf("")),
			textOf(charsOf("")),
			textOf(charsOf("")),
				textOf(charsOf("")),
				textOf(charsOf("")),
			textOf(charsOf("")),
				textOf(charsOf("")),
				textOf(charsOf("")) };

	/**
	 * The order differs from the sibling exceptions: texts[0] separates the message from the code,
	 * texts[1] precedes the details, and texts[2] prefixes an unknown code.
	 */
	private static String texts[] = new String[] {
			textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")) };
			
	/**
	 * Does not set details or cause, leaving both as the superclass initialised them; every other
	 * constructor funnels into the four-argument form.
	 */
	public CommandException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public CommandException(int errorCode, String message, String detail) {
		this(errorCode, message, detail, null);
	}

	public CommandException(int errorCode, String message, String[] details) {
		this(errorCode, message, details, null);
	}

	public CommandException(int errorCode, String message, String detail,
			Exception cause) {
		// A lone detail becomes a one-element array, so getDetails never sees a null array through
		// this path, even when detail is null.
		this(errorCode, message, new String[] { detail }, cause);
	}

	public CommandException(int errorCode, String message, String[] details,
			Exception cause) {
		super(message);
		this.errorCode = errorCode;
		this.details = details;
		this.cause = cause;
	}

	/**
	 * Returns the stored array itself, so a caller that changes its elements also changes what
	 * toString prints.
	 */
	public String[] getDetails() {
		return details;
	}

	/** The keys the failed command touched (the exception's details). */
	public String[] getAffected() {
		return details;
	}

	public int getCode() {
		return errorCode;
	}

	/**
	 * For example, code 15 or -1 fails the bounds check and returns texts[2] with the number
	 * appended, such as texts[2] + "15".
	 */
	public String getErrorText() {
		if (errorCode < 0 || errorCode >= messages.length) {
			return texts[2] + errorCode;
		}
		return messages[errorCode];
	}

	public String toString() {
		// Details are joined one by one with a single leading space each; with a null array, only
		// the message, texts[0] and the code appear.
		String str = getMessage() + texts[0] + errorCode;
		if (details != null) {
			str += texts[1];
			for (int i = 0; i < details.length; i++) {
				str += " " + details[i];
			}
		}
		return str;
	}

	// First step of decoding an obfuscated string literal.
	private static char[] charsOf(String aString) {
		char aStringChar[] = aString.toCharArray();
		int length;
		do {
			length = aStringChar.length;
			if (length != 1) return aStringChar;
		} while (length == 0);
		aStringChar[0] ^= 'S';
		return aStringChar;
	}

	// Second step of decoding an obfuscated string literal.
	private static String textOf(char[] aStringChar) {
		int i = 0;
		while (i < aStringChar.length) {
			int key;
			switch (i % 5) {
			case 0:
				key = 98;
				break;
			case 1:
				key = 29;
				break;
			case 2:
				key = 62;
				break;
			case 3:
				key = 58;
				break;
			default:
				key = 83;
			}
			aStringChar[i] = (char) (aStringChar[i] ^ key);
			i++;
		}

		return new String(aStringChar).intern();
	}
}
