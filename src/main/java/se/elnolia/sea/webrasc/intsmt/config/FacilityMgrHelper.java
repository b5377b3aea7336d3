/*
 * Moves FacilityMgr object references through CORBA streams and Anys. write emits the reference,
 * read rebuilds it as a _FacilityMgrStub and narrows it, and insert and extract reuse that pair
 * inside an Any. The interface name is produced by the two char helpers in its field initializer,
 * and the repository id in the static block. Both therefore exist before type() first builds the
 * cached interface TypeCode.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class FacilityMgrHelper {
    private static String repositoryId;
    private static TypeCode typeCode;
    private static final String interfaceName = decodeString(toXorChars(""));

    public static void insert(final Any any, final FacilityMgr val) {
        final OutputStream output = any.create_output_stream();
        any.type(type());
        // The value is first marshalled into a scratch stream; read_value then loads it into the
        // Any alongside the TypeCode set just before.
        write(output, val);
        any.read_value(output.create_input_stream(), type());
    }
    
    public static FacilityMgr extract(final Any any) {
        return read(any.create_input_stream());
    }
    
    public static synchronized TypeCode type() {
        // Because the method is synchronized, the null check and the assignment happen together,
        // so concurrent first calls create only one TypeCode.
        if (FacilityMgrHelper.typeCode == null) {
            FacilityMgrHelper.typeCode = ORB.init().create_interface_tc(id(), FacilityMgrHelper.interfaceName);
        }
        return FacilityMgrHelper.typeCode;
    }
    
    public static String id() {
        return FacilityMgrHelper.repositoryId;
    }
    
    public static FacilityMgr read(final InputStream input) {
        return narrow(input.read_Object(_FacilityMgrStub.class));
    }
    
    public static void write(final OutputStream output, final FacilityMgr val) {
        output.write_Object(val);
    }
    
    public static FacilityMgr narrow(final org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof FacilityMgr) {
            return (FacilityMgr)obj;
        }
        // This is a type check made on the object itself: only a reference whose object answers
        // true for id() gets wrapped.
        if (!obj._is_a(id())) {
            throw new BAD_PARAM();
        }
        final Delegate delegate = ((ObjectImpl)obj)._get_delegate();
        final _FacilityMgrStub stub = new _FacilityMgrStub();
        stub._set_delegate(delegate);
        return stub;
    }
    
    public static FacilityMgr unchecked_narrow(final org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof FacilityMgr) {
            return (FacilityMgr)obj;
        }
        // There is no _is_a query here, so the caller must already know that the reference is a
        // FacilityMgr.
        final Delegate delegate = ((ObjectImpl)obj)._get_delegate();
        final _FacilityMgrStub stub = new _FacilityMgrStub();
        stub._set_delegate(delegate);
        return stub;
    }
    
    // First stage of the XOR string decoding: single-character strings get their character flipped.
    private static char[] toXorChars(final String val) {
        final char[] chars = val.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length != 1) {
                return chars;
            }
        } while (length == 0);
        // Reached only for a one-character string, because the do-while returns at once for any
        // other length.
        chars[0] ^= 0x3a;
        return chars;
    }
    
    // Second stage of the XOR string decoding: each character is XORed with a rotating five-value key.
    private static String decodeString(final char[] val) {
        final int stringLength = val.length;
        int i = 0;
        while (i < stringLength) {
            final int key;
            // The key repeats every five characters; for example, index 6 gives 6 % 5 = 1 and key
            // 101.
            switch (i % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 58;
                    break;
            }
            val[i] ^= key;
            i++;
        }
        return new String(val).intern();
    }
    
    static {
        FacilityMgrHelper.repositoryId = decodeString(toXorChars(""));
        // Setting the field to null here keeps type() building the TypeCode on its first call.
        FacilityMgrHelper.typeCode = null;
    }
}
