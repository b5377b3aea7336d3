/*
 * Holds fixed tables of label strings and returns entries by integer code and index. At class load
 * a static initializer builds the public name arrays and the private encodedStrings pool once,
 * passing each encoded literal through toXoredChars and then decodeChars. getPrimaryName and
 * getSecondaryName choose a seven-entry array by code and index into it. getTypeLabel,
 * getStatusLabel and getFlagLabel map a code to a fixed slot of encodedStrings, and getEntry reads
 * one of two seven-entry arrays. Lookups change no state, so the only ordering rule is that class
 * initialization finishes before any table is read.
 */
package se.elnolia.sea.webrasc.bpproxy.d;

/**
 * Has only static members and no declared constructor. The switch-based lookups pair codes with
 * tables, and the array letters do not follow the codes: code 14 selects primaryNamesT and
 * secondaryNamesV2.
 */
public class MarketInfo implements ASBConstants
{
    /**
     * Each primary array is assigned exactly once, in the static block, and always has seven
     * entries. Valid name indexes are therefore 0 to 6. The final modifier fixes only the array
     * reference, so writes to elements would still be seen by every caller.
     */
    public final static String primaryNamesA[];
    public final static String primaryNamesB[];
    public final static String primaryNamesC[];
    public final static String primaryNamesD[];
    public final static String primaryNamesE[];
    public final static String primaryNamesF[];
    public final static String primaryNamesG[];
    public final static String primaryNamesH[];
    public final static String primaryNamesI[];
    public final static String primaryNamesJ[];
    public final static String primaryNamesT[];
    public final static String primaryNamesL[];
    public final static String primaryNamesM[];
    public final static String primaryNamesN[];
    public final static String primaryNamesO[];
    public final static String primaryNamesP[];
    public final static String primaryNamesQ[];
    public final static String primaryNamesR[];
    public final static String primaryNamesU[];
    public final static String primaryNamesS[];
    /**
     * Secondary arrays also have seven entries each and are chosen by the same code set as the
     * primary arrays, through a separate switch in getSecondaryName.
     */
    public final static String secondaryNamesT[];
    public final static String secondaryNamesU[];
    public final static String secondaryNamesV[];
    public final static String secondaryNamesW[];
    public final static String secondaryNamesX[];
    public final static String secondaryNamesY[];
    public final static String secondaryNamesZ[];
    public final static String secondaryNamesA[];
    public final static String secondaryNamesB[];
    public final static String secondaryNamesC[];
    public final static String secondaryNamesV2[];
    public final static String secondaryNamesE[];
    public final static String secondaryNamesF[];
    public final static String secondaryNamesG[];
    public final static String secondaryNamesH[];
    public final static String secondaryNamesI[];
    public final static String secondaryNamesJ[];
    public final static String secondaryNamesK[];
    public final static String secondaryNamesW2[];
    public final static String secondaryNamesL[];

    /**
     * Read by getEntry for every code except 2. Its field initializer runs before the static
     * block, and no shown code reassigns it or changes its elements.
     */
    private static String[] defaultNames = { "", "", "", "", "", "", "" };
    /**
     * Read by getEntry only when the code is exactly 2. Its length matches defaultNames, so one
     * index range of 0 to 6 serves both arrays.
     */
    private static String[] extraNames = { "", "", "", "", "", "", "" };

    /**
     * Pool of 53 decoded labels, indexes 0 to 52, read only by the three label methods. The ranges
     * split cleanly: getFlagLabel uses 0 to 7, getStatusLabel uses 8 to 30, and getTypeLabel uses
     * 31 to 52. Index 15 is also shared by the type and status methods for codes -1 and 0.
     */
    private final static String encodedStrings[];

    static
    {
        // Assigned first in the block, but none of the later name arrays depend on it. Both
        // decoders touch no static fields, so calling them while the class is still initializing
        // is allowed.
        encodedStrings = new String[] {
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( ""))
        };

