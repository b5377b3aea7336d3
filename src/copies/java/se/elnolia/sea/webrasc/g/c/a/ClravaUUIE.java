package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Reads three bytes starting at g and nothing past them. The first byte is split by masks 128 and
 * 127, the second is read whole with mask 255.
 */
public class ClravaUUIE extends LapdUUIE
{
	//*** public ***

	public ClravaUUIE(LapdFrame lapdFrame)
	{
		super(lapdFrame);
	}
	
	@Override
	public DataField[] a()
	{
		int actualPosition;
		int endPosition;
		
		if (i != null) // Optimization. Variable i contains an array of DataFields 
			return i;
		
		ArrayList fields = new ArrayList();
		actualPosition = g;
		endPosition = b(actualPosition);
		
		// Tag Class (Application), Tag Number (0)
		a(ClravaUUIE$Field.a, actualPosition, endPosition, 128, 10, fields);
		
		// Tag Length: Indefinite
		a(ClravaUUIE$Field.b, actualPosition, endPosition, 127, fields);
		
			actualPosition = actualPosition+1;
			endPosition = b(actualPosition);
			
			// Tag Class (ContextSpecific), Tag Number (1)
			a(ClravaUUIE$Field.c, actualPosition, endPosition, 255, 20, fields);
		
			// Masks 252 and 3 split this third byte into bits 8-3 and bits 2-1. Together they
			// cover all of 255.
			actualPosition = actualPosition+1;
			endPosition = b(actualPosition);
			
			// Tag Number (0)
			a(ClravaUUIE$Field.d, actualPosition, endPosition, 252, 30, fields);
		
			// Tag Length: Short
			a(ClravaUUIE$Field.e, actualPosition, endPosition, 3, 30, fields);
		
			// Done all parsing of current component
		
		return c(fields);
	}
}
