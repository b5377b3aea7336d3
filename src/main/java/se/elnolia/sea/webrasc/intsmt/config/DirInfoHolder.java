/*
 * Holds one DirInfo in a public field so a CORBA call can return it through an out or inout
 * parameter; reading, writing and the type code all come from DirInfoHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DirInfoHolder implements Streamable {
    public DirInfo value = null;
    public DirInfoHolder() {}
    public DirInfoHolder (DirInfo initial) {
        value = initial;
    }
    public void _read(InputStream i)  {
        value = DirInfoHelper.read(i);
    }
    
    public void _write(OutputStream o)  {
        DirInfoHelper.write(o, value);
    }
    
    public TypeCode _type()  {
        return DirInfoHelper.type();
    }
}
