/*
 * Holds one ProgressRec in a mutable box that CORBA streams can fill and drain, as out or inout
 * parameters need; reading, writing and type lookup all delegate to ProgressRecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class ProgressRecHolder implements org.omg.CORBA.portable.Streamable
{
   /**
    * Null until set by the constructor or filled by _read; _write hands it to the helper as is.
    */
   public se.elnolia.sea.webrasc.intsmt.config.ProgressRec value = null;

   public ProgressRecHolder()
   {
   }

   public ProgressRecHolder( se.elnolia.sea.webrasc.intsmt.config.ProgressRec initialValue )
   {
      value = initialValue;
   }

   public void _read( org.omg.CORBA.portable.InputStream i )
   {
      value = se.elnolia.sea.webrasc.intsmt.config.ProgressRecHelper.read( i );
   }

   public void _write( org.omg.CORBA.portable.OutputStream o )
   {
      se.elnolia.sea.webrasc.intsmt.config.ProgressRecHelper.write( o, value );
   }

   public org.omg.CORBA.TypeCode _type()
   {
      return se.elnolia.sea.webrasc.intsmt.config.ProgressRecHelper.type();
   }

}
