/*
 * Parses an element starting at position g: its first byte is split into bit 8 and bits 7-1, then
 * seven whole bytes follow in fixed order, each read with mask 255, and one more byte is read only
 * if the position has not yet reached h.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class DateTimeIE extends LapdIE
{
	//*** public ***

	public DateTimeIE(LapdFrame lapdFrame)
	{
		super(lapdFrame);
	}

	@Override
	public DataField[] a()
	{
		int actualPosition;
		int endPosition;
				
		if (i != null) // Optimization
			return i;
		
		ArrayList fields = new ArrayList();
		actualPosition = g;
		endPosition = b(actualPosition);

		// Bit 8
		a(DateTimeIE$Field.a, actualPosition, endPosition, 128, 10, fields);

		// Bit 7,6,5,4,3,2,1
		a(DateTimeIE$Field.b, actualPosition, endPosition, 127, fields);
		
		// Each step moves to the next byte and recomputes its end position with b before that
		// byte's field is read.
		actualPosition++;
		endPosition = b(actualPosition);

		// Bit 8,7,6,5,4,3,2,1
		a(DateTimeIE$Field.c, actualPosition, endPosition, 255, 20, fields);
		
		actualPosition++;
		endPosition = b(actualPosition);

		// Bit 8,7,6,5,4,3,2,1
		a(DateTimeIE$Field.d, actualPosition, endPosition, 255, 30, fields);
		
		actualPosition++;
		endPosition = b(actualPosition);
		
		// Bit 8,7,6,5,4,3,2,1
		a(DateTimeIE$Field.e, actualPosition, endPosition, 255, 40, fields);
		
		actualPosition++;
		endPosition = b(actualPosition);
		
		// Bit 8,7,6,5,4,3,2,1
		a(DateTimeIE$Field.f, actualPosition, endPosition, 255, 50, fields);
		
		actualPosition++;
		endPosition = b(actualPosition);
		
		// Bit 8,7,6,5,4,3,2,1
		a(DateTimeIE$Field.g, actualPosition, endPosition, 255, 60, fields);
		
		actualPosition++;
		endPosition = b(actualPosition);
		
		// Bit 8,7,6,5,4,3,2,1
		a(DateTimeIE$Field.h, actualPosition, endPosition, 255, 70, fields);
		
		// Optional last byte
		if (actualPosition < h)
		{
			
			// Reached only when h lies past the seventh whole byte; if h equals that position,
			// field i is skipped.
			actualPosition++;
			endPosition = b(actualPosition);
			
			// Bit 8,7,6,5,4,3,2,1
			a(DateTimeIE$Field.i, actualPosition, endPosition, 255, 80, fields);		
		}				

		return c(fields);
	}
}
