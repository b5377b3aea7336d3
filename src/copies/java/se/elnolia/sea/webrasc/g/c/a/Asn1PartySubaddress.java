/*
 * Chooses a subaddress decoder from the first element's form alone: an element passing I() goes to
 * Asn1UserSpecifiedSubaddress, otherwise one passing F() goes to Asn1NSAPSubaddress, and any other
 * element adds nothing. Either decoder gets the span from g to that element's g().
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1PartySubaddress extends Asn1Comp
{
  public Asn1PartySubaddress(LapdFrame aLapdFrame)
  {
    super(aLapdFrame);
  }
  
  public Asn1PartySubaddress(LapdFrame aLapdFrame, boolean aImplicit)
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

    int lEndLenPos = lHead.g();

    if (lHead.I())
    {
      lFieldValue = new Asn1UserSpecifiedSubaddress(m);
      lFieldValue.a(this.f, lNextStartPos, lEndLenPos);
      a(lDataFields, lFieldValue.a());
    }
    else if (lHead.F())
    {
      lFieldValue = new Asn1NSAPSubaddress(m);
      lFieldValue.a(this.f, lNextStartPos, lEndLenPos);
      a(lDataFields, lFieldValue.a());
    }

    return c(lDataFields);
  }
}
