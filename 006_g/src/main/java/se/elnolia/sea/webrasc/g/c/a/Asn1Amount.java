package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1Amount extends Asn1Comp {

	public Asn1Amount( LapdFrame f ) {
		super( f );
	}

	public Asn1Amount( LapdFrame f, boolean s ) {
		super( f, s );
	}

	@Override
	public DataField[] a() {
		if( i != null ) {
			return i;
		}
		ArrayList<DataField> data = new ArrayList<>();
		int pos = g;
		int len = h;
		
		Asn1Comp$BER tag = e( pos );
		// When k is set, the outer element must pass tag.b(1) and adds no entry of its own.
		if( k ) {
			if( ! tag.b( 1 ) ) {
				return c( data );
			}
		} else if( ! tag.I() ) {
			return c( data );
		} else {
			g( tag, data );
		}
		pos = tag.e();
		tag = e( pos );
		if( ! tag.a( 2, 0, 1 ) ) {
			return c( data );
		}
		a( tag, data );
		tag.e( Asn1Amount$Field.c );
		tag.d( Asn1Amount$Field.a );
		pos = tag.g() + 1;
		tag = e( pos );
		// Field c is set on the second element before its check, so it is applied even if the
		// check fails.
		tag.e( Asn1Amount$Field.c );
		if ( ! tag.a( 2, 0, 2 ) ) {
			return c( data );
		}
		a( tag, data );
		tag.d( Asn1Amount$Field.b );
		return c( data );
	}
}
