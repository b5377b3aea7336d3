/*
 * Decodes an IE in three parts. Its first octet splits into an extension bit (mask 128) and a
 * 7-bit value, its second octet is kept whole, and each remaining byte through end becomes two
 * digit fields.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class AcoUUIE extends LapdUUIE
{
    public AcoUUIE(LapdFrame lapdframe)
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
        int j = byteAt(i);
        newField(AcoUUIE$Field.OCTET1_EXT, i, j, 128, 10, arraylist);
        newField(AcoUUIE$Field.OCTET1_VALUE, i, j, 127, arraylist);
        i++;
        j = byteAt(i);
        newField(AcoUUIE$Field.OCTET2, i, j, 255, 20, arraylist);
        DataField datafield;
        // Each byte gives its low nibble (mask 15) before its high nibble (mask 240), and all of
        // them are chained into a single field. When there are no bytes after octet 2, the chain
        // is null and null is added to the list.
        while(i < end) 
        {
            i++;
            j = byteAt(i);
            newField(AcoUUIE$Field.NIBBLE, i, j, 15, 30, nibbles);
            newField(AcoUUIE$Field.NIBBLE, i, j, 240, 30, nibbles);
            if (debug)
                return setFields(arraylist);
        }
        datafield = chainFromList(nibbles);
        addField(datafield, arraylist);
        return setFields(arraylist);
    }
}
