package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Two header bytes are followed by a byte split into d, e or f, and g. An optional extension byte
 * comes next, then two digits per remaining byte.
 */
public class DflnumUUIE extends LapdUUIE
{
	//*** public ***

	public DflnumUUIE(LapdFrame lapdFrame)
	{
		super(lapdFrame);
	}
	
	@Override
	public DataField[] a()
	{
		int actualPosition;
		int endPosition;
		boolean extensionFlag; 
		
		if (i != null) // Optimization. Variable i contains an array of DataFields 
			return i;
		
		ArrayList fields = new ArrayList();
		ArrayList oddOccurrence = new ArrayList(); // Array of repeated elements
		actualPosition = g;
		endPosition = b(actualPosition);
		
		// Tag Class (Application), Tag Number (0)
		a(DflnumUUIE$Field.a, actualPosition, endPosition, 128, 10, fields);
		
		// Tag Length: Definite
		a(DflnumUUIE$Field.b, actualPosition, endPosition, 127, fields);
		
			actualPosition = actualPosition+1;
			endPosition = b(actualPosition);
			
			// Tag Class (ContextSpecific), Tag Number (1)
			a(DflnumUUIE$Field.c, actualPosition, endPosition, 255, 20, fields);
		
			actualPosition = actualPosition+1;
			endPosition = b(actualPosition);

			// Tag Class (ContextSpecific), Tag Number (0)
			DataField df = a(DflnumUUIE$Field.d, actualPosition, endPosition, 128, 30, fields);
			
			// Extension bit
			extensionFlag = Util.a(df);
			
			// Value 9 in the low nibble selects the alternative field for bits 7-5
			df = a(DflnumUUIE$Field.g, actualPosition, endPosition, 15); // df only temporarily
			// g is read first because its value picks e or f. For example, 0x89 & 15 = 9 selects
			// f, while 0x81 & 15 = 1 selects e.
			if (df.i() == 9)
			{
				a(DflnumUUIE$Field.f, actualPosition, endPosition, 112, fields);
			} else
				a(DflnumUUIE$Field.e, actualPosition, endPosition, 112, fields);
			// df reaches fields only after e or f, which keeps the list in bit order 8, 7-5, 4-1.
			a(df, fields);
			
			// Only with the flag set is one more byte read. Masks 128, 96, 28 and 3 split it into
			// bits 8, 7-6, 5-3 and 2-1.
			if (extensionFlag) 
			{
				actualPosition = actualPosition+1;
				endPosition = b(actualPosition);
			
				a(DflnumUUIE$Field.h, actualPosition, endPosition, 128, 31, fields);
				
				a(DflnumUUIE$Field.i, actualPosition, endPosition, 96, fields);
				a(DflnumUUIE$Field.j, actualPosition, endPosition, 28, fields);
				a(DflnumUUIE$Field.k, actualPosition, endPosition, 3, fields);
			}
	
			// Parse repeated elements, both nibbles of each remaining byte as field l
			while (actualPosition < h) 
			{
				actualPosition = actualPosition+1;
				endPosition = b(actualPosition);
				
				// The low nibble is read before the high one, so each byte adds two l entries. For
				// 0x21, that is 1 first, then 0x20.
				a(DflnumUUIE$Field.l, actualPosition, endPosition, 15, 40, oddOccurrence);
				a(DflnumUUIE$Field.l, actualPosition, endPosition, 240, 40, oddOccurrence);
						
			};
			
			// Done all parsing of current component
			
			// Add oddOccurrence elements to main array
			a(b(oddOccurrence), fields);
		
		return c(fields);
	}
}
