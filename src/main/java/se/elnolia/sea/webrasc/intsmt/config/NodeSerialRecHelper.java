/*
 * Converts NodeSerialRec values to and from CORBA form. write and read move the 25 fields through
 * a stream in one fixed order, insert and extract wrap that in an Any, and type() builds a struct
 * typecode whose members follow the same order. The member names, struct name, repository id and
 * lock class name are stored masked and are unmasked by toChars and decode while the class loads,
 * so every name is ready before any method runs. type() caches its result in a static field, so
 * the typecode is built once and then shared by every later insert.
 */
package se.elnolia.sea.webrasc.intsmt.config;

// Marshalling helper for NodeSerialRec: typecode, Any insertion/extraction
// and stream read/write.
//
public abstract class NodeSerialRecHelper
{

   // Encoded names, decoded once when the class is loaded
   private static String[] strings = {
      decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
      decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
      decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
      decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
      decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
      decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ),
      decode( toChars( "" ) ), decode( toChars( "" ) ),
      decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ) };

   /**
    * The repository id is unmasked in the same way as the name table. Both id() and the struct
    * typecode use it.
    */
   private static String  _id = decode( toChars( "" ) );

   // Class whose monitor guards the typecode creation, looked up on first use
   static Class lockClass;

   public NodeSerialRecHelper()
   {
   }

   /**
    * Writes the value into a fresh stream taken from the Any, then has the Any read those bytes
    * back under the struct typecode. The Any therefore holds the marshalled fields, and later
    * changes to the record do not reach it.
    */
   public static void insert( org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.NodeSerialRec that )
   {
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
      // The type is set before writing, and type() is called again for read_value. After the first
      // build, both calls return the same cached typecode.
      a.type( type() );
      write( out, that );
      // read_value consumes exactly what write produced, so write must emit the same fields, in
      // the same order, that the typecode declares.
      a.read_value( out.create_input_stream(), type() );
   }

   /**
    * Reads straight from the Any's stream, in write order, without comparing the Any's typecode to
    * type().
    */
   public static se.elnolia.sea.webrasc.intsmt.config.NodeSerialRec extract( org.omg.CORBA.Any a )
   {
      return read( a.create_input_stream() );
   }

   private static org.omg.CORBA.TypeCode __typeCode = null;
   // Set while the typecode is being built, so a recursive request gets a recursive typecode
   private static boolean __active = false;

   /**
    * Builds the struct typecode on the first call and returns the cached one afterwards. The
    * method is synchronized on the helper class and, inside that, also locks lockClass.
    */
   public synchronized static org.omg.CORBA.TypeCode type()
   {
      if ( __typeCode == null )
      {
         // lockClass is tested without a lock of its own, but the whole method is synchronized, so
         // only one thread at a time can assign it. If the unmasked name cannot be loaded,
         // classForName throws NoClassDefFoundError.
         if ( lockClass == null )
         {
            lockClass = classForName( strings[23] );
         }
         synchronized ( lockClass )
         {
            if ( __typeCode == null )
            {
               // __active is true only while the members below are being assembled. A call that
               // reaches this point during that time gets a recursive typecode that refers back to
               // the struct by id, instead of starting a second build.
               if ( __active )
               {
                  return org.omg.CORBA.ORB.init().create_recursive_tc( _id );
               }
               __active = true;
               // Member kinds, in order: boolean, long, two strings, six longs, five strings,
               // three longs, a string, two longs, two strings, two longs. This matches read and
               // write field by field, and a change to any one of the three must be made in all of
               // them.
               org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[25];
               org.omg.CORBA.TypeCode _tcOf_members0 = null;
               // Each IDL long maps to a Java int, and each string typecode uses bound 0, meaning
               // unbounded. Member names come from the table at indices that do not follow member
               // order: member 0, for example, uses strings[12].
               _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc( org.omg.CORBA.TCKind.tk_boolean );
               _members[0] = new org.omg.CORBA.StructMember( strings[12], _tcOf_members0, null );
               org.omg.CORBA.TypeCode _tcOf_members1 = null;
               _tcOf_members1 = org.omg.CORBA.ORB.init().get_primitive_tc( org.omg.CORBA.TCKind.tk_long );
               _members[1] = new org.omg.CORBA.StructMember( strings[6], _tcOf_members1, null );
               org.omg.CORBA.TypeCode _tcOf_members2 = null;
               _tcOf_members2 = org.omg.CORBA.ORB.init().create_string_tc( 0 );
               _members[2] = new org.omg.CORBA.StructMember( strings[25], _tcOf_members2, null );
               org.omg.CORBA.TypeCode _tcOf_members3 = null;
               _tcOf_members3 = org.omg.CORBA.ORB.init().create_string_tc( 0 );
               _members[3] = new org.omg.CORBA.StructMember( strings[26], _tcOf_members3, null );
               org.omg.CORBA.TypeCode _tcOf_members4 = null;
               _tcOf_members4 = org.omg.CORBA.ORB.init().get_primitive_tc( org.omg.CORBA.TCKind.tk_long );
               _members[4] = new org.omg.CORBA.StructMember( strings[15], _tcOf_members4, null );
               org.omg.CORBA.TypeCode _tcOf_members5 = null;
               _tcOf_members5 = org.omg.CORBA.ORB.init().get_primitive_tc( org.omg.CORBA.TCKind.tk_long );
               _members[5] = new org.omg.CORBA.StructMember( strings[7], _tcOf_members5, null );
               org.omg.CORBA.TypeCode _tcOf_members6 = null;
               _tcOf_members6 = org.omg.CORBA.ORB.init().get_primitive_tc( org.omg.CORBA.TCKind.tk_long );
               _members[6] = new org.omg.CORBA.StructMember( strings[21], _tcOf_members6, null );
               org.omg.CORBA.TypeCode _tcOf_members7 = null;
               _tcOf_members7 = org.omg.CORBA.ORB.init().get_primitive_tc( org.omg.CORBA.TCKind.tk_long );
               _members[7] = new org.omg.CORBA.StructMember( strings[14], _tcOf_members7, null );
               org.omg.CORBA.TypeCode _tcOf_members8 = null;
               _tcOf_members8 = org.omg.CORBA.ORB.init().get_primitive_tc( org.omg.CORBA.TCKind.tk_long );
               _members[8] = new org.omg.CORBA.StructMember( strings[3], _tcOf_members8, null );
               org.omg.CORBA.TypeCode _tcOf_members9 = null;
               _tcOf_members9 = org.omg.CORBA.ORB.init().get_primitive_tc( org.omg.CORBA.TCKind.tk_long );
               _members[9] = new org.omg.CORBA.StructMember( strings[0], _tcOf_members9, null );
               org.omg.CORBA.TypeCode _tcOf_members10 = null;
               _tcOf_members10 = org.omg.CORBA.ORB.init().create_string_tc( 0 );
               _members[10] = new org.omg.CORBA.StructMember( strings[20], _tcOf_members10, null );
               org.omg.CORBA.TypeCode _tcOf_members11 = null;
               _tcOf_members11 = org.omg.CORBA.ORB.init().create_string_tc( 0 );
               _members[11] = new org.omg.CORBA.StructMember( strings[8], _tcOf_members11, null );
               org.omg.CORBA.TypeCode _tcOf_members12 = null;
               _tcOf_members12 = org.omg.CORBA.ORB.init().create_string_tc( 0 );
               _members[12] = new org.omg.CORBA.StructMember( strings[19], _tcOf_members12, null );
               org.omg.CORBA.TypeCode _tcOf_members13 = null;
               _tcOf_members13 = org.omg.CORBA.ORB.init().create_string_tc( 0 );
               _members[13] = new org.omg.CORBA.StructMember( strings[18], _tcOf_members13, null );
               org.omg.CORBA.TypeCode _tcOf_members14 = null;
               _tcOf_members14 = org.omg.CORBA.ORB.init().create_string_tc( 0 );
               _members[14] = new org.omg.CORBA.StructMember( strings[2], _tcOf_members14, null );
               org.omg.CORBA.TypeCode _tcOf_members15 = null;
               _tcOf_members15 = org.omg.CORBA.ORB.init().get_primitive_tc( org.omg.CORBA.TCKind.tk_long );
               _members[15] = new org.omg.CORBA.StructMember( strings[13], _tcOf_members15, null );
               org.omg.CORBA.TypeCode _tcOf_members16 = null;
               _tcOf_members16 = org.omg.CORBA.ORB.init().get_primitive_tc( org.omg.CORBA.TCKind.tk_long );
               _members[16] = new org.omg.CORBA.StructMember( strings[16], _tcOf_members16, null );
               org.omg.CORBA.TypeCode _tcOf_members17 = null;
               _tcOf_members17 = org.omg.CORBA.ORB.init().get_primitive_tc( org.omg.CORBA.TCKind.tk_long );
               _members[17] = new org.omg.CORBA.StructMember( strings[9], _tcOf_members17, null );
               org.omg.CORBA.TypeCode _tcOf_members18 = null;
               _tcOf_members18 = org.omg.CORBA.ORB.init().create_string_tc( 0 );
               _members[18] = new org.omg.CORBA.StructMember( strings[24], _tcOf_members18, null );
               org.omg.CORBA.TypeCode _tcOf_members19 = null;
               _tcOf_members19 = org.omg.CORBA.ORB.init().get_primitive_tc( org.omg.CORBA.TCKind.tk_long );
               _members[19] = new org.omg.CORBA.StructMember( strings[5], _tcOf_members19, null );
               org.omg.CORBA.TypeCode _tcOf_members20 = null;
               _tcOf_members20 = org.omg.CORBA.ORB.init().get_primitive_tc( org.omg.CORBA.TCKind.tk_long );
               _members[20] = new org.omg.CORBA.StructMember( strings[11], _tcOf_members20, null );
               org.omg.CORBA.TypeCode _tcOf_members21 = null;
               _tcOf_members21 = org.omg.CORBA.ORB.init().create_string_tc( 0 );
               _members[21] = new org.omg.CORBA.StructMember( strings[10], _tcOf_members21, null );
               org.omg.CORBA.TypeCode _tcOf_members22 = null;
               _tcOf_members22 = org.omg.CORBA.ORB.init().create_string_tc( 0 );
               _members[22] = new org.omg.CORBA.StructMember( strings[1], _tcOf_members22, null );
               org.omg.CORBA.TypeCode _tcOf_members23 = null;
               _tcOf_members23 = org.omg.CORBA.ORB.init().get_primitive_tc( org.omg.CORBA.TCKind.tk_long );
               _members[23] = new org.omg.CORBA.StructMember( strings[17], _tcOf_members23, null );
               org.omg.CORBA.TypeCode _tcOf_members24 = null;
               _tcOf_members24 = org.omg.CORBA.ORB.init().get_primitive_tc( org.omg.CORBA.TCKind.tk_long );
               _members[24] = new org.omg.CORBA.StructMember( strings[22], _tcOf_members24, null );
               // The struct is named by strings[4] and identified by id(). Once __typeCode is
               // assigned, the outer null test skips this whole block on later calls.
               __typeCode = org.omg.CORBA.ORB.init().create_struct_tc( se.elnolia.sea.webrasc.intsmt.config.NodeSerialRecHelper.id(), strings[4], _members );
               __active = false;
            }
         }
      }
      return __typeCode;
   }

   public static String id()
   {
      return _id;
   }

   /**
    * Creates an empty record and fills each field in wire order. If any read call throws, the
    * exception propagates and the partly filled record is discarded.
    */
   public static se.elnolia.sea.webrasc.intsmt.config.NodeSerialRec read( org.omg.CORBA.portable.InputStream istream )
   {
      se.elnolia.sea.webrasc.intsmt.config.NodeSerialRec value = new se.elnolia.sea.webrasc.intsmt.config.NodeSerialRec();
      value.flag = istream.read_boolean();
      value.firstNumber = istream.read_long();
      value.code = istream.read_string();
      value.address = istream.read_string();
      value.secondNumber = istream.read_long();
      value.thirdNumber = istream.read_long();
      value.fourthNumber = istream.read_long();
      value.fifthNumber = istream.read_long();
      value.sixthNumber = istream.read_long();
      value.seventhNumber = istream.read_long();
      value.password = istream.read_string();
      value.fourthText = istream.read_string();
      value.fifthText = istream.read_string();
      value.sixthText = istream.read_string();
      value.seventhText = istream.read_string();
      value.eighthNumber = istream.read_long();
      value.ninthNumber = istream.read_long();
      value.tenthNumber = istream.read_long();
      value.eighthText = istream.read_string();
      value.eleventhNumber = istream.read_long();
      value.twelfthNumber = istream.read_long();
      value.ninthText = istream.read_string();
      value.tenthText = istream.read_string();
      value.thirteenthNumber = istream.read_long();
      value.fourteenthNumber = istream.read_long();
      return value;
   }

   /**
    * Writes the fields in the order read expects. The stream carries no field names or tags, so
    * both sides depend only on this order and on the types.
    */
   public static void write( org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.NodeSerialRec value )
   {
      ostream.write_boolean( value.flag );
      ostream.write_long( value.firstNumber );
      ostream.write_string( value.code );
      ostream.write_string( value.address );
      ostream.write_long( value.secondNumber );
      ostream.write_long( value.thirdNumber );
      ostream.write_long( value.fourthNumber );
      ostream.write_long( value.fifthNumber );
      ostream.write_long( value.sixthNumber );
      ostream.write_long( value.seventhNumber );
      ostream.write_string( value.password );
      ostream.write_string( value.fourthText );
      ostream.write_string( value.fifthText );
      ostream.write_string( value.sixthText );
      ostream.write_string( value.seventhText );
      ostream.write_long( value.eighthNumber );
      ostream.write_long( value.ninthNumber );
      ostream.write_long( value.tenthNumber );
      ostream.write_string( value.eighthText );
      ostream.write_long( value.eleventhNumber );
      ostream.write_long( value.twelfthNumber );
      ostream.write_string( value.ninthText );
      ostream.write_string( value.tenthText );
      ostream.write_long( value.thirteenthNumber );
      ostream.write_long( value.fourteenthNumber );
   }

   /**
    * Turns a missing class into a NoClassDefFoundError that carries the original message. Because
    * that error is unchecked, callers such as type() need no throws clause.
    */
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
      // Arrays of any length other than one are returned unchanged. A one-character string has its
      // character XORed with 2 here, and decode then applies its own index-0 key on top of that.
      char[] chars = s.toCharArray();
      if ( chars.length != 1 )
      {
         return chars;
      }
      while ( chars.length == 0 )
      {
      }
      chars[0] ^= 2;
      return chars;
   }

   // XOR each character with a five-value repeating key
   private static String decode( char[] chars )
   {
      // The key is chosen by position: index i uses the case for i % 5. In a seven-character
      // array, for example, indices 5 and 6 reuse the keys of cases 0 and 1. XOR with the same key
      // twice restores a character, so masking and unmasking are the same operation.
      for ( int i = 0; i < chars.length; i++ )
      {
         int key;
         switch ( i % 5 )
         {
            case 0:
               key = 5;
               break;
            case 1:
               key = 34;
               break;
            case 2:
               key = 121;
               break;
            case 3:
               key = 69;
               break;
            default:
               key = 2;
               break;
         }
         chars[i] = (char) ( chars[i] ^ key );
      }
      // The array is changed in place and then copied into an interned String, so equal names
      // share one instance across the JVM.
      return new String( chars ).intern();
   }
}
