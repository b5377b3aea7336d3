/*
 * Reads one outer element at offset g. If tag.F() fails the result is empty; otherwise a
 * UserUserIE over buffer f, from tag.e() to tag.g(), supplies every field.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1ASB501UUI extends Asn1Comp {

	public Asn1ASB501UUI( LapdFrame f ) {
		super( f );
	}

	@Override
	public DataField[] a() {
		if( i != null ) {
			return i;
		}
		ArrayList<DataField> data = new ArrayList<>();
		LapdIE ie;
		int pos = g;
		int len = h;
		
		Asn1Comp$BER tag = e( pos );
		if( ! tag.F() ) {
			return c( data );
		}
		pos = tag.e();
		len = tag.g();
		ie = new UserUserIE( m );
		ie.a( f, pos, len );
		a( data, ie.a() );
		return c( data );
	}
}
