package se.elnolia.sea.b;

/** A wrapped character, key of the tree dictionaries; equal when the characters are equal **/

public class StdTokenizerConfig$CharWrap{
	final StdTokenizerConfig owner;
	
	char value;					// wrapped character
	
	public StdTokenizerConfig$CharWrap(StdTokenizerConfig owner, char value){
		this.owner = owner;
		this.value = value;
	}
	
	public int hashCode(){
		return value;
	}
	public boolean equals(Object o){
		return o instanceof StdTokenizerConfig$CharWrap && ((StdTokenizerConfig$CharWrap)o).value == this.value;
	}
}
