/*
 * Holds one record for CORBA out and inout parameters, and reads, writes and types it through
 * IsdnInfoRecHelper; value starts null unless the constructor is given one.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

import org.omg.CORBA.TypeCode;

public final class IsdnInfoRecHolder implements org.omg.CORBA.portable.Streamable {
  public IsdnInfoRec value = null;

  public IsdnInfoRecHolder () {
  }

  public IsdnInfoRecHolder (se.elnolia.sea.webrasc.intsmt.trace.IsdnInfoRec initialValue) {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i) {
    value = IsdnInfoRecHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o) {
    IsdnInfoRecHelper.write (o,value);
  }

  public TypeCode _type () {
    return IsdnInfoRecHelper.type ();
  }
}
