package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1AocDivChargeReq extends Asn1Comp {

	public Asn1AocDivChargeReq( LapdFrame f ) {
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
		if ( ! tag.isValid() ) {
			return setFields( data );
		}
		len = tag.endOffset();
		comp = new Asn1PartyNumber( frame );
		comp.setBuffer( this.data, pos, len );
		appendFields( data, comp.getFields() );
		pos = len + 1;
		tag = berAt( pos );
		// An element that passes tag.isEnumerated() is not taken as a charging association; it is
		// read below as field DIVERSION_TYPE instead.
		if ( ! tag.isEnumerated() && tag.isValid() ) {
			len = tag.endOffset();
			comp = new Asn1ChargingAssociation( frame );
			comp.setBuffer( this.data, pos, len );
			appendFields( data, comp.getFields() );
			pos = len + 1;
        }
		tag = berAt( pos );
		if ( tag.isEnumerated() ) {
			addElement( tag, data );
			tag.setValueLabel( Asn1AocDivChargeReq$Field.DIVERSION_TYPE );
			pos = tag.endOffset() + 1;
        }
		return setFields( data );
	}
}
