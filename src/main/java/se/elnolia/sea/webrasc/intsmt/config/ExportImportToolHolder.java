/*
 * Wraps an ExportImportTool reference as a CORBA Streamable for out or inout arguments. _read
 * replaces value from the stream and _write sends the current value, both through
 * ExportImportToolHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class ExportImportToolHolder	
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null until it is assigned by the one-argument constructor, by _read, or directly.
	 */
	public se.elnolia.sea.webrasc.intsmt.config.ExportImportTool value = null;

	public ExportImportToolHolder()
  	{
  	}

  	public ExportImportToolHolder(se.elnolia.sea.webrasc.intsmt.config.ExportImportTool s)
  	{
	  	 value = s;
  	}

	public void _read (org.omg.CORBA.portable.InputStream is)
	{
	    value = se.elnolia.sea.webrasc.intsmt.config.ExportImportToolHelper.read (is);
	}

	public void _write (org.omg.CORBA.portable.OutputStream os)
	{
    	se.elnolia.sea.webrasc.intsmt.config.ExportImportToolHelper.write (os, value);
	}

  	public org.omg.CORBA.TypeCode _type()
  	{
		return se.elnolia.sea.webrasc.intsmt.config.ExportImportToolHelper.type();
  	}

}
