/*
 * Converts History records to and from CORBA streams and Any values, and builds the matching
 * struct TypeCode. read and write visit the 53 fields in one fixed order, which the TypeCode's
 * member list mirrors. The restart-time sequence is delegated to restartlogsArrayHelper and the
 * three timestamps to daytimelogHelper. Both methods consult the shared static
 * WarningLogAgentHelper.flowFlag, which governs how much of the two trailing byte arrays is
 * transferred, and read may update it when Report.flowSwitch is non-zero. Names and the repository
 * id are unmasked at class initialisation by toKeyedChars and fromKeyedChars.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.Any;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.portable.OutputStream;

import se.elnolia.sea.report.Report;

/**
* Helper class for : History
*/
public abstract class HistoryHelper
{

/**
 * repositoryId is unmasked once at class load; typeCode caches type()'s result, and building marks
 * a build in progress so a re-entrant call can be detected.
 */
private static String  repositoryId = fromKeyedChars(toKeyedChars(""));  private static org.omg.CORBA.TypeCode typeCode = null;private static boolean building = false;
/**
 * Fifty-five names, each used exactly once by type(): 53 for struct members, memberNames[10] for
 * the restart-time alias and memberNames[28] for the struct itself; index order bears no relation
 * to member order.
 */
private static final String[] memberNames = new String[] {
        fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")),
        fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")),
        fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")),
        fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")),
        fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")),
        fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")),
        fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")),
        fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")),
        fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")),
        fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")),
        fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")) };
    

    public static void insert (Any a, History that)
{
        // Marshals into a scratch stream from the Any and loads the bytes back with read_value, so
        // the Any ends up holding both the encoded History and its TypeCode.
        OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }



    public static History extract (Any a)
{
        // No TypeCode comparison is made, so the Any must already hold a History in this layout.
        return read (a.create_input_stream ());
    }

    // Strings are stored XOR-masked; these two methods unmask them.
    private static char[] toKeyedChars(String s)
{
    // A one-char input has that char XORed with 0x67 here, and fromKeyedChars then XORs it with
    // its index-0 key, also 0x67, so for single chars the two steps cancel.
    char[] input=s.toCharArray();
    if(input.length==1)
        input[0]^=0x67;
    return input;
    }private static String fromKeyedChars(char[] input)
{
    // Key cycles by index modulo 5 through 0x67, 0x5D, 0x11, 0x31, 0x67; for example, index 8
    // gives 8 % 5 = 3 and key 0x31. Chars change in place, and the interned result lets equal
    // names share one String.
    int c=0;
    while (c<input.length)
    {
        int key;
        switch(c%5)
        {
            case 0:
                key=0x67;
                break;
            case 1:
                key=0x5D;
                break;
            case 2:
                key=0x11;
                break;
            case 3:
                key=0x31;
                break;
            default:
                key=0x67;
                break;
        }
        input[c]=(char)(input[c]^key);
        c++;
    }
    return new String(input).intern();
    }

    public static synchronized org.omg.CORBA.TypeCode type ()
{

        // Double-checked lazy build: with the method lock plus the TypeCode.class lock and the
        // null test repeated inside, one TypeCode is built and then reused.
        if (typeCode == null)
        {
            synchronized (org.omg.CORBA.TypeCode.class)
            {
                if (typeCode == null)
                {
                    // Reached when type() is re-entered on the same thread while the struct is
                    // being built; it returns a recursive TypeCode for the repository id instead
                    // of recursing forever.
                    if (building)
{  return ORB.init().create_recursive_tc ( repositoryId );
           }
                    building = true;
                    // Has 53 slots, one per History field, filled in the same order read and write
                    // use.
                    StructMember[] _members0 = new StructMember [53];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
// Member 0, the restart times, is the daytimelog TypeCode wrapped in an unbounded sequence and
// then in an alias carrying restartlogsArrayHelper's id and memberNames[10].
_tcOf_members0 = se.elnolia.sea.webrasc.intsmt.fault.daytimelogHelper.type();
_tcOf_members0 =
                        ORB.init ( ) . create_sequence_tc ( 0, _tcOf_members0 );
_tcOf_members0 =
                        ORB.init ( ) . create_alias_tc (  se.elnolia.sea.webrasc.intsmt.fault.restartlogsArrayHelper.id ( ) , memberNames[10] , _tcOf_members0 );
_members0[0] = new StructMember (
                        memberNames[41],
                        _tcOf_members0,
                        null);
// Octet here maps to the byte field b; from here on each tk_long entry matches an int field and
// each tk_octet a byte field, in declaration order.
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[1] = new StructMember (
                        memberNames[42],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[2] = new StructMember (
                        memberNames[49],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[3] = new StructMember (
                        memberNames[52],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[4] = new StructMember (
                        memberNames[44],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[5] = new StructMember (
                        memberNames[37],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[6] = new StructMember (
                        memberNames[26],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[7] = new StructMember (
                        memberNames[40],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[8] = new StructMember (
                        memberNames[47],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[9] = new StructMember (
                        memberNames[27],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[10] = new StructMember (
                        memberNames[9],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[11] = new StructMember (
                        memberNames[16],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[12] = new StructMember (
                        memberNames[34],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[13] = new StructMember (
                        memberNames[51],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[14] = new StructMember (
                        memberNames[43],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[15] = new StructMember (
                        memberNames[25],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[16] = new StructMember (
                        memberNames[15],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[17] = new StructMember (
                        memberNames[18],
                        _tcOf_members0,
                        null);
// firstTime, lastTime and later stateTime reuse daytimelogHelper's TypeCode, which is fetched
// while building is still true here.
_tcOf_members0 = se.elnolia.sea.webrasc.intsmt.fault.daytimelogHelper.type();
_members0[18] = new StructMember (
                        memberNames[21],
                        _tcOf_members0,
                        null);
_tcOf_members0 = se.elnolia.sea.webrasc.intsmt.fault.daytimelogHelper.type();
_members0[19] = new StructMember (
                        memberNames[3],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[20] = new StructMember (
                        memberNames[2],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[21] = new StructMember (
                        memberNames[38],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[22] = new StructMember (
                        memberNames[39],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[23] = new StructMember (
                        memberNames[30],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[24] = new StructMember (
                        memberNames[45],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[25] = new StructMember (
                        memberNames[23],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[26] = new StructMember (
                        memberNames[29],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[27] = new StructMember (
                        memberNames[54],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[28] = new StructMember (
                        memberNames[50],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[29] = new StructMember (
                        memberNames[46],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[30] = new StructMember (
                        memberNames[0],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[31] = new StructMember (
                        memberNames[32],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[32] = new StructMember (
                        memberNames[7],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[33] = new StructMember (
                        memberNames[53],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[34] = new StructMember (
                        memberNames[24],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[35] = new StructMember (
                        memberNames[48],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[36] = new StructMember (
                        memberNames[36],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[37] = new StructMember (
                        memberNames[31],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[38] = new StructMember (
                        memberNames[6],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[39] = new StructMember (
                        memberNames[35],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[40] = new StructMember (
                        memberNames[17],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[41] = new StructMember (
                        memberNames[19],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[42] = new StructMember (
                        memberNames[13],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[43] = new StructMember (
                        memberNames[5],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[44] = new StructMember (
                        memberNames[22],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[45] = new StructMember (
                        memberNames[8],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[46] = new StructMember (
                        memberNames[4],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[47] = new StructMember (
                        memberNames[20],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_members0[48] = new StructMember (
                        memberNames[12],
                        _tcOf_members0,
                        null);
_tcOf_members0 = se.elnolia.sea.webrasc.intsmt.fault.daytimelogHelper.type();
_members0[49] = new StructMember (
                        memberNames[33],
                        _tcOf_members0,
                        null);
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_long );
_members0[50] = new StructMember (
                        memberNames[11],
                        _tcOf_members0,
                        null);
// dumpData is a fixed 60-octet array, not a sequence, so no length is encoded on the wire; read
// and write move its octets one at a time.
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_tcOf_members0 = ORB.init ( ) . create_array_tc ( 60, _tcOf_members0 );
_members0[51] = new StructMember (
                        memberNames[14],
                        _tcOf_members0,
                        null);
// stateData is a fixed 128-octet array, likewise sent without a length.
_tcOf_members0 = ORB.init ( ) . get_primitive_tc ( TCKind.tk_octet );
_tcOf_members0 = ORB.init ( ) . create_array_tc ( 128, _tcOf_members0 );
_members0[52] = new StructMember (
                        memberNames[1],
                        _tcOf_members0,
                        null);
                    // memberNames[28] names the struct; building is reset only after typeCode is
                    // assigned.
                    typeCode = ORB.init ( ) . create_struct_tc (
                        id ( ),
                        memberNames[28],
                        _members0);
                    building = false;
}            }
}
        return typeCode;
    }

    public static String id ( )
{
        return repositoryId;
    }

    public static History read (org.omg.CORBA.portable.InputStream istream)
{
        // flowFlag is copied once into a local, so a change to the shared field during this call
        // does not alter how this call handles the byte arrays.
        int flag = WarningLogAgentHelper.flowFlag;
History value = new History ();
// Fields are read in exactly the order write emits them; IDL long fills int fields and octet fills
// byte fields.
value.restartTimes = se.elnolia.sea.webrasc.intsmt.fault.restartlogsArrayHelper.read (istream);
value.b = istream.read_octet ();
value.number = istream.read_long ();
value.code = istream.read_long ();
value.type = istream.read_long ();
value.flags = istream.read_long ();
value.rawCode = istream.read_long ();
value.rawMask = istream.read_long ();
value.status = istream.read_long ();
value.firstPart = istream.read_long ();
value.secondPart = istream.read_long ();
value.pairCount = istream.read_long ();
value.pair1First = istream.read_long ();
value.pair1Second = istream.read_long ();
value.pair2First = istream.read_long ();
value.pair2Second = istream.read_long ();
value.pair3First = istream.read_long ();
value.pair3Second = istream.read_long ();
value.firstTime = se.elnolia.sea.webrasc.intsmt.fault.daytimelogHelper.read (istream);
value.lastTime = se.elnolia.sea.webrasc.intsmt.fault.daytimelogHelper.read (istream);
value.mode = istream.read_octet ();
value.seq0 = istream.read_octet ();
value.seq1 = istream.read_octet ();
value.seq2 = istream.read_octet ();
value.seq3 = istream.read_octet ();
value.seq4 = istream.read_octet ();
value.seq5 = istream.read_octet ();
value.seq6 = istream.read_octet ();
value.extra0 = istream.read_octet ();
value.extra1 = istream.read_octet ();
value.extra2 = istream.read_octet ();
value.extra3 = istream.read_octet ();
value.unit = istream.read_octet ();
value.info0 = istream.read_octet ();
value.info1 = istream.read_octet ();
value.info2 = istream.read_octet ();
value.info3 = istream.read_octet ();
value.info4 = istream.read_octet ();
value.word0 = istream.read_long ();
value.word1 = istream.read_long ();
value.level0 = istream.read_octet ();
value.level1 = istream.read_octet ();
value.level2 = istream.read_octet ();
value.level3 = istream.read_octet ();
value.level4 = istream.read_octet ();
value.word2 = istream.read_long ();
value.entry0 = istream.read_octet ();
value.entry1 = istream.read_octet ();
value.entry2 = istream.read_octet ();
value.stateTime = se.elnolia.sea.webrasc.intsmt.fault.daytimelogHelper.read (istream);
value.checkValue = istream.read_long ();
// Always allocated at 60 bytes, even when the loop below stops early, so any slot not read stays
// zero.
value.dumpData = new byte[60];
// a non-zero flag cuts the array transfer short
for (int i = 0; i < value.dumpData.length; i = i + 1)
{
value.dumpData[i] = istream.read_octet ();
if (flag != 0) break;
}
// With a zero flag, stateData is read in full at 128 bytes; otherwise it stays null.
if (flag == 0)
{
value.stateData = new byte[128];
for (int i = 0; i < value.stateData.length; i = i + 1)
value.stateData[i] = istream.read_octet ();
}
// When Report.flowSwitch is non-zero, the shared flowFlag becomes the value seen on entry plus one
// (0 becomes 1), which changes how later read and write calls handle the byte arrays.
if (Report.flowSwitch != 0)
{
flag++;
WarningLogAgentHelper.flowFlag = flag;
}

return value;
}

    public static void write (org.omg.CORBA.portable.OutputStream ostream, History value)
{
        // Takes the same one-time snapshot of the shared flowFlag as read, before any field is
        // written.
        int flag = WarningLogAgentHelper.flowFlag;
// Write order must stay identical to read and to the TypeCode member list; value, dumpData and
// stateData must be non-null, since their fields, lengths or elements are accessed below.
se.elnolia.sea.webrasc.intsmt.fault.restartlogsArrayHelper.write (ostream, value.restartTimes);
ostream.write_octet (value.b);
ostream.write_long (value.number);
ostream.write_long (value.code);
ostream.write_long (value.type);
ostream.write_long (value.flags);
ostream.write_long (value.rawCode);
ostream.write_long (value.rawMask);
ostream.write_long (value.status);
ostream.write_long (value.firstPart);
ostream.write_long (value.secondPart);
ostream.write_long (value.pairCount);
ostream.write_long (value.pair1First);
ostream.write_long (value.pair1Second);
ostream.write_long (value.pair2First);
ostream.write_long (value.pair2Second);
ostream.write_long (value.pair3First);
ostream.write_long (value.pair3Second);
se.elnolia.sea.webrasc.intsmt.fault.daytimelogHelper.write (ostream, value.firstTime);
se.elnolia.sea.webrasc.intsmt.fault.daytimelogHelper.write (ostream, value.lastTime);
ostream.write_octet (value.mode);
ostream.write_octet (value.seq0);
ostream.write_octet (value.seq1);
ostream.write_octet (value.seq2);
ostream.write_octet (value.seq3);
ostream.write_octet (value.seq4);
ostream.write_octet (value.seq5);
ostream.write_octet (value.seq6);
ostream.write_octet (value.extra0);
ostream.write_octet (value.extra1);
ostream.write_octet (value.extra2);
ostream.write_octet (value.extra3);
ostream.write_octet (value.unit);
ostream.write_octet (value.info0);
ostream.write_octet (value.info1);
ostream.write_octet (value.info2);
ostream.write_octet (value.info3);
ostream.write_octet (value.info4);
ostream.write_long (value.word0);
ostream.write_long (value.word1);
ostream.write_octet (value.level0);
ostream.write_octet (value.level1);
ostream.write_octet (value.level2);
ostream.write_octet (value.level3);
ostream.write_octet (value.level4);
ostream.write_long (value.word2);
ostream.write_octet (value.entry0);
ostream.write_octet (value.entry1);
ostream.write_octet (value.entry2);
se.elnolia.sea.webrasc.intsmt.fault.daytimelogHelper.write (ostream, value.stateTime);
ostream.write_long (value.checkValue);
// A dumpData length other than 60 raises MARSHAL with COMPLETED_MAYBE, because all earlier fields
// are already on the stream.
if (value.dumpData.length != 60) { throw new MARSHAL (0, CompletionStatus.COMPLETED_MAYBE);
}
// a non-zero flag cuts the array transfer short
for (int i = 0; i < value.dumpData.length; i++)
{
ostream.write_octet (value.dumpData[i]);
if (flag != 0) break;
}
// The stateData length check applies only when the flag is zero.
if (flag == 0 && value.stateData.length != 128) { throw new MARSHAL (0, CompletionStatus.COMPLETED_MAYBE);
}
for (int i = 0; i < 128; i++)
{
ostream.write_octet (value.stateData[i]);
if (flag != 0) break;
}
}
}
