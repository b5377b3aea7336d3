package se.elnolia.sea.webrasc.d.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import se.elnolia.sea.webrasc.bpproxy.a.DirNameInfo;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.CANInfo;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirLock;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirectoryInfo;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirectoryInfoDummy;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirectoryMO;
import se.elnolia.sea.webrasc.bpproxy.f.AtagEntry;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.DirInfo;
import se.elnolia.sea.webrasc.intsmt.config.DirInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.DirRangeSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.DirectoryOperations;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;

/**
 * The servant of a node's number plan (Directory, over its DirectoryMO), for the directory forms.
 * Directory numbers: listed with their names by number (from a prefix, or exactly, or in a
 * range) or by name, filtered by level; stored, renamed and deleted (assignDirNums), named
 * (assignDirNames). Their DirInfo: number, name (the number's DirNameInfo), marked (its flag),
 * shared (the number enabled), type (directory type), settings (the number's values), reference
 * (for assignDirNums: the number to rename or, with no number, to delete).
 * Short numbers (CANs): listed by name, by number or in a range, named (assignCANNames). Their
 * DirInfo: name and number (the CAN's number), canName (its name), alternateName (the number it
 * dials), externalName (the external directory's name of that number), order (its index),
 * reference (its group).
 * An operation answers 0, or -1 with the errors: DirectoryMO's ErrorInfo codes (8016-8029, 8076,
 * 8106; 8011 a number that is not there). The operations that nothing in the project calls
 * answer NO_IMPLEMENT.
 */
public class DirectoryImpl extends ManagedObjectImpl implements DirectoryOperations {
	private interface Listing {
		DirectoryInfo[] list() throws Exception;
	}

	private interface CanListing {
		CANInfo[] list() throws Exception;
	}

	public DirectoryImpl(DirectoryMO mo, boolean flag) {
		super(mo, flag);
	}

	private DirectoryMO directory() {
		return (DirectoryMO) managedObject;
	}

	public int listDirNumsWith(String dirNum, boolean exact, byte[] levels, DirInfoSeqHolder dirInfos, ErrorInfoHolder errorInfo) {
		return list(() -> exact ? directory().listDirectoriesInRange(dirNum, dirNum, true, levels)
				: directory().listDirectories(dirNum, true, levels), null, false, false, false, dirInfos, errorInfo);
	}

	public int listDirNumsWithin(String dirNum, String toDirNum, boolean exact, byte[] levels, DirInfoSeqHolder dirInfos,
			ErrorInfoHolder errorInfo) {
		return list(() -> directory().listDirectoriesInRange(dirNum, toDirNum, true, levels), null, false, false, false, dirInfos,
				errorInfo);
	}

	public int listDirNames(String dirName, boolean exact, boolean backward, byte[] levels, DirInfoSeqHolder dirInfos,
			ErrorInfoHolder errorInfo) {
		return list(() -> directory().listDirectories(null, true, levels), dirName, exact, true, backward, dirInfos, errorInfo);
	}

	public int listDirNamesWith(String dirNum, boolean exact, boolean backward, byte[] levels, DirInfoSeqHolder dirInfos,
			ErrorInfoHolder errorInfo) {
		return list(() -> exact ? directory().listDirectoriesInRange(dirNum, dirNum, true, levels)
				: directory().listDirectories(dirNum, true, levels), null, false, true, backward, dirInfos, errorInfo);
	}

	public int listDirNamesWithin(String from, String to, boolean exact, boolean backward, byte[] levels,
			DirInfoSeqHolder dirInfos, ErrorInfoHolder errorInfo) {
		return list(() -> directory().listDirectoriesInRange(from, to, true, levels), null, false, true, backward, dirInfos,
				errorInfo);
	}

