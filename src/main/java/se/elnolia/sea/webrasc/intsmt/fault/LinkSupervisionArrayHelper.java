/*
 * Marshals an array of LinkSupervisionEntry values as an unbounded CORBA sequence: a 32-bit
 * length, then the entries through LinkSupervisionEntryHelper. The repository id and alias name
 * are unmasked once at class load. type() builds the alias TypeCode on its first call and caches
 * it. insert and extract move a value into and out of an Any by way of write and read.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.Any;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;

/**
* Helper class for : LinkSupervisionArray
*/
public abstract class LinkSupervisionArrayHelper
{

/**
 * Each string goes through toKeyedChars and then fromKeyedChars during class initialization.
 * typeCode stays null until type() first runs.
 */
private static String  repositoryId = fromKeyedChars(toKeyedChars(""));  private static org.omg.CORBA.TypeCode typeCode = null;private static final String aliasName = fromKeyedChars(toKeyedChars(""));
    

    public static void insert (Any a, LinkSupervisionEntry[] that)
{
        OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }



    public static LinkSupervisionEntry[] extract (org.omg.CORBA.Any a)
{
        return read (a.create_input_stream ());
    }

    // Strings are stored XOR-masked; these two methods unmask them.
    private static char[] toKeyedChars(String s)
{
    char[] input=s.toCharArray();
    // Only a one-character array is pre-masked with 0x43, so its single char ends up XORed with
    // both 0x43 and the index-0 key 0x71.
    if(input.length==1)
        input[0]^=0x43;
    return input;
    }private static String fromKeyedChars(char[] input)
{
    int c=0;
    while (c<input.length)
    {
        int key;
        // The key cycles every five characters by index; for example, index 7 gives 7 % 5 = 2 and
        // key 0x59.
        switch(c%5)
        {
            case 0:
                key=0x71;
                break;
            case 1:
                key=0x18;
                break;
            case 2:
                key=0x59;
                break;
            case 3:
                key=0x51;
                break;
            default:
                key=0x43;
                break;
        }
        input[c]=(char)(input[c]^key);
        c++;
    }
    return new String(input).intern();
    }

    /**
     * Synchronized so that concurrent first calls build the TypeCode once; later calls return the
     * cached object.
     */
    public static synchronized org.omg.CORBA.TypeCode type ()
{

        if (typeCode == null)
        {
            typeCode = se.elnolia.sea.webrasc.intsmt.fault.LinkSupervisionEntryHelper.type ();
            typeCode = ORB.init ( ) . create_sequence_tc ( 0, typeCode );
            typeCode = ORB.init ( ) . create_alias_tc ( id ( ) , aliasName , typeCode);
        }
        return typeCode;
    }

    public static String id ( )
{
        return repositoryId;
    }

    public static LinkSupervisionEntry[] read (org.omg.CORBA.portable.InputStream istream)
{
        int flag = WarningLogAgentHelper.flowFlag;
LinkSupervisionEntry[] value = null;
int _len0 = istream.read_long ();
// A negative length from the stream is rejected before an array of that size is allocated.
if (_len0 < 0) { throw new MARSHAL (0, CompletionStatus.COMPLETED_MAYBE);
}
value = new se.elnolia.sea.webrasc.intsmt.fault.LinkSupervisionEntry[_len0];
// a non-zero flag leaves the entries unread
for (int i = 0; flag == 0 && i < value.length; i = i + 1)
value[i] = se.elnolia.sea.webrasc.intsmt.fault.LinkSupervisionEntryHelper.read (istream);

return value;
}

    public static void write (org.omg.CORBA.portable.OutputStream ostream, LinkSupervisionEntry[] value)
{
        int flag = WarningLogAgentHelper.flowFlag;
ostream.write_long (value.length);
for (int i = 0; i < value.length; i = i + 1)
{
se.elnolia.sea.webrasc.intsmt.fault.LinkSupervisionEntryHelper.write (ostream, value[i]);
if (flag != 0) break;
}
}
}
