/*
 * Carries references to the ProgressIndicator object interface through CORBA streams and Anys.
 * write sends the reference, read receives one as a stub whose class is named in the unmasked
 * table and narrows it, and type() caches an interface typecode. The interface name, stub class
 * name and repository id are unmasked at class load with the same position-keyed XOR scheme as the
 * other helpers, using keys of its own.
 */
package se.elnolia.sea.webrasc.intsmt.config;

// Marshalling helper for the ProgressIndicator object interface.
//
public abstract class ProgressIndicatorHelper
{

   // Encoded names, decoded once when the class is loaded
   private static String[] strings = {
      decode( toChars( "" ) ),
      decode( toChars( "" ) ) };

   private static String  _id = decode( toChars( "" ) );

   // Stub class handed to read_Object, looked up on first use
   static Class stubClass;

   public ProgressIndicatorHelper()
   {
   }

   public static void insert( org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator that )
   {
      // Insert marshals the reference and then has the Any read it back under the interface
      // typecode.
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
      a.type( type() );
      write( out, that );
      a.read_value( out.create_input_stream(), type() );
   }

   public static se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator extract( org.omg.CORBA.Any a )
   {
      return read( a.create_input_stream() );
   }

   private static org.omg.CORBA.TypeCode __typeCode = null;

   public synchronized static org.omg.CORBA.TypeCode type()
   {
      if ( __typeCode == null )
      {
         // The interface typecode is built once, under the method's class lock, from id() and
         // strings[0].
         __typeCode = org.omg.CORBA.ORB.init().create_interface_tc( se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper.id(), strings[0] );
      }
      return __typeCode;
   }

   public static String id()
   {
      return _id;
   }

   public static se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator read( org.omg.CORBA.portable.InputStream istream )
   {
      // The stub class is looked up by name on the first read and then kept. A missing class
      // becomes a NoClassDefFoundError.
      if ( stubClass == null )
      {
         stubClass = classForName( strings[1] );
      }
      return narrow( istream.read_Object( stubClass ) );
   }

   public static void write( org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator value )
   {
      ostream.write_Object( (org.omg.CORBA.Object) value );
   }
   
   /**
    * Returns null for null, and returns the object itself when it already implements
    * ProgressIndicator. Otherwise it asks the object, through _is_a, whether it supports this
    * repository id. A no raises BAD_PARAM; a yes wraps the object's delegate in a new
    * _ProgressIndicatorStub so calls go through the same connection.
    */
   public static se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator
   narrow(org.omg.CORBA.Object obj) {

      if (obj == null)
         return null;
      if (obj instanceof ProgressIndicator)
         return (ProgressIndicator) obj;

      if (!obj._is_a(id()))
         throw new org.omg.CORBA.BAD_PARAM();

      // The cast assumes an ObjectImpl; any other implementation of org.omg.CORBA.Object raises
      // ClassCastException here.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
      _ProgressIndicatorStub stub = new _ProgressIndicatorStub();
      stub._set_delegate(delegate);
      return stub;
   }

   static Class classForName( String name )
   {
      try
      {
         return Class.forName( name );
      }
      catch ( ClassNotFoundException e )
      {
         throw new NoClassDefFoundError( e.getMessage() );
      }
   }

   // Single-character strings get their first character pre-masked
   private static char[] toChars( String s )
   {
      // Only a one-character string is pre-masked, here with 0x79, before decode applies its own
      // position key. Arrays of other lengths pass through unchanged.
      char[] chars = s.toCharArray();
      if ( chars.length != 1 )
      {
         return chars;
      }
      while ( chars.length == 0 )
      {
      }
      chars[0] ^= 0x79;
      return chars;
   }

   // XOR each character with a five-value repeating key
   private static String decode( char[] chars )
   {
      // Index i takes the key of case i % 5; index 7, for example, uses the case 2 key.
      for ( int i = 0; i < chars.length; i++ )
      {
         int key;
         switch ( i % 5 )
         {
            case 0:
               key = 99;
               break;
            case 1:
               key = 125;
               break;
            case 2:
               key = 43;
               break;
            case 3:
               key = 58;
               break;
            default:
               key = 121;
               break;
         }
         chars[i] = (char) ( chars[i] ^ key );
      }
      return new String( chars ).intern();
   }
}
