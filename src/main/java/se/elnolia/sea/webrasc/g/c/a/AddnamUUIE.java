/*
 * Decodes an IE with six fixed header octets followed by characters that are split into two
 * chained parts. Octets 1, 3, 5 and 6 give an extension bit and a 7-bit value, and octet 2 is kept
 * whole. Octet 4 splits into bit 8, bits 5 to 7 and bits 1 to 4. The 7-bit value of octet 5 sets
 * how many characters belong to the first part.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class AddnamUUIE extends LapdUUIE
{
	
	

    public AddnamUUIE(LapdFrame lapdframe)
    {
        super(lapdframe);
    }
    public DataField[] getFields()
    {
    	boolean debug = LapdIE.debugFlag;
        if(fields != null)
        	return fields;
        ArrayList arraylist = new ArrayList();
        ArrayList chars = new ArrayList();
        String s = null;
        int i = start;
        int j = byteAt(i);
        newField(AddnamUUIE$Field.OCTET1_EXT, i, j, 128, 10, arraylist);
        newField(AddnamUUIE$Field.OCTET1_VALUE, i, j, 127, arraylist);
        i++;
        j = byteAt(i);
        newField(AddnamUUIE$Field.OCTET2, i, j, 255, 20, arraylist);
        i++;
        j = byteAt(i);
        newField(AddnamUUIE$Field.OCTET3_EXT, i, j, 128, 30, arraylist);
        DataField datafield;
        datafield = newField(AddnamUUIE$Field.OCTET3_VALUE, i, j, 127, arraylist);
        i++;
        j = byteAt(i);
        datafield = newField(AddnamUUIE$Field.OCTET4_EXT, i, j, 128, 40, arraylist);
        datafield = newField(AddnamUUIE$Field.OCTET4_HIGH, i, j, 112, arraylist);
        datafield = newField(AddnamUUIE$Field.OCTET4_LOW, i, j, 15, arraylist);
        i++;
        j = byteAt(i);
        datafield = newField(AddnamUUIE$Field.OCTET5_EXT, i, j, 128, 50, arraylist);
        datafield = newField(AddnamUUIE$Field.OCTET5_VALUE, i, j, 127, arraylist);
        // k is the length of the first part. With an octet 5 value of 3 and five characters, the
        // first chain holds three FIRST_PART_CHAR fields and the second holds two SECOND_PART_CHAR
        // fields.
        int k = datafield.getValue();
        i++;
        j = byteAt(i);
        datafield = newField(AddnamUUIE$Field.OCTET6_EXT, i, j, 128, 60, arraylist);
        datafield = newField(AddnamUUIE$Field.OCTET6_VALUE, i, j, 127, arraylist);
        int l = datafield.getValue();
        boolean firstPartPending = true;
        int index = 1;
        do
        {
        	// Reads one byte per pass through the inclusive end. Under the debug flag it returns
        	// after the first byte, before any character chain is added.
        	if(i >= end) 
        		break; 
            i++;
            j = byteAt(i);
            if(debug)
            	return setFields(arraylist);
            // the first k characters form the first part, the rest the second part
            if(index <= k)
            {
                newField(AddnamUUIE$Field.FIRST_PART_CHAR, i, j, 255, 70, chars);
            } else
            {
                // On the first second-part byte, the collected first part is chained and added,
                // then replaced by a fresh list. With k = 0 this adds a null chain.
                if(firstPartPending)
                {
                    datafield = chainFromList(chars);
                    addField(datafield, arraylist);
                    chars = new ArrayList();
                    firstPartPending = false;
                }
                newField(AddnamUUIE$Field.SECOND_PART_CHAR, i, j, 255, 70, chars);
            }
            index++;
        } while(!debug);
        // Chains whatever was collected last. That is the second part, or the first part when the
        // data held no more than k characters, in which case no second-part field exists.
        datafield = chainFromList(chars);
        addField(datafield, arraylist);
        return setFields(arraylist);
    }
}
