/*
 * Reads an outer element checked by tag.I(), then two elements that must each pass tag.y(),
 * labelled Asn1ActStatusNotifDiv$Field.a and b. After them come an optional address and then an
 * optional served-user number, each decoded by its own Asn1Comp over buffer f. A failed check
 * returns the fields gathered so far.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1ActStatusNotifDiv extends Asn1Comp {

	public Asn1ActStatusNotifDiv( LapdFrame f ) {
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
		
		Asn1Comp$BER tag = e( pos );
		if( ! tag.I() ) {
			return c( data );
		}
		g( tag, data );
		tag = e( tag.e() );
		if ( ! tag.y() ) {
			return c( data );
		}
		a( tag, data );
		tag.d( Asn1ActStatusNotifDiv$Field.a );
		tag = e( tag.g() + 1 );
		if ( ! tag.y() ) {
			return c( data );
		}
		a( tag, data );
		tag.d( Asn1ActStatusNotifDiv$Field.b );
		pos = tag.g() + 1;
		tag = e( pos );
		if ( tag.p() ) {
			len = tag.g();
			comp = new Asn1Address( m );
			comp.a( f, pos, len );
			a( data, comp.a() );
			pos = len + 1;
			tag = e( pos );
			if ( tag.p() ) {
				len = tag.g();
				comp = new Asn1ServedUserNr( m );
				comp.a( f, pos, len );
				a( data, comp.a() );
            }
		}
		return c( data );
	}
}
