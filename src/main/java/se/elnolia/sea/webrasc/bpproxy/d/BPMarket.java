/*
 * Describes a market's character mapping as an id, a variant and optional tables of two-char
 * pairs. One shared instance per id is built at class load and kept in a registry keyed by variant
 * name. Lookups by name, copies and variant overrides start from those registered instances, and
 * copies are never added to the registry. Pair tables come either from CharSets constants or from
 * byte data parsed by setMappings and loadMappings. Encoding, decoding and translation are handed
 * to CharSets, with the market itself as the table source.
 */
package se.elnolia.sea.webrasc.bpproxy.d;

import java.util.ArrayList;
import java.util.Hashtable;

import se.elnolia.sea.dth.DTHException;
import se.elnolia.sea.dth.MarketDescriptor;
import se.elnolia.sea.report.Report;

public class BPMarket implements MarketDescriptor
{
    private int id;
    private int variant;
    private char mappings[][];
    private char reverseMappings[][];
    /**
     * Maps each variant name to the instance created for it. The id constructor fills it, so a
     * later market with the same name replaces an earlier entry.
     */
    private static Hashtable registry;

    public static BPMarket DEFAULT;
    public static BPMarket MARKET_1;
    public static BPMarket MARKET_2;
    public static BPMarket MARKET_3;
    public static BPMarket MARKET_4;
    public static BPMarket MARKET_5;
    public static BPMarket MARKET_6;
    public static BPMarket MARKET_7;
    public static BPMarket MARKET_8;
    public static BPMarket MARKET_9;
    public static BPMarket MARKET_10;
    public static BPMarket MARKET_11;
    public static BPMarket MARKET_12;
    public static BPMarket MARKET_13;
    public static BPMarket MARKET_14;
    public static BPMarket MARKET_15;
    public static BPMarket MARKET_16;
    public static BPMarket MARKET_17;
    public static BPMarket MARKET_18;
    public static BPMarket MARKET_19;
    public static BPMarket MARKET_20;
    public static BPMarket MARKET_21;
    public static BPMarket MARKET_22;
    public static BPMarket MARKET_23;
    public static BPMarket MARKET_24;
    public static BPMarket MARKET_25;
    public static BPMarket MARKET_26;
    public static BPMarket MARKET_27;

	/**
	 * Must be set before any constructor runs, because registration calls getVariantName, which
	 * may return strings[1]. This block comes before the one that builds the markets, so it runs
	 * first.
	 */
	private static String[] strings;

