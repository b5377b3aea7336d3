/*
 * Adapts DECTBaseMgrOperations onto the RFPMgrMO held as the inherited managedObject. Each call
 * casts it and forwards, returning the managed object's status code unchanged. getCLUAddressList
 * differs: it copies the address array into the holder and returns 0.
 */
package se.elnolia.sea.webrasc.d.b;

import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.dect.RFPMgrMO;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgrOperations;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;

public class DECTBaseMgrImpl extends ManagedObjectImpl implements DECTBaseMgrOperations
{
   public DECTBaseMgrImpl(RFPMgrMO rm, boolean flag)
   {
      super(rm, flag);
   }

   public int getBaseInfo(DECTBaseInfoSeqHolder dbi)
   {
      // The cast throws ClassCastException if managedObject is not an RFPMgrMO; the same holds for
      // every method below.
      return ((RFPMgrMO) managedObject).getBaseInfo(dbi);
   }

   public int add(String addr, String bn, String desc)
   {
      return ((RFPMgrMO) managedObject).add(addr, bn, desc);
   }

   public int delete(String addr, ProgressIndicator pi)
   {
      return ((RFPMgrMO) managedObject).delete(addr, pi);
   }

   public int reset(String addr, ProgressIndicator pi)
   {
      return ((RFPMgrMO) managedObject).reset(addr, pi);
   }

   public int download(String addr, String bn, ProgressIndicator pi)
   {
      return ((RFPMgrMO) managedObject).download(addr, bn, pi);
   }

   public int modify(String addr, String bn, String desc, ProgressIndicator pi)
   {
      return ((RFPMgrMO) managedObject).modify(addr, bn, desc, pi);
   }

   public int getCLUAddressList(StrSeqHolder sl)
   {
      // The result goes out through the holder's value field, as a CORBA out-parameter; the 0
      // below is returned whatever the list holds, unless the call throws.
      sl.value = ((RFPMgrMO) managedObject).getCLUAddresses();

      return 0;
   }
}
