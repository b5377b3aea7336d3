/*
 * Holds four byte fields and an array of LinkSupervisionEntry values; the constructor stores the
 * given array reference itself, so later changes to that array show through part5.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public final class LinkSupervisorState implements org.omg.CORBA.portable.IDLEntity
{
  public byte part1 = (byte)0;
  public byte part2 = (byte)0;
  public byte part3 = (byte)0;
  public byte part4 = (byte)0;
  public LinkSupervisionEntry[] part5 = null;

  public LinkSupervisorState ()
  {
  } // ctor

  public LinkSupervisorState (byte _part1, byte _part2, byte _part3, byte _part4, LinkSupervisionEntry[] _part5)
  {
    part1 = _part1;
    part2 = _part2;
    part3 = _part3;
    part4 = _part4;
    part5 = _part5;
  } // ctor

} // class LinkSupervisorState
