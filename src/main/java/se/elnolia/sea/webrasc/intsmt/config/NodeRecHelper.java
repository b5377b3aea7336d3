/*
 * Marshals NodeRec records to and from CORBA streams and Any containers, and builds their struct
 * TypeCode. write sends each field in declaration order, using write_long for ints, write_string
 * for strings and write_boolean for flags. read mirrors that order exactly. type() builds the
 * TypeCode once and caches it in __typeCode. It locks on a class loaded by name from one of the
 * prepared strings, and uses __active to catch re-entry. The id and all names are produced during
 * static initialisation through decodeChars and then decodeString.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NodeRecHelper {
    /**
     * Serves as the repository id for the struct TypeCode and for any recursive TypeCode.
     */
    private static String _id = decodeString(decodeChars(""));
    private static TypeCode __typeCode = null;
    private static boolean __active = false;
    /**
     * There are 19 entries. Entry 2 names the struct, and entry 14 is passed to classForName to
     * get a lock object. The remaining 17 name the members, taken out of array order; for example,
     * member 0 uses entry 5.
     */
    private static String[] __fieldName = {
    	decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars(""))
    };
    
    /**
     * Loaded on the first call to type(), then reused as the monitor that guards TypeCode
     * construction.
     */
    static Class _help;
    
    public static void insert(Any a, NodeRec that) {
        OutputStream out = a.create_output_stream();
        // insert sets the Any's type, writes the record, then reloads the Any from the written
        // bytes with that same type.
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }
    
    public static NodeRec extract(Any a) {
        return read(a.create_input_stream());
    }
    
    public static synchronized TypeCode type() {
    	if (__typeCode == null){
            // If classForName fails, a NoClassDefFoundError escapes from type().
            if (_help == null) {
              _help = classForName(__fieldName[14]);
            }
            synchronized(_help) {              
              if (__typeCode == null) {
                  // A nested call during construction sees __active set and returns a recursive
                  // TypeCode for _id, instead of starting another build.
                  if (__active) {
                        return ORB.init().create_recursive_tc(_id); 
                  }
                  __active = true;
                  // There are 17 slots, one per NodeRec field, in the order read and write use,
                  // because an Any decodes members positionally.
                  StructMember[] _members = new StructMember[17];
                  StructMember _tempMember = null;
                  TypeCode _tcOfMembers = null;
                  // In the TCKind enumeration, value 3 is tk_long and value 8 is tk_boolean. These
                  // match the read_long and read_boolean calls for each field.
                  _tcOfMembers = ORB.init().get_primitive_tc(TCKind.from_int(3)); 
                  _tempMember = new StructMember(__fieldName[5], _tcOfMembers, null);
                  _members[0] = _tempMember;    
                  // A bound of 0 gives an unbounded string, matching read_string.
                  _tcOfMembers = ORB.init().create_string_tc(0);
                  _tempMember = new StructMember(__fieldName[7], _tcOfMembers, null);
                  _members[1] = _tempMember;    
                  _tcOfMembers = ORB.init().get_primitive_tc(TCKind.from_int(3)); 
                  _tempMember = new StructMember(__fieldName[4], _tcOfMembers, null);
                  _members[2] = _tempMember;    
                  _tcOfMembers = ORB.init().get_primitive_tc(TCKind.from_int(3)); 
                  _tempMember = new StructMember(__fieldName[12], _tcOfMembers, null);
                  _members[3] = _tempMember;    
                  _tcOfMembers = ORB.init().get_primitive_tc(TCKind.from_int(3)); 
                  _tempMember = new StructMember(__fieldName[11], _tcOfMembers, null);
                  _members[4] = _tempMember;    
                  _tcOfMembers = ORB.init().get_primitive_tc(TCKind.from_int(3)); 
                  _tempMember = new StructMember(__fieldName[1], _tcOfMembers, null);
                  _members[5] = _tempMember;    
                  _tcOfMembers = ORB.init().create_string_tc(0);
                  _tempMember = new StructMember(__fieldName[6], _tcOfMembers, null);
                  _members[6] = _tempMember;    
                  _tcOfMembers = ORB.init().get_primitive_tc(TCKind.from_int(8)); 
                  _tempMember = new StructMember(__fieldName[0], _tcOfMembers, null);
                  _members[7] = _tempMember;    
                  _tcOfMembers = ORB.init().get_primitive_tc(TCKind.from_int(8)); 
                  _tempMember = new StructMember(__fieldName[8], _tcOfMembers, null);
                  _members[8] = _tempMember;    
                  _tcOfMembers = ORB.init().get_primitive_tc(TCKind.from_int(8)); 
                  _tempMember = new StructMember(__fieldName[3], _tcOfMembers, null);
                  _members[9] = _tempMember;    
                  _tcOfMembers = ORB.init().get_primitive_tc(TCKind.from_int(8)); 
                  _tempMember = new StructMember(__fieldName[9], _tcOfMembers, null);
                  _members[10] = _tempMember;    
                  _tcOfMembers = ORB.init().get_primitive_tc(TCKind.from_int(8)); 
                  _tempMember = new StructMember(__fieldName[10], _tcOfMembers, null);
                  _members[11] = _tempMember;    
                  _tcOfMembers = ORB.init().create_string_tc(0);
                  _tempMember = new StructMember(__fieldName[13], _tcOfMembers, null);
                  _members[12] = _tempMember;    
                  _tcOfMembers = ORB.init().get_primitive_tc(TCKind.from_int(3)); 
                  _tempMember = new StructMember(__fieldName[15], _tcOfMembers, null);
                  _members[13] = _tempMember;    
                  _tcOfMembers = ORB.init().get_primitive_tc(TCKind.from_int(3)); 
                  _tempMember = new StructMember(__fieldName[16], _tcOfMembers, null);
                  _members[14] = _tempMember;    
                  _tcOfMembers = ORB.init().get_primitive_tc(TCKind.from_int(3)); 
                  _tempMember = new StructMember(__fieldName[17], _tcOfMembers, null);
                  _members[15] = _tempMember;    
                  _tcOfMembers = ORB.init().get_primitive_tc(TCKind.from_int(8)); 
                  _tempMember = new StructMember(__fieldName[18], _tcOfMembers, null);
                  _members[16] = _tempMember;    
                  // The struct is named with entry 2 of __fieldName and carries the repository id
                  // from id().
                  __typeCode = ORB.init().create_struct_tc(NodeRecHelper.id(), __fieldName[2], _members);
                  // Clearing the flag after __typeCode is set lets later calls return the cached
                  // value.
                  __active = false;
                }
              }
            }
            return __typeCode;
        }    
    public static String id() {
        return _id;
    }
    
    /**
     * Fields come off the stream in declaration order. Any change here must be mirrored in write
     * and in the member list in type().
     */
    public static NodeRec read(InputStream istream) {
        NodeRec  value = new NodeRec();
        value.nodeId = istream.read_long();
        value.name = istream.read_string();
        value.type = istream.read_long();
        value.number = istream.read_long();
        value.state = istream.read_long();
        value.stateValue = istream.read_long();
        value.serial = istream.read_string();
        value.enabled = istream.read_boolean();
        value.deleted = istream.read_boolean();
        value.debugAvailable = istream.read_boolean();
        value.debugActive = istream.read_boolean();
        value.debugExtended = istream.read_boolean();
        value.customer = istream.read_string();
        value.status = istream.read_long();
        value.id = istream.read_long();
        value.debugLevel = istream.read_long();
        value.monitored = istream.read_boolean();
        return value;
    }
    
    /**
     * The order must match read exactly, because nothing on the wire marks which field is which.
     */
    public static void write(OutputStream ostream, NodeRec value) {
        ostream.write_long(value.nodeId);
        ostream.write_string(value.name);
        ostream.write_long(value.type);
        ostream.write_long(value.number);
        ostream.write_long(value.state);
        ostream.write_long(value.stateValue);
        ostream.write_string(value.serial);
        ostream.write_boolean(value.enabled);
        ostream.write_boolean(value.deleted);
        ostream.write_boolean(value.debugAvailable);
        ostream.write_boolean(value.debugActive);
        ostream.write_boolean(value.debugExtended);
        ostream.write_string(value.customer);
        ostream.write_long(value.status);
        ostream.write_long(value.id);
        ostream.write_long(value.debugLevel);
        ostream.write_boolean(value.monitored);
    }

  /**
   * Turns a checked ClassNotFoundException into a NoClassDefFoundError that carries the same
   * message, so type() needs no throws clause.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
    private static char[] decodeChars(String s)
    {
        char ac[] = s.toCharArray();
        int length;
        do
        {
            length = ac.length;
            // Any length other than 1, including zero, returns the array unchanged.
            if(length != 1)
            {
                return ac;
            }
        } while(length == 0);
        // a single character gets an extra mask on its first char
        ac[0] ^= 'e';
        return ac;
    }

    private static String decodeString(char ac[])
    {
        int i = 0;
        // The key for each position follows i % 5; for example, i = 8 gives 3 and uses '|'.
        while (i < ac.length)
        {
            char c = ac[i];
            char c1;
            switch(i % 5)
            {
            case 0:
                c1 = '\026';
                break;

            case 1:
                c1 = ')';
                break;

            case 2:
                c1 = '{';
                break;

            case 3:
                c1 = '|';
                break;

            default:
                c1 = 'e';
                break;
            }
            ac[i] = (char)(c ^ c1);
            i++;
        }
        // intern() returns the pooled instance, so equal results share one String object.
        return (new String(ac)).intern();
    }

}
