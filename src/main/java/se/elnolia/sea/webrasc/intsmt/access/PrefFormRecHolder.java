/*
 * Holds one PrefFormRec in a mutable Streamable, and sends reads, writes and the type code through
 * PrefFormRecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.access;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final  class PrefFormRecHolder implements Streamable{

    /**
     * Starts null until the constructor, a caller or _read sets it.
     */
    public PrefFormRec value = null;


    public PrefFormRecHolder() {

    }

    public PrefFormRecHolder (PrefFormRec initialValue) {
    	value = initialValue;
    }

    public void _read (InputStream i) {
    	value = PrefFormRecHelper.read(i);
    }

    public void _write (OutputStream o) {
    	PrefFormRecHelper.write(o, value);
    }

    public TypeCode _type() {
    	return PrefFormRecHelper.type();
    }
}
