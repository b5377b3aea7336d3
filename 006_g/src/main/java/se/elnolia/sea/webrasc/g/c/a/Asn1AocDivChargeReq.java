package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1AocDivChargeReq extends Asn1Comp {

	public Asn1AocDivChargeReq( LapdFrame f ) {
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
		if ( ! tag.p() ) {
			return c( data );
		}
		len = tag.g();
		comp = new Asn1PartyNumber( m );
		comp.a( f, pos, len );
		a( data, comp.a() );
		pos = len + 1;
		tag = e( pos );
		// An element that passes tag.y() is not taken as a charging association; it is read below
		// as field a instead.
		if ( ! tag.y() && tag.p() ) {
			len = tag.g();
			comp = new Asn1ChargingAssociation( m );
			comp.a( f, pos, len );
			a( data, comp.a() );
			pos = len + 1;
        }
		tag = e( pos );
		if ( tag.y() ) {
			a( tag, data );
			tag.d( Asn1AocDivChargeReq$Field.a );
			pos = tag.g() + 1;
        }
		return c( data );
	}
}
