/*
 * Adapts any ProgressIndicatorOperations implementation to the skeleton base class by forwarding
 * every call to a delegate, so servant logic need not extend the CORBA base. Each method passes
 * its arguments and result through unchanged.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public class ProgressIndicator_Tie
  extends _ProgressIndicatorImplBase
{
  /**
   * Target of every forwarded call; set only by the one-argument constructor and never reassigned
   * here, so it must be non-null before any operation runs.
   */
  private se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorOperations delegate;

  public ProgressIndicator_Tie ()
  {
  }

  public ProgressIndicator_Tie (se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorOperations delegate)
  {
    this.delegate = delegate;
  }

  public boolean hasFinished ()
  {
    return delegate.hasFinished ();
  }

  public int setStatusArray (int[] value)
  {
    return delegate.setStatusArray (value);
  }

  public int setStatusIndex ( byte value, int weight)
  {
    return delegate.setStatusIndex (value, weight);
  }

  public int getStatus ( se.elnolia.sea.webrasc.intsmt.common.LongSeqHolder status, se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder strList)
  {
    return delegate.getStatus (status, strList);
  }

  public int setInteractiveValues (se.elnolia.sea.webrasc.intsmt.config.AttVal[] results)
  {
    return delegate.setInteractiveValues (results);
  }

  public int setResult (int result)
  {
    return delegate.setResult (result);
  }

  public int getResult ()
  {
    return delegate.getResult ();
  }

  /**
   * The host holder is filled by the delegate, not by this class.
   */
  public int getID (org.omg.CORBA.StringHolder host)
  {
    return delegate.getID (host);
  }

  public int setException (java.lang.String exception)
  {
    return delegate.setException (exception);
  }

  public int getException (org.omg.CORBA.StringHolder exception)
  {
    return delegate.getException (exception);
  }

}
