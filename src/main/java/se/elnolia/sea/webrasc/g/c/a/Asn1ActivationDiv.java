/*
 * Decodes a constructed BER element into fields: its header, then two enumerated values labelled
 * PROCEDURE and BASIC_SERVICE. After these comes an optional Asn1Address and, only when an address
 * is present, an optional Asn1ServedUserNr, both reading the same buffer. Any failed check returns
 * the fields gathered so far, and each exit passes the list to setFields.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1ActivationDiv extends Asn1Comp {

	public Asn1ActivationDiv( LapdFrame f ) {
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
		
		BER tag = berAt( pos );
		if( ! tag.isConstructed() ) {
			return setFields( data );
		}
		addHeader( tag, data );
		// The first inner element is found through tag.contentStart() of the outer one; later
		// elements start one past tag.endOffset() of the previous one.
		tag = berAt( tag.contentStart() );
		if ( ! tag.isEnumerated() ) {
			return setFields( data );
		}
		addElement( tag, data );
		tag.setValueLabel( Asn1ActivationDiv$Field.PROCEDURE );
		tag = berAt( tag.endOffset() + 1 );
		if ( ! tag.isEnumerated() ) {
			return setFields( data );
		}
		addElement( tag, data );
		tag.setValueLabel( Asn1ActivationDiv$Field.BASIC_SERVICE );
		pos = tag.endOffset() + 1;
		tag = berAt( pos );
		if ( tag.isValid() ) {
			len = tag.endOffset();
			comp = new Asn1Address( frame );
			comp.setBuffer( this.data, pos, len );
			appendFields( data, comp.getFields() );
			// endOffset is taken as the element's last byte, so the next element starts one past
			// it; an address ending at 20 puts the served-user number at 21.
			pos = len + 1;
			tag = berAt( pos );
			if ( tag.isValid() ) {
				len = tag.endOffset();
				comp = new Asn1ServedUserNr( frame );
				comp.setBuffer( this.data, pos, len );
				appendFields( data, comp.getFields() );
            }
		}
		return setFields( data );
	}
}
