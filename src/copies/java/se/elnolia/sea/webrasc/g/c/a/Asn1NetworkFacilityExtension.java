/*
 * Walks tagged elements after a head that must match a(2, 1, 10). The sequence is a required a(2,
 * 0, 0), an optional a(2, 1, 1), a required a(2, 0, 2) and an optional a(2, 1, 3). Each optional
 * element is decoded by Asn1PartyNumber over the range from its e() to its g(). A missing required
 * element stops the walk and returns the fields gathered so far.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1NetworkFacilityExtension extends Asn1Comp
{
  public Asn1NetworkFacilityExtension(LapdFrame aLapdFrame)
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

    if (!lHead.a(2, 1, 10))
      return c(lDataFields);
    else
    {
      g(lHead, lDataFields);
    }

    Asn1Comp$BER lInterworkingAddress = e(lHead.e());

    if (!lInterworkingAddress.a(2, 0, 0))
      return c(lDataFields);
    else
    {
      a(lInterworkingAddress, lDataFields);
      lInterworkingAddress.d(Asn1NetworkFacilityExtension$Field.a);
      lInterworkingAddress.e(Asn1NetworkFacilityExtension$Field.c);
    }

    lNextStartPos = lInterworkingAddress.g() + 1;

    Asn1Comp$BER lDestinationAddress = e(lNextStartPos);

    if (lDestinationAddress.a(2, 1, 1))
    {
      g(lDestinationAddress, lDataFields);
      lDestinationAddress.e(Asn1NetworkFacilityExtension$Field.c);
      lInnerEndPos = lDestinationAddress.e();
      int lInnerEndPos2 = lDestinationAddress.g();

      lFieldValue = new Asn1PartyNumber(m);
      lFieldValue.a(this.f, lInnerEndPos, lInnerEndPos2);
      a(lDataFields, lFieldValue.a());
      lNextStartPos = lInnerEndPos2 + 1;
    }

    // If the optional element before this one was absent, lNextStartPos was not moved, so this
    // required element is sought at that same position.
    Asn1Comp$BER lOriginatingAddress = e(lNextStartPos);

    if (!lOriginatingAddress.a(2, 0, 2))
      return c(lDataFields);
    else
    {
      a(lOriginatingAddress, lDataFields);
      lOriginatingAddress.d(Asn1NetworkFacilityExtension$Field.b);
      lOriginatingAddress.e(Asn1NetworkFacilityExtension$Field.c);
    }
    
    lNextStartPos = lOriginatingAddress.g() + 1;
    // The variable is reused for the final optional element, and nothing is read after it.
    lOriginatingAddress = e(lNextStartPos);
    
    if (lOriginatingAddress.a(2, 1, 3))
    {
      g(lOriginatingAddress, lDataFields);
      lOriginatingAddress.e(Asn1NetworkFacilityExtension$Field.c);
      lInnerEndPos = lOriginatingAddress.e();
      int lInnerEndPos2 = lOriginatingAddress.g();

      lFieldValue = new Asn1PartyNumber(m);
      lFieldValue.a(this.f, lInnerEndPos, lInnerEndPos2);
      a(lDataFields, lFieldValue.a());
    }

    return c(lDataFields);
  }
}
