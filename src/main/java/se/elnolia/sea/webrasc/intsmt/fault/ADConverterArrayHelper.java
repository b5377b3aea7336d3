/*
 * Converts arrays of ADConverterEntry to and from CORBA streams and Any values, encoding each
 * array as a long count followed by every entry in order through ADConverterEntryHelper. The
 * TypeCode is an alias, carrying id() and aliasName, over an unbounded sequence of the entry
 * struct TypeCode, and it is built once on first use. insert and extract both depend on read and
 * write using this same layout.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
 * Helper for a sequence of {@link ADConverterEntry} ADConverter entries.
 *
 */
public abstract class ADConverterArrayHelper
{
    /**
     * Repository id returned by id() and used as the alias id in type(). It is computed once at
     * class load by passing the literal through scrambleChars and then decodeString.
     */
    private static String _id = decodeString( scrambleChars("") );
    private static TypeCode __typeCode = null;

    public ADConverterArrayHelper() { }

    /**
   * Inserts arr into any
   *
   */
    public static void insert (Any any, ADConverterEntry[] arr)  {
        // The value is written into a fresh stream, then read_value copies those bytes back into
        // the Any under the alias TypeCode, so extract can read them later.
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, arr);
        any.read_value(out.create_input_stream(), type());
    }

    /**
   * Extracts a ADConverterEntry[] array from any
   *
   */
    public static ADConverterEntry[] extract(Any any)  {
        return read(any.create_input_stream());
    }

    /**
     * The method is synchronized so that concurrent first calls build the TypeCode only once. The
     * bound of 0 passed to create_sequence_tc makes the sequence unbounded.
     */
    public static synchronized TypeCode type()  {
        if (__typeCode == null)
        {
            __typeCode = ADConverterEntryHelper.type();
            __typeCode = ORB.init().create_sequence_tc(0, __typeCode);
            __typeCode = ORB.init().create_alias_tc(id(), aliasName , __typeCode);
        }
        return __typeCode;
    }

    public static String id()  {
        return _id;
    }

    /**
   * Usage:
   *<pre>
   *<code>
   *
   *  org.omg.CORBA.portable.InputStream is = ...;
   *  int count = is.read_long();
   *  ADConverterEntry[] arr = new ADConverterEntry[count];
   *  for (int i = 0; i < count; i++)
   *    arr[i] = ADConverterEntryHelper.read(is);
   *
   *</code>
   *</pre>
   *
   */
    public static ADConverterEntry[] read(org.omg.CORBA.portable.InputStream ___in)  {
        ADConverterEntry __value[];
        int ___len0;
        // The count comes first. A negative count from the stream makes the array allocation throw
        // NegativeArraySizeException.
        ___len0 = ___in.read_long();
        __value = new ADConverterEntry[___len0];
        for (int ___i0 = 0; ___i0 < __value.length; ___i0++)
            __value[___i0] = ADConverterEntryHelper.read(___in);

        return __value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ___out, ADConverterEntry[] __value)  {
        // A null array throws NullPointerException here, before anything is written.
        ___out.write_long(__value.length);
        for (int ___i0 = 0; ___i0 < __value.length; ___i0++)
            ADConverterEntryHelper.write(___out, __value[___i0]);

    }

    /**
     * Alias name used by type(). Although it is declared after type(), it is set during class
     * initialization, before an outside caller can reach any static method.
     */
    private static String aliasName=decodeString(scrambleChars(""));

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
                ra[i] ^= (i%5==0?3:(i%5==1?107:(i%5==2?66:(i%5==3?62:126))));
        return new String(ra).intern();
    }
}
