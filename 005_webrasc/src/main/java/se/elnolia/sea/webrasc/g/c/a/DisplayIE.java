package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class DisplayIE extends LapdIE
{
    public DisplayIE(final LapdFrame frame)
    {
        super(frame);
    }

    public DataField[] decodeFields()
    {
        if (cachedFields != null) {
            return cachedFields;
        }
        final List lstFields = new ArrayList();
        final List decodeList = new ArrayList();
        int index = startIndex;
        int i = 0;
        i = octetAt(index);
        addField(Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        addSubField(Field.IE_IDENTIFIER, index, i, 0x7F, lstFields);

        i = octetAt(++index);
        addField(Field.LENGTH, index, i, 0xFF, 20, lstFields);
        i = octetAt(++index);
        addField(Field.EXT3, index, i, 0x80, 30, lstFields);
        // The first character shares octet 3 with the extension bit; it goes into decodeList and
        // is also added to lstFields.
        final DataField fieldRC = addSubField(Field.DISPLAY_CHAR, index, i, 0x7F, decodeList);
        lstFields.add(fieldRC);

        // Each later octet gives one character from its low seven bits, up to and including
        // endIndex.
        while (index < endIndex) {
            i = octetAt(++index);
            addSubField(Field.DISPLAY_CHAR, index, i, 0x7F, decodeList);

            if (LapdIE.controlFlag) {
                return toFieldArray(lstFields);
            }
        }
        mergeFields(decodeList);
        return toFieldArray(lstFields);

    }
}
