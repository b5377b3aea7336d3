/*
 * Plain data record of two string fields; the no-argument constructor leaves both null.
 */
package se.elnolia.sea.webrasc.intsmt.config;

final public class MORec implements org.omg.CORBA.portable.IDLEntity
{
	public String firstValue = null;
	public String secondValue = null;
	public MORec () {
	}
	public MORec (String _firstValue, String _secondValue) {
		firstValue = _firstValue;
		secondValue = _secondValue;
	}
}
