/*
 * Marshals BPResource, a struct of seventeen long counters followed by two byte sequences and one
 * array of VMU cards, to and from CORBA streams and Any values. read and write walk the fields in
 * one fixed order, handing the byte sequences to ByteSeqHelper and the card array to
 * VMUCardArrayHelper. type() describes the same layout as a struct TypeCode, built once on first
 * use, with labels from memberNames and nested alias TypeCodes for the sequences. insert fills an
 * Any through write, and extract reads it back through read.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

import se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper;

public abstract class BPResourceHelper
{
    private static String _id = decodeString( scrambleChars("") );
    private static TypeCode __typeCode = null;
    /**
     * Guards against re-entry while the TypeCode is under construction. VMUCardHelper.type() is
     * called mid-build, and a path that came back here would get a recursive TypeCode for _id
     * rather than recursing without end.
     */
    private static boolean __active = false;

    public BPResourceHelper() { }

    public static void insert ( Any any, BPResource s )  {
        // The Any is given its TypeCode first, then read_value loads the bytes written to the
        // temporary stream, so the stored value and its type agree.
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    /**
     * Reads straight from the Any's stream without comparing its TypeCode against type().
     */
    public static BPResource extract( Any any )  {
        return read(any.create_input_stream());
    }

    /**
     * Double-checked under both the method lock and the TypeCode.class lock, so the struct
     * TypeCode is created once and then reused by every later call.
     */
    public static synchronized TypeCode type ()  {
        if ( __typeCode == null ) {
            synchronized (TypeCode.class) {
                if ( __typeCode == null ) {
                    if ( __active ) return ORB.init().create_recursive_tc ( _id );
                    __active = true;
                    // Twenty members, in the order read and write use. Indices 0 to 16 are longs,
                    // 17 and 18 are byte sequences, and 19 is the VMUCard array. Labels come from
                    // memberNames at out-of-order indices.
                    StructMember[] _members = new StructMember[20];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[0] = new StructMember(memberNames[6],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[1] = new StructMember(memberNames[15],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[2] = new StructMember(memberNames[2],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[3] = new StructMember(memberNames[20],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[4] = new StructMember(memberNames[1],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[5] = new StructMember(memberNames[12],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[6] = new StructMember(memberNames[21],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[7] = new StructMember(memberNames[9],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[8] = new StructMember(memberNames[18],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[9] = new StructMember(memberNames[0],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[10] = new StructMember(memberNames[16],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[11] = new StructMember(memberNames[7],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[12] = new StructMember(memberNames[10],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[13] = new StructMember(memberNames[22],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[14] = new StructMember(memberNames[3],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[15] = new StructMember(memberNames[11],_tcOf_members0,null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[16] = new StructMember(memberNames[4],_tcOf_members0,null);
                    // Each byte-sequence member gets its own alias TypeCode: an unbounded octet
                    // sequence named with ByteSeqHelper.id() and memberNames[5].
                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members0);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(ByteSeqHelper.id(), memberNames[5], _tcOf_members0);
                    _members[17] = new StructMember(memberNames[17], _tcOf_members0, null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members0);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(ByteSeqHelper.id(), memberNames[5], _tcOf_members0);
                    _members[18] = new StructMember(memberNames[19], _tcOf_members0, null);
                    // The card element TypeCode is taken from VMUCardHelper and wrapped as an
                    // unbounded sequence aliased under VMUCardArrayHelper.id(), so this struct's
                    // TypeCode embeds the card struct's TypeCode.
                    _tcOf_members0 = VMUCardHelper.type();
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members0);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(VMUCardArrayHelper.id(), memberNames[13], _tcOf_members0);
                    _members[19] = new StructMember(memberNames[14],_tcOf_members0,null);
                    // memberNames[8] names the struct, and id() supplies its repository id.
                    __typeCode = ORB.init().create_struct_tc( id(), memberNames[8], _members );
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id()  {
        return _id;
    }

    public static BPResource read ( org.omg.CORBA.portable.InputStream istream )  {
        BPResource value = new BPResource();
        // The order here must match write and the member list in type(): seventeen longs from
        // usedBrc to stealLimit, then interrupts, interruptsUsed and vmuCards.
        value.usedBrc = istream.read_long();
        value.availableBrc = istream.read_long();
        value.failedBrc = istream.read_long();
        value.usedCircuits = istream.read_long();
        value.availableCircuits = istream.read_long();
        value.failedCircuits = istream.read_long();
        value.totalMemory = istream.read_long();
        value.usedMemory = istream.read_long();
        value.freeMemory = istream.read_long();
        value.interfaceWidth = istream.read_long();
        value.exceptionStackSize = istream.read_long();
        value.callStackSize = istream.read_long();
        value.loadLevelType = istream.read_long();
        value.pstUsed = istream.read_long();
        value.pstFree = istream.read_long();
        value.pstLimit = istream.read_long();
        value.stealLimit = istream.read_long();
        // The variable-size members come last and are read by their own helpers after every fixed
        // long.
        value.interrupts = ByteSeqHelper.read(istream);
        value.interruptsUsed = ByteSeqHelper.read(istream);
        value.vmuCards = VMUCardArrayHelper.read(istream);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, BPResource value)  {
        // A null value throws at this first field access, before anything is written.
        ostream.write_long(value.usedBrc);
        ostream.write_long(value.availableBrc);
        ostream.write_long(value.failedBrc);
        ostream.write_long(value.usedCircuits);
        ostream.write_long(value.availableCircuits);
        ostream.write_long(value.failedCircuits);
        ostream.write_long(value.totalMemory);
        ostream.write_long(value.usedMemory);
        ostream.write_long(value.freeMemory);
        ostream.write_long(value.interfaceWidth);
        ostream.write_long(value.exceptionStackSize);
        ostream.write_long(value.callStackSize);
        ostream.write_long(value.loadLevelType);
        ostream.write_long(value.pstUsed);
        ostream.write_long(value.pstFree);
        ostream.write_long(value.pstLimit);
        ostream.write_long(value.stealLimit);
        // interrupts and interruptsUsed share one helper and one type. Swapping them here or in
        // read would exchange their contents with no error.
        ByteSeqHelper.write(ostream, value.interrupts);
        ByteSeqHelper.write(ostream, value.interruptsUsed);
        VMUCardArrayHelper.write(ostream, value.vmuCards);
    }

    /**
     * Twenty-three names, computed once at class load. type() reads every index from 0 to 22,
     * using index 5 twice as the alias name for both byte sequences, 8 for the struct and 13 for
     * the card-array alias.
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
                                               decodeString(scrambleChars("")),
                                               decodeString(scrambleChars("")),
                                               decodeString(scrambleChars("")),
                                               decodeString(scrambleChars("")),
                                               decodeString(scrambleChars("")),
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
        // A one-char input is XORed here first and then again by decodeString. Longer inputs pass
        // unchanged to decodeString.
        char ra[] = x.toCharArray();
        if ( ra.length == 1 )
            ra[0] ^= 100;
        return ra;
    }
    private static String decodeString(char ra[]) {
        int len = ra.length;
        int i = 0;
        for (; i < len; ++i)
                ra[i] ^= (i%5==0?6:(i%5==1?53:(i%5==2?17:(i%5==3?112:100))));
        // Interned so that equal decoded strings share one String instance.
        return new String(ra).intern();
    }

}
