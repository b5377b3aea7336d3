/*
 * Reads a single element at g; only when it matches a(2, 0, 18) is it given to a with the list and
 * tagged with field a, otherwise the list stays empty. No element after it is examined.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1NetworkProtocolProfile extends Asn1Comp
{
  public Asn1NetworkProtocolProfile(LapdFrame aLapdFrame)
  {
    super(aLapdFrame);
  }

  public DataField[] a()
  {
    if (i != null) return i;
    ArrayList lDataFields = new ArrayList();

    Asn1Comp$BER lUniversalClassComponent = null;
    Asn1Comp lFieldValue = null;
    int lNextStartPos = g;
    int lEndPos = h;
    int lInnerEndPos = -1;

    Asn1Comp$BER lHead = e(lNextStartPos);

    if (!lHead.a(2, 0, 18))
      return c(lDataFields);
    else
    {
      a(lHead, lDataFields);
      lHead.d(Asn1NetworkProtocolProfile$Field.a);
    }

    return c(lDataFields);
  }
}
