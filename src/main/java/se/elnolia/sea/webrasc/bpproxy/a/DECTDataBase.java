package se.elnolia.sea.webrasc.bpproxy.a;

import java.util.Vector;

/**
 * The DECT system's database of portable records as the adapter last read it (its copy: changed
 * here, it is written back with DECTAdapter.saveDataBase). An entry's key is its address's text.
 */
public class DECTDataBase {
	/** The records (DECT_PPRec), by address. */
	public Vector records = new Vector();

	/** The record at the address, or null. */
	public synchronized DECT_PPRec getRecord(DECTAddress address) {
		for (int i = 0; i < records.size(); i++) {
			DECT_PPRec record = (DECT_PPRec) records.elementAt(i);
			if (record.address.equals(address)) {
				return record;
			}
		}
		return null;
	}

	/** Adds a free record at the address of the key; the address must be free. */
	public synchronized void addEntry(String key) throws AdapterException {
		DECTAddress address = new DECTAddress(key);
		if (getRecord(address) != null) {
			throw new AdapterException(null, this, "address in use", DECTAdapter.IN_USE, key);
		}
		records.addElement(new DECT_PPRec(address));
	}

	/** Removes the record at the address of the key, which must be there. */
	public synchronized void removeEntry(String key) throws AdapterException {
		if (!records.removeElement(getRecord(new DECTAddress(key)))) {
			throw new AdapterException(null, this, "no such address", DECTAdapter.NO_ADDRESS, key);
		}
	}

	/** Takes the records read. */
	synchronized void setRecords(Vector read) {
		records.clear();
		records.addAll(read);
	}
}
