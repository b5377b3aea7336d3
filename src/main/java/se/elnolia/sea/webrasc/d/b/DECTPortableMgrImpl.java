/*
 * Maps the DECT portable-manager interface onto a PPMgrMO whose operations carry other names:
 * syncNumbers goes to sync, subscribe to register, unsubscribe to remove and getPortableInfo to
 * listPortables. Each returns the managed object's status code.
 */
package se.elnolia.sea.webrasc.d.b;

import org.omg.CORBA.StringHolder;

import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.dect.PPMgrMO;
import se.elnolia.sea.webrasc.intsmt.config.DECTPortableInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.DECTPortableMgrOperations;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;

public class DECTPortableMgrImpl extends ManagedObjectImpl implements
      DECTPortableMgrOperations
{
  public DECTPortableMgrImpl(PPMgrMO pm, boolean flag)
  {
    super(pm, flag);
  }

  public int syncNumbers(boolean dl, boolean fo, ProgressIndicator pi)
  {
    return ((PPMgrMO) managedObject).sync(dl, fo, pi);
  }

  public int subscribe(String n, String p, StringHolder d, StringHolder c)
  {
    // d and c are CORBA StringHolder out-parameters, passed on for register to fill.
    return ((PPMgrMO) managedObject).register(n, p, d, c);
  }

  public int unsubscribe(String n)
  {
    return ((PPMgrMO) managedObject).remove(n);
  }

  public int getPortableInfo(DECTPortableInfoSeqHolder pis)
  {
    return ((PPMgrMO) managedObject).listPortables(pis);
  }
}
