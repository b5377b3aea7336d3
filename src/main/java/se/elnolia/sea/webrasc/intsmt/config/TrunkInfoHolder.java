/*
 * Wraps one TrunkInfo so it can be passed as a CORBA out or inout parameter; the ORB calls _read
 * and _write, which leave marshalling to TrunkInfoHelper and replace or send value.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TrunkInfoHolder implements Streamable {

  public TrunkInfo value;

  public TrunkInfoHolder() {
    value = null;
  }

  public TrunkInfoHolder(TrunkInfo initialValue) {
    value = initialValue;
  }

  public void _read(InputStream i) {
    value = TrunkInfoHelper.read(i);
  }

  public void _write(OutputStream o) {
    TrunkInfoHelper.write(o, value);
  }

  public TypeCode _type() {
    return TrunkInfoHelper.type();
  }
}
