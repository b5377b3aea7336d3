package se.elnolia.sea.b;

import java.util.HashMap;

/** A tree entry for the state machine tree**/

public class StdTokenizerConfig$TreeEntry{
	final StdTokenizerConfig owner;
	
	StdTokenizerConfig$CharWrap key;	// wrapped character
	int type;					// character type
	int state;					// type of the rule ending at this entry
	int depth;					// depth
	boolean isTerminal;
	boolean isSeparator;
	boolean isPrefixEnd;
	HashMap<StdTokenizerConfig$CharWrap, StdTokenizerConfig$TreeEntry> children;	// child dictionary
	
	/**
	 * Starts with state TYPE_NONE and no children. compile fills in flags, depth and children.
	 */
	public StdTokenizerConfig$TreeEntry(StdTokenizerConfig owner, StdTokenizerConfig$CharWrap key, int type){
		this.owner = owner;
		
		this.state = StdTokenizerConfig.TYPE_NONE;
		this.depth = 0;
		this.isTerminal = false;
		this.isSeparator = false;
		this.isPrefixEnd = false;
		this.children = null;
		
		this.key = key;
		this.type = type;
	}
	
	
	// -- equals requirements --
	
	public int hashCode(){
		return key.hashCode();
	}
	public boolean equals(Object o){
		// Equality compares key objects by reference, not by character, while hashCode hashes the
		// key.
		if (o instanceof StdTokenizerConfig$TreeEntry && ((StdTokenizerConfig$TreeEntry)o).key == this.key){
			return true;
		} else {
			return false;
		}
	}
}