	/**
	 * Stores each number (no reference), renames the reference to the number, or deletes the
	 * reference (no number), as DirectoryMO.checkRename allows; a name given is set with it.
	 */
	public int assignDirNums(DirInfo[] dirInfos, ErrorInfoSeqHolder errorInfos) {
		DirectoryMO mo = directory();
		ArrayList<ErrorInfo> errors = new ArrayList<ErrorInfo>();
		DirLock lock = null;
		try {
			lock = mo.acquireLock();
			for (int i = 0; i < dirInfos.length; i++) {
				DirInfo d = dirInfos[i];
				ErrorInfo error = mo.checkRename(lock, d.reference, d.number);
				if (error != null) {
					errors.add(error);
					continue;
				}
				String value = (d.settings == null) || (d.settings.length == 0) ? "" : d.settings[0];
				DirectoryInfoDummy info = new DirectoryInfoDummy(d.number, value, d.type);
				info.setDirectoryEnabled(d.shared);
				mo.renameDirectoryWithInfo(lock, d.reference, d.number, null, info);
				if (!isEmpty(d.number) && !isEmpty(d.name)) {
					mo.setDirectoryName(d.number, d.name);
					mo.setDirectoryFlag(d.number, d.marked);
				}
			}
		} catch (Exception e) {
			errors.add(error(e));
		} finally {
			if (lock != null) {
				mo.releaseLock(lock);
			}
		}
		errorInfos.value = errors.toArray(new ErrorInfo[errors.size()]);
		return errors.isEmpty() ? 0 : -1;
	}

