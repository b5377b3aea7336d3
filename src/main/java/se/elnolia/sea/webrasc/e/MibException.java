/*
 * Final OAMException subclass that carries only an error code and a message, with no details or
 * cause. Codes 0 to 12 select a text from the thirteen-entry messages table in getErrorText, and
 * toString appends a separator text and the code to the message. Both tables are built at class
 * load by charsOf and then textOf.
 */
package se.elnolia.sea.webrasc.e;

import se.elnolia.sea.OAMException;

public final class MibException extends OAMException {
	/**
	 * Set once by the constructor; codes outside 0 to 12 are kept as given and reported by number
	 * in getErrorText.
	 */
	protected int errorCode;

	/**
	 * The thirteen ERROR_ constants, 0 to 12, line up with the thirteen entries of messages.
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
				textOf(charsOf("")) };

	/**
	 * Just two pieces: texts[0] prefixes an out-of-range code, and texts[1] separates the message
	 * from the code in toString.
	 */
	private static String texts[] = new String[] {
			textOf(charsOf("")), textOf(charsOf("")) };
			
	public MibException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getCode() {
		return errorCode;
	}

	/**
	 * For example, errorCode 13 equals messages.length, so the result is texts[0] + "13";
	 * errorCode 12 is the last code that returns a table entry.
	 */
	public String getErrorText() {
		if (errorCode < 0 || errorCode >= messages.length) {
			return texts[0] + errorCode;
		}
		return messages[errorCode];
	}

	public String toString() {
		return getMessage() + texts[1] + errorCode;
	}

	// First step of decoding an obfuscated string literal.
	private static char[] charsOf(String aString) {
		char aStringChar[] = aString.toCharArray();
		int length;
		do {
			length = aStringChar.length;
			if (length != 1) return aStringChar;
		} while (length == 0);
		aStringChar[0] ^= '_';
		return aStringChar;
	}

	// Second step of decoding an obfuscated string literal.
	private static String textOf(char[] aStringChar) {
		int i = 0;
		while (i < aStringChar.length) {
			int key;
			switch (i % 5) {
			case 0:
				key = 17;
				break;
			case 1:
				key = 93;
				break;
			case 2:
				key = 63;
				break;
			case 3:
				key = 48;
				break;
			default:
				key = 95;
			}
			aStringChar[i] = (char) (aStringChar[i] ^ key);
			i++;
		}

		return new String(aStringChar).intern();
	}
}
