/*
 * Builds AttVal attributes that carry only a name and value, with both short fields zero and
 * DisplayType.DEFAULT. It also derives a boolean attribute, named by strings[0], from an integer
 * level and, at level 16 only, from the text of an existing attribute.
 */
package se.elnolia.sea.webrasc.bpproxy.d;

import se.elnolia.sea.webrasc.display.DisplayType;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;

public class AttributeUtils
{

    private static String strings[];
    /**
     * Shared switch that BPMarket also reads, and that its loadMappings can set, while copying,
     * parsing and mapping pair tables.
     */
    public static boolean traceEnabled=false;

    public static AttVal createAttVal(String name, String value)
    {
        return new AttVal(name, value, (short) 0, (short) 0, DisplayType.DEFAULT);
    }

    public static AttVal create(String name, String value)
    {
        return createAttVal(name, value);
    }

    /**
     * A level below 16 gives "false" and a level above 16 gives "true". At exactly 16 the result
     * comes from comparing the tail of attval's value with strings[1]. A null attval, a null value
     * or a blank value leaves the result true.
     */
    public static AttVal createFlagAttVal(int i, AttVal attval)
    {
        boolean flag = i >= 16;
        if(i == 16)
            try
            {
                if(attval != null && attval.value != null)
                {
                    String s1 = attval.value.trim();
                    if(!"".equals(s1))
                    {
                        // Takes the text that starts two characters after the last space. For "abc
                        // v12" the space is at 3, so the tail is "12". With no space j is -1 and
                        // only the first character is dropped. Any exception is printed and the
                        // flag stays true.
                        int j = s1.lastIndexOf(" ");
                        s1 = s1.substring(j + 2);
                        flag = s1.compareTo(strings[1]) >= 0;
                    }
                }
            }
            catch(Exception exception)
            {
                System.out.println(exception);
            }
        return createAttVal(strings[0], "" + flag);
    }

    static
    {
        String[] tmp = new String[2];
        String[] encoded = {"", ""};
        for(int n = 0; n < encoded.length; n++)
        {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            // each character is XORed with a five-value repeating key
            while(i < chars.length)
            {
                chars[i] ^= i % 5 == 0 ? 120 : i % 5 == 1 ? 43 : i % 5 == 2 ? 109 : i % 5 == 3 ? 16 : 95;
                i++;
            }
            tmp[n] = (new String(chars)).intern();
        }

        strings = tmp;
    }

}
