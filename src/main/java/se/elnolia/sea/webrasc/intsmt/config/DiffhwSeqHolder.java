/*
 * Carries a DiffhwRec array for CORBA out and inout parameters, so a callee can hand back a whole
 * new sequence; DiffhwSeqHelper does the marshalling and supplies the type code.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DiffhwSeqHolder implements Streamable {
    public DiffhwRec value[] = null;
    
    public DiffhwSeqHolder() {}
    public DiffhwSeqHolder (DiffhwRec[] initial) {
        value = initial;
    }
    /**
     * The array reference is swapped, not refilled in place.
     */
    public void _read(InputStream i)  {
        value = DiffhwSeqHelper.read(i);
    }
    
    public void _write(OutputStream o)  {
        DiffhwSeqHelper.write(o, value);
    }
    
    public TypeCode _type()  {
        return DiffhwSeqHelper.type();
    }
}
