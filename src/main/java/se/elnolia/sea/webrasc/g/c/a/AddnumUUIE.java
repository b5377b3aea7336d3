/*
 * Decodes an IE with three fixed octets, an octet 4 and trailing bytes read as digit nibbles. The
 * extension bit of octet 4, tested by Util.isZeroField, decides whether an octet 4a follows. Octet
 * 4 splits into bit 8, bits 5 to 7 and bits 1 to 4, and the bits 1 to 4 value picks the type of
 * the bits 5 to 7 field.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

public class AddnumUUIE extends LapdUUIE
{
    public AddnumUUIE(LapdFrame lapdframe)
    {
        super(lapdframe);
    }

    public DataField[] getFields()
    {
        boolean debug = LapdIE.debugFlag;
        if(fields != null)
            return fields;
        ArrayList arraylist = new ArrayList();
        ArrayList nibbles = new ArrayList();
        String s = null;
        int i = start;
        boolean flag = false;
        int j = byteAt(i);
        newField(AddnumUUIE$Field.OCTET1_EXT, i, j, 128, 10, arraylist);
        newField(AddnumUUIE$Field.OCTET1_VALUE, i, j, 127, arraylist);
        i++;
        j = byteAt(i);
        newField(AddnumUUIE$Field.OCTET2, i, j, 255, 20, arraylist);
        i++;
        j = byteAt(i);
        newField(AddnumUUIE$Field.OCTET3_EXT, i, j, 128, 30, arraylist);
        newField(AddnumUUIE$Field.OCTET3_VALUE, i, j, 127, arraylist);
        i++;
        j = byteAt(i);
        boolean hasOctet4a = Util.isZeroField(newField(AddnumUUIE$Field.OCTET4_EXT, i, j, 128, 40, arraylist));
        // This field is built without a list so that its value can choose the high field's type
        // first. It is added after that field, which keeps the order extension, high, low.
        DataField lowField = newField(AddnumUUIE$Field.OCTET4_LOW, i, j, 15);
        // A low value of 9 tags bits 5 to 7 as OCTET4_HIGH_FOR_9. Under the debug flag both high
        // fields are added.
        if(lowField.getValue() == 9)
        {
            newField(AddnumUUIE$Field.OCTET4_HIGH_FOR_9, i, j, 112, arraylist);
            if(debug)
                newField(AddnumUUIE$Field.OCTET4_HIGH, i, j, 112, arraylist);
        } else
        {
            newField(AddnumUUIE$Field.OCTET4_HIGH, i, j, 112, arraylist);
        }
        arraylist.add(lowField);
        if(hasOctet4a)
        {
            i++;
            j = byteAt(i);
            // Octet 4a splits into bit 8, bits 6 and 7 (mask 96), bits 3 to 5 (mask 28) and bits 1
            // and 2 (mask 3).
            newField(AddnumUUIE$Field.OCTET4A_EXT, i, j, 128, 41, arraylist);
            newField(AddnumUUIE$Field.OCTET4A_BITS6_7, i, j, 96, arraylist);
            newField(AddnumUUIE$Field.OCTET4A_BITS3_5, i, j, 28, arraylist);
            newField(AddnumUUIE$Field.OCTET4A_BITS1_2, i, j, 3, arraylist);
        }
        DataField datafield;
        do
        {
            // Runs through end, taking the low nibble before the high one. Under the debug flag it
            // returns after the first byte without the digit chain.
            if(i >= end)
                break;
            i++;
            j = byteAt(i);
            newField(AddnumUUIE$Field.NIBBLE, i, j, 15, 50, nibbles);
            newField(AddnumUUIE$Field.NIBBLE, i, j, 240, 50, nibbles);
            if(debug)
                return setFields(arraylist);
        } while(!debug);
        datafield = chainFromList(nibbles);
        arraylist.add(datafield);
        return setFields(arraylist);
    }
}
