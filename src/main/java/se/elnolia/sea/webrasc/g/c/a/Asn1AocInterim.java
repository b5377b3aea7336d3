package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Advice of charge during the call (Q.SIG):
 * AocInterimArg ::= SEQUENCE { interimCharge CHOICE { chargeNotAvailable [0] IMPLICIT NULL,
 * freeOfCharge [1] IMPLICIT NULL, specificCurrency SEQUENCE { recordedCurrency [1] IMPLICIT
 * RecordedCurrency, interimBillingId [2] IMPLICIT InterimBillingId OPTIONAL } }, ... }
 * Laid out like AocFinalArg, without the charging association.
 */
public class Asn1AocInterim extends Asn1Comp {

	public Asn1AocInterim( LapdFrame f ) {
		super( f );
	}

	@Override
	public DataField[] getFields() {
		if( fields != null ) {
			return fields;
		}
		ArrayList<DataField> list = new ArrayList<>();
		int pos = start;

		complete = true;
		BER tag = berAt( pos );
		if( ! tag.isConstructed() ) {
			return setFields( list );
		}
		addHeader( tag, list );
		pos = tag.contentStart();
		tag = berAt( pos );
		if( tag.isConstructed() ) {
			addHeader( tag, list );
			pos = tag.contentStart();
			tag = berAt( pos );
			if( ! tag.matchesTag( 2, 1 ) ) {
				return setFields( list );
			}
			addHeader( tag, list );
			tag.setTagLabel( Asn1AocInterim$Field.recordedCurrency );
			int last = tag.endOffset();
			// the recorded currency is implicitly tagged, so it starts at the tag itself
			Asn1Comp comp = new Asn1RecordedCurrency( frame, true );
			comp.setBuffer( data, pos, last );
			appendFields( list, comp.getFields() );
			tag = berAt( last + 1 );
			if( tag.matchesTag( 2, 2 ) ) {
				addElement( tag, list );
				tag.setTagLabel( Asn1AocInterim$Field.recordedCurrency );
				tag.setValueLabel( Asn1AocInterim$Field.interimBillingId );
			}
		} else if( tag.matchesTag( 2, 0, 0 ) ) {
			addElement( tag, list );
			tag.setTagLabel( Asn1AocInterim$Field.chargeNotAvailable );
		} else if( tag.matchesTag( 2, 0, 1 ) ) {
			addElement( tag, list );
			tag.setTagLabel( Asn1AocInterim$Field.freeOfCharge );
		}
		return setFields( list );
	}
}
