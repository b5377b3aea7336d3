/*
 * Reads a header, then a name-data element, then an optional trailing element. With k set, the
 * header must pass b(1); otherwise it must pass I() and is given to g. The element at lHead.e()
 * must pass p(), and Asn1NameData decodes from there to its g(). The element one past that is
 * tagged with field a only when it passes B().
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1NameSet extends Asn1Comp
{
  public Asn1NameSet(LapdFrame aLapdFrame)
  {
    super(aLapdFrame);
  }
  
  public Asn1NameSet(LapdFrame aLapdFrame, boolean aImplicit)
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
        return c(lDataFields);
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

    Asn1Comp$BER lNameData = e(lInnerEndPos);

    if (!lNameData.p()) return c(lDataFields);

    int lInnerEndPos2 = lNameData.g();

    lFieldValue = new Asn1NameData(m);
    lFieldValue.a(this.f, lInnerEndPos, lInnerEndPos2);
    a(lDataFields, lFieldValue.a());
    lNameData = e(lInnerEndPos2 + 1);
    if (lNameData.B())
    {
      a(lNameData, lDataFields);
      lNameData.d(Asn1NameSet$Field.a);
    }
    return c(lDataFields);
  }
}
