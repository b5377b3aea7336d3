package se.elnolia.sea.webrasc.smtool.forms.common;

import java.util.HashMap;

/** The values a form's template takes in its placeholders, by placeholder name. */
public class ReplacementStore {
	private final HashMap<String, CharSequence> values = new HashMap<String, CharSequence>();

	public void clear() {
		values.clear();
	}

	public void put(String name, CharSequence value) {
		values.put(name, value);
	}

	/** The value of a placeholder; one with no value is left empty. */
	public Object get(String name) {
		CharSequence value = values.get(name);
		return value == null ? "" : value;
	}
}
