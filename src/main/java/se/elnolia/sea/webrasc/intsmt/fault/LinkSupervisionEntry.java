/*
 * Plain CORBA struct value with nineteen public fields, all bytes except part5 and part6, which
 * are ints. The no-argument constructor leaves every field zero, and the other constructor assigns
 * each argument to the field of the same number. It has no logic of its own;
 * LinkSupervisionArrayHelper marshals it one element at a time through LinkSupervisionEntryHelper.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public final class LinkSupervisionEntry implements org.omg.CORBA.portable.IDLEntity
{
  public byte part1 = (byte)0;
  public byte part2 = (byte)0;
  public byte part3 = (byte)0;
  public byte part4 = (byte)0;
  public int part5 = (int)0;
  public int part6 = (int)0;
  public byte part7 = (byte)0;
  public byte part8 = (byte)0;
  public byte part9 = (byte)0;
  public byte part10 = (byte)0;
  public byte part11 = (byte)0;
  public byte part12 = (byte)0;
  public byte part13 = (byte)0;
  public byte part14 = (byte)0;
  public byte part15 = (byte)0;
  public byte part16 = (byte)0;
  public byte part17 = (byte)0;
  public byte part18 = (byte)0;
  public byte part19 = (byte)0;

  public LinkSupervisionEntry ()
  {
  } // ctor

  public LinkSupervisionEntry (byte _part1, byte _part2, byte _part3, byte _part4, int _part5, int _part6, byte _part7, byte _part8, byte _part9, byte _part10, byte _part11, byte _part12, byte _part13, byte _part14, byte _part15, byte _part16, byte _part17, byte _part18, byte _part19)
  {
    part1 = _part1;
    part2 = _part2;
    part3 = _part3;
    part4 = _part4;
    part5 = _part5;
    part6 = _part6;
    part7 = _part7;
    part8 = _part8;
    part9 = _part9;
    part10 = _part10;
    part11 = _part11;
    part12 = _part12;
    part13 = _part13;
    part14 = _part14;
    part15 = _part15;
    part16 = _part16;
    part17 = _part17;
    part18 = _part18;
    part19 = _part19;
  } // ctor

} // class LinkSupervisionEntry
