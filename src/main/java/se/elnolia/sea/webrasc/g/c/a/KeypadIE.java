/*
 * Splits a keypad element into its header fields and a run of character fields. The first
 * character field goes into both lists, so the returned list holds it once. chainFromList then
 * links the later characters after it. Decoding runs up to end, not to the value of the length
 * octet.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Keypad facility element (0x2C): identifier, length, then one IA5 character in bits 7-1 of each
 * octet from octet 3 to the end, chained into one field.
 */
public class KeypadIE extends LapdIE
{
    public KeypadIE(final LapdFrame frame)
    {
        super(frame);
    }

    public DataField[] getFields()
    {
        if (fields != null) {
            return fields;
        }
        final List lstFields = new ArrayList();
        final List decodeList = new ArrayList();
        int index = start;
        int i = byteAt(index);
        newField(KeypadIE$Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        newField(KeypadIE$Field.IE_IDENTIFIER, index, i, 0x7F, lstFields);
        i = byteAt(++index);
        newField(KeypadIE$Field.LENGTH, index, i, 0xFF, 20, lstFields);
        // When the length octet is already at end, no character field is made and only the three
        // header fields are returned.
        if (index < end) {
            i = byteAt(++index);
            lstFields.add(newField(KeypadIE$Field.KEYPAD_CHAR, index, i, 0x7F, 30, decodeList));
            while (index < end) {
                i = byteAt(++index);
                newField(KeypadIE$Field.KEYPAD_CHAR, index, i, 0x7F, decodeList);
            }
            chainFromList(decodeList);
        }
        return setFields(lstFields);
    }
}
