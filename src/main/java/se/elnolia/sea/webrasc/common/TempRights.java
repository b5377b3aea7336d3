package se.elnolia.sea.webrasc.common;

/**
 * The rights of a session as a form got them from the server (Agent/ConfigAgent.getMyRights),
 * held while the form checks them. A right is a number; the rights come as ranges
 * {first, last} or as lists of single numbers.
 */
public class TempRights {
	private int[][] ranges = new int[0][];

	public static TempRights getInstance() {
		return new TempRights();
	}

	/**
	 * @param rights the rights, each row a range {first, last} when asRanges is set, else a list
	 *            of single rights
	 */
	public void setRights(int[][] rights, boolean asRanges) {
		if (rights == null) {
			ranges = new int[0][];
			return;
		}
		java.util.ArrayList<int[]> list = new java.util.ArrayList<int[]>();
		for (int[] row : rights) {
			if (asRanges && row.length == 2) {
				list.add(new int[] { row[0], row[1] });
			} else {
				for (int right : row)
					list.add(new int[] { right, right });
			}
		}
		ranges = list.toArray(new int[list.size()][]);
	}

	private boolean has(int right) {
		for (int[] range : ranges) {
			if (range[0] <= right && right <= range[1])
				return true;
		}
		return false;
	}

	/** True when one of the rights is held (any set) or all of them are (any not set). */
	public boolean checkAttributes(int[] rights, boolean any) {
		if (rights == null || rights.length == 0)
			return !any;
		for (int right : rights) {
			if (has(right) == any)
				return any;
		}
		return !any;
	}

	/** True when one of the attribute rights and every operation right is held. */
	public boolean checkOperations(int[] attributes, int[] operations) {
		return checkAttributes(attributes, true) && checkAttributes(operations, false);
	}
}
