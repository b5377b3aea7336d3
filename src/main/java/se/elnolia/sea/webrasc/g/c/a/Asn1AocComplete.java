/*
 * Parses a constructed BER element into display fields: its header, then a party number from the
 * first inner element, then an optional charging association from the next, each read by its own
 * Asn1Comp parser over that element's byte range. Once fields is non-null, later calls return it
 * without parsing again.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1AocComplete extends Asn1Comp {

	public Asn1AocComplete( LapdFrame f ) {
		super( f );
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
		
		// complete is set before any check, so it stays set even when parsing returns early.
		complete = true;
		BER tag = berAt( pos );
		if( ! tag.isConstructed() ) {
			return setFields( data );
		}
		addHeader( tag, data );
		pos = tag.contentStart();
		tag = berAt( pos );
		// An invalid first inner element leaves the list holding only the outer header.
		if ( ! tag.isValid() ) {
			return setFields( data );
		}
		len = tag.endOffset();
		comp = new Asn1PartyNumber( frame );
		comp.setBuffer( this.data, pos, len );
		appendFields( data, comp.getFields() );
		// The next element starts one byte past the party number's endOffset.
		pos = len + 1;
		tag = berAt( pos );
		// The charging association is optional.
		if ( tag.isValid() ) {
			len = tag.endOffset();
			comp = new Asn1ChargingAssociation( frame );
			comp.setBuffer( this.data, pos, len );
			appendFields( data, comp.getFields() );
			pos = len + 1;
        }
		return setFields( data );
	}
}
