/*
 * A mutable boolean holder; its String forms use Boolean.valueOf, so only "true" in any letter
 * case gives true, and null gives false.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

public class MyBoolean{
	
	private boolean value=false;
	
	public MyBoolean() {
		value=false;
	}
	public MyBoolean(boolean b){
		value=b;
	}
	public MyBoolean(String s){
		value=Boolean.valueOf(s).booleanValue();
	}
	public void value(boolean b){
		value=b;
	}
	public void value(String s){
		value=Boolean.valueOf(s).booleanValue();
	}
	public boolean value(){
		return value;
	}
}
