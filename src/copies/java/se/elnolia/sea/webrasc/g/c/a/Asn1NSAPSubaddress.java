/*
 * Reads one element at g and, when it passes F(), gives it to a with the list and tags it with
 * field a. With k set, the element must first pass b(0) and is given to c. If LapdIE.m is then
 * false, the element is tagged and returned at once, skipping the F() check.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1NSAPSubaddress extends Asn1Comp
{
  public Asn1NSAPSubaddress(LapdFrame aLapdFrame)
  {
    super(aLapdFrame);
  }

  public Asn1NSAPSubaddress(LapdFrame aLapdFrame, boolean aImplicit)
  {
    super(aLapdFrame, aImplicit);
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

    if (k)
    {
      if (!lHead.b(0))
        return c(lDataFields);
      else
      {
        c(lHead, lDataFields);

        if (!LapdIE.m)
        {
          lHead.d(Asn1NSAPSubaddress$Field.a);
          return c(lDataFields);
        }
      }
    }

    if (lHead.F())
    {
      a(lHead, lDataFields);
      lHead.d(Asn1NSAPSubaddress$Field.a);
    }

    return c(lDataFields);
  }
}
