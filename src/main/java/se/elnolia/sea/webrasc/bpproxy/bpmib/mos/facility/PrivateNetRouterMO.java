/*
 * Represents one private network router of a branch processor, identified only by an integer
 * index. The index is split into a block code (which 256-wide band it falls in) and an index byte
 * (its position inside that band). buildAttributeList stamps both codes on the root attribute
 * entry, and sendUpdate sends both in its E2 request. So initRouterIndex or setRouterIndex must
 * run before either method. Which attributes exist depends on the branch processor version.
 * checkValue limits the allowed values, and the directory methods read and write the attribute at
 * attributeNames[0].
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.facility;

import se.elnolia.sea.webrasc.bpproxy.bpmib.AttListEntry;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPListMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPProxy;
import se.elnolia.sea.webrasc.bpproxy.bpmib.ManagedMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.Attribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirectoryInfo;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Handler;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

/**
 * This class is a proxy for the private network router MIB object of
 * a branch processor, and contains a collection of Private Network Router
 * MO values.
 */
public class PrivateNetRouterMO extends BPListMO implements DirectoryInfo, ManagedMO {

    /**
     * Stays -1 until an index is set. With -1, getRangeCode falls through to 0x5c and getIndexByte
     * returns (byte)-1.
     */
    private int routerIndex = -1;

    private static final String[] defaultValues = {
        decode(prepare(""))
    };

    /**
     * Only stores the index. The codes derived from it are copied into attribute entry 0 when
     * buildAttributeList runs, so a later index change does not reach an already built list.
     */
    public void initRouterIndex(int index, BPProxy bpcm) {
      this.routerIndex = index;
    }

    /**
     * Splits the index into 256-wide bands: 0–255 gives 0x59, 256–511 gives 0x5a, and 512–767
     * gives 0x5b. Anything else, including negative indexes and 768 or more, gives 0x5c. For
     * example, index 300 falls in the second band and gives 0x5a.
     */
    public byte getRangeCode() {
      if (routerIndex >= 0 && routerIndex < 256) return (byte)0x59;
      else if (routerIndex >= 256 && routerIndex < 512) return (byte)0x5a;
      else if (routerIndex >= 512 && routerIndex < 768) return (byte)0x5b;
      else return (byte)0x5c;
    }                                            

    /**
     * Gives the position inside the band chosen by getRangeCode. For example, index 300 gives 300
     * % 256 = 44, so the router is addressed as (0x5a, 44). A negative index keeps Java's negative
     * remainder, so -1 gives (byte)-1.
     */
    public byte getIndexByte() {
      return (byte)(routerIndex%256);
    }

    /**
     * This proxy never adds, deletes or modifies the router itself. getLocalValue relies on
     * isDeletable returning false.
     */
    public boolean isAddable() {
      return false;
    }

    public boolean isDeletable() {
      return false;
    }

    public boolean isModifiable() {
      return false;
    }

    public byte getTypeCode() {
      return (byte)0x0f;
    }

    /**
     * Package-private twin of initRouterIndex. The same ordering rule applies: call it before
     * buildAttributeList.
     */
    void setRouterIndex(int index) {
        this.routerIndex = index;
    }

    /**
     * Fifty names, read by position everywhere in this class (attribute list, value checks,
     * directory flag). Inserting or reordering entries shifts every reference, so the trailing
     * index comments must stay in step.
     */
    private static final String[] attributeNames = new String[] {
        decode(prepare(""))/*0*/,
        decode(prepare("")),//1
        decode(prepare("")),//2
        decode(prepare("")),//3
        decode(prepare("")),//4
        decode(prepare("")),//5
        decode(prepare("")),//6
        decode(prepare("")),//7
        decode(prepare("")),//8
        decode(prepare("")),//9
        decode(prepare("")),//10
        decode(prepare("")),//11
        decode(prepare("")),//12
        decode(prepare("")),//13
        decode(prepare("")),//14
        decode(prepare("")),//15
        decode(prepare("")),//16
        decode(prepare("")),//17
        decode(prepare("")),//18
        decode(prepare("")),//19
        decode(prepare("")),//20
        decode(prepare("")),//21
        decode(prepare("")),//22
        decode(prepare("")),//23
        decode(prepare("")),//24
        decode(prepare("")),//25
        decode(prepare("")),//26
        decode(prepare("")),//27
        decode(prepare("")),//28
        decode(prepare("")),//29
        decode(prepare("")),//30
        decode(prepare("")),//31
        decode(prepare("")),//32
        decode(prepare("")),//33
        decode(prepare("")),//34
        decode(prepare("")),//35
        decode(prepare("")),//36
        decode(prepare("")),//37
        decode(prepare("")),//38
        decode(prepare("")),//39
        decode(prepare("")),//40
        decode(prepare("")),//41
        decode(prepare("")),//42
        decode(prepare("")),//43
        decode(prepare("")),//44
        decode(prepare("")),//45
        decode(prepare("")),//46
        decode(prepare("")),//47
        decode(prepare("")),//48
        decode(prepare(""))//49
    };

