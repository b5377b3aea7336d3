/*
 * Handles hardware-manager requests for a node. Card listing, shutdown, activation, refresh and
 * new-card search use the HWMO held as managedObject, while IPU and SIPU facility cards come from
 * managers in the root's manager table. Results go back through CORBA-style holders. The listing
 * methods catch exceptions and leave an empty array in the holder, and the facility-card ones also
 * report through reportSuccess or reportError.
 */
package se.elnolia.sea.webrasc.d.b;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPHWManagerMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPRegister;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.hw.CardMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.hw.HWMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system.SIPUManagerMO;
import se.elnolia.sea.webrasc.e.MoClassInstance;
import se.elnolia.sea.webrasc.intsmt.config.CardInfo;
import se.elnolia.sea.webrasc.intsmt.config.CardInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfo;
import se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.HardwareMgrOperations;

public class HardwareMgrImpl extends ManagedObjectImpl implements
      HardwareMgrOperations
{
  /**
   * Pieces of console diagnostics; texts[0] also names the manager that listIPUs looks up.
   */
  private static String[] texts = { "", "", "", "" };

  public HardwareMgrImpl(HWMO hm, boolean flag)
  {
    super(hm, flag);
  }

  public int listCards(CardInfoSeqHolder c)
  {
    
	  try
    {
      // Each child is cast to CardMO; a child of any other type throws ClassCastException, which
      // the catch turns into an empty list and return code 1.
      MoClassInstance[] cards = managedObject.getChildren();
      CardInfo[] ci = new CardInfo[cards.length];
      for (int i = 0; i < cards.length; i++)
      {
        ci[i] = new CardInfo();
        ci[i].name = ((CardMO)cards[i]).getName();
        ci[i].position = ((CardMO)cards[i]).getPosition();
        ci[i].type = cards[i].getType();
        ci[i].status = ((CardMO)cards[i]).getStatus();
      }
      c.value = ci;
      return 0;
    }
    catch (Exception e)
    {
      c.value = new CardInfo[0];
      System.out.println(new String(HardwareMgrImpl.texts[3]) + e + HardwareMgrImpl.texts[2] + c.value);
      return 1;      
    }

  }

  public int shutdownCard(byte[] pos, byte d, boolean f, ErrorInfoSeqHolder e)
  {
    byte[] errorCodes = ((HWMO) managedObject).shutdownCard(pos, d, f);

    // A null result counts as success: an empty list and 0. Otherwise each byte code becomes one
    // ErrorInfo with empty text and no arguments, and 1 is returned, even for an empty array. For
    // example, codes {4, 7} give two entries and 1.
    if (errorCodes == null)
    {
      e.value = new ErrorInfo[0];
      return 0;
    }

    ErrorInfo[] errorInfo = new ErrorInfo[errorCodes.length];
    
    for (int i = 0; i < errorCodes.length; i++)
    {
      errorInfo[i] = new ErrorInfo("", errorCodes[i], new String[0]);
    }

    e.value = errorInfo;
    return 1;
  }

  public int activateCard(byte[] pos, boolean f, ErrorInfoSeqHolder e)
  {
    // Same conversion as in shutdownCard.
    byte[] errorCodes = ((HWMO) managedObject).activateCard(pos, f);

    if (errorCodes == null)
    {
      e.value = new ErrorInfo[0];
      return 0;
    }

    ErrorInfo[] errorInfo = new ErrorInfo[errorCodes.length];
    for (int i = 0; i < errorCodes.length; i++)
    {
      errorInfo[i] = new ErrorInfo("", errorCodes[i], new String[0]);
    }

    e.value = errorInfo;
    return 1;
  }

  public int refresh()
  {
    ((HWMO) managedObject).refresh((byte[]) null);
    // Returns 0 whatever refresh does, unless it throws.
    return 0;
  }

  public int searchNewCards()
  {
    return ((HWMO) managedObject).searchNewCards();
  }

  public int listIPUs(FacilityCardInfoSeqHolder igwcis, ErrorInfoHolder eih)
  {

      try
      {
        // A null or wrongly typed manager under that name ends in the catch, with an empty list
        // and reportError.
        igwcis.value = ((BPHWManagerMO) ((BPMO) managedObject).getRoot().getManagerTable().getManager(HardwareMgrImpl.texts[0])).getFacilityCards();
        return reportSuccess(eih);
      }
      catch (Exception e)
      { 
        igwcis.value = new FacilityCardInfo[0];

	      System.out.println(HardwareMgrImpl.texts[1] + e.toString() +HardwareMgrImpl.texts[2]);
	      return reportError(e, eih);
      }

    
  }

  /** The node's SIPU cards: those of the SIPU manager in the node's manager table. */
  public int listSIPUs(FacilityCardInfoSeqHolder sipus, ErrorInfoHolder eih)
  {
    try
    {
      BPRegister managers = ((BPMO) managedObject).getRoot().getManagerTable();
      String[] names = managers.getNames();
      // The first SIPUManagerMO in getNames order wins; if there is none, the holder gets an empty
      // array and success is still reported.
      for (int i = 0; i < names.length; i++)
      {
        if (managers.getManager(names[i]) instanceof SIPUManagerMO)
        {
          sipus.value = ((SIPUManagerMO) managers.getManager(names[i])).getFacilityCards();
          return reportSuccess(eih);
        }
      }
      sipus.value = new FacilityCardInfo[0];
      return reportSuccess(eih);
    }
    catch (Exception e)
    {
      sipus.value = new FacilityCardInfo[0];
      return reportError(e, eih);
    }
  }

}
