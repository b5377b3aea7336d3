/*
 * Decodes an element whose layout after octet 3 depends on a type held in the high nibble of octet
 * 4. Identifier, length and octet 3 are read the same way every time. The switch then reads the
 * octets that the type defines, and some of these octets hold a count saying how many item octets
 * follow. Type 1 also carries packed digits, merged into one field by chainFromList. Type values
 * with no case add nothing beyond the TYPE field.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class DraUUIE extends LapdUUIE
{
    public DraUUIE(final LapdFrame frame)
    {
        super(frame);
    }

    public DataField[] getFields()
    {
        if (fields != null) {
            return fields;
        }
        final List lstFields = new ArrayList();
        int index = start;
        int i = 0;
        i = byteAt(index);
        newField(DraUUIE$Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        newField(DraUUIE$Field.IE_IDENTIFIER, index, i, 0x7F, lstFields);

        i = byteAt(++index);
        newField(DraUUIE$Field.LENGTH, index, i, 0xFF, 20, lstFields);

        i = byteAt(++index);
        newField(DraUUIE$Field.OCTET3, index, i, 0xFF, 30, lstFields);

        i = byteAt(++index);
        // Cases 0 to 4 decode the low nibble of this same octet. Cases 5 and 9 skip it and go
        // straight to the next octet.
        final DataField dataFieldE = newField(DraUUIE$Field.TYPE, index, i, 0xF0, 40, lstFields);
        switch (dataFieldE.getValue()) {
            case 0:
                newField(DraUUIE$Field.TYPE0_OCTET4_LOW, index, i, 0x0F, 40, lstFields);
                i = byteAt(++index);
                newField(DraUUIE$Field.TYPE0_OCTET5, index, i, 0xFF, 50, lstFields);

                i = byteAt(++index);
                newField(DraUUIE$Field.TYPE0_OCTET6, index, i, 0xFF, 60, lstFields);

                i = byteAt(++index);
                newField(DraUUIE$Field.TYPE0_OCTET7_HIGH, index, i, 0xF0, 70, lstFields);
                newField(DraUUIE$Field.TYPE0_OCTET7_LOW, index, i, 0x0F, 70, lstFields);

                i = byteAt(++index);
                // The count octet gives 0 to 255 items. Zero adds no items, and each item is one
                // whole octet.
                final DataField recListField = newField(DraUUIE$Field.TYPE0_ITEM_COUNT, index, i, 0xFF, 80, lstFields);
                final int recCount = recListField.getValue();
                /** Repeated items, their count given by the previous octet */
                for (int j = 0; j < recCount; j++) {
                    // index moves before the controlFlag check, so a return there happens before
                    // that octet is read.
                    ++index;
                    if (LapdIE.controlFlag) {
                        return toFieldArray(lstFields);
                    }
                    i = byteAt(index);
                    newField(DraUUIE$Field.TYPE0_ITEM, index, i, 0xFF, 81, lstFields);
                }//end for
                break;
            case 1:
                newField(DraUUIE$Field.TYPE1_OCTET4_LOW, index, i, 0x0F, 40, lstFields);

                i = byteAt(++index);
                newField(DraUUIE$Field.TYPE1_OCTET5, index, i, 0xFF, 50, lstFields);

                i = byteAt(++index);
                newField(DraUUIE$Field.TYPE1_OCTET6_HIGH, index, i, 0xF0, 60, lstFields);
                newField(DraUUIE$Field.TYPE1_OCTET6_LOW, index, i, 0x0F, 60, lstFields);

                i = byteAt(++index);
                final DataField dataFieldQ = newField(DraUUIE$Field.TYPE1_DIGIT_COUNT, index, i, 0xFF, 70, lstFields);
                /** Digits are packed two per octet */
                final int digitCount = dataFieldQ.getValue();
                // Rounds the digit count up to whole octets: 5 digits give 2 + 1 = 3 octets, and 4
                // digits give 2. Both nibbles of every octet are decoded, so an odd count yields
                // one more nibble field than the count.
                final int pairCount = (digitCount / 2) + (digitCount % 2);
                final List decodeCycle = new ArrayList();
                for (int n = 0; n < pairCount; n++) {
                    i = byteAt(++index);
                    newField(DraUUIE$Field.TYPE1_DIGIT, index, i, 0x0F, 71, decodeCycle);
                    newField(DraUUIE$Field.TYPE1_DIGIT, index, i, 0xF0, 71, decodeCycle);

                    if (LapdIE.controlFlag) {
                        return toFieldArray(lstFields);

                    }//end if
                }//end for n<pairCount
                // The digit fields are merged by chainFromList and added after the digit count.
                // The item count octet then follows the last digit octet.
                final DataField lastFieldR = chainFromList(decodeCycle);
                addField(lastFieldR, lstFields);

                i = byteAt(++index);
                final DataField dataFieldS = newField(DraUUIE$Field.TYPE1_ITEM_COUNT, index, i, 0xFF, 80, lstFields);
                final int itemCount = dataFieldS.getValue();

                for (int j = 0; j < itemCount; j++) {
                    ++index;
                    if (LapdIE.controlFlag) {
                        return toFieldArray(lstFields);
                    }
                    i = byteAt(index);
                    newField(DraUUIE$Field.TYPE1_ITEM, index, i, 0xFF, 81, lstFields);
                }
                break;
            case 2:
                newField(DraUUIE$Field.TYPE2_OCTET4_LOW, index, i, 0x0F, 40, lstFields);
                break;
            case 3:
                newField(DraUUIE$Field.TYPE3_OCTET4_LOW, index, i, 0x0F, 40, lstFields);
                i = byteAt(++index);
                newField(DraUUIE$Field.TYPE3_OCTET5, index, i, 0xFF, 50, lstFields);
                break;
            case 4:
                newField(DraUUIE$Field.TYPE4_OCTET4_LOW, index, i, 0x0F, 40, lstFields);
                break;
            case 5:
                // Type 5 has no low-nibble field. The octet after octet 4 is an item count, read
                // the same way as in types 0 and 1.
                i = byteAt(++index);
                final DataField listField = newField(DraUUIE$Field.TYPE5_ITEM_COUNT, index, i, 0xFF, 50, lstFields);
                final int count = listField.getValue();
                for (int j = 0; j < count; j++) {
                    ++index;
                    if (LapdIE.controlFlag) {
                        return toFieldArray(lstFields);
                    }
                    i = byteAt(index);
                    newField(DraUUIE$Field.TYPE5_ITEM, index, i, 0xFF, 51, lstFields);
                }
                break;
            case 9:
                // Type 9 also skips the low nibble and reads a single whole octet after octet 4.
                i = byteAt(++index);
                newField(DraUUIE$Field.TYPE9_OCTET5, index, i, 0xFF, 50, lstFields);
                break;
        } //end switch
       
        return toFieldArray(lstFields);

    }




}
