package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Five fixed bytes are followed by one element per byte up to h. The first n of these are k and
 * the rest are l.
 */
public class CmpnamUUIE extends LapdUUIE
{
	//*** public ***

	public CmpnamUUIE(LapdFrame lapdFrame)
	{
		super(lapdFrame);
	}
	
	@Override
	public DataField[] a()
	{
		int actualPosition;
		int endPosition;
		int n;
		boolean pos_at_added; 
		
		if (i != null) // Optimization. Variable i contains an array of DataFields 
			return i;
		
		ArrayList fields = new ArrayList();
		ArrayList oddOccurrence = new ArrayList(); // Array of repeated elements
		actualPosition = g;
		endPosition = b(actualPosition);
		
		// Tag Class (Application), Tag Number (0)
		a(CmpnamUUIE$Field.a, actualPosition, endPosition, 128, 10, fields);
		
		// Tag Length: Indefinite
		a(CmpnamUUIE$Field.b, actualPosition, endPosition, 127, fields);
		
			actualPosition = actualPosition+1;
			endPosition = b(actualPosition);
			
			// Tag Class (ContextSpecific), Tag Number (1)
			a(CmpnamUUIE$Field.c, actualPosition, endPosition, 255, 20, fields);
		
			// Masks 128, 112 and 15 split this byte into bit 8, bits 7-5 and bits 4-1.
			actualPosition = actualPosition+1;
			endPosition = b(actualPosition);

			// Tag Class (ContextSpecific), Tag Number (0)
			a(CmpnamUUIE$Field.d, actualPosition, endPosition, 128, 30, fields);

			a(CmpnamUUIE$Field.e, actualPosition, endPosition, 112, fields);
			
			a(CmpnamUUIE$Field.f, actualPosition, endPosition, 15, fields);
			
				// The low seven bits of this byte give n, the count of leading k elements in the
				// loop below.
				actualPosition = actualPosition+1;
				endPosition = b(actualPosition);
				
				a(CmpnamUUIE$Field.g, actualPosition, endPosition, 128, 40, fields);
				
				// Number of following bytes parsed as the first kind of repeated element
				n = a(CmpnamUUIE$Field.h, actualPosition, endPosition, 127, fields).i();
				
				actualPosition = actualPosition+1;
				endPosition = b(actualPosition);
				a(CmpnamUUIE$Field.i, actualPosition, endPosition, 128, 50, fields);
				
				a(CmpnamUUIE$Field.j, actualPosition, endPosition, 127, fields).i();
				
				// The first n remaining bytes are parsed as field k, all bytes after them as field l
				pos_at_added = false;
				// The loop counter i shadows the field i here. Each pass steps one byte forward
				// before reading, so bytes up to and including h are read. With a position of 10
				// and h of 13, bytes 11, 12 and 13 become counters 1, 2 and 3.
				for(int i = 1; actualPosition < h; i++)
				{
					actualPosition = actualPosition+1;
					endPosition = b(actualPosition);
					
					if(i <= n)
					{
						a(CmpnamUUIE$Field.k, actualPosition, endPosition, 255, 60, oddOccurrence);
					}
						else
					{
						// The k list goes into fields once, on the first byte past n, so all k
						// entries come before any l entry. If n is 0, this happens before any k
						// was read. If no byte passes n, only the final call after the loop adds
						// the k list.
						if (!pos_at_added)
						{
							// Add previous oddOccurence elements to main array and start new array of odd elements
							a(b(oddOccurrence), fields);
							oddOccurrence = new ArrayList();
							pos_at_added = true;
						};
						a(CmpnamUUIE$Field.l, actualPosition, endPosition, 255, 60, oddOccurrence);
					};
				}; // for 
		
			// Done all parsing of current component
			
			// Add oddOccurrence elements to main array
			a(b(oddOccurrence), fields);
		
		return c(fields);
	}
}
