package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class DisplayIE extends LapdIE
{
	//*** public ***

	public DisplayIE(LapdFrame lapdFrame)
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

		ArrayList fields = new ArrayList(); // Array of received elements
		ArrayList oddOccurrence = new ArrayList();
		actualPosition = g;
		endPosition = b(actualPosition);
		
		// Bit 8
		a(DisplayIE$Field.a, actualPosition, endPosition, 128, 10, fields);

		// Bit 7,6,5,4,3,2,1
		a(DisplayIE$Field.b, actualPosition, endPosition, 127, fields);

		actualPosition = actualPosition+1;
		endPosition = b(actualPosition);
		
		// Bit 8,7,6,5,4,3,2,1
		a(DisplayIE$Field.c, actualPosition, endPosition, 255, 20, fields);
		
		// This byte is shared: bit 8 is d, and bits 7-1 are the first text character.
		actualPosition = actualPosition+1;
		endPosition = b(actualPosition);
		
		// Bit 8
		a(DisplayIE$Field.d, actualPosition, endPosition, 128, 30, fields);
		
		// First text character is also added to the main array
		fields.add(a(DisplayIE$Field.e, actualPosition, endPosition, 127, oddOccurrence));
		
		// Parse the remaining text characters
		while (actualPosition < h)
		{
			// Every further byte up to and including h is one 7-bit character. If the first
			// character's byte is the last one, the loop does not run.
			actualPosition = actualPosition+1;
			endPosition = b(actualPosition);
		
			a(DisplayIE$Field.e, actualPosition, endPosition, 127, oddOccurrence);
							
		};
						
		b(oddOccurrence);
		
		// Done all parsing of current component
		return c(fields);
	}
}
