package se.elnolia.sea.webrasc.display;

/**
 * Display types of attribute values (AttVal.displayType).
 */
public class DisplayType {
	/** No particular display. */
	public static final int[] DEFAULT = new int[0];

	/** The display of the attributes' own values: the default one. */
	public static final int[] defaultValues = DEFAULT;
}
