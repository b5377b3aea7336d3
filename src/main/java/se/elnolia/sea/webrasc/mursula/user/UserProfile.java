package se.elnolia.sea.webrasc.mursula.user;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import se.elnolia.sea.webrasc.intsmt.secadmin.ProfileRec;

/**
 * A logged-in user: the name and the profiles that give the rights. A right is a number; a
 * profile allows and denies ranges of them, each range a pair {first, last}. A right is the
 * user's when an enabled profile of the user allows it and no enabled profile of the user
 * denies it.
 */
public class UserProfile
{
	private final String name;
	private final ProfileRec[] profiles;

	public UserProfile(String name, ProfileRec[] profiles) {
		this.name = name;
		this.profiles = profiles;
	}

	public String getName() {
		return name;
	}

	/**
	 * The user's rights as sorted, disjoint ranges {first, last}.
	 */
	public int[][] getRights() {
		ArrayList ranges = new ArrayList();
		for (int i = 0; i < profiles.length; i++) {
			if (profiles[i].enabled)
				ranges.addAll(Arrays.asList(profiles[i].allowedRanges));
		}
		for (int i = 0; i < profiles.length; i++) {
			if (!profiles[i].enabled)
				continue;
			for (int d = 0; d < profiles[i].deniedRanges.length; d++) {
				int[] denied = profiles[i].deniedRanges[d];
				ArrayList rest = new ArrayList();
				for (int a = 0; a < ranges.size(); a++) {
					int[] range = (int[]) ranges.get(a);
					if (range[1] < denied[0] || range[0] > denied[1]) {
						rest.add(range);
						continue;
					}
					if (range[0] < denied[0])
						rest.add(new int[] { range[0], denied[0] - 1 });
					if (range[1] > denied[1])
						rest.add(new int[] { denied[1] + 1, range[1] });
				}
				ranges = rest;
			}
		}
		ranges.sort(Comparator.comparingInt(r -> ((int[]) r)[0]));
		ArrayList merged = new ArrayList();
		for (int i = 0; i < ranges.size(); i++) {
			int[] range = (int[]) ranges.get(i);
			int[] last = merged.isEmpty() ? null : (int[]) merged.get(merged.size() - 1);
			if (last != null && range[0] <= last[1] + 1)
				last[1] = Math.max(last[1], range[1]);
			else
				merged.add(new int[] { range[0], range[1] });
		}
		return (int[][]) merged.toArray(new int[merged.size()][]);
	}

	/**
	 * True when the user has every one of the given rights (at least one asked).
	 */
	public boolean hasRight(int[] rightIds) {
		int[][] rights = getRights();
		for (int i = 0; i < rightIds.length; i++) {
			boolean found = false;
			for (int r = 0; r < rights.length && !found; r++)
				found = rights[r][0] <= rightIds[i] && rightIds[i] <= rights[r][1];
			if (!found)
				return false;
		}
		return rightIds.length > 0;
	}
}
