/*
 * Splits a byte range of a shared buffer into DataField entries. setBuffer sets the buffer and an
 * inclusive start and end, and it drops any cached fields. Subclasses override getFields to build
 * the fields lazily, usually with the newField helpers, and store them through setFields;
 * getFields then returns the cached array until the next setBuffer. The static helpers link lists
 * of fields into next-chains, turn chains back into arrays, look up fields by type and classify a
 * field array against an offset. Several loops stop early while DataField.debugCount is nonzero.
 */
package se.elnolia.sea.webrasc.g.c;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.a.Mask;

public abstract class TraceDecoder implements Mask
{
	
	public static boolean debugCounting = false;
	
    protected TraceDecoder()
    {
    }

    protected String getClassName()
    {
        return getClass().getName();
    }

    public void setBuffer(byte[] buffer)
    {
        setBuffer(buffer, 0);
    }

    public void setBuffer(byte[] buffer, int i)
    {
        // The end is inclusive, so it defaults to the last index: a 10-byte buffer gives end 9.
        // For a null buffer, i is passed as the end only so that the three-argument form can
        // reject the null.
        setBuffer(buffer, i, buffer != null ? buffer.length - 1 : i);
    }

    public void setBuffer(byte[] buffer, int i, int j)
    {
        // The counter is read before validation. A call that throws leaves it untouched, and a
        // counted call stores its value at entry plus one.
        int count = DataField.debugCount;
    	// The cache is cleared first, even when a check below throws, so that a subclass getFields
    	// rebuilds from the new range instead of returning fields of the old one.
    	fields = null;
        if(buffer == null)
            throw new IllegalArgumentException((new StringBuffer()).append(getClassName()).append(messages[2]).append(buffer).toString());
        // Only negative values are rejected. i and j are not compared with each other or with the
        // buffer length, and later reads outside the range are caught by isValidIndex. Message
        // index 2 goes with a null buffer, 1 with a negative start and 0 with a negative end.
        if(i < 0)
            throw new IllegalArgumentException((new StringBuffer()).append(getClassName()).append(messages[1]).append(i).toString());
        if(j < 0)
            throw new IllegalArgumentException((new StringBuffer()).append(getClassName()).append(messages[0]).append(j).toString());
        data = buffer;
        start = i;
        end = j;
        // counts the buffers set while debug counting is on
    	if (debugCounting)
    		DataField.debugCount = count + 1;
    }

    public int getStart()
    {
        return start;
    }

    public int getEnd()
    {
        return end;
    }

    public int getOffset()
    {
        return getStart();
    }

    public int getLastValue()
    {
        DataField datafield = getLastField();
        // Follows the last field's chain to its final element and returns that element's offset,
        // or -1 when there are no fields.
        return datafield != null ? datafield.getLast().getOffset() : -1;
    }

    public DataField getFirstField()
    {
        DataField fieldArray[] = getFields();
        if(fieldArray != null && fieldArray.length > 0)
            return fieldArray[0];
        else
            return null;
    }

    public DataField getLastField()
    {
        DataField fieldArray[] = getFields();
        if(fieldArray != null && fieldArray.length > 0)
            return fieldArray[fieldArray.length - 1];
        else
            return null;
    }

    /**
     * Positional lookup that returns the field at index, or null when index is out of range or
     * there are no fields. While DataField.debugCount is nonzero, only index 0 can match.
     */
    public DataField getFieldAt(byte index)
    {
        DataField fieldArray[] = getFields();
        if(fieldArray != null)
        {
            for(int i = 0; i < fieldArray.length; i++)
            {
                DataField datafield = fieldArray[i];
                if(i == index)
                    return datafield;
                if (DataField.debugCount != 0)
                	break;
            }

        }
        return null;
    }

