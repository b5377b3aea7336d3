/*
 * Exposes one attribute of a queried list as a managed object. It reads the attribute's value
 * through the proxy's adapter context. Writes go through the same context after the new value is
 * validated first.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib;

import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.Attribute;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.OMAttribute;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.display.DisplayType;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

public class CollectionMO extends BPListMO {

	private Attribute attribute;
    private final static String[] attributeNames = {
    	"",
    	"",
    	"",
    };
    
	/**
	 * The query is applied before super.initialize. The attribute can only be created after it,
	 * once setProxy has supplied the proxy whose factory builds it.
	 */
	@Override
	public void initialize(BPProxy adapter) throws AttributeException {
		setProxy(adapter);
        // A failing query is printed and swallowed, so initialization still continues and creates
        // the attribute.
        try {
        	applyQuery(query);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
		super.initialize(adapter);
		
        attribute = bpProxy.getAttributeFactory().createAttribute(attributeNames[1], this);
        attribute.setOwner( this );
	}
	
	public void setQuery( String query ) {
		this.query = query;
	}
	
	@Override
	protected AttVal readValue(String attributeId, int counter) throws AttributeException {
		// Only the second name is served. Any other id yields null.
		if ( attributeId.equals( attributeNames[1] ) ) {
			try {
				return ((OMAttribute)attribute).getValue( bpProxy.getAdapterHandler().getContext() );
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If reading through the adapter throws, a value built from the first name is returned
			// instead of propagating the error.
			return AttributeUtils.createAttVal( attributeId, attributeNames[0] );
		}
		return null;
	}

	@Override
	protected ErrorInfo writeValue(String attributeId, int counter, String value) throws AttributeException {
		if ( attributeId.equals( attributeNames[1] ) ) {
	        try {
	            AttVal attVal = new AttVal(attributeNames[1], value, (short) 768,
	            		(short) 10, DisplayType.DEFAULT);
	            
	            // The value is only written when validation returns no error. Otherwise the
	            // validator's ErrorInfo goes back unchanged.
	            ErrorInfo errorInfo = ((OMAttribute)attribute).validate( attVal );
	            if ( null != errorInfo ) {
	                return errorInfo;
	            }
	            
	            ((OMAttribute)attribute).setValue(value, bpProxy.getAdapterHandler().getContext());
	            
	            return null; // No error
	        } catch (Exception e) {
	            // Any exception during validation or the write becomes error code 8003 carrying
	            // the third name.
	            return new ErrorInfo( "", 8003, new String[] { attributeNames[2] } );
	        }
		}
		// Ids other than the handled one are ignored and report no error.
		return null;
	}

}
