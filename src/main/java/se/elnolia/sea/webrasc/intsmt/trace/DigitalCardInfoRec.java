/*
 * IDL record that pairs one DectInfoRec with one IsdnInfoRec; both stay null unless set through
 * the two-argument constructor or directly.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class DigitalCardInfoRec
    implements org.omg.CORBA.portable.IDLEntity
{

    public DectInfoRec dectInfo = null;
    public IsdnInfoRec isdnInfo = null;

    public DigitalCardInfoRec()
    {
    } // ctor

    public DigitalCardInfoRec(DectInfoRec _dectInfo, IsdnInfoRec _isdnInfo)
    {
        dectInfo = _dectInfo;
        isdnInfo = _isdnInfo;
    } // ctor

} // class DigitalCardInfoRec
