/*
 * Carries a single DiffhwRec by reference for CORBA out and inout parameters; the ORB reads into
 * or writes from the public value field, with all marshalling done by DiffhwRecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DiffhwRecHolder implements Streamable {
    public DiffhwRec value = null;
    public DiffhwRecHolder() {}
    public DiffhwRecHolder (DiffhwRec initial) {
        value = initial;
    }
    /**
     * Replaces value outright rather than filling the held object.
     */
    public void _read(InputStream i)  {
        value = DiffhwRecHelper.read(i);
    }
    
    public void _write(OutputStream o)  {
        DiffhwRecHelper.write(o, value);
    }
    
    public TypeCode _type()  {
        return DiffhwRecHelper.type();
    }   
}
