/*
 * Exposes DECT system operations over the DECTMO kept as the inherited managedObject: activation,
 * reset, alarm and log handling, backup and restore, and board handling. Nearly every method
 * casts, forwards and hands the managed object's int status back untouched, and the long-running
 * ones pass on the caller's ProgressIndicator. getCountryList is the exception: it splits a
 * two-row table into two out-holders and turns any exception into -1.
 */
package se.elnolia.sea.webrasc.d.b;

import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.dect.DECTMO;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.DECTOperations;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;

public class DECTImpl extends ManagedObjectImpl implements DECTOperations
{
   //
   // Class constructor
   //
   public DECTImpl(DECTMO mo, boolean flag)
   {
      super(mo, flag);
   }

   public int activate(ProgressIndicator oProgressIndicator)
   {
      // The ProgressIndicator is passed through as given; this class reports no progress of its
      // own.
      return ((DECTMO) managedObject).activate(oProgressIndicator);
   }

   public int deactivate(ProgressIndicator oProgressIndicator)
   {
      return ((DECTMO) managedObject).deactivate(oProgressIndicator);
   }

   public int getConnectionType()
   {
      return ((DECTMO) managedObject).getConnectionType();
   }

   public int reset(ProgressIndicator oProgressIndicator)
   {
      return ((DECTMO) managedObject).reset(oProgressIndicator);
   }

   public int reinitialize()
   {
      return ((DECTMO) managedObject).reinitialize();
   }

   public int resetAlarm()
   {
      return ((DECTMO) managedObject).resetAlarm();
   }

   public int clearServiceMessages()
   {
      return ((DECTMO) managedObject).clearServiceMessages();
   }

   public int logPrinter()
   {
      return ((DECTMO) managedObject).logPrinter();
   }

   public int logReset()
   {
      return ((DECTMO) managedObject).logReset();
   }

   public int restore(String deviceNameAndPath, ProgressIndicator oProgressIndicator)
   {
      return ((DECTMO) managedObject).restore(deviceNameAndPath, oProgressIndicator);
   }

   public int configure(ProgressIndicator oProgressIndicator)
   {
      return ((DECTMO) managedObject).configure(oProgressIndicator);
   }

   public int fillDataBaseWithDefaults(String s)
   {
      return ((DECTMO) managedObject).fillDataBaseWithDefaults(s);
   }

   public int backup(String s)
   {
      return ((DECTMO) managedObject).backup(s);
   }

   public int replaceBoard(String s, ProgressIndicator oProgressIndicator)
   {
      return ((DECTMO) managedObject).replaceBoard(s, oProgressIndicator);
   }

   public int resetBoard(String s, ProgressIndicator oProgressIndicator)
   {
      return ((DECTMO) managedObject).resetBoard(s, oProgressIndicator);
   }

   public int removeBoard(String s, ProgressIndicator oProgressIndicator)
   {
      return ((DECTMO) managedObject).removeBoard(s, oProgressIndicator);
   }

   public int getCountryList(StrSeqHolder cl, StrSeqHolder cd)
   {
      try
      {
         // Row 0 of the table goes to cl and row 1 to cd, so {{"A","B"},{"x","y"}} yields cl = [A,
         // B] and cd = [x, y]. A table with fewer than two rows throws an index error, which lands
         // in the catch below.
         String[][] c = ((DECTMO) managedObject).getCountryList();
         cl.value = c[0];
         cd.value = c[1];
         return 0;
      }
      catch (Exception e)
      {
         // Both holders are assigned even on failure, so the caller gets no null out-parameter;
         // the -1 return marks the error.
         cl.value = new String[0];
         cd.value = new String[1];

         return -1;
      }
   }
}