    /**
     * Exactly one branch runs, because the two version tests are complementary. Version 12 or
     * lower builds 35 entries, and 13 or higher builds 43. In both, entry 0 is the root, and every
     * other entry hangs under either entry 0 or the hidden group at entry 19, except the virtual
     * entry.
     */
    @Override
    public void buildAttributeList() throws AttributeException {
        // The version is read on every rebuild, so the list shape follows the proxy's current
        // version.
        int newV32Support = bpProxy.getVersion();
        if (newV32Support<=12) {
            attributeList = new AttListEntry[35];
            /****** List entries ****/
            attributeList[0] = new AttListEntry(attributeNames[19]);
            // Only the root entry carries the index and block codes. The other entries are built
            // with a parent, directly or through entry 19.
            attributeList[0].setIndexCode(getIndexByte());
            attributeList[0].setBlockCode(getRangeCode());
            attributeList[1] = new AttListEntry(attributeList[0], attributeNames[39]);
            attributeList[2] = new AttListEntry(attributeList[0], attributeNames[18]);
            attributeList[3] = new AttListEntry(attributeList[0], attributeNames[7]); attributeList[3].setValidated(true);
            attributeList[4] = new AttListEntry(attributeList[0], attributeNames[3]); attributeList[4].setValidated(true);
            attributeList[5] = new AttListEntry(attributeList[0], attributeNames[40]);
            attributeList[6] = new AttListEntry(attributeList[0], attributeNames[10]); attributeList[6].setValidated(true);
            attributeList[7] = new AttListEntry(attributeList[0], attributeNames[22]);
            attributeList[8] = new AttListEntry(attributeList[0], attributeNames[35]);
            attributeList[9] = new AttListEntry(attributeList[0], attributeNames[34]);
            attributeList[10] = new AttListEntry(attributeList[0], attributeNames[46]);
            attributeList[11] = new AttListEntry(attributeList[0], attributeNames[42]);
            attributeList[12] = new AttListEntry(attributeList[0], attributeNames[17]);
            attributeList[13] = new AttListEntry(attributeList[0], attributeNames[41]); attributeList[13].setValidated(true);
            attributeList[14] = new AttListEntry(attributeList[0], attributeNames[31]);
            attributeList[15] = new AttListEntry(attributeList[0], attributeNames[9]);
            attributeList[16] = new AttListEntry(attributeList[0], attributeNames[26]);
            attributeList[17] = new AttListEntry(attributeList[0], attributeNames[45]);
            attributeList[18] = new AttListEntry(attributeList[0], attributeNames[12]);
            // Entry 19 is a group that is not shown. Entries 20 to 32 name it as their parent.
            attributeList[19] = new AttListEntry(attributeList[0], attributeNames[13]); attributeList[19].setGroup(true); attributeList[19].setVisible(false);
            attributeList[20] = new AttListEntry(attributeList[19], attributeNames[25]); attributeList[20].setValidated(true);
            attributeList[21] = new AttListEntry(attributeList[19], attributeNames[48]);
            attributeList[22] = new AttListEntry(attributeList[19], attributeNames[32]);
            attributeList[23] = new AttListEntry(attributeList[19], attributeNames[16]);
            attributeList[24] = new AttListEntry(attributeList[19], attributeNames[36]);
            attributeList[25] = new AttListEntry(attributeList[19], attributeNames[29]);
            attributeList[26] = new AttListEntry(attributeList[19], attributeNames[14]);
            attributeList[27] = new AttListEntry(attributeList[19], attributeNames[23]); attributeList[27].setValidated(true);
            attributeList[28] = new AttListEntry(attributeList[19], attributeNames[28]);
            attributeList[29] = new AttListEntry(attributeList[19], attributeNames[24]);
            attributeList[30] = new AttListEntry(attributeList[19], attributeNames[47]);
            attributeList[31] = new AttListEntry(attributeList[19], attributeNames[43]);
            attributeList[32] = new AttListEntry(attributeList[19], attributeNames[11]);
            // Built without a parent and marked virtual, unlike the other entries.
            attributeList[33] = new AttListEntry(attributeNames[21]); attributeList[33].setVirtual(true);
            // Marked derived. getLocalValue supplies its value because it uses attributeNames[0].
            attributeList[34] = new AttListEntry(attributeList[0], attributeNames[0]); attributeList[34].setDerived(true);
        }

        // Positions 0–32 match the older layout exactly. Eight new entries take positions 33–40,
        // so the virtual and derived entries move from 33/34 to 41/42.
        if (newV32Support>=13) {
            // Additional attributes
            attributeList = new AttListEntry[43];
            /****** List entries ****/
            attributeList[0] = new AttListEntry(attributeNames[19]);
            attributeList[0].setIndexCode(getIndexByte());
            attributeList[0].setBlockCode(getRangeCode());
            attributeList[1] = new AttListEntry(attributeList[0], attributeNames[39]);
            attributeList[2] = new AttListEntry(attributeList[0], attributeNames[18]);
            attributeList[3] = new AttListEntry(attributeList[0], attributeNames[7]); attributeList[3].setValidated(true);
            attributeList[4] = new AttListEntry(attributeList[0], attributeNames[3]); attributeList[4].setValidated(true);
            attributeList[5] = new AttListEntry(attributeList[0], attributeNames[40]);
            attributeList[6] = new AttListEntry(attributeList[0], attributeNames[10]); attributeList[6].setValidated(true);
            attributeList[7] = new AttListEntry(attributeList[0], attributeNames[22]);
            attributeList[8] = new AttListEntry(attributeList[0], attributeNames[35]);
            attributeList[9] = new AttListEntry(attributeList[0], attributeNames[34]);
            attributeList[10] = new AttListEntry(attributeList[0], attributeNames[46]);
            attributeList[11] = new AttListEntry(attributeList[0], attributeNames[42]);
            attributeList[12] = new AttListEntry(attributeList[0], attributeNames[17]);
            attributeList[13] = new AttListEntry(attributeList[0], attributeNames[41]); attributeList[13].setValidated(true);
            attributeList[14] = new AttListEntry(attributeList[0], attributeNames[31]);
            attributeList[15] = new AttListEntry(attributeList[0], attributeNames[9]);
            attributeList[16] = new AttListEntry(attributeList[0], attributeNames[26]);
            attributeList[17] = new AttListEntry(attributeList[0], attributeNames[45]);
            attributeList[18] = new AttListEntry(attributeList[0], attributeNames[12]);
            attributeList[19] = new AttListEntry(attributeList[0], attributeNames[13]); attributeList[19].setGroup(true); attributeList[19].setVisible(false);
            attributeList[20] = new AttListEntry(attributeList[19], attributeNames[25]); attributeList[20].setValidated(true);
            attributeList[21] = new AttListEntry(attributeList[19], attributeNames[48]);
            attributeList[22] = new AttListEntry(attributeList[19], attributeNames[32]);
            attributeList[23] = new AttListEntry(attributeList[19], attributeNames[16]);
            attributeList[24] = new AttListEntry(attributeList[19], attributeNames[36]);
            attributeList[25] = new AttListEntry(attributeList[19], attributeNames[29]);
            attributeList[26] = new AttListEntry(attributeList[19], attributeNames[14]);
            attributeList[27] = new AttListEntry(attributeList[19], attributeNames[23]); attributeList[27].setValidated(true);
            attributeList[28] = new AttListEntry(attributeList[19], attributeNames[28]);
            attributeList[29] = new AttListEntry(attributeList[19], attributeNames[24]);
            attributeList[30] = new AttListEntry(attributeList[19], attributeNames[47]);
            attributeList[31] = new AttListEntry(attributeList[19], attributeNames[43]);
            attributeList[32] = new AttListEntry(attributeList[19], attributeNames[11]);
            attributeList[33] = new AttListEntry(attributeList[0], attributeNames[33]); 
            attributeList[34] = new AttListEntry(attributeList[0], attributeNames[30]); 
            attributeList[35] = new AttListEntry(attributeList[19], attributeNames[20]);
            attributeList[36] = new AttListEntry(attributeList[19], attributeNames[38]);
            attributeList[37] = new AttListEntry(attributeList[0], attributeNames[37]); 
            attributeList[38] = new AttListEntry(attributeList[19], attributeNames[27]);
            attributeList[39] = new AttListEntry(attributeList[19], attributeNames[15]);
            attributeList[40] = new AttListEntry(attributeList[0], attributeNames[44]); 
            attributeList[41] = new AttListEntry(attributeNames[21]); attributeList[41].setVirtual(true);
            attributeList[42] = new AttListEntry(attributeList[0], attributeNames[0]); attributeList[42].setDerived(true);
        }
    }

