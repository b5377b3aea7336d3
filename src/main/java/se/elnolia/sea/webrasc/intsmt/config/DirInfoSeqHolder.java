/*
 * Wraps a DirInfo array for CORBA out and inout parameters; _read replaces the array with one
 * unmarshalled by DirInfoSeqHelper, and _write sends the current array back through it.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DirInfoSeqHolder implements Streamable {
    public DirInfo value[] = null;
    
    public DirInfoSeqHolder() {}
    public DirInfoSeqHolder (DirInfo[] initial) {
        value = initial;
    }
    public void _read(InputStream i)  {
        value = DirInfoSeqHelper.read(i);
    }
    
    public void _write(OutputStream o)  {
        DirInfoSeqHelper.write(o, value);
    }
    
    public TypeCode _type()  {
        return DirInfoSeqHelper.type();
    }
}
