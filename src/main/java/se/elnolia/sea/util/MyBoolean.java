/*
 * A mutable boolean holder whose value can be set from a boolean or a string.
 */
package se.elnolia.sea.util;

// Mutable boolean holder, false by default like Boolean
public class MyBoolean {
    private boolean value = false;

    public MyBoolean(){
		value = false;
    }

    public MyBoolean(boolean b){
		value = b;
    }

    /**
     * new Boolean(s) is true only for "true" in any case; null or any other text gives false.
     */
    public MyBoolean(String s){
		value = new Boolean(s).booleanValue();
    }

    public void value(boolean b){
		value = b;
	}

    public void value(String s){
		value = new Boolean(s).booleanValue();
	}

    public boolean value(){
		return value;
	}
}
