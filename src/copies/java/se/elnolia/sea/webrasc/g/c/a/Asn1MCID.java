/*
 * Returns i when it is set and otherwise returns c applied to an empty list; no element is read,
 * since e is never called.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1MCID extends Asn1Comp
{
  public Asn1MCID(LapdFrame aLapdFrame)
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

    return c(lDataFields);
  }
}
