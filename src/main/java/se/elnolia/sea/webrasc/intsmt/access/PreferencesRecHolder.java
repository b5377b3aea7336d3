/*
 * Holds one PreferencesRec in a mutable Streamable; PreferencesRecHelper does the encoding,
 * decoding and type code, so this class only carries the value.
 */
package se.elnolia.sea.webrasc.intsmt.access;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final  class PreferencesRecHolder implements Streamable{

    public PreferencesRec value = null;


    public PreferencesRecHolder() {

    }

    public PreferencesRecHolder (PreferencesRec initialValue) {
    	value = initialValue;
    }

    public void _read (InputStream i) {
    	// Overwrites value with the decoded record, so after the call the holder reflects the
    	// stream.
    	value = PreferencesRecHelper.read(i);
    }

    public void _write (OutputStream o) {
    	PreferencesRecHelper.write(o, value);
    }

    public TypeCode _type() {
    	return PreferencesRecHelper.type();
    }
}
