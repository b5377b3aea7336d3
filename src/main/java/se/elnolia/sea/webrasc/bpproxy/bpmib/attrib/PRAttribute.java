package se.elnolia.sea.webrasc.bpproxy.bpmib.attrib;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;

// An attribute whose value is read and set through its managed object;
// the accessors without a managed object are not supported.

public abstract class PRAttribute extends Attribute {

    @Override
    public final void writeValue(String attributeValue) throws AttributeException {
        throw new UnsupportedOperationException();
    }

    @Override
    public AttVal readValue() throws AttributeException {
        throw new UnsupportedOperationException();
    }

    
    public abstract AttVal getValue(BPMO source) throws  AttributeException ;
    
    
    public abstract void setValue(String attributeValue, BPMO bpmo) throws AttributeException ;

}
