package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Like the number layouts, but with no extension byte. Digits follow directly after the byte
 * holding d, e or f, and g.
 */
public class CpnUUIE extends LapdUUIE
{
	//*** public ***

	public CpnUUIE(LapdFrame lapdFrame)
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
		ArrayList oddOccurrence = new ArrayList();
		actualPosition = g;
		endPosition = b(actualPosition);
		
		// Tag Class (Application), Tag Number (0)
		a(CpnUUIE$Field.a, actualPosition, endPosition, 128, 10, fields);
		
		// Tag Length: Definite
		a(CpnUUIE$Field.b, actualPosition, endPosition, 127, fields);
		
			actualPosition++;
			endPosition = b(actualPosition);
			
			// Tag Class (ContextSpecific), Tag Number (1)
			a(CpnUUIE$Field.c, actualPosition, endPosition, 255, 20, fields);
			
			actualPosition++;
			endPosition = b(actualPosition);
			
			// Tag Class (ContextSpecific), Tag Number (0)
			a(CpnUUIE$Field.d, actualPosition, endPosition, 128, 30, fields);
			
			// Value 9 in the low nibble selects the alternative field for bits 7-5
			DataField df = a(CpnUUIE$Field.g, actualPosition, endPosition, 15);
			// g is read first because its value picks e or f. For example, 0x89 & 15 = 9 selects
			// f, while 0x81 & 15 = 1 selects e.
			if (df.i() == 9)
			{
				a(CpnUUIE$Field.f, actualPosition, endPosition, 112, fields);
			} else
				a(CpnUUIE$Field.e, actualPosition, endPosition, 112, fields);
			
			// df is added after e or f so fields stays in bit order.
			a(df, fields);
			
				// Parse repeated elements, both nibbles of each remaining byte as field h
				while (actualPosition < h) 
				{
					actualPosition = actualPosition+1;
					endPosition = b(actualPosition);
					
					// Low nibble before high: each byte up to and including h adds two h entries.
					a(CpnUUIE$Field.h, actualPosition, endPosition, 15, 40, oddOccurrence);
					a(CpnUUIE$Field.h, actualPosition, endPosition, 240, 40, oddOccurrence);
							
				};
			
			// Done all parsing of current component
			
			// Add oddOccurrence elements to array
			a(b(oddOccurrence), fields);
			
		return c(fields);
	}
}
