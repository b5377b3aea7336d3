/*
 * Declares a CORBA-style interface that joins ConfigAgentOperations with org.omg.CORBA.Object and
 * IDLEntity, and holds integer constants for slots, modes and levels.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.portable.IDLEntity;

public interface ConfigAgent
    extends ConfigAgentOperations, org.omg.CORBA.Object, IDLEntity {
    public static final int SLOT_COUNT = 12;

    public static final int SLOT_LIMIT = 19;

    /**
     * Modes run from 0 to 5 and levels from 0 to 3; each set starts with a NONE value of zero.
     */
    public static final int MODE_NONE = 0;

    public static final int MODE_FIRST = 1;

    public static final int MODE_SECOND = 2;

    public static final int MODE_THIRD = 3;

    public static final int MODE_FOURTH = 4;

    public static final int MODE_FIFTH = 5;

    public static final int LEVEL_NONE = 0;

    public static final int LEVEL_LOW = 1;

    public static final int LEVEL_MID = 2;

    public static final int LEVEL_HIGH = 3;
}