	/** Sets the name, flag and enabled state of each number; a number not there gives 8011. */
	public int assignDirNames(DirInfo[] dirNames, ErrorInfoSeqHolder errorMessages) {
		DirectoryMO mo = directory();
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < dirNames.length; i++) {
			keys.add(dirNames[i].number);
			names.add(dirNames[i].name);
		}
		ArrayList<ErrorInfo> errors = mo.checkDirectoriesExist(keys, new ArrayList<ErrorInfo>(), names);
		for (int i = 0; i < dirNames.length; i++) {
			DirInfo d = dirNames[i];
			try {
				DirectoryInfo info = mo.findDirectoryInfo(d.number);
				if (info != null) {
					mo.setDirectoryName(d.number, d.name);
					mo.setDirectoryFlag(d.number, d.marked);
					info.setDirectoryEnabled(d.shared);
				}
			} catch (Exception e) {
				errors.add(error(e));
			}
		}
		errorMessages.value = errors.toArray(new ErrorInfo[errors.size()]);
		return errors.isEmpty() ? 0 : -1;
	}

	public int listCANNames(String canName, boolean startsWith, String[] groups, boolean values, DirInfoSeqHolder dirInfos,
			ErrorInfoHolder errorInfo) {
		return listCans(() -> directory().listCanInfos(true, null, groups, values), canName, startsWith, false, dirInfos,
				errorInfo);
	}

	public int listCANNamesWith(String canNumber, boolean startsWith, String[] groups, boolean values,
			DirInfoSeqHolder dirInfos, ErrorInfoHolder errorInfo) {
		return listCans(() -> directory().listCanInfos(true, canNumber, groups, values), canNumber, startsWith, true,
				dirInfos, errorInfo);
	}

	public int listCANNamesWithin(String from, String to, boolean startsWith, String[] groups, boolean values,
			DirInfoSeqHolder dirInfos, ErrorInfoHolder errorInfo) {
		return listCans(() -> directory().listCanInfosInRange(true, from, to, groups, values), null, false, false, dirInfos,
				errorInfo);
	}

	/**
	 * Sets the name of each CAN, found by its number; when strict, a number that is no CAN gives
	 * 8011.
	 */
	public int assignCANNames(DirInfo[] canNames, boolean strict, ErrorInfoSeqHolder errorInfos) {
		ArrayList<ErrorInfo> errors = new ArrayList<ErrorInfo>();
		try {
			HashMap<String, CANInfo> cans = new HashMap<String, CANInfo>();
			CANInfo[] all = directory().listCanInfos(true, null, null, false);
			for (int i = 0; i < all.length; i++) {
				cans.put(all[i].getNumber(), all[i]);
			}
			for (int i = 0; i < canNames.length; i++) {
				CANInfo can = cans.get(canNames[i].name);
				if (can == null) {
					if (strict) {
						errors.add(new ErrorInfo(canNames[i].name, 8011, new String[] { canNames[i].canName, canNames[i].name }));
					}
					continue;
				}
				can.setName(canNames[i].canName);
				ErrorInfo[] failed = directory().findCanValues(can, false);
				for (int j = 0; (failed != null) && (j < failed.length); j++) {
					if (failed[j] != null) {
						errors.add(failed[j]);
					}
				}
			}
		} catch (Exception e) {
			errors.add(error(e));
		}
		errorInfos.value = errors.toArray(new ErrorInfo[errors.size()]);
		return errors.isEmpty() ? 0 : -1;
	}

	/** Nothing in the project calls it. */
	public int getDirInfo(String dirNum, DirInfoHolder dirInfo, ErrorInfoHolder errorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	/** Nothing in the project calls it. */
	public int listCANSeries(StrSeqHolder series, ErrorInfoHolder errorInfo) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	/** Nothing in the project calls it. */
	public int listFreeDirNumRanges(String dirNum, DirRangeSeqHolder dirNumRanges, ErrorInfoHolder errorInfos) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	/** Nothing in the project calls it. */
	public int listFreeDirNumSeries(String dirNum, DirRangeSeqHolder dirNumRange, ErrorInfoHolder errorInfos) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	/**
	 * The numbers listed with their names; when a name is given, those whose name is it (exact)
	 * or begins with it; ordered by name when byName, backwards when backward.
	 */
	private int list(Listing listing, String name, boolean exact, boolean byName, boolean backward, DirInfoSeqHolder dirInfos,
			ErrorInfoHolder errorInfo) {
		try {
			DirectoryInfo[] infos = listing.list();
			ArrayList<DirInfo> found = new ArrayList<DirInfo>();
			for (int i = 0; i < infos.length; i++) {
				DirNameInfo nameInfo = directory().findNameInfo(infos[i].getKey());
				DirInfo d = new DirInfo(infos[i].getDirectoryType(), nameInfo == null ? "" : nameInfo.getValue(), infos[i].getKey(),
						infos[i].getDefaultValues(), "", "", 0, (nameInfo != null) && nameInfo.isFlagSet(),
						infos[i].isDirectoryEnabled(), "", new String[0], "", "");
				if (isEmpty(name) || (exact ? d.name.equals(name) : d.name.startsWith(name))) {
					found.add(d);
				}
			}
			if (byName) {
				found.sort((left, right) -> left.name.compareToIgnoreCase(right.name));
			}
			if (backward) {
				Collections.reverse(found);
			}
			dirInfos.value = found.toArray(new DirInfo[found.size()]);
			return reportSuccess(errorInfo);
		} catch (Exception e) {
			dirInfos.value = new DirInfo[0];
			return reportError(e, errorInfo);
		}
	}

	/**
	 * The CANs listed, ordered by number; when text is given, those whose number (byNumber) or
	 * name is it or, when startsWith, begins with it.
	 */
	private int listCans(CanListing listing, String text, boolean startsWith, boolean byNumber, DirInfoSeqHolder dirInfos,
			ErrorInfoHolder errorInfo) {
		try {
			HashMap<String, String> external = new HashMap<String, String>();
			for (AtagEntry tag : directory().getProxy().getDirHandler().findTagEntries("", "", true, false)) {
				external.put(tag.tag, tag.label);
			}
			CANInfo[] cans = listing.list();
			ArrayList<DirInfo> found = new ArrayList<DirInfo>();
			for (int i = 0; i < cans.length; i++) {
				String name = cans[i].getName() == null ? "" : cans[i].getName();
				String value = cans[i].getValue() == null ? "" : cans[i].getValue();
				String compared = byNumber ? cans[i].getNumber() : name;
				if (isEmpty(text) || (startsWith ? compared.startsWith(text) : compared.equals(text))) {
					String externalName = external.containsKey(value) ? external.get(value) : "";
					found.add(new DirInfo((byte) 0, cans[i].getNumber(), cans[i].getNumber(), new String[0], "", cans[i].getGroup(),
							cans[i].getIndex(), false, false, name, new String[0], value, externalName));
				}
			}
			dirInfos.value = DirectoryMO.sortDirInfos(found.toArray(new DirInfo[found.size()]), true);
			return reportSuccess(errorInfo);
		} catch (Exception e) {
			dirInfos.value = new DirInfo[0];
			return reportError(e, errorInfo);
		}
	}

	private static boolean isEmpty(String s) {
		return (s == null) || (s.length() == 0);
	}
}
