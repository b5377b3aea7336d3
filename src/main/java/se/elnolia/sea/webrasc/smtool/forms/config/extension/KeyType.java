package se.elnolia.sea.webrasc.smtool.forms.config.extension;

/** The kinds of entry in ProgKeyForm's key tables: a key, or a mark of the table's layout. */
public enum KeyType {
	KEY, END, DIVIDER, SKIP
}
