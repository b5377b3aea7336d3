/*
 * Describes one attribute entry as integer properties plus a name and optional text, and pools
 * equal instances so callers can share one copy. intern looks up an equal entry in a static set
 * shared by every instance, holding that set's lock, and adds this entry if none is found. equals
 * and hashCode decide which entries count as duplicates, while clone and copy build a new,
 * unpooled entry with the same field values.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib;

import se.elnolia.sea.c.CompactHashSet;

class SharedAttListEntry implements Cloneable {
    /**
     * Shared across all instances and threads, so each access goes through the synchronized block
     * in intern.
     */
    private static CompactHashSet pool = new CompactHashSet(5000);
    int kind = 0;
    String name;
    String text;
    int length;
    int minValue;
    int maxValue;
    int dataType;
    int access;
    int defaultValue;
    int size;
    int status;
    int rank;
    int order;
    int mask;
    int extra;

    public SharedAttListEntry intern() {

        synchronized (pool) {

            // If an equal entry is already pooled, the caller gets that instance instead of this
            // one.
            Object original = pool.findElement(this);
            if (original != null) {

                return (SharedAttListEntry) original;
            } else {

                pool.add(this);
                return this;
            }
        }
    }

    public boolean equals(Object other) {

        if (!(other instanceof SharedAttListEntry)) {

            return false;
        } else {

            SharedAttListEntry obj = (SharedAttListEntry) other;
            // name is dereferenced on other without a null check, so it must be set; text may be
            // null on both sides.
            return obj.kind == this.kind
                    && obj.name.equals(this.name)
                    && (obj.text != null ? obj.text.equals(this.text)
                                            : this.text == null)
                    && obj.length == this.length
                    && obj.minValue == this.minValue
                    && obj.maxValue == this.maxValue
                    && obj.dataType == this.dataType
                    && obj.access == this.access
                    && obj.defaultValue == this.defaultValue
                    && obj.size == this.size && obj.status == this.status
                    && obj.rank == this.rank && obj.order == this.order
                    && obj.mask == this.mask && obj.extra == this.extra;
        }
    }

    public SharedAttListEntry copy() {

        return (SharedAttListEntry) this.clone();
    }

    public Object clone() {

        SharedAttListEntry obj = new SharedAttListEntry();
        obj.kind = this.kind;
        obj.name = this.name;
        obj.text = this.text;
        obj.length = this.length;
        obj.minValue = this.minValue;
        obj.maxValue = this.maxValue;
        obj.dataType = this.dataType;
        obj.access = this.access;
        obj.defaultValue = this.defaultValue;
        obj.size = this.size;
        obj.status = this.status;
        obj.rank = this.rank;
        obj.order = this.order;
        obj.mask = this.mask;
        obj.extra = this.extra;
        return obj;
    }

    public int hashCode() {

        // Shifts bind tighter than & and & binds tighter than ^, so only kind is masked to 8 bits.
        // For example, maxValue 1, dataType 2, minValue 3 and kind 4 give 0x01020304.
        return this.maxValue << 24 ^ this.dataType << 16 ^ this.minValue << 8
                ^ this.kind & 255;
    }
}
