/*
 * Holds a fixed array of attributes and adds each one to a Hashtable keyed by its name.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.attrib;

import java.util.Hashtable;

public class ProgModel {
    
    protected final static byte MODE_DEFAULT = 0;
    protected final static byte MODE_ALT = 1;

    
    protected final static byte MODE_OPEN = -1;
    protected final static byte MODE_CLOSED = -2;

    Attribute[] attributes;

    /** A model of the given attributes. */
    public ProgModel(final Attribute[] attributes) {
        this.attributes = attributes;
    }


    // registers each attribute under its name
    public void registerAttributes(final Hashtable<String, Attribute> attributeHashtable) {
        // Attributes are put in array order, so a later attribute with the same name replaces an
        // earlier one; a null name makes Hashtable throw NullPointerException.
        for (int i = 0; i < attributes.length; i++) {

            attributeHashtable.put(attributes[i].getName(), attributes[i]);
        }
    }
}