        // Each name array decodes six entries and leaves its seventh slot as a plain literal that
        // skips both decoders. primaryNamesB, primaryNamesF and primaryNamesU are the exceptions
        // among the primary arrays.
        primaryNamesA = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        // One of the three primary arrays whose seventh entry is also decoded. A changed entry
        // here must keep the same order of calls, toXoredChars first and then decodeChars.
        primaryNamesB = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")) };
        primaryNamesC = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        primaryNamesD = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        primaryNamesE = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        primaryNamesF = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")) };
        primaryNamesG = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        primaryNamesH = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        primaryNamesI = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        primaryNamesJ = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        primaryNamesT = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        primaryNamesL = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        primaryNamesM = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        primaryNamesN = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        primaryNamesO = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        primaryNamesP = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        primaryNamesQ = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        primaryNamesR = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        // primaryNamesU is the third primary array that decodes all seven entries, and it is the
        // array returned for code 25.
        primaryNamesU = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")) };
        // getPrimaryName returns this array for any code with no case of its own. Examples are 7,
        // 12, 16 to 18, negative codes and anything above 25.
        primaryNamesS = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        // Secondary arrays follow the same pattern: secondaryNamesU, secondaryNamesE and
        // secondaryNamesW2 decode all seven entries, and the rest keep a literal seventh slot.
        secondaryNamesT = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesU = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")) };
        secondaryNamesV = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesW = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesX = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesY = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesZ = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesA = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesB = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesC = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesV2 = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesE = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")) };
        secondaryNamesF = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesG = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesH = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesI = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesJ = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesK = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
        secondaryNamesW2 = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")) };
        // getSecondaryName returns this array as its fallback for any code not listed in its
        // switch.
        secondaryNamesL = new String[] { decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")),
            decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), decodeChars( toXoredChars( "")), "" };
    }

    /**
     * Picks one of two seven-entry arrays by code, then indexes it with hashCode used directly as
     * the index. No hashing or reduction is applied, so a value outside 0 to 6 throws
     * ArrayIndexOutOfBoundsException. For example, getEntry(2, 3) reads extraNames[3], while
     * getEntry(5, 3) reads defaultNames[3].
     */
    public static String getEntry( int code, int hashCode)
    {
        return (( code == 2) ? extraNames[ hashCode] : defaultNames[ hashCode]);
    }

    /**
     * Two-step lookup: the switch maps a code to one of twenty primary arrays, then nameIndex
     * selects an element. For example, getPrimaryName(14, 0) returns primaryNamesT[0], and
     * getPrimaryName(7, 0) falls through to primaryNamesS[0].
     */
    public static String getPrimaryName( int code, int nameIndex)
    {
        String[] value = null;
        // The covered codes are 2 to 6, 8 to 11, 13 to 15 and 19 to 25. Case order has no effect
        // on matching, so code 14 works even though it is listed last.
        switch( code)
        {
            case 2:
                value = primaryNamesA;
                break;
            case 3:
                value = primaryNamesB;
                break;
            case 4:
                value = primaryNamesC;
                break;
            case 5:
                value = primaryNamesD;
                break;
            case 6:
                value = primaryNamesE;
                break;
            case 8:
                value = primaryNamesF;
                break;
            case 9:
                value = primaryNamesG;
                break;
            case 10:
                value = primaryNamesH;
                break;
            case 11:
                value = primaryNamesI;
                break;
            case 13:
                value = primaryNamesJ;
                break;
            case 15:
                value = primaryNamesL;
                break;
            case 19:
                value = primaryNamesM;
                break;
            case 20:
                value = primaryNamesN;
                break;
            case 21:
                value = primaryNamesO;
                break;
            case 22:
                value = primaryNamesP;
                break;
            case 23:
                value = primaryNamesQ;
                break;
            case 24:
                value = primaryNamesR;
                break;
            case 25:
                value = primaryNamesU;
                break;
            case 14:
                value = primaryNamesT;
                break;
            // No code is rejected here; unknown codes get the fallback array instead. A caller
            // passing a bad code gets a result from the wrong table rather than an exception.
            default:
                value = primaryNamesS;
                break;
        }

        // nameIndex is not range-checked. Values below 0 or above 6 throw
        // ArrayIndexOutOfBoundsException, because every selectable array has length seven.
        return value[ nameIndex];
    }

    /**
     * Same code set and fallback scheme as getPrimaryName, but it reads the secondary arrays. A
     * code selects secondary and primary arrays independently, so the two switches must be edited
     * together when a code is added.
     */
    public static String getSecondaryName( int code, int nameIndex)
    {
        String[] value = null;
        switch( code)
        {
            case 2:
                value = secondaryNamesT;
                break;
            case 3:
                value = secondaryNamesU;
                break;
            case 4:
                value = secondaryNamesV;
                break;
            case 5:
                value = secondaryNamesW;
                break;
            case 6:
                value = secondaryNamesX;
                break;
            case 8:
                value = secondaryNamesY;
                break;
            case 9:
                value = secondaryNamesZ;
                break;
            case 10:
                value = secondaryNamesA;
                break;
            case 11:
                value = secondaryNamesB;
                break;
            case 13:
                value = secondaryNamesC;
                break;
            case 15:
                value = secondaryNamesE;
                break;
            case 19:
                value = secondaryNamesF;
                break;
            case 20:
                value = secondaryNamesG;
                break;
            case 21:
                value = secondaryNamesH;
                break;
            case 22:
                value = secondaryNamesI;
                break;
            case 23:
                value = secondaryNamesJ;
                break;
            case 24:
                value = secondaryNamesK;
                break;
            case 25:
                value = secondaryNamesW2;
                break;
            case 14:
                value = secondaryNamesV2;
                break;
            // Catches every unlisted code, including 7 and 12, so this method never ends with
            // value still null.
            default:
                value = secondaryNamesL;
                break;
        }

        // nameIndex is not range-checked, so an index outside 0 to 6 throws
        // ArrayIndexOutOfBoundsException.
        return value[ nameIndex];
    }

    /**
     * Maps a type code to a fixed slot of encodedStrings, or returns an empty string for codes it
     * does not list. Unlike the name lookups it has no fallback table. For example,
     * getTypeLabel(25) returns encodedStrings[40], and getTypeLabel(7) returns "".
     */
    public static String getTypeLabel( int type)
    {
        switch( type)
        {
            // Codes -1 and 0 share one label, the same slot 15 that getStatusLabel returns for
            // them.
            case -1:
            case 0:
                return ( encodedStrings[ 15]);
            case 1:
                return ( encodedStrings[ 51]);
            case 2:
                return ( encodedStrings[ 34]);
            case 3:
                return ( encodedStrings[ 47]);
            case 4:
                return ( encodedStrings[ 46]);
            case 5:
                return ( encodedStrings[ 50]);
            case 6:
                return ( encodedStrings[ 36]);
            case 8:
                return ( encodedStrings[ 37]);
            case 9:
                return ( encodedStrings[ 44]);
            case 10:
                return ( encodedStrings[ 35]);
            case 11:
                return ( encodedStrings[ 48]);
            case 13:
                return ( encodedStrings[ 41]);
            case 15:
                return ( encodedStrings[ 33]);
            case 19:
                return ( encodedStrings[ 52]);
            case 20:
                return ( encodedStrings[ 45]);
            case 21:
                return ( encodedStrings[ 38]);
            case 22:
                return ( encodedStrings[ 39]);
            case 23:
                return ( encodedStrings[ 43]);
            case 24:
                return ( encodedStrings[ 32]);
            case 14:
                return ( encodedStrings[ 31]);
            case 25:
                return ( encodedStrings[ 40]);
            // Codes 26 and 27 have labels here and in getStatusLabel, but getPrimaryName and
            // getSecondaryName send them to their fallback arrays.
            case 26:
                return ( encodedStrings[ 42]);
            case 27:
                return ( encodedStrings[ 49]);
            // Codes 7, 12, 16 to 18, values below -1 and values above 27 reach this branch and get
            // an empty string, never an exception.
            default:
                return ( "");
        }
    }

    /**
     * Accepts the same code set as getTypeLabel but reads the slots from 8 to 30, plus 15 for -1
     * and 0. For example, getStatusLabel(9) returns encodedStrings[8].
     */
    public static String getStatusLabel( int type)
    {
        switch( type)
        {
            case -1:
            case 0:
                return ( encodedStrings[ 15]);
            case 1:
                return ( encodedStrings[ 30]);
            case 2:
                return ( encodedStrings[ 27]);
            case 3:
                return ( encodedStrings[ 24]);
            case 4:
                return ( encodedStrings[ 29]);
            case 5:
                return ( encodedStrings[ 14]);
            case 6:
                return ( encodedStrings[ 20]);
            case 8:
                return ( encodedStrings[ 25]);
            case 9:
                return ( encodedStrings[ 8]);
            case 10:
                return ( encodedStrings[ 22]);
            case 11:
                return ( encodedStrings[ 21]);
            case 13:
                return ( encodedStrings[ 16]);
            case 14:
                return ( encodedStrings[ 11]);
            case 15:
                return ( encodedStrings[ 18]);
            case 19:
                return ( encodedStrings[ 12]);
            case 20:
                return ( encodedStrings[ 23]);
            case 21:
                return ( encodedStrings[ 26]);
            case 22:
                return ( encodedStrings[ 13]);
            case 23:
                return ( encodedStrings[ 17]);
            case 24:
                return ( encodedStrings[ 28]);
            case 25:
                return ( encodedStrings[ 9]);
            case 26:
                return ( encodedStrings[ 19]);
            case 27:
                return ( encodedStrings[ 10]);
            // Unlisted codes return an empty string, so a caller cannot tell an unknown code apart
            // from a label that is itself empty.
            default:
                return ( "");
        }
    }

    /**
     * Covers only codes 12 to 19 and maps them onto encodedStrings slots 0 to 7, for example 19 to
     * slot 0 and 12 to slot 6. Its codes overlap numerically with those of the other label methods
     * but select different slots.
     */
    public static String getFlagLabel( int type)
    {
        switch( type)
        {
            case 12:
                return ( encodedStrings[ 6]);
            case 13:
                return ( encodedStrings[ 1]);
            case 14:
                return ( encodedStrings[ 2]);
            case 15:
                return ( encodedStrings[ 7]);
            case 16:
                return ( encodedStrings[ 5]);
            case 17:
                return ( encodedStrings[ 3]);
            case 18:
                return ( encodedStrings[ 4]);
            case 19:
                return ( encodedStrings[ 0]);
            // Any code outside 12 to 19 yields an empty string.
            default:
                return ( "");
        }
    }

    // First decoding step: a single-character string has its character XORed with 0x66.
    private static char[] toXoredChars( String s)
    {
        // String.toCharArray returns a new array, so the in-place XOR here and in decodeChars
        // leaves the source literal unchanged.
        char chars[] = s.toCharArray();

        // Strings of two or more characters pass through untouched and get only the keyed XOR in
        // decodeChars.
        if( chars.length < 2)
        {
            // The zero-length check prevents an index error: an empty input comes back as an empty
            // array. A single character is XORed twice in total, first with 0x66 here and then
            // with 0x4a at position 0 in decodeChars. The net effect is one XOR with 0x2c.
            if( chars.length != 0)
                chars[ 0] = (char) ( chars[ 0] ^ 0x66);
        }

        // The same array object is handed to decodeChars, which changes it in place before
        // building the string.
        return ( chars);
    }

    // Second decoding step: every character is XORed with a five-value repeating key.
    private static String decodeChars( char[] chars)
    {
        // The key depends only on each character's position, so the same encoded text always
        // decodes to the same result however many times the class is loaded.
        int numChars = chars.length;

        for( int i = 0; i < numChars; i++)
        {
            int key = 0;
            // Position drives the key choice: for example, position 7 gives 7 % 5 = 2 and key
            // 0x07, and position 9 gives 4 and key 0x66. Because XOR undoes itself, running the
            // same keys over the output would restore the input.
            switch( i % 5)
            {
                case 0:
                    key = 0x4a;
                    break;

                case 1:
                    key = 0x58;
                    break;

                case 2:
                    key = 0x07;
                    break;

                case 3:
                    key = 0x36;
                    break;

                // i is never negative, so this branch is reached only when i % 5 is 4.
                default:
                    key = 0x66;
                    break;
            }

            // XOR of a char with a key below 0x80 changes only its low seven bits, so the result
            // always stays a valid char without overflow.
            chars[ i] = (char) ( chars[ i] ^ key);
        }

        String out = new String( chars);
        // intern returns the pooled canonical instance, so equal decoded strings from different
        // tables share one String object.
        return ( out.intern());
    }
}
