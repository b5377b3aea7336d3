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
	public DataField[] getFields() {
		if( fields != null ) {
			return fields;
		}
		ArrayList<DataField> data = new ArrayList<>();
		int pos = start;
		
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
		if( ! tag.matchesTag( 2, 0, 1 ) ) {
			return setFields( data );
		}
		addElement( tag, data );
		tag.setTagLabel( Asn1Amount$Field.TAG );
		tag.setValueLabel( Asn1Amount$Field.CURRENCY_AMOUNT );
		pos = tag.endOffset() + 1;
		tag = berAt( pos );
		// Field TAG is set on the second element before its check, so it is applied even if the
		// check fails.
		tag.setTagLabel( Asn1Amount$Field.TAG );
		if ( ! tag.matchesTag( 2, 0, 2 ) ) {
			return setFields( data );
		}
		addElement( tag, data );
		tag.setValueLabel( Asn1Amount$Field.MULTIPLIER );
		return setFields( data );
	}
}
