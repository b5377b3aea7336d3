package se.elnolia.sea.webrasc.smtool.forms.config.extension;

/** An entry of ProgKeyForm's key tables: a programmable key, or a layout mark. */
public class KeyEntry {
	/** The end of a table, a divider between two halves of a row, a gap. */
	public static final KeyEntry END = new KeyEntry(KeyType.END, "", "");
	public static final KeyEntry DIVIDER = new KeyEntry(KeyType.DIVIDER, "", "");
	public static final KeyEntry SKIP = new KeyEntry(KeyType.SKIP, "", "");

	public final KeyType type;
	/** The key's code, as the extension's key attributes name it. */
	public String code;
	public final String label;
	public final boolean enabled;

	public KeyEntry(KeyType type, String code, String label) {
		this(type, code, label, true);
	}

	public KeyEntry(KeyType type, String code, String label, boolean enabled) {
		this.type = type;
		this.code = code;
		this.label = label;
		this.enabled = enabled;
	}

	/** True when the entry is of the other's kind. */
	public boolean matches(KeyEntry other) {
		return type == other.type;
	}
}
