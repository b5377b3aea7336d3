/*
 * Decodes an AocRate argument. Inside the outer constructed element, a universal NULL is listed
 * whole and labelled chargeNotAvailable. A universal SEQUENCE is handed, over its own range, to
 * Asn1AocsCurrencyInfoList. Any other content leaves only the outer header listed.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Charging rates of the call (Q.SIG):
 * AocRateArg ::= SEQUENCE { aocRate CHOICE { chargeNotAvailable NULL,
 * aocSCurrencyInfoList AOCSCurrencyInfoList }, ... }
 */
public class Asn1AocRate extends Asn1Comp {

	public Asn1AocRate( LapdFrame f ) {
		super( f );
	}

	@Override
	public DataField[] getFields() {
		if( fields != null ) {
			return fields;
		}
		ArrayList<DataField> list = new ArrayList<>();

		// complete is set before any check, so even an empty or partial result reports complete.
		complete = true;
		BER tag = berAt( start );
		if( ! tag.isConstructed() ) {
			return setFields( list );
		}
		addHeader( tag, list );
		int pos = tag.contentStart();
		tag = berAt( pos );
		if( tag.isNull() ) {
			addElement( tag, list );
			tag.setTagLabel( Asn1AocRate$Field.chargeNotAvailable );
		} else if( tag.isSequenceOf() ) {
			Asn1Comp comp = new Asn1AocsCurrencyInfoList( frame );
			comp.setBuffer( data, pos, tag.endOffset() );
			appendFields( list, comp.getFields() );
		}
		return setFields( list );
	}
}
