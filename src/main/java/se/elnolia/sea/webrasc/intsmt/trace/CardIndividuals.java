/*
 * Plain CORBA IDL record that carries an int index, a byte array and an array of byte arrays as
 * public fields, with no checks.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class CardIndividuals
    implements org.omg.CORBA.portable.IDLEntity
{

    public int index = (int)0;
    public byte[] payload = null;
    public byte[][] chunks = null;

    public CardIndividuals()
    {
    } // ctor

    public CardIndividuals(int _index, byte[] _payload, byte[][] _chunks)
    {
        index = _index;
        // The arrays are stored by reference, so later changes through the caller's arrays show up
        // here.
        payload = _payload;
        chunks = _chunks;
    } // ctor

} // class CardIndividuals
