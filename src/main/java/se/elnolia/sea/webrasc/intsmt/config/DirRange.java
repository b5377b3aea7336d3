/*
 * IDL struct pairing a start and an end string; both fields stay null until set.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.portable.IDLEntity;

public final class DirRange implements IDLEntity {
    public String start = null;
    public String end = null;
    public DirRange() {}
    public DirRange(String _start, String _end) {
        start = _start;
        end = _end;
    }
}
