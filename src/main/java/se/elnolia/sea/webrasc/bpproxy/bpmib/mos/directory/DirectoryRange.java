package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

/**
 * A range of directory numbers, first and last, with their numeric key values
 * (DirectoryMO.mergeRanges sets the values and joins ranges that follow each other).
 */
public class DirectoryRange {
	public String start;
	public String end;
	public int startValue;
	public int endValue;
}
