/*
 * Base for attributes whose values live behind an OMAdapter rather than in a record. The
 * no-argument setValue and getValue find the current ProxySession through the owner's proxy and
 * adapter handler. The session overloads then pass that session's adapter to the subclass's
 * writeValue or readValue.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.attrib;

import se.elnolia.sea.webrasc.bpproxy.a.OMAdapter;
import se.elnolia.sea.webrasc.bpproxy.session.ProxySession;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;

public abstract class OMAttribute extends Attribute
{
  /**
   * Final, so subclasses change writing only through writeValue or the session overload.
   */
  @Override
  public final void setValue(String value)
    throws AttributeException
  {
    setValue(value, owner.getProxy().getAdapterHandler().getContext());
  }
  
  public void setValue(String value, ProxySession context)
    throws AttributeException
  {
    try
    {
      writeValue(value, context.getOMAdapter());
    } catch (Exception ex) {
      // Every exception, including an AttributeException from writeValue, is replaced by code 2
      // with errorMessage, dropping the original.
      throw new AttributeException(2, errorMessage);
    }
  }
  
  @Override
  public AttVal getValue()
    throws AttributeException
  {
    return getValue(owner.getProxy().getAdapterHandler().getContext());
  }
  
  public AttVal getValue(ProxySession context)
    throws AttributeException
  {
    try
    {
      return readValue(context.getOMAdapter());
    } catch (Exception ex) {
      throw new AttributeException(2, errorMessage);
    }
  }
  
  public abstract void writeValue(String paramString, OMAdapter paramOMAdapter)
    throws AttributeException;
  
  public abstract AttVal readValue(OMAdapter paramOMAdapter)
    throws AttributeException;

  private static final String errorMessage;
  
  // decodes the error message
  static
  {
    char[] cs = "".toCharArray();
    char c;
    int i = cs.length;
    int j = -1;
    while (++j < i) {
      c = cs[j];
      cs[j] = (char) (c ^
        "Re#q\u0017".charAt(j % 5));
    };
    errorMessage = new String(cs).intern();
  }
}
