/*
 * Turns the span from g to h into a flat DataField list by reading elements in a fixed order: a
 * header, an invoke id, an optional linked id, then an operation code. The code selects a nested
 * Asn1Comp decoder, and that decoder's fields are appended after this component's own. Integer
 * codes go through two switch tables, the second used as a fallback. Codes that pass E() are
 * matched through TraceDecoder instead.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;
import se.elnolia.sea.webrasc.g.c.TraceDecoder;

public class Asn1InvokePDU extends Asn1Comp
{
  public Asn1InvokePDU(LapdFrame aLapdFrame)
  {
    super(aLapdFrame);
  }

  public Asn1InvokePDU(LapdFrame aLapdFrame, boolean aImplicit)
  {
    super(aLapdFrame, aImplicit);
  }

  /**
   * Every exit, the early ones included, returns c(lDataFields), so a failed check still yields
   * the fields gathered before it.
   */
  public DataField[] a()
  {
    if (i != null) return i;

    ArrayList lDataFields = new ArrayList();

    Asn1Comp$BER lUniversalClassComponent = null;
    Asn1Comp$BER lInnerComponent = null;
    Asn1Comp lFieldValue = null;
    int lNextStartPos = g;
    int lEndPos = h;
    int lInnerEndPos = -1;

    Asn1Comp$BER lInvokePDU = e(lNextStartPos);

    // When k is set, the header must pass b(1) and is not given to g; otherwise it must pass I()
    // and is given to g with the list.
    if (k)
    {
      if (!lInvokePDU.b(1)) return c(lDataFields);
    }
    else
    {
      if (!lInvokePDU.I()) return c(lDataFields);
      g(lInvokePDU, lDataFields);
    }

    lNextStartPos = lInvokePDU.e();

    // InvokeId Component
    Asn1Comp$BER lInvokeId = e(lNextStartPos);

    if (!lInvokeId.B()) return c(lDataFields);

    a(lInvokeId, lDataFields);

    lInvokeId.d(Asn1InvokePDU$Field.a);

    lNextStartPos = lInvokeId.g() + 1;

    // Linked-Id Component
    Asn1Comp$BER lLinkedId = e(lNextStartPos);

    // The linked id is optional: when a(2, 0, 0) fails, lNextStartPos stays put and the operation
    // code is sought at the same position.
    if (lLinkedId.a(2, 0, 0))
    {
      a(lLinkedId, lDataFields);
      lLinkedId.d(Asn1InvokePDU$Field.b);
      lNextStartPos = lLinkedId.g() + 1;
    }

    // Operation-Code Component
    lInnerComponent = e(lNextStartPos);

    // An element that passes neither B() nor E() adds nothing after the ids.
    if (lInnerComponent.B())
    {
      a(lInnerComponent, lDataFields);
      lInnerComponent.d(Asn1InvokePDU$Field.d);
      int lLocalOpVal = lInnerComponent.f();

      lNextStartPos = lInnerComponent.g() + 1;

      boolean lStoreAsUnknownComp = false;

      // For example, code 2 builds Asn1ConnectedName, while a code not listed here, such as 7,
      // sets lStoreAsUnknownComp and leaves lFieldValue null.
      switch (lLocalOpVal)
      {
        case 0:
          lFieldValue = new Asn1CallingName(m);
          break;
        case 1:
          lFieldValue = new Asn1CalledName(m);
          break;
        case 2:
          lFieldValue = new Asn1ConnectedName(m);
          break;
        case 3:
          lFieldValue = new Asn1BusyName(m);
          break;
        case 59:
          lFieldValue = new Asn1ChargeRequest(m);
          break;
        case 61:
          lFieldValue = new Asn1AocFinal(m);
          break;
        case 62:
          lFieldValue = new Asn1AocInterim(m);
          break;
        case 63:
          lFieldValue = new Asn1AocRate(m);
          break;
        case 64:
          lFieldValue = new Asn1AocComplete(m);
          break;
        case 65:
          lFieldValue = new Asn1AocDivChargeReq(m);
          break;
        default:
          lStoreAsUnknownComp = true;
      }
      // The decoder spans from just past the code to lEndPos. Its fields are kept even when k()
      // then returns false, which sends the code on to the fallback table.
      if (lFieldValue != null)
      {
        lFieldValue.a(this.f, lNextStartPos, lEndPos);
        a(lDataFields, lFieldValue.a());
        lStoreAsUnknownComp = !lFieldValue.k();
      }

      // unknown opcode, present it as raw data
      if (lStoreAsUnknownComp)
      {
        // lFieldValue is cleared so that a code missing from the second table, such as 100, ends
        // with only this retag and no argument fields.
        lInnerComponent.d(Asn1InvokePDU$Field.c);
        lFieldValue = null;

        // Based on the opval value we can add more fields
        switch (lLocalOpVal)
        {
          case 1:
            lFieldValue = new Asn1UserUserService(m);
            break;
          case 7:
            lFieldValue = new Asn1ActivationDiv(m);
            break;
          case 8:
            lFieldValue = new Asn1DeactivationDiv(m);
            break;
          case 9:
            lFieldValue = new Asn1ActStatusNotifDiv(m);
            break;
          case 10:
            lFieldValue = new Asn1DeactStatusNotifDiv(m);
            break;
          case 11:
            lFieldValue = new Asn1InterrogationDiv(m);
            break;
          case 12:
            lFieldValue = new Asn1DiversionInfo(m);
            break;
          case 13:
            lFieldValue = new Asn1CallDeflection(m);
            break;
          case 14:
            lFieldValue = new Asn1CallRerouting(m);
            break;
          case 15:
            lFieldValue = new Asn1DivLegInfo2(m);
            break;
          case 18:
            lFieldValue = new Asn1DivLegInfo1(m);
            break;
          case 19:
            lFieldValue = new Asn1DivLegInfo3(m);
            break;
          case 30:
            lFieldValue = new Asn1ChargingRequest(m);
            break;
          case 31:
            lFieldValue = new Asn1AocsCurrency(m);
            break;
          case 32:
            lFieldValue = new Asn1AocsSpecialArr(m);
            break;
          case 33:
            lFieldValue = new Asn1AocdCurrency(m);
            break;
          case 34:
            lFieldValue = new Asn1AocdChargingUnit(m);
            break;
          case 35:
            lFieldValue = new Asn1AoceCurrency(m);
            break;
          case 36:
            lFieldValue = new Asn1AoceChargingUnit(m);
            break;
          case 37:
            lFieldValue = new Asn1IdOfCharge(m);
            break;
        }
        if (lFieldValue != null)
        {
          lFieldValue.a(this.f, lNextStartPos, lEndPos);
          a(lDataFields, lFieldValue.a());
        }
      }

    }
    else if (lInnerComponent.E())
    {
      c(lInnerComponent, lDataFields);
      lInnerComponent.d(Asn1InvokePDU$Field.e);
      lNextStartPos = lInnerComponent.g() + 1;

      DataField[] lDecodedOpcodes = TraceDecoder.a(lInnerComponent.d());

      // OpVal N to R are tried in order, and the first for which Util.a returns true wins; with no
      // match, no argument fields are added.
      if (Util.a(lDecodedOpcodes, Asn1Comp$OpVal.N))
      {
        lFieldValue = new Asn1CallingName(m);
      }
      else if (Util.a(lDecodedOpcodes, Asn1Comp$OpVal.O))
      {
        lFieldValue = new Asn1CalledName(m);
      }
      else if (Util.a(lDecodedOpcodes, Asn1Comp$OpVal.P))
      {
        lFieldValue = new Asn1ConnectedName(m);
      }
      else if (Util.a(lDecodedOpcodes, Asn1Comp$OpVal.Q))
      {
        lFieldValue = new Asn1BusyName(m);
      }
      else if (Util.a(lDecodedOpcodes, Asn1Comp$OpVal.R))
      {
        lFieldValue = new Asn1ASB501UUI(m);
      }
      if (lFieldValue != null)
      {
        lFieldValue.a(this.f, lNextStartPos, lEndPos);
        a(lDataFields, lFieldValue.a());
      }
    }

    return c(lDataFields);
  }
}
