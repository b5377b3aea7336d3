/*
 * Six int counters and an array of VMUCard values. OSResourceHelper reads and writes the six ints
 * in declaration order, then the array through VMUCardArrayHelper; vmuCards is null until set.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public final class OSResource implements org.omg.CORBA.portable.IDLEntity
{
  public int usedBrc = (int)0;
  public int availableBrc = (int)0;
  public int failedBrc = (int)0;
  public int usedCircuits = (int)0;
  public int availableCircuits = (int)0;
  public int failedCircuits = (int)0;
  public VMUCard[] vmuCards = null;

  public OSResource ()
  {
  } // ctor

  public OSResource (int _usedBrc, int _availableBrc, int _failedBrc, int _usedCircuits, int _availableCircuits, int _failedCircuits, VMUCard[] _vmuCards)
  {
    usedBrc = _usedBrc;
    availableBrc = _availableBrc;
    failedBrc = _failedBrc;
    usedCircuits = _usedCircuits;
    availableCircuits = _availableCircuits;
    failedCircuits = _failedCircuits;
    vmuCards = _vmuCards;
  } // ctor

} // class OSResource
