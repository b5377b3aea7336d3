/*
 * Holds one card entry as a status byte and three int slot and instance values. VMUCardHelper
 * marshals it as one octet followed by three CORBA longs, and the no-argument constructor leaves
 * all four values at zero.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public final class VMUCard implements org.omg.CORBA.portable.IDLEntity
{
  public byte status = (byte)0;
  public int physicalSlot = (int)0;
  public int logicalSlot = (int)0;
  public int instance = (int)0;

  public VMUCard ()
  {
  } // ctor

  public VMUCard (byte _status, int _physicalSlot, int _logicalSlot, int _instance)
  {
    status = _status;
    physicalSlot = _physicalSlot;
    logicalSlot = _logicalSlot;
    instance = _instance;
  } // ctor

} // class VMUCard
