/*
 * Carries a TrunkMgr reference as a CORBA Streamable, so it can serve as an out or inout
 * parameter, and hands all marshalling to TrunkMgrHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class TrunkMgrHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until set by the one-argument constructor or by _read.
     */
    public TrunkMgr value = null;
    
    public TrunkMgrHolder ()
    {
    }
    
    public TrunkMgrHolder (TrunkMgr initial)
    {
        value = initial;
    }
    
    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = TrunkMgrHelper.read (i);
    }
    
    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        TrunkMgrHelper.write (o, value);
    }
    
    public org.omg.CORBA.TypeCode _type ()
    {
        return TrunkMgrHelper.type ();
    }
}