    /**
     * Returns null to accept a value, or an ErrorInfo with code 8000 naming the attribute. The
     * attribute named attributeNames[7] accepts only the values in names 6, 8, 5 or 4. The
     * attribute named attributeNames[3] accepts any non-empty value. Any other attribute accepts
     * the four literals tested or those same four names.
     */
    @Override
    protected ErrorInfo checkValue(String attributeName, int list_index, String value) throws AttributeException {
        if (attributeName.equals(attributeNames[7])) {
            if (value.equals(attributeNames[6])
                || value.equals(attributeNames[8])
                || value.equals(attributeNames[5])
                || value.equals(attributeNames[4])
                )
                return null;
        } else if (attributeName.equals(attributeNames[3])) {
            if (!value.equals("")) return null;
        }
        else if (value.equals("") || value.equals("") || value.equals("") || value.equals("")) return null;
        else if (value.equals(attributeNames[6])
                || value.equals(attributeNames[8])
                || value.equals(attributeNames[5])
                || value.equals(attributeNames[4])
                )
                return null;
        // Reached by every rejected case, such as an empty value for attributeNames[3] or an
        // unlisted value for attributeNames[7].
        return new ErrorInfo("", 8000, new String[] {attributeName});
    }

    @Override
    public String getMoName() {
        return moName;
    }

