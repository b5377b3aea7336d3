/*
 * Plain data record of a number and a label. The no-argument constructor leaves number at 0 and
 * label null until they are assigned.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SipRegTable implements org.omg.CORBA.portable.IDLEntity
{
	public int number = (int)0;
	public String label = null;
	public SipRegTable () { }

	public SipRegTable (int _number, String _label)
	{
		number = _number;
		label = _label;
	}
}
