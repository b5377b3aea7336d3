/*
 * Marshals a single ADConverterEntry struct of nine fields (three octets, five shorts, then one
 * octet) to and from CORBA streams and Any values. read and write handle the fields in the same
 * fixed order. type() describes that layout as a struct TypeCode whose labels come from
 * memberNames, with the first entry naming the struct itself. insert writes through write and
 * reloads the Any under type(), and extract is read applied to the Any's stream.
 * ADConverterArrayHelper builds its sequence TypeCode from this type().
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public abstract class ADConverterEntryHelper
{
    private static String _id = decodeString( scrambleChars("") );
    private static TypeCode __typeCode = null;
    /**
     * Set while type() is building the struct TypeCode. A re-entrant call made during construction
     * gets a recursive TypeCode referring to _id instead of looping.
     */
    private static boolean __active = false;

    public ADConverterEntryHelper() { }

    public static void insert (Any any, ADConverterEntry s)  {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    public static ADConverterEntry extract(Any any)  {
        return read(any.create_input_stream());
    }

    /**
     * The method-level lock is paired with a second null check under the TypeCode.class lock. The
     * inner check stops two threads that both passed the outer test from building the TypeCode
     * twice.
     */
    public static synchronized TypeCode type()  {
        if (__typeCode == null)    {
            synchronized (TypeCode.class)
            {
                if (__typeCode == null)
                {
                    // Reached only by a call made from inside this same build, and it returns
                    // without caching anything.
                    if (__active)
                        return ORB.init().create_recursive_tc(_id);
                    __active = true;
                    // The nine members must keep the same order and kinds as the reads and writes
                    // below, because the TypeCode describes the stream layout. The memberNames
                    // indices are taken out of order, so each member's label is the entry at the
                    // index shown.
                    StructMember[] _members = new StructMember[9];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
                    _members[0] = new StructMember(memberNames[7], _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
                    _members[1] = new StructMember(memberNames[4], _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
                    _members[2] = new StructMember(memberNames[3], _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
                    _members[3] = new StructMember(memberNames[8], _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
                    _members[4] = new StructMember(memberNames[9], _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
                    _members[5] = new StructMember(memberNames[6], _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
                    _members[6] = new StructMember(memberNames[1], _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
                    _members[7] = new StructMember(memberNames[2], _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
                    _members[8] = new StructMember(memberNames[5], _tcOf_members0, null);
                    // memberNames[0] becomes the struct's own name, not a member label.
                    __typeCode = ORB.init().create_struct_tc(id(), memberNames[0], _members);
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id()  {
        return _id;
    }

    public static ADConverterEntry read(org.omg.CORBA.portable.InputStream istream)  {
        ADConverterEntry value = new ADConverterEntry();
        // Fields are read in the order the TypeCode lists them: octets for cardAddress, address
        // and mode, shorts for value through convertedValue, then an octet for function.
        value.cardAddress = istream.read_octet();
        value.address = istream.read_octet();
        value.mode = istream.read_octet();
        value.value = istream.read_short();
        value.lowLimit = istream.read_short();
        value.highLimit = istream.read_short();
        value.rawValue = istream.read_short();
        value.convertedValue = istream.read_short();
        value.function = istream.read_octet();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, ADConverterEntry value)  {
        // This mirrors read. Changing the order or type of one call here without the same change
        // in read and type() misaligns every later field.
        ostream.write_octet(value.cardAddress);
        ostream.write_octet(value.address);
        ostream.write_octet(value.mode);
        ostream.write_short(value.value);
        ostream.write_short(value.lowLimit);
        ostream.write_short(value.highLimit);
        ostream.write_short(value.rawValue);
        ostream.write_short(value.convertedValue);
        ostream.write_octet(value.function);
    }

    /**
     * Ten names, indices 0 to 9, each computed once at class load. type() uses index 0 for the
     * struct and indices 1 to 9 for the members.
     */
    private static final String[] memberNames={decodeString(scrambleChars("")),
    							   decodeString(scrambleChars("")),
                                   decodeString(scrambleChars("")),
                                   decodeString(scrambleChars("")),
                                   decodeString(scrambleChars("")),
    							   decodeString(scrambleChars("")),
                        		   decodeString(scrambleChars("")),
                                   decodeString(scrambleChars("")),
                                   decodeString(scrambleChars("")),
                                   decodeString(scrambleChars(""))};

    // Decoding of the obfuscated string constants.
    private static char[] scrambleChars(String x) {
        char ra[] = x.toCharArray();
        if ( ra.length == 1 )
            ra[0] ^= 126;
        return ra;
    }
    private static String decodeString(char ra[]) {
        int len = ra.length;
        int i = 0;
        for (; i < len; ++i)
                ra[i] ^= (i%5==0?53:(i%5==1?92:(i%5==2?67:(i%5==3?92:126))));
        return new String(ra).intern();
    }
}