    /**
     * Sends one E2 request for this router. The request carries the connection, this MO, the block
     * code, the index byte and a fixed count of 256. Any exception, checked or not, goes to
     * Attribute.handleException together with the proxy and instance names.
     */
    public void sendUpdate() throws AttributeException {
        E2Handler e2Proxy = bpProxy.getE2Handler();
        try {
            e2Proxy.request(
                e2Proxy.getConnection(),
                this,
                getRangeCode(),
                getIndexByte(),
                (short)256);
        } catch (Exception e) {
            Attribute.handleException(e, bpProxy.getName(), getInstanceName());
        }
    }

  @Override
  public byte getDirectoryType() {
    return 0x17;
  }

  @Override
  public String[] getDefaultValues() {
    // Returns the shared static array itself, not a copy, so callers must not change its elements.
    return defaultValues;
  }

    /**
     * The directory counts as enabled unless attribute attributeNames[0] holds exactly the value
     * attributeNames[1].
     */
    @Override
    public boolean isDirectoryEnabled() throws AttributeException {
        return !getAttribute(attributeNames[0]).value.equals(attributeNames[1]);
    }

    @Override
    public void setDirectoryEnabled(boolean flag) throws AttributeException {
        // Enabling writes attributeNames[2], and disabling writes attributeNames[1]. A non-null
        // result from applyAttributes means failure and becomes an AttributeException with code 2.
        if (applyAttributes(new AttVal[] {AttributeUtils.createAttVal(attributeNames[0], flag?attributeNames[2]:attributeNames[1])}) != null) {
            throw new AttributeException(2, attributeNames[49]);
        }
    }

    @Override
    protected String getLocalValue(String attributeName, int list_index) {
        // Because isDeletable always returns false, the derived attribute always reads as
        // attributeNames[1], the value isDirectoryEnabled treats as disabled. Any other attribute
        // name gets the empty literal.
        if (attributeName.equals(attributeNames[0])) return isDeletable()?attributeNames[2]:attributeNames[1];
        else return "";
    }

    // First step of decoding the string constants: single characters get an extra XOR.
    private static char[] prepare(String s) {
        // toCharArray gives a fresh array, so XOR-ing it in place leaves the argument string
        // untouched.
        char[] chars = s.toCharArray();
        int length;
        length = chars.length;
        // Arrays with zero or at least two characters pass through unchanged. Only a one-character
        // array gets the extra XOR with 0xb before decode applies its own key.
        if (length >= 2 || length == 0) {
            return chars;
        }
        chars[0] ^= 0xb;
        return chars;
    }

    // Second step of decoding the string constants: XOR with a repeating five-value key.
    private static String decode(char[] chars) {
        // The key repeats every five characters: 15, 120, 115, 83, 11. For example, position 7
        // uses 7 % 5 = 2, so key 115.
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 11;
                    break;
            }
            chars[i] ^= key;
            i++;
        }
        // Interning returns the pooled instance, so equal constants share one String object.
        return new String(chars).intern();
    }
}
