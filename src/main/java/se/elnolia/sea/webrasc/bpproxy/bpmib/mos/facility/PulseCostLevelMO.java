/*
 * Handles one pulse cost level, addressed by a level index (0–59) and a sub index (0–7). Both
 * indexes are turned into E2 codes. setLevel must be called first: buildAttributeList throws, and
 * sendLevelUpdate does nothing, while the sub code is -1.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.facility;

import se.elnolia.sea.webrasc.bpproxy.bpmib.AttListEntry;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPListMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.Attribute;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Handler;
import se.elnolia.sea.webrasc.e.AttributeException;

public class PulseCostLevelMO extends BPListMO {

    int levelIndex = -1;
    int levelSubIndex = -1;
    
    private static final String attributeNames[] = new String[] {
        decode(""),
        decode(""),
        decode("")
    };

    void setLevel(int subIndex, int index) {
        this.levelSubIndex = subIndex;
        this.levelIndex = index;
    }

    /**
     * Each level takes two consecutive codes. Levels 0–43 map to 64 + 2·level, so 10 gives 84.
     * Levels 44–59 map to 164 + 2·(level−44), so 50 gives 176. Out-of-range levels give -1.
     */
    static int levelToCode(int levelIndex) {
        int retVal = -1;
        if (levelIndex>=0 && levelIndex<=59) {
            if (levelIndex < 44) retVal = (levelIndex * 2) + 64;
            else retVal = ((levelIndex-44)*2) + 164;
        }
        return retVal;
    }

    int getLevelCode() {
        return levelToCode(levelIndex);
    }

    /**
     * Sub codes are 240 + sub for levels below 44 and 248 + sub for the rest, so level 50 with sub
     * 3 gives 251. An invalid level or sub index gives -1.
     */
    static int levelSubToCode(int levelIndex, int subIndex) {
        int retVal = -1;
        if (levelIndex>=0 && levelIndex<=59 && subIndex >=0 && subIndex <=7) {
            if (levelIndex < 44) retVal = (subIndex + 240);
            else retVal = (subIndex + 248);
        }
        return retVal;
    }

    int getSubCode() {
        return levelSubToCode(levelIndex, levelSubIndex);
    }

    public void sendLevelUpdate() throws AttributeException {
        E2Handler e2Proxy = bpProxy.getE2Handler();
        if (getSubCode()==-1) return;
        try {
            // Writes both codes of the level. The byte cast wraps, so sub code 251 is sent as -5.
            e2Proxy.request(e2Proxy.getConnection(), this, (byte)0x74, (byte)getSubCode(), (short)getLevelCode());
            e2Proxy.request(e2Proxy.getConnection(), this, (byte)0x74, (byte)getSubCode(), (short)(getLevelCode()+1));
        } catch (Exception e) {
            Attribute.handleException(e, bpProxy.getName(), getInstanceName());
        }
    }

    @Override
    protected void buildAttributeList() throws AttributeException {
        // Signals an unset or invalid level before any entry is built.
        if (getSubCode()==-1) throw new AttributeException(2, attributeNames[2]);
        try {
            AttListEntry[] entries = new AttListEntry[2];
            entries[0] = new AttListEntry(attributeNames[0], 0, 15, 8, 4);
            entries[0].setIndexCode(getSubCode());
            entries[0].setOffset(getLevelCode());
            entries[1] = new AttListEntry(entries[0], attributeNames[1], 0, 15, 8, 4);
            // Assigned only after both entries are built. If an exception occurs, its trace is
            // printed and attributeList keeps its earlier value.
            attributeList = entries;
        }   catch (Exception e)
        {e.printStackTrace();}
    }

    // Decodes a string constant by XOR with a repeating five-value key.
    private static String decode(String s) {
        // XORs each character with a key that repeats every five positions: 12, 79, 27, 61, 117.
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 117;
                    break;
            }
            chars[i] ^= key;
            i++;
        }
        return new String(chars).intern();
    }
}
