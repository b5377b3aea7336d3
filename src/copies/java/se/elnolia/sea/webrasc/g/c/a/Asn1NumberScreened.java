/*
 * Reads a header, then two consecutive elements, each of which must pass p(). The first is decoded
 * by Asn1PartyNumber and the second by Asn1ScreeningIndicator, each over the span from its start
 * to its own g(). With k set, the header needs b(1); otherwise it needs I() and is given to g. If
 * either element fails p(), the fields gathered up to that point are returned.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1NumberScreened extends Asn1Comp
{
  public Asn1NumberScreened(LapdFrame aLapdFrame)
  {
    super(aLapdFrame);
  }
  
  public Asn1NumberScreened(LapdFrame aLapdFrame, boolean aImplicit)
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
      if (!lHead.b(1))
      {
        return c(lDataFields);
      }
    }
    else
    {
      if (!lHead.I())
      {
        return c(lDataFields);
      }
      else
      {
        g(lHead, lDataFields);
      }
    }

    lInnerEndPos = lHead.e();
    Asn1Comp$BER lPartyNumber = e(lInnerEndPos);

    if (!lPartyNumber.p()) return c(lDataFields);

    int lInnerEndPos2 = lPartyNumber.g();

    Asn1Comp lFieldValue1 = new Asn1PartyNumber(m);
    lFieldValue1.a(this.f, lInnerEndPos, lInnerEndPos2);
    a(lDataFields, lFieldValue1.a());

    // The second element starts one past the first element's g(); for example, a first element
    // whose g() is 12 puts the indicator at 13.
    lNextStartPos = lInnerEndPos2 + 1;
    Asn1Comp$BER lScreeningIndicator = e(lNextStartPos);

    if (!lScreeningIndicator.p()) return c(lDataFields);

    int lInnerEndPos3 = lScreeningIndicator.g();

    Asn1Comp lFieldValue2 = new Asn1ScreeningIndicator(m);
    lFieldValue2.a(this.f, lNextStartPos, lInnerEndPos3);
    a(lDataFields, lFieldValue2.a());

    lNextStartPos = lInnerEndPos3 + 1;

    return c(lDataFields);
  }
}
