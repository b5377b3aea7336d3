/*
 * Holds a USRec as a CORBA Streamable for use as an out or inout parameter, with USRecHelper doing
 * the reading, writing and type lookup.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class USRecHolder implements org.omg.CORBA.portable.Streamable
{
    public USRec value = null;
    
    public USRecHolder ()
    {
    }
    
    public USRecHolder (USRec initial)
    {
        value = initial;
    }
    
    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Replaces any previous value with the record decoded from the stream.
        value = USRecHelper.read (i);
    }
    
    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        USRecHelper.write (o, value);
    }
    
    public org.omg.CORBA.TypeCode _type ()
    {
        return USRecHelper.type ();
    }
}
