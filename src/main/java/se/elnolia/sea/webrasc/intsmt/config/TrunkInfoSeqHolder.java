/*
 * Holds a TrunkInfo array for CORBA out and inout parameters; _read replaces value with the array
 * TrunkInfoSeqHelper reads, and _write sends value, which starts null, through the same helper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TrunkInfoSeqHolder implements Streamable {

  public TrunkInfo[] value;

  public TrunkInfoSeqHolder() {
    value = null;
  }

  public TrunkInfoSeqHolder(TrunkInfo[] initialValue) {
    value = initialValue;
  }

  public void _read(InputStream i) {
    value = TrunkInfoSeqHelper.read(i);
  }

  public void _write(OutputStream o) {
    TrunkInfoSeqHelper.write(o, value);
  }

  public TypeCode _type() {
    return TrunkInfoSeqHelper.type();
  }
}
