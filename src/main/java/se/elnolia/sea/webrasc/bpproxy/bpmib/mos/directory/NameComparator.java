package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

import java.util.Comparator;

/**
 * Orders directory names (numbers) by their numeric key value, as DirectoryMO.sortNames does.
 */
public class NameComparator implements Comparator<String> {
	public int compare(String left, String right) {
		return Integer.compare(DirectoryMO.toIntKey(left), DirectoryMO.toIntKey(right));
	}
}
