/*
 * Splits the single byte at position g into three fields by mask: bit 8 (128), bits 7-5 (112) and
 * bits 4-1 (15), and returns the array built by c.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class CongLevelIE extends LapdIE
{
	//*** public ***

	public CongLevelIE(LapdFrame lapdFrame)
	{
		super(lapdFrame);
	}

	@Override
	public DataField[] a()
	{
		int actualPosition;
		int endPosition;
				
		// A non-null i is returned at once, without reading the frame again.
		if (i != null) // Optimization
			return i;
		
		ArrayList fields = new ArrayList();
		actualPosition = g;
		endPosition = b(actualPosition);

		// Bit 8
		a(CongLevelIE$Field.a, actualPosition, endPosition, 128, 10, fields);

		// Bits 7,6,5
		a(CongLevelIE$Field.b, actualPosition, endPosition, 112, fields);
				
		// Bits 4,3,2,1
		a(CongLevelIE$Field.c, actualPosition, endPosition, 15, fields);
				
		return c(fields);
	}
}
