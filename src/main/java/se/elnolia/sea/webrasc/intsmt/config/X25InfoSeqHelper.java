/*
 * Marshals arrays of X25Info as a CORBA sequence described by an alias TypeCode. type() wraps
 * X25InfoHelper's struct TypeCode in an unbounded sequence and then in an alias carrying this
 * helper's repository id and aliasName, and caches the result. write sends the element count as a
 * long and then each element through X25InfoHelper.write, and read takes the count, rejects
 * negative values and reads elements back through X25InfoHelper.read. insert and extract move an
 * array into and out of an Any using these methods.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

//
// Helper class for X25InfoSeq IDL entry
//
public abstract class X25InfoSeqHelper
{
    //
    // Private members
    //
    private static String    repositoryId = decodeString(decodeChars(""));
    /**
     * Cached alias TypeCode, built on the first type() call; the method's synchronization keeps
     * two callers from building it at once.
     */
    private static TypeCode  typeCode       = null;
    private static final String aliasName = decodeString(decodeChars(""));

    //
    // Static insert/extract/type/id methods
    //
    public static void insert(Any a, X25Info[] that)
    {
        OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static X25Info[] extract(Any a)
    {
        return read(a.create_input_stream());
    }

    synchronized public static TypeCode type()
    {
        if (typeCode == null)
        {
            // The element TypeCode comes from X25InfoHelper, then is nested in a sequence and
            // finally in the alias.
            typeCode = X25InfoHelper.type();
            // A bound of 0 makes the sequence unbounded.
            typeCode = ORB.init().create_sequence_tc( 0, typeCode);
            typeCode = ORB.init().create_alias_tc(id(), aliasName, typeCode);
        }
        return typeCode;
    }

    public static String id()
    {
        return repositoryId;
    }

    //
    // Read/Write methods
    //
    public static X25Info[] read(InputStream in)
    {
        int breakFlag = AttVal.breakFlag;
        X25Info[] tmp = null;
        // A negative count cannot be a length, so it raises MARSHAL before any array is allocated.
        int _len0 = in.read_long();
        if (_len0 < 0)
            throw new MARSHAL();
        // A set flag leaves the elements unread
        if (breakFlag != 0 && _len0 > 0)
        {
            tmp = new X25Info[_len0];
            return tmp;
        }
        // Elements are collected in a list and copied to an exact-size array; a count of 0 yields
        // an empty array, not null.
        List<X25Info> elements = new ArrayList<X25Info>();
        for (int _o1 = 0; _o1 < _len0; ++_o1)
        {
            elements.add(X25InfoHelper.read(in));
        }
        tmp = elements.toArray(new X25Info[elements.size()]);
        return tmp;
    }

    public static void write(OutputStream out, X25Info[] that)
    {
        int breakFlag = AttVal.breakFlag;
        // The count goes out as a CORBA long before any element; a null array throws
        // NullPointerException here.
        out.write_long(that.length);
        for(int _i0=0;_i0<that.length;_i0++)
        {
            X25InfoHelper.write(out, that[_i0]);
            // A set flag stops after the first element
            if (breakFlag != 0)
                break;
        }
    }

    // Single-character strings have only their first char masked
    private static char[] decodeChars(String _s) {
            char[] chars = _s.toCharArray();
            // A one-char string is XORed here and again by decodeString at index 0.
            if (chars.length == 1) {
                    chars[0] ^= 15;
            }
            return chars;
    }

    private static String decodeString(char[] _chars) {
        // Each char is XORed with one of five constants chosen by index modulo 5, and the result
        // is interned.
        for (int _loop = 0; _loop < _chars.length; _loop++) {
                    int c;
                    switch (_loop % 5) {
                    case 0:  c =  34 ;  break;
                    case 1:  c =  44  ;  break;
                    case 2:  c =  97    ;  break;
                    case 3:  c =  84 ;  break;
                    default:  c =  15 ;
                    }
                _chars[_loop] ^= c;
        }
        return new String(_chars).intern();
    }
}
