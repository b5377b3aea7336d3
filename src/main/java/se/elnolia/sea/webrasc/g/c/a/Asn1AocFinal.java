/*
 * Decodes a constructed BER element whose first inner element chooses between two paths. A
 * constructed inner element leads to a recorded currency and an optional billing id. A primitive
 * one may be marked charge-not-available or free-of-charge. On either path an optional charging
 * association is then tried at the position reached.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1AocFinal extends Asn1Comp {

	public Asn1AocFinal( LapdFrame f ) {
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
		
		// complete is set before any check, so it stays set even on an early return.
		complete = true;
		BER tag = berAt( pos );
		if( ! tag.isConstructed() ) {
			return setFields( data );
		}
		addHeader( tag, data );
		pos = tag.contentStart();
		tag = berAt( pos );
		if( tag.isConstructed() ) {
			addHeader( tag, data );
			pos = tag.contentStart();
			tag = berAt( pos );
			// A nested element that fails matchesTag(2, 1) ends decoding here, so the charging
			// association is skipped as well.
			if( ! tag.matchesTag( 2, 1 ) ) {
				return setFields( data );
			}
			addHeader( tag, data );
			tag.setTagLabel( Asn1AocFinal$Field.RECORDED_CURRENCY );
			len = tag.endOffset();
			// the recorded currency is implicitly tagged, so it starts at the tag itself
			comp = new Asn1RecordedCurrency( frame, true );
			comp.setBuffer( this.data, pos, len );
			appendFields( data, comp.getFields() );
			pos = len + 1;
			tag = berAt( pos );
			// The element marked FINAL_BILLING_ID after the currency is optional.
			if( tag.matchesTag( 2, 2 ) ) {
				addElement( tag, data );
				tag.setTagLabel( Asn1AocFinal$Field.RECORDED_CURRENCY );
				tag.setValueLabel( Asn1AocFinal$Field.FINAL_BILLING_ID );
				pos = tag.endOffset() + 1;
	        }
		} else {
			// If neither tag matches, pos stays at this element, so the charging association below
			// is tried on that same element.
			if( tag.matchesTag( 2, 0, 0 ) ) {
				addElement( tag, data );
				tag.setTagLabel( Asn1AocFinal$Field.CHARGE_NOT_AVAILABLE );
				pos = tag.endOffset() + 1;
			} else if( tag.matchesTag( 2, 0, 1 ) ) {
				addElement( tag, data );
				tag.setTagLabel( Asn1AocFinal$Field.FREE_OF_CHARGE );
				pos = tag.endOffset() + 1;
	        }
		}
		tag = berAt( pos );
		if ( tag.isValid() ) {
			len = tag.endOffset();
			comp = new Asn1ChargingAssociation( frame );
			comp.setBuffer( this.data, pos, len );
			appendFields( data, comp.getFields() );
        }
		return setFields( data );
	}
}
