package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1AddressScreened extends Asn1Comp {

	public Asn1AddressScreened( LapdFrame f ) {
		super( f );
	}

	public Asn1AddressScreened( LapdFrame f, boolean s ) {
		super( f, s );
	}

	@Override
	public DataField[] a() {
		if( i != null ) {
			return i;
		}
		ArrayList<DataField> data = new ArrayList<>();
		Asn1Comp comp;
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
		if ( ! tag.p() ) {
			return c( data );
		}
		len = tag.g();
		comp = new Asn1PartyNumber( m );
		comp.a( f, pos, len );
		a( data, comp.a() );
		pos = len + 1;
		tag = e( pos );
		// A missing screening indicator ends parsing with only the party number, and the
		// subaddress is not tried.
		if ( ! tag.p() ) {
			return c( data );
		}
		len = tag.g();
		comp = new Asn1ScreeningIndicator( m );
		comp.a( f, pos, len );
		a( data, comp.a() );
		pos = len + 1;
		tag = e( pos );
		if ( tag.p() ) {
			len = tag.g();
			comp = new Asn1PartySubaddress( m );
			comp.a( f, pos, len );
			a( data, comp.a() );
        }
		return c( data );
	}
}
