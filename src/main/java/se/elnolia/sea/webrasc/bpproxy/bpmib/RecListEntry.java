/*
 * Holds one record of a record list together with its attribute entries, loaded lazily from the
 * owning RecList. The entry starts unloaded. The first access to attributes or indices, or any
 * query of FLAG_2, FLAG_4 or FLAG_8, calls load(), which creates empty containers and asks the
 * list to fill them through loadEntry. unload() drops the containers so the next access reloads.
 * Identity and hashing come solely from the RecordId.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib;

import java.util.Vector;

import se.elnolia.sea.c.ShortArray;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Record;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;

/**
 * An entry of a record list.
 */
class RecListEntry {

    /**
     * Reference to E2 record list.
     */
    private RecList list = null;                    // Reference to E2 record list
    /**
     * Bit flags kept in the flags field. Each flag is a distinct power of two, so several can be
     * combined with OR.
     */
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    /**
     * While set, the attributes and indices containers are absent and must be loaded before use.
     */
    public static final int FLAG_NOT_LOADED = 32;
    /**
     * A new entry starts with FLAG_2, FLAG_4 and FLAG_NOT_LOADED set, which is 2|4|32 = 38.
     */
    private int flags = FLAG_4 | FLAG_2 | FLAG_NOT_LOADED;
    E2Record record = null;

    /**
     * Attribute entries of this record.
     */
    private Vector<AttListEntry> attributes; //Attribute entries.
    /**
     * Parallel to attributes: position i here holds the index added together with attribute i.
     */
    private ShortArray indices;              //Indices of the attribute entries.
    private RecordId recordId;

    /**
     * Constructor with supplied record kind, subId, and byte fields.
     */
    RecListEntry(RecList recList, byte recordKind, byte subId, short byte2) {
        this.recordId = RecordId.get(recordKind, subId, byte2);
        this.attributes = null;
        this.indices = null;
        this.list = recList;
        // Already part of the initial flags; the entry is loaded on first use.
        setFlag(FLAG_NOT_LOADED, true);
    }

    /**
     * Constructor with supplied record identifier.
     */
    RecListEntry(RecList recList, RecordId recId) {
        this.recordId = recId;
        this.attributes = null;
        this.indices = null;
        this.list = recList;
        setFlag(FLAG_NOT_LOADED, true);
    }


    /**
     * Returns record identifier.
     */
    RecordId getRecordId() {
        return recordId;
    }

    /**
     * Resets flags.
     */
    public void resetFlags() {
        // Sets FLAG_2 and FLAG_4 and clears FLAG_8 while leaving FLAG_NOT_LOADED, FLAG_1 and
        // FLAG_16 as they were. Checking FLAG_8 triggers no load here, because setFlag never calls
        // hasFlag.
        setFlag(FLAG_2 | FLAG_4, true);
        setFlag(FLAG_8, false);
    }

    /**
     * Adds an attribute reference with its index.
     */
    public void addAttribute(AttListEntry attRef, int index) {
        if (hasFlag(FLAG_NOT_LOADED)) {
            load();
        }
        attributes.add(attRef);
        // The index is narrowed to short, so values outside -32768..32767 wrap; for example, 40000
        // is stored as -25536.
        indices.add((short)index);
    }

    /**
     * Get attribute index.
     */
    public int getIndex(int index) {
        if (hasFlag(FLAG_NOT_LOADED)) {
            load();
        }

        return indices.get(index);
    }
    
    /**
     * Gets an attribute reference.
     */
    public AttListEntry getAttribute(int index) {
        if (hasFlag(FLAG_NOT_LOADED)) {
            load();
        }
        return attributes.elementAt(index);
    }

    
    /**
     * Returns attribute count.
     */
    public int getAttributeCount() {
        if (hasFlag(FLAG_NOT_LOADED)) {
            load();
        }

        return attributes.size();
    }


    /**
     * Returns flag state.
     */
    public boolean hasFlag(int flag) {

        // Asking about FLAG_2, FLAG_4 or FLAG_8 first loads the entry, so these bits reflect the
        // state after loadEntry. For example, hasFlag(4) on an unloaded entry calls hasFlag(32).
        // Since 32 & 14 is 0, that call does not recurse. It returns true, so load() runs before 4
        // is tested.
        if ( (flag & (FLAG_2 | FLAG_4 | FLAG_8)) != 0) {
            if (hasFlag(FLAG_NOT_LOADED)) {
                load();
            }
        }

        return (flags & flag) != 0;
    }

    /**
     * Sets flag state.
     */
    public void setFlag(int flag, boolean state) {
        // The flag argument may hold several bits, so setFlag(6, false) clears FLAG_2 and FLAG_4
        // together.
        if (state) {
            flags |= flag;
        } else {
            flags &= ~flag;
        }
    }
    
    /**
     * Unload attribute values.
     */
    public void unload() {
        // The next accessor call reloads the attributes through the list.
        setFlag(FLAG_NOT_LOADED, true);
        attributes = null;
        indices = null;
    }

    /**
     * Load attribute values.
     */
    private void load() {
        this.attributes = new Vector<AttListEntry>();
        this.indices = new ShortArray(10);
        // The flag is cleared before loadEntry runs. If loadEntry calls back into addAttribute or
        // hasFlag, those calls see a loaded entry and do not re-enter load, which would discard
        // the containers being filled.
        setFlag(FLAG_NOT_LOADED, false);
        list.loadEntry(this);
    }
    
    public int getOrdinal() {
        return recordId.getOrdinal();
    }
    
    public int getKind() {
        return recordId.getKind();
    }
    
    public final short getSubId() {
        return recordId.getSubId();
    }

    public final byte getByte1() {
        return recordId.getByte1();
    }

    public final byte getByte2() {
        return recordId.getByte2();
    }
	@Override
	public boolean equals( Object o ){
		if ( null!=o ){
			if ( o instanceof RecordId ){
				// Compares by reference, so an entry matches only the very RecordId object it
				// holds, not an equal-valued one.
				return this.recordId == o;
			}
			else if ( o instanceof RecListEntry ){
				RecListEntry r = (RecListEntry) o;
				return recordId == r.recordId;
			}
		}
		return false;
	}
	@Override
	public int hashCode() {
		// Hashes on the RecordId alone, consistent with equals comparing only recordId.
		return this.recordId.hashCode();
	}
}
