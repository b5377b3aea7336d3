package se.elnolia.sea.helpsys;

/**
 * Names shared by the help system's archive handling.
 */
public class ZIPContainer
{
	/** Default name of the help index file that IndexTable writes into the help folder. */
	public static final String STR_INDEX_TABLE_FILE = "IndexTable.txt";
}
