package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.e.CommandException;

/**
 * One place of the number plan's digit trie (DirectoryMO): the entries below it, one for each
 * next digit of a key (0-9, '*' 10, '#' 11, C 12, D 13, '-' 14, as DirectoryMO.toBcdBytes gives
 * them), and the info of the number that ends here. A '-' stands for any digit, so a key ending
 * in '-'s is a series of numbers. No number may begin with another one: store refuses with
 * CommandException code
 * 0 a number that stored numbers begin with, 1 a number that begins with a stored number,
 * 2 a number that is taken (only the same info may be stored again), 3 a series over stored
 * numbers, 4 a number inside a stored series;
 * load takes a number's info out and refuses with 5 a number that is not there and 11 a number
 * inside a series (a series is taken out whole). The details of the exception are the keys in the
 * way. `enabled` marks a number in use (DirectoryMO.updateEntryFlags); a linked entry lends its
 * info to this one when this one has none.
 */
public class DirectoryEntry {
	private static final int SERIES = 14;

	public boolean enabled;

	private final DirectoryEntry[] next = new DirectoryEntry[16];
	private DirectoryInfo info;
	private String key;
	private DirectoryEntry linked;

	/**
	 * Stores the info under the key, whose digits from pos on lead from this entry.
	 * @return the info that stood there before (the same info), or null
	 */
	public DirectoryInfo store(String key, byte[] digits, int pos, DirectoryInfo info) throws CommandException {
		if (pos == digits.length) {
			if ((this.info != null) && (this.info != info)) {
				throw new CommandException(CommandException.ERROR_2, key, new String[] { this.key });
			}
			if ((this.info == null) && hasNext()) {
				throw new CommandException(CommandException.ERROR_0, key, keys());
			}
			DirectoryInfo old = this.info;
			this.info = info;
			this.key = key;
			return old;
		}
		if (this.info != null) {
			throw new CommandException(CommandException.ERROR_1, key, new String[] { this.key });
		}
		int digit = digits[pos];
		if (digit == SERIES) {
			for (int i = 0; i < next.length; i++) {
				if ((i != SERIES) && (next[i] != null)) {
					throw new CommandException(CommandException.ERROR_3, key, next[i].keys());
				}
			}
		} else if (next[SERIES] != null) {
			throw new CommandException(CommandException.ERROR_4, key, next[SERIES].keys());
		}
		DirectoryEntry child = next[digit] == null ? new DirectoryEntry() : next[digit];
		DirectoryInfo old = child.store(key, digits, pos + 1, info);
		next[digit] = child;  // a new entry joins the trie only once its number is stored
		return old;
	}

	/**
	 * Takes the info of the key, whose digits from pos on lead from this entry, out of the trie.
	 * @return the info taken out
	 */
	public DirectoryInfo load(String key, byte[] digits, int pos) throws CommandException {
		if (pos == digits.length) {
			if (info == null) {
				throw new CommandException(CommandException.ERROR_5, key, new String[] { key });
			}
			DirectoryInfo old = info;
			info = null;
			this.key = null;
			enabled = false;
			return old;
		}
		DirectoryEntry child = next[digits[pos]];
		if (child == null) {
			if (next[SERIES] != null) {
				throw new CommandException(CommandException.ERROR_11, key, next[SERIES].keys());
			}
			throw new CommandException(CommandException.ERROR_5, key, new String[] { key });
		}
		DirectoryInfo old = child.load(key, digits, pos + 1);
		if ((child.info == null) && !child.hasNext()) {
			next[digits[pos]] = null;
		}
		return old;
	}

	/** The entry the digits from pos on lead to, or null. */
	public DirectoryEntry findEntry(byte[] digits, int pos) {
		if (pos == digits.length) {
			return this;
		}
		DirectoryEntry child = next[digits[pos]];
		return child == null ? null : child.findEntry(digits, pos + 1);
	}

	/** The info of the number, or of the series it lies in, or null. */
	public DirectoryInfo findInfo(byte[] digits, int pos) {
		if (pos == digits.length) {
			return ((info == null) && (linked != null)) ? linked.info : info;
		}
		DirectoryEntry child = next[digits[pos]];
		if (child == null) {
			child = next[SERIES];
		}
		return child == null ? null : child.findInfo(digits, pos + 1);
	}

	/** Adds the infos of this entry and of those below it, in the order of their digits. */
	public void collectInfos(ArrayList<DirectoryInfo> list) {
		if (info != null) {
			list.add(info);
		}
		for (int i = 0; i < next.length; i++) {
			if (next[i] != null) {
				next[i].collectInfos(list);
			}
		}
	}

	/** Lends the other entry's info to this one (when this one has none). */
	public void link(DirectoryEntry other) {
		linked = other;
	}

	private boolean hasNext() {
		for (int i = 0; i < next.length; i++) {
			if (next[i] != null) {
				return true;
			}
		}
		return false;
	}

	/** The keys stored at and below this entry. */
	private String[] keys() {
		ArrayList<String> keys = new ArrayList<String>();
		collectKeys(keys);
		return keys.toArray(new String[keys.size()]);
	}

	private void collectKeys(ArrayList<String> keys) {
		if (info != null) {
			keys.add(key);
		}
		for (int i = 0; i < next.length; i++) {
			if (next[i] != null) {
				next[i].collectKeys(keys);
			}
		}
	}
}
