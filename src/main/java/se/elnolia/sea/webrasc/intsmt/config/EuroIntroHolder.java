/*
 * Wraps a EuroIntro reference as a CORBA Streamable so it can be passed as an out or inout
 * argument, handing marshalling and the type code to EuroIntroHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class EuroIntroHolder	
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null until it is set by the one-argument constructor, by _read, or directly.
	 */
	public se.elnolia.sea.webrasc.intsmt.config.EuroIntro value = null;

	public EuroIntroHolder()
  	{
  	}

  	public EuroIntroHolder(se.elnolia.sea.webrasc.intsmt.config.EuroIntro s)
  	{
	  	 value = s;
  	}

	public void _read (org.omg.CORBA.portable.InputStream is)
	{
	    value = se.elnolia.sea.webrasc.intsmt.config.EuroIntroHelper.read (is);
	}

	public void _write (org.omg.CORBA.portable.OutputStream os)
	{
    	se.elnolia.sea.webrasc.intsmt.config.EuroIntroHelper.write (os, value);
	}

  	public org.omg.CORBA.TypeCode _type()
  	{
		return se.elnolia.sea.webrasc.intsmt.config.EuroIntroHelper.type();
  	}

}