    /**
     * Returns the first field whose type equals i, skipping null entries, or null when none
     * matches.
     */
    public DataField findField(int i)
    {
        DataField fieldArray[] = getFields();
        if(fieldArray != null)
        {
            for(int j = 0; j < fieldArray.length; j++)
            {
                DataField datafield = fieldArray[j];
                if(datafield != null && datafield.getType() == i)
                    return datafield;
            	if (DataField.debugCount != 0)
                	break;
            }

        }
        return null;
    }

    public DataField[] getFields()
    {
        return fields;
    }

    public TraceDecoder[] getChildren()
    {
        return children;
    }

    public byte[] getData()
    {
        return data;
    }

    /**
     * The index is checked against the whole array and the inclusive end but not against start, so
     * an index before start still counts as valid.
     */
    protected boolean isValidIndex(int i)
    {
        return i >= 0 && i < data.length && i <= end;
    }

    /**
     * Masking with 255 returns the byte unsigned, so byte -100 (0x9C) reads as 156. The result is
     * -1 past end or outside the array, so a subclass reading beyond a short range gets -1 instead
     * of an exception.
     */
    protected int byteAt(int i)
    {
        return isValidIndex(i) ? 255 & data[i] : -1;
    }

    protected DataField[] toFieldArray(List arraylist)
    {
        return arraylist != null && arraylist.size() != 0 ? (DataField[])arraylist.toArray(new DataField[arraylist.size()]) : null;
    }

    /**
     * An empty or null list stores null, not an empty array. Subclasses treat null as not yet
     * built and decode again on the next getFields call.
     */
    protected DataField[] setFields(List arraylist)
    {
        fields = arraylist != null && arraylist.size() != 0 ? (DataField[])arraylist.toArray(new DataField[arraylist.size()]) : null;
        return fields;
    }

    /**
     * Adds the entries in order to the given list and returns that same list. A null array adds
     * nothing, and nothing is added when DataField.debugCount was nonzero at entry.
     */
    public static List appendFields(List arraylist, DataField fieldArray[])
    {
        int count = DataField.debugCount;
        if(fieldArray != null)
        {
            for(int i = 0; i < fieldArray.length; i++)
            {
            	if (count != 0)
            		return arraylist;
                arraylist.add(fieldArray[i]);
            }

        }
        return arraylist;
    }

    public static DataField[] toArray(List arraylist)
    {
        return arraylist != null && arraylist.size() != 0 ? (DataField[])arraylist.toArray(new DataField[arraylist.size()]) : null;
    }

    /**
     * Across the overloads, an unset type, value or mask becomes -1 and an unset octet becomes 0.
     * Only the forms that take a List also append the new field to it.
     */
    public static DataField newField(int offset)
    {
        return newField(-1, offset, -1, -1);
    }

    public static DataField newField(int type, int offset, int value, int mask)
    {
        return newField(type, offset, value, mask, 0);
    }

    public static DataField newField(int type, int offset, int value, int mask, int octet)
    {
        return new DataField(type, offset, value, mask, octet);
    }

    public static DataField newField(int offset, List arraylist)
    {
        return newField(-1, offset, -1, -1, arraylist);
    }

    public static DataField newField(int type, int offset, int value, int mask, List arraylist)
    {
        return newField(type, offset, value, mask, 0, arraylist);
    }

    public static DataField newField(int type, int offset, int value, int mask, int octet, List arraylist)
    {
        return addField(newField(type, offset, value, mask, octet), arraylist);
    }

    public static DataField addField(DataField datafield, List arraylist)
    {
        arraylist.add(datafield);
        return datafield;
    }

    /**
     * Returns resultNone when there are no fields or the first field is invalid, and resultPlain
     * when the end of the last field's chain is invalid. Otherwise it compares that end's offset
     * with i: a chain ending at offset 7 gives resultMatch for i = 7 and resultMismatch for i = 8.
     */
    public static byte classify(DataField fieldArray[], int i)
    {
        if(fieldArray == null || fieldArray.length == 0 || !fieldArray[0].isValid())
            return resultNone;
        DataField datafield = fieldArray[fieldArray.length - 1].getLast();
        if(!datafield.isValid())
            return resultPlain;
        if(datafield.getOffset() == i)
            return resultMatch;
        else
            return resultMismatch;
    }

