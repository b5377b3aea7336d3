/*
 * Decodes a screened address as three elements in order: a party number and a screening indicator,
 * both required, then an optional party subaddress. Each is decoded by its own Asn1Comp over the
 * same buffer. If the outer check, the party number or the screening indicator fails, only the
 * fields gathered up to that point are returned.
 */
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
	public DataField[] getFields() {
		if( fields != null ) {
			return fields;
		}
		ArrayList<DataField> data = new ArrayList<>();
		Asn1Comp comp;
		int pos = start;
		int len = end;
		
		BER tag = berAt( pos );
		// When implicit is set, the outer element must pass tag.matchesImplicitTag(1) and adds no
		// entry of its own.
		if( implicit ) {
			if( ! tag.matchesImplicitTag( 1 ) ) {
				return setFields( data );
			}
		} else if( ! tag.isConstructed() ) {
			return setFields( data );
		} else {
			addHeader( tag, data );
		}
		pos = tag.contentStart();
		tag = berAt( pos );
		if ( ! tag.isValid() ) {
			return setFields( data );
		}
		len = tag.endOffset();
		comp = new Asn1PartyNumber( frame );
		comp.setBuffer( this.data, pos, len );
		appendFields( data, comp.getFields() );
		pos = len + 1;
		tag = berAt( pos );
		// Without a valid screening indicator the method stops, so a subaddress placed right after
		// the party number is never read.
		if ( ! tag.isValid() ) {
			return setFields( data );
		}
		len = tag.endOffset();
		comp = new Asn1ScreeningIndicator( frame );
		comp.setBuffer( this.data, pos, len );
		appendFields( data, comp.getFields() );
		pos = len + 1;
		tag = berAt( pos );
		if ( tag.isValid() ) {
			len = tag.endOffset();
			comp = new Asn1PartySubaddress( frame );
			comp.setBuffer( this.data, pos, len );
			appendFields( data, comp.getFields() );
        }
		return setFields( data );
	}
}
