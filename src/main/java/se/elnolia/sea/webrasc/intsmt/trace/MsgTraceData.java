/*
 * Data holder for a CORBA struct made of an int TT_ID followed by eight byte fields. The
 * no-argument constructor leaves all of them at zero, and the full constructor assigns them in
 * declaration order.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class MsgTraceData implements org.omg.CORBA.portable.IDLEntity
{
  public int TT_ID = (int)0;
  public byte TT_FLAGS = (byte)0;
  public byte TT_DIR = (byte)0;
  public byte TT_PROT = (byte)0;
  public byte TT_LINK = (byte)0;
  public byte TT_KIND = (byte)0;
  public byte TT_MSSGLEN = (byte)0;
  public byte TT_STAT = (byte)0;
  public byte TT_PRIORITY = (byte)0;

  public MsgTraceData ()
  {
  } // ctor

  public MsgTraceData (int _TT_ID, byte _TT_FLAGS, byte _TT_DIR, byte _TT_PROT, byte _TT_LINK, byte _TT_KIND, byte _TT_MSSGLEN, byte _TT_STAT, byte _TT_PRIORITY)
  {
    TT_ID = _TT_ID;
    TT_FLAGS = _TT_FLAGS;
    TT_DIR = _TT_DIR;
    TT_PROT = _TT_PROT;
    TT_LINK = _TT_LINK;
    TT_KIND = _TT_KIND;
    TT_MSSGLEN = _TT_MSSGLEN;
    TT_STAT = _TT_STAT;
    TT_PRIORITY = _TT_PRIORITY;
  } // ctor

} // class MsgTraceData
