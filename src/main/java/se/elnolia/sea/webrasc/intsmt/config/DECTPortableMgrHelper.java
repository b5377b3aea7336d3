/*
 * Converts between generic CORBA object references and the DECTPortableMgr interface type. read
 * takes a reference and narrows it, write sends one, and insert/extract route the same steps
 * through an Any. narrow returns a local DECTPortableMgr directly. Otherwise, after an _is_a check
 * against id(), it wraps the object's delegate in a new _DECTPortableMgrStub. The id and name are
 * unmasked by prepare then decode at class load, and the interface TypeCode is built once from
 * them.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class DECTPortableMgrHelper
{
    /**
     * Decoded repository id; id() returns it, and both type() and narrow's _is_a check use it.
     */
    private static String  _id = decode (prepare (""));
    private static final String _name = decode (prepare (""));

    /**
     * Writes the reference into the Any's scratch stream, sets the interface TypeCode, and makes
     * the Any reload the encoded bytes.
     */
    public static void insert (org.omg.CORBA.Any a, se.elnolia.sea.webrasc.intsmt.config.DECTPortableMgr that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    public static se.elnolia.sea.webrasc.intsmt.config.DECTPortableMgr extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Creates the interface TypeCode from the id and _name on the first call and returns the
     * cached one afterwards.
     */
    public static synchronized org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (se.elnolia.sea.webrasc.intsmt.config.DECTPortableMgrHelper.id (), _name);
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    /**
     * Hands _DECTPortableMgrStub.class to read_Object for the incoming reference and narrows the
     * result.
     */
    public static se.elnolia.sea.webrasc.intsmt.config.DECTPortableMgr read (org.omg.CORBA.portable.InputStream istream)
    {
        return narrow (istream.read_Object (se.elnolia.sea.webrasc.intsmt.config._DECTPortableMgrStub.class));
    }

    /**
     * The cast needs value to be an org.omg.CORBA.Object; anything else throws ClassCastException.
     */
    public static void write (org.omg.CORBA.portable.OutputStream ostream, se.elnolia.sea.webrasc.intsmt.config.DECTPortableMgr value)
    {
        ostream.write_Object ((org.omg.CORBA.Object) value);
    }

    /**
     * null gives null, and a local DECTPortableMgr comes back unchanged. Otherwise _is_a asks
     * whether the object supports id(): a negative answer throws BAD_PARAM, and a positive one
     * yields a new stub sharing the object's delegate.
     */
    public static se.elnolia.sea.webrasc.intsmt.config.DECTPortableMgr narrow (org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        else if (obj instanceof se.elnolia.sea.webrasc.intsmt.config.DECTPortableMgr)
            return (se.elnolia.sea.webrasc.intsmt.config.DECTPortableMgr)obj;
        else if (!obj._is_a (id ()))
            throw new org.omg.CORBA.BAD_PARAM ();
        else
        {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
            se.elnolia.sea.webrasc.intsmt.config._DECTPortableMgrStub stub = new se.elnolia.sea.webrasc.intsmt.config._DECTPortableMgrStub ();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    /**
     * Same result as narrow without the _is_a query. A non-ObjectImpl argument fails at the cast
     * with ClassCastException.
     */
    public static se.elnolia.sea.webrasc.intsmt.config.DECTPortableMgr unchecked_narrow (org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        else if (obj instanceof se.elnolia.sea.webrasc.intsmt.config.DECTPortableMgr)
            return (se.elnolia.sea.webrasc.intsmt.config.DECTPortableMgr)obj;
        else
        {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
            se.elnolia.sea.webrasc.intsmt.config._DECTPortableMgrStub stub = new se.elnolia.sea.webrasc.intsmt.config._DECTPortableMgrStub ();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    // First unmasking step: a single character gets a fixed mask, longer input is passed on.
    private static char[] prepare (String text)
    {
        char[] chars = text.toCharArray ();
        int length;
        // Runs its body once: any length other than 1 returns unchanged, and a single character is
        // XORed with 0x6b.
        do
        {
            length = chars.length;
            if (length != 1)
                return chars;
        }
        while (length == 0);
        chars[0] ^= 0x6b;
        return chars;
    }

    // Unmasks each character with a five-step rotating key.
    private static String decode (char[] chars)
    {
        // Each character is XORed with the key for i % 5; for example, index 6 gives 6 % 5 = 1 and
        // uses key 14.
        int i = 0;
        while (i < chars.length)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 84;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        // Returns the interned string so equal decoded values share one instance.
        return new String (chars).intern ();
    }

}
