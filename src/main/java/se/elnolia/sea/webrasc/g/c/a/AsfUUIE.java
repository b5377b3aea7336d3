/*
 * Decodes an IE whose octet 3 value decides how the optional octets 3a and 4 are typed. Octet 3a
 * is read only when Util.isZeroField holds for octet 3's extension bit; its field type depends on
 * the octet 3 value, and its 7-bit value is kept. If bytes remain, exactly one more byte is read
 * as octet 4 and typed by both values. Any later bytes are ignored.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

public class AsfUUIE extends LapdUUIE
{

	public AsfUUIE(LapdFrame lapdframe)
	{
		super(lapdframe);
	}

	public DataField[] getFields()
	{
		boolean debug = LapdIE.debugFlag;
		if(fields != null)
			return fields;
		ArrayList arraylist = new ArrayList();
		String s = null;
		int i = start;
		int j = byteAt(i);
		newField(AsfUUIE$Field.OCTET1_EXT, i, j, 128, 10, arraylist);
		newField(AsfUUIE$Field.OCTET1_VALUE, i, j, 127, arraylist);
		i++;
		j = byteAt(i);
		newField(AsfUUIE$Field.OCTET2, i, j, 255, 20, arraylist);
		i++;
		j = byteAt(i);
		DataField datafield = newField(AsfUUIE$Field.OCTET3_EXT, i, j, 128, 30, arraylist);
		// Stays -1 when there is no octet 3a. The octet 4 cases that test it then fall back to the
		// generic OCTET4 type, except value 10, which ignores it.
		int octet3aValue = -1;
		boolean hasOctet3a = Util.isZeroField(datafield);
		datafield = newField(AsfUUIE$Field.OCTET3_VALUE, i, j, 127, arraylist);
		int k = datafield.getValue();
		int asffield;
		if(hasOctet3a)
		{
			i++;
			j = byteAt(i);
			datafield = newField(AsfUUIE$Field.OCTET3A_EXT, i, j, 128, 31, arraylist);
			// Octet 3 values without a case, such as 2 or 5, keep this generic OCTET3A type.
			asffield = AsfUUIE$Field.OCTET3A;
			// with the debug flag set each case falls through to the next one
			switch(k)
			{
			case 0:
				asffield = AsfUUIE$Field.OCTET3A_FOR_0;
				if(!debug)
					break;
			case 1: 
				asffield = AsfUUIE$Field.OCTET3A_FOR_1;
				if(!debug)
					break;
			case 3:
				asffield = AsfUUIE$Field.OCTET3A_FOR_3;
				if(!debug)
					break;
			case 4:
				asffield = AsfUUIE$Field.OCTET3A_FOR_4;
				if(!debug)
					break;
			case 7:
				asffield = AsfUUIE$Field.OCTET3A_FOR_7;
				if(!debug)
					break;
			case 10:
				asffield = AsfUUIE$Field.OCTET3A_FOR_10;
				if(!debug)
					break;
			case 12:
				asffield = AsfUUIE$Field.OCTET3A_FOR_12;
				if(!debug)
					break;
			case 14:
				asffield = AsfUUIE$Field.OCTET3A_FOR_14;
				if(!debug)
					break;
			case 15:
				asffield = AsfUUIE$Field.OCTET3A_FOR_15;
				break;
			}
			datafield = newField(asffield, i, j, 127, arraylist);
			octet3aValue = datafield.getValue();
		}
		if(i < end)
		{
			i++;
			j = byteAt(i);
			asffield = AsfUUIE$Field.OCTET4;
			// Example: octet 3 value 12 with octet 3a value 4 gives OCTET4_FOR_12_3_4, and with
			// octet 3a value 2 it gives the generic OCTET4. The same debug fall-through applies
			// here.
			switch(k)
			{
			case 3:
				asffield = octet3aValue == 1 ? AsfUUIE$Field.OCTET4_FOR_3_1 : asffield;
				if(!debug)
					break;
			case 10: 
				asffield = AsfUUIE$Field.OCTET4_FOR_10;
				if(!debug)
					break;
			case 12: 
				asffield = octet3aValue != 0 && octet3aValue != 1 ? octet3aValue != 3 && octet3aValue != 4 ? asffield : AsfUUIE$Field.OCTET4_FOR_12_3_4 : AsfUUIE$Field.OCTET4_FOR_12_0_1;
				if(!debug)
					break;
			case 14: 
				asffield = octet3aValue == 2 ? AsfUUIE$Field.OCTET4_FOR_14_2 : asffield;
				if(!debug)
					break;
			case 15: 
				asffield = octet3aValue == 0 ? AsfUUIE$Field.OCTET4_FOR_15_0 : octet3aValue == 3 ? AsfUUIE$Field.OCTET4_FOR_15_3 : octet3aValue == 2 ? AsfUUIE$Field.OCTET4_FOR_15_2 : asffield;
				break;
			}
			datafield = newField(asffield, i, j, 255, arraylist);
		}
		return setFields(arraylist);
	}
}
