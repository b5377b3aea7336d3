package se.elnolia.sea.webrasc.smtool.forms.config.extension;

/** Tells for a key position of a terminal whether the key there can be programmed. */
public interface KeyValueSource {
	boolean valueFor(int position);
}
