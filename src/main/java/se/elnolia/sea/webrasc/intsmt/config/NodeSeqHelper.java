/*
 * Marshals NodeRec arrays as a CORBA sequence: a long count, followed by each record through
 * NodeRecHelper. type() wraps NodeRecHelper's struct TypeCode in an unbounded sequence, then in an
 * alias carrying _id and aliasName, and caches the result. read rejects a negative count. It then
 * either returns an array of nulls or builds the array element by element, depending on
 * AttVal.controlFlag. write checks that flag again after each element.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public abstract class NodeSeqHelper {
    private static String  _id = decodeString(decodeChars(""));
    private static org.omg.CORBA.TypeCode __typeCode = null;
    private static String aliasName = decodeString(decodeChars(""));

    public static void insert(org.omg.CORBA.Any a, NodeRec[] that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static NodeRec[] extract(org.omg.CORBA.Any a) {
        return read(a.create_input_stream());
    }

    public static synchronized org.omg.CORBA.TypeCode type() {
        if (__typeCode == null) {
            // The element type comes from NodeRecHelper, which builds and caches its own struct
            // TypeCode.
            __typeCode = NodeRecHelper.type();
            // A bound of 0 makes the sequence unbounded.
            __typeCode = org.omg.CORBA.ORB.init().create_sequence_tc(0, __typeCode);
            __typeCode = org.omg.CORBA.ORB.init().create_alias_tc(id(), aliasName, __typeCode);
        }
        return __typeCode;
    }
    
    public static String id() {
        return _id;
    }
    
    public static NodeRec[] read(org.omg.CORBA.portable.InputStream istream) {
        // a non-zero flag leaves the elements unread
        int controlFlag = AttVal.controlFlag;
        NodeRec[] value = null;
        int _len0 = istream.read_long();
        // The count is checked before anything is allocated. For example, a count of -1 raises
        // MARSHAL with the message "negative sequence length: -1".
        if (_len0 < 0)
            throw new org.omg.CORBA.MARSHAL("negative sequence length: " + _len0);
        if (controlFlag != 0) {
            // The array keeps the announced length, but every slot stays null, and no element
            // bytes are consumed.
            value = new NodeRec[_len0];
            return value;
        }
        // elements are collected as they arrive, so the array never
        // outgrows what the stream really holds
        java.util.List elements = new java.util.ArrayList();
        for (int _o1 = 0;_o1 < _len0; ++_o1)
            elements.add(NodeRecHelper.read(istream));
        // toArray fills the given array when it is the right size, so the result has exactly as
        // many records as were read.
        value = (NodeRec[]) elements.toArray(new NodeRec[elements.size()]);
        return value;
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream ostream, NodeRec[] value) {
        // The count goes first, so read can check it before taking any records.
        ostream.write_long(value.length);
        for (int _i0 = 0;_i0 < value.length; ++_i0) {
            NodeRecHelper.write(ostream, value[_i0]);
            // The flag is read afresh after each record, so a nonzero value stops output after the
            // current element.
            if (AttVal.controlFlag != 0)
                break;
        }
    }
    private static char[] decodeChars(String s)
    {
        char ac[] = s.toCharArray();
        int length;
        do
        {
            length = ac.length;
            if(length != 1)
            {
                return ac;
            }
        } while(length == 0);
        // a single character gets an extra mask on its first char
        ac[0] ^= 'H';
        return ac;
    }

    private static String decodeString(char ac[])
    {
        int i = 0;
        // The key for each position follows i % 5; for example, i = 6 gives 1 and uses 'W'.
        while (i < ac.length)
        {
            char c = ac[i];
            char c1;
            switch(i % 5)
            {
            case 0:
                c1 = '\006';
                break;

            case 1:
                c1 = 'W';
                break;

            case 2:
                c1 = 'h';
                break;

            case 3:
                c1 = 'b';
                break;

            default:
                c1 = 'H';
                break;
            }
            ac[i] = (char)(c ^ c1);
            i++;
        }
        // intern() returns the pooled instance, so equal results share one String object.
        return (new String(ac)).intern();
    }

}