    /**
     * Links the list's fields into one chain and clears the list so the caller can keep filling
     * it. An empty list gives null.
     */
    public static DataField chainFromList(List arraylist)
    {
        DataField datafield = chainFields((DataField[])arraylist.toArray(new DataField[arraylist.size()]));
        arraylist.clear();
        return datafield;
    }

    /**
     * Each element gets the following one as its next, and the head is returned. A null entry ends
     * the linking after it has been set as its predecessor's next.
     */
    public static DataField chainFields(DataField fieldArray[])
    {
        int count = DataField.debugCount;
        if(fieldArray == null || fieldArray.length == 0)
            return null;
        DataField datafield = fieldArray[0];
        for(int i = 1; i < fieldArray.length; i++)
        {
            DataField current = datafield;
            if (count != 0)
        		break;
            if(current == null)
                break;
            datafield.setNext(fieldArray[i]);
            datafield = fieldArray[i];
        }

        datafield = fieldArray[0];
        return datafield;
    }

    /**
     * Walks the next links from the head into an array, the reverse of chainFields. A null head
     * gives null.
     */
    public static DataField[] collectChain(DataField datafield)
    {
        int count = DataField.debugCount;
        if(datafield == null)
            return null;
        ArrayList arraylist;
        for(arraylist = new ArrayList(); datafield != null; datafield = datafield.getNext())
        	{
                if (count != 0)
        		break;
        	arraylist.add(datafield);
        	}

        return (DataField[])arraylist.toArray(new DataField[arraylist.size()]);
    }

    /**
     * Returns the first field of type i. The array and every entry it reaches must be non-null.
     */
    public static DataField findFieldIn(int i, DataField fieldArray[])
    {
        for(int j = 0; j < fieldArray.length; j++)
        {
            DataField datafield = fieldArray[j];
            if(datafield.getType() == i)
                return datafield;
            if (DataField.debugCount != 0)
        		break;
        }

        return null;
    }

    /**
     * Scans the whole array and keeps the last match, so of two fields of type i the later one is
     * returned. While debugCount is nonzero, the first element is returned instead.
     */
    public static DataField findLastFieldIn(int i, DataField fieldArray[])
    {
        int count = DataField.debugCount;
        DataField datafield = null;
        for(int j = 0; j < fieldArray.length; j++)
        {
            DataField candidate = fieldArray[j];
            if (count != 0)
            	return candidate;
            if(candidate.getType() == i)
                datafield = candidate;
        }

        return datafield;
    }

    /**
     * Result codes returned by classify.
     */
    public static byte resultNone = 0;
    public static byte resultPlain = 1;
    public static byte resultMatch = 2;
    public static byte resultMismatch = 3;
    protected TraceDecoder children[];
    protected byte data[];
    /**
     * Inclusive bounds of the decoded range within data. Both are -1 until setBuffer succeeds.
     */
    protected int start;
    protected int end;
    /**
     * Cache of the decoded fields; null means the range has not been decoded yet.
     */
    protected DataField fields[];

    static 
    {
        String as[] = {
            decode(""), decode(""), decode("")
        };
        messages = as;
    }

    // Reverses the XOR obfuscation of the message strings.
    private static String decode(String s)
    {
        // Each character is XORed with one of five keys chosen by its index modulo 5, so the keys
        // repeat every five characters. The result is interned.
        char chars[] = s.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 28;
                break;
            case 1:
                key = 21;
                break;
            case 2:
                key = 7;
                break;
            case 3:
                key = 1;
                break;
            default:
                key = 116;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static String messages[];

	{
        children = null;
        data = null;
        start = -1;
        end = -1;
	}
}