    static {
        String[] tmp = new String[2];
        String[] encoded = {"", ""};
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            // each character is XORed with a five-value repeating key
            while (i < chars.length) {
                chars[i] ^= i % 5 == 0 ? 36 : i % 5 == 1 ? 40 : i % 5 == 2 ? 53 : i % 5 == 3 ? 59 : 10;
                i++;
            }
            tmp[n] = new String(chars).intern();
        }
        strings = tmp;
    }


    /**
     * Registers itself under its variant name. At construction the variant equals the id, so the
     * name is MARKET_NAMES[id], or strings[1] when id is past the end of that array.
     */
    private BPMarket(int id)
    {
        this.id = id;
        variant = id;
        registry.put(getVariantName(), this);
    }

    private BPMarket(int id, char mappings[][], char reverseMappings[][])
    {
        this(id);
        this.mappings = mappings;
        this.reverseMappings = reverseMappings;
    }

    /**
     * Copies id, variant and tables into fresh inner two-char arrays, walking each table from its
     * last pair to its first, so edits to the copy's pairs leave the source intact. Only the first
     * two chars of each pair are copied, and the copy is not registered.
     */
    private BPMarket(BPMarket bpmarket)
    {
        boolean flag = AttributeUtils.traceEnabled;
        variant = bpmarket.variant;
        id = bpmarket.id;
        if(bpmarket.mappings != null)
        {
            mappings = new char[bpmarket.mappings.length][];
            int i = mappings.length - 1;
            do
            {
                if(i < 0)
                    break;
                mappings[i] = (new char[] {
                        bpmarket.mappings[i][0], bpmarket.mappings[i][1]
                    });
                i--;
                if(flag)
                    return;
            } while(!flag);
        }
        if(bpmarket.reverseMappings != null)
        {
            reverseMappings = new char[bpmarket.reverseMappings.length][];
            int j = reverseMappings.length - 1;
            do
            {
                if(j < 0)
                    break;
                reverseMappings[j] = (new char[] {
                        bpmarket.reverseMappings[j][0], bpmarket.reverseMappings[j][1]
                    });
                j--;
            } while(!flag);
        }
    }

    public int getVariant()
    {
        return variant;
    }

    public int getId()
    {
        return id;
    }

    /**
     * An index past the end of MARKET_NAMES gives strings[1]; a negative one throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getVariantName()
    {
        if(variant >= ASBConstants.MARKET_NAMES.length )
        {
            return strings[1];
        } else
        {
            return ASBConstants.MARKET_NAMES[variant];
        }
    }

    /**
     * Same rule as getVariantName but indexed by id, so a copy with an overridden variant still
     * reports its base market's name here.
     */
    public String getName()
    {
        if(id >= ASBConstants.MARKET_NAMES.length )
        {
            return strings[1];
        } else
        {
            return ASBConstants.MARKET_NAMES[id];
        }
    }

    /**
     * A name that is not registered makes findByName return null, so this throws
     * NullPointerException.
     */
    public static int getIdByName(String name)
    {
        return findByName(name).getVariant();
    }

    static BPMarket findByName(String name)
    {
        return (BPMarket)registry.get(name);
    }

    /**
     * Starts from the registered market named after id, so id must be a valid index into
     * MARKET_NAMES. For example, withVariant(3, 12) returns a market with id 12 and variant 3
     * whose pair arrays are not shared with MARKET_12.
     */
    public static BPMarket withVariant(int variant, int id)
    {
        BPMarket bpmarket = findByName(ASBConstants.MARKET_NAMES[id]);
        bpmarket = new BPMarket(bpmarket);
        if(id != variant)
            bpmarket.variant = variant;
        return bpmarket;
    }

    public String toString()
    {
        // Joins the two numbers with no separator, so variant 3 and id 12 give "312".
        return "" + variant + "" + id + "";
    }

    /**
     * Reads up to seven big-endian 16-bit values from data and pairs the i-th char of strings[0]
     * with each one; bytes 0x00 0x41 give the pair (strings[0].charAt(0), 'A'). Reading stops at a
     * zero value, at the end of data or after seven pairs, and an odd trailing byte is ignored.
     * Only the forward table is replaced.
     */
    public void setMappings(byte data[])
    {
        ArrayList pairs = new ArrayList(7);
        for(int i = 0; i < 7 && ((i * 2) + 1 < data.length); i++)
        {
            int j = ((data[i * 2] & 0xff) << 8) + (data[(i * 2) + 1] & 0xff);
            if(j == 0)
                break;
            char pair[] = {
               strings[0].charAt(i), (char)j
            };
            pairs.add(pair);
            if(AttributeUtils.traceEnabled)
                break;
        }

        mappings = (char[][])pairs.toArray(new char[pairs.size()][]);
    }

    public char[][] getMappings()
    {
        return mappings;
    }

    /**
     * Parses data the same way as setMappings, but replaces both tables and stores each forward
     * pair reversed as well.
     */
    public void loadMappings(byte data[])
    {
        boolean flag = AttributeUtils.traceEnabled;
        ArrayList pairs = new ArrayList(7);
        ArrayList reversePairs = new ArrayList(7);

        for(int i = 0; i < 7; i++)
        {
            if(flag)
                break;
            if(i * 2 + 1 >= data.length)
                break;
            int j = ((data[i * 2] & 0xff) << 8) + (data[(i * 2) + 1] & 0xff);
            if(j == 0)
                break;
            char pair[] = {
               strings[0].charAt(i), (char)j
            };
            pairs.add(pair);
            char reversePair[] = {
                (char)j,  strings[0].charAt(i)
            };
            reversePairs.add(reversePair);
        }

        // the reverse table also maps the upper-case form of each lower-case target
        for(int l = 0; l < pairs.size(); l++)
        {
            // Index l in pairs equals the slot i the pair was read from, so strings[0].charAt(l)
            // is the same source char. A target 'a' from slot 2 adds both ('a', charAt(2)) and
            // ('A', charAt(2)). A char with no upper-case form, such as '5', is added a second
            // time unchanged.
            char c = ((char[])pairs.get(l))[1];
            if(!Character.isUpperCase(c))
            {
                char upperPair[] = {
                    Character.toUpperCase(c),  strings[0].charAt(l)
                };
                reversePairs.add(upperPair);
            }
        }
        mappings = (char[][])pairs.toArray(new char[pairs.size()][]);
        reverseMappings = (char[][])reversePairs.toArray(new char[reversePairs.size()][]);
        if(Report.traceLevel != 0)
            AttributeUtils.traceEnabled = !flag;
    }

    public boolean hasMappings()
    {
        return mappings != null;
    }

    public char[][] getReverseMappings()
    {
        return reverseMappings;
    }

    /**
     * Encoding here, and decoding in decode and decodeByte, are done by CharSets, which takes this
     * market as its table source.
     */
    public byte[] encode(String s, boolean asciiOnly)
    {
        return CharSets.encode(s, this, asciiOnly);
    }

    public String decode(byte bytes[])
    {
        return CharSets.decode(bytes, this);
    }

    public MarketDescriptor copy()
    {
        return new BPMarket(this);
    }

    /**
     * True only for the market built with id 25 and its copies, whatever their variant.
     */
    public boolean isSpecial()
    {
        return id == 25;
    }

    /**
     * Runs strings[0], the source chars of parsed pairs, through CharSets.translate using this
     * market's tables.
     */
    public char[] getEncodedChars()
    {
        String s = CharSets.translate(strings[0], this);
        return s.toCharArray();
    }

    /**
     * Keeps this market's id and tables but takes the other descriptor's variant; the result is
     * not registered.
     */
    public MarketDescriptor withDescriptor(MarketDescriptor marketdescriptor)
    {
        BPMarket bpmarket = new BPMarket(this);
        bpmarket.variant = marketdescriptor.getVariant();
        return bpmarket;
    }

    /**
     * Searches pairs from last to first, so when a source char appears twice the later pair wins.
     * With no table or no match, the char is returned unchanged.
     */
    private int mapChar(char c)
    {
        boolean flag = AttributeUtils.traceEnabled;
        if(mappings == null)
            return c;
        int i = mappings.length - 1;
        while(i >= 0)
        {
            char c1 = mappings[i][0];
            if(flag)
                return c1;
            if(c1 == c)
                return mappings[i][1];
            i--;
            if(flag)
                break;
        }
        return c;
    }

    public String decodeByte(byte b)
        throws DTHException
    {
        return CharSets.decodeByte(b, this);
    }

    static
    {
        // The registry must exist before the first constructor call, since each constructor
        // registers itself. Markets given CharSets tables start with mappings. The rest have null
        // tables until setMappings or loadMappings is called, so hasMappings is false for them.
        registry = new Hashtable();
        DEFAULT = new BPMarket(0);
        MARKET_1 = new BPMarket(1);
        MARKET_2 = new BPMarket(2);
        MARKET_3 = new BPMarket(3);
        MARKET_4 = new BPMarket(4);
        MARKET_5 = new BPMarket(5);
        MARKET_6 = new BPMarket(6);
        MARKET_7 = new BPMarket(7);
        MARKET_8 = new BPMarket(8);
        MARKET_9 = new BPMarket(9, CharSets.MAPPINGS_9, CharSets.REVERSE_MAPPINGS_9);
        MARKET_10 = new BPMarket(10);
        MARKET_11 = new BPMarket(11, CharSets.MAPPINGS_11, CharSets.REVERSE_MAPPINGS_11);
        MARKET_12 = new BPMarket(12);
        MARKET_13 = new BPMarket(13, CharSets.MAPPINGS_13, CharSets.REVERSE_MAPPINGS_13);
        MARKET_14 = new BPMarket(14);
        MARKET_15 = new BPMarket(15);
        MARKET_16 = new BPMarket(16);
        MARKET_17 = new BPMarket(17);
        MARKET_18 = new BPMarket(18);
        MARKET_19 = new BPMarket(19, CharSets.MAPPINGS_19, CharSets.REVERSE_MAPPINGS_19);
        MARKET_20 = new BPMarket(20, CharSets.MAPPINGS_20, CharSets.REVERSE_MAPPINGS_20);
        MARKET_21 = new BPMarket(21, CharSets.MAPPINGS_21, CharSets.REVERSE_MAPPINGS_21);
        MARKET_22 = new BPMarket(22, CharSets.MAPPINGS_22, CharSets.REVERSE_MAPPINGS_22);
        MARKET_23 = new BPMarket(23, CharSets.MAPPINGS_23, CharSets.REVERSE_MAPPINGS_23);
        MARKET_24 = new BPMarket(24);
        MARKET_25 = new BPMarket(25);
        MARKET_26 = new BPMarket(26, CharSets.MAPPINGS_26, CharSets.REVERSE_MAPPINGS_26);
        MARKET_27 = new BPMarket(27, CharSets.MAPPINGS_27, CharSets.REVERSE_MAPPINGS_27);
    }
}
