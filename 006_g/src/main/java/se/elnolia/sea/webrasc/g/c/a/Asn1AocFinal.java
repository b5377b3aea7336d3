package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1AocFinal extends Asn1Comp {

	public Asn1AocFinal( LapdFrame f ) {
		super( f );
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
		
		// l is set before any check, so it stays set even on an early return.
		l = true;
		Asn1Comp$BER tag = e( pos );
		if( ! tag.I() ) {
			return c( data );
		}
		g( tag, data );
		pos = tag.e();
		tag = e( pos );
		if( tag.I() ) {
			g( tag, data );
			pos = tag.e();
			tag = e( pos );
			if( ! tag.b( 2, 1 ) ) {
				return c( data );
			}
			g( tag, data );
			tag.e( Asn1AocFinal$Field.d );
			len = tag.g();
			// the recorded currency is implicitly tagged, so it starts at the tag itself
			comp = new Asn1RecordedCurrency( m, true );
			comp.a( f, pos, len );
			a( data, comp.a() );
			pos = len + 1;
			tag = e( pos );
			// The element marked c after the currency is optional.
			if( tag.b( 2, 2 ) ) {
				a( tag, data );
				tag.e( Asn1AocFinal$Field.d );
				tag.d( Asn1AocFinal$Field.c );
				pos = tag.g() + 1;
	        }
		} else {
			// If neither check matches, pos is unchanged and the charging association is tried at
			// the same position.
			if( tag.a( 2, 0, 0 ) ) {
				a( tag, data );
				tag.e( Asn1AocFinal$Field.a );
				pos = tag.g() + 1;
			} else if( tag.a( 2, 0, 1 ) ) {
				a( tag, data );
				tag.e( Asn1AocFinal$Field.b );
				pos = tag.g() + 1;
	        }
		}
		tag = e( pos );
		if ( tag.p() ) {
			len = tag.g();
			comp = new Asn1ChargingAssociation( m );
			comp.a( f, pos, len );
			a( data, comp.a() );
        }
		return c( data );
	}
}
