/*
 * Reads a head that must pass b(2, ...) for tags 0, 1, 2, 3, 4 or 7, then picks a nested decoder
 * from n(). Tags 0 and 2 give Asn1NameData and tags 1 and 3 give Asn1NameSet, both built with
 * true; tags 4 and 7 pass the check but add no nested fields.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1Name extends Asn1Comp
{
  public Asn1Name(LapdFrame aLapdFrame)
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

    if (!lHead.b(2, new int[] {0, 1, 2, 3, 4, 7}))
      return c(lDataFields);
    else
    {
      g(lHead, lDataFields);
      lHead.e(Asn1Name$Field.a);
    }

    lInnerEndPos = lHead.g();

    switch(lHead.n())
    {
      case 0:
      case 2:
        lFieldValue = new Asn1NameData(m, true);
        break;
      case 1:
      case 3:
        lFieldValue = new Asn1NameSet(m, true);
        break;
    }

    if (lFieldValue != null)
    {
      // The nested decoder starts at g, the head's own position, and ends at lHead.g().
      lFieldValue.a(this.f, lNextStartPos, lInnerEndPos);
      a(lDataFields, lFieldValue.a());
    }

    return c(lDataFields);
  }
}
