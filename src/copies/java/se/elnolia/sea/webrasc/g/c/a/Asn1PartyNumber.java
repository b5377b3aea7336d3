/*
 * Reads a head that must pass b(2, ...) for tags 0, 1, 3, 4, 5 or 8, tags it with field a, and
 * picks a nested decoder by n(). Tags 0, 3, 4 and 8 use Asn1NumberDigits, tag 1 uses
 * Asn1PublicPartyNumber and tag 5 uses Asn1PrivatePartyNumber, all built with true. The nested
 * decoder gets the span from g to lHead.g().
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1PartyNumber extends Asn1Comp
{
  public Asn1PartyNumber(LapdFrame aLapdFrame)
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

    if (!lHead.b(2, new int[] {0, 1, 3, 4, 5, 8}))
      return c(lDataFields);
    else
    {
      lHead.e(Asn1PartyNumber$Field.a);
    }

    lInnerEndPos = lHead.g();
    int lTag = lHead.n();

    g(lHead, lDataFields);

    switch (lTag)
    {
      case 0: // NumberDigits
      case 3: // NumberDigits
      case 4: // NumberDigits
      case 8: // NumberDigits
        lFieldValue = new Asn1NumberDigits(m, true);
        break;
      case 1: // PublicPartyNumber
        lFieldValue = new Asn1PublicPartyNumber(m, true);
        break;
      case 5: // PrivatePartyNumber
        lFieldValue = new Asn1PrivatePartyNumber(m, true);
        break;
    }

    if (lFieldValue != null)
    {
      lFieldValue.a(this.f, lNextStartPos, lInnerEndPos);
      a(lDataFields, lFieldValue.a());
    }

    return c(lDataFields);
  }
}
