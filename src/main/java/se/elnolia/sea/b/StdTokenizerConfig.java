/*
 * Collects tokenizer settings: character classes, keywords, line and block comment delimiters,
 * extra number characters, character mappings and flags. Every public mutator first calls
 * checkNotLocked. compile then locks the instance and turns keywords and comment starts into a
 * character tree kept in treeRoots, reusing entries for shared prefixes. Single characters
 * registered through addCharType become roots that carry their character type, while entries made
 * by compile are typed TYPE_UNSET and the last entry of each pattern records its rule type in
 * state. So all configuration must happen before the first compile; afterwards only the lookup
 * helpers such as getCharType, startsWithKeyword and isCommentStart are meant to be used.
 */
package se.elnolia.sea.b;

import java.util.ArrayList;
import java.util.HashMap;

/**
Keeps the token definitions.
Is locked ('read-only') once compiled.
**/
public class StdTokenizerConfig {

	/**
	 * Character types and rule types share one int space: roots made by addCharType carry SINGLE,
	 * DOUBLE, NUMBER or QUOTE, compile marks every entry it creates as UNSET, and the state field
	 * takes UNSET for a keyword, WORD for a comment start, or stays NONE on inner entries.
	 */
	protected static final int TYPE_NONE	= 0;
	protected static final int TYPE_SINGLE	= 1;
	protected static final int TYPE_DOUBLE	= 2;
	protected static final int TYPE_UNSET	= 3;
	protected static final int TYPE_NUMBER	= 5;	// character type
	protected static final int TYPE_QUOTE	= 6;	// character type
	protected static final int TYPE_WORD	= 7;	// token rule
	

	/**
	 * These four settings belong to each instance, and checkNotLocked guards them with this
	 * instance's lock.
	 */
	protected int mode = 0;
	protected boolean returnEol = false;
	protected boolean ignoreWhitespace = false;
	protected char escapeChar = '\\';
	
	/**
	 * Set only by compile and never cleared, so the lock cannot be lifted.
	 */
	protected boolean locked;	// if this configuration is 'read only'
	
	protected HashMap<Character, String> charMappings;
	/**
	 * Keyed by a pattern's first character; before compile it holds only the single-character type
	 * roots, such as the ten digits added by the constructor.
	 */
	protected HashMap<StdTokenizerConfig$CharWrap, StdTokenizerConfig$TreeEntry> treeRoots;
	protected ArrayList<String> keywords;
	/**
	 * blockStarts and blockEnds are parallel lists, so index i of one always pairs with index i of
	 * the other; the block comment methods keep them aligned.
	 */
	protected ArrayList<String> blockStarts;
	protected ArrayList<String> blockEnds;
	protected ArrayList<String> lineCommentStarts;
	protected ArrayList<Character> extraChars;
	
	/**
	 * Reused by getCharType so a lookup does not allocate a wrapper; its value is overwritten on
	 * every call.
	 */
	public StdTokenizerConfig$CharWrap lookupKey;
	protected int lookahead;
	
	public StdTokenizerConfig() throws TokenizerException{
		
		locked = false;
		
		charMappings = new HashMap<Character, String>();
		treeRoots = new HashMap<StdTokenizerConfig$CharWrap, StdTokenizerConfig$TreeEntry>();
		keywords = new ArrayList<String>();
		blockStarts = new ArrayList<String>();
		blockEnds = new ArrayList<String>();
		lineCommentStarts = new ArrayList<String>();
		extraChars = new ArrayList<Character>();
		
		lookupKey = new StdTokenizerConfig$CharWrap(this, ' ');
		
		// A default of 3; setLookahead accepts any value from 0 upward.
		lookahead = 3;
		
		// initialize character states.
		
		int i, l;
			
		// The digits go straight through addCharType because the map is still empty, so a failure
		// there is reported as code 4 rather than addCharType's own code.
		try{
			// digits are number characters
			for(i = '0', l = '9'; i <= l; i++)
				addCharType((char)i, TYPE_NUMBER);
		} catch (TokenizerException te){
			throw new TokenizerException(4);
		}
		
		// some defaults for number parsing
		this.addExtraChar('e');
		// Because these defaults are preset, a later addExtraChar('e') throws code 6 unless
		// clearExtraChars runs first.
		this.addExtraChar('E');
	}	
	
	protected void compile() throws TokenizerException{
		if(locked){
			return;
		}
		// The lock is set before any rule is checked. If a later check throws, the instance stays
		// locked with a partial tree, and a second compile returns at once.
		locked = true;
		ArrayList<StdTokenSpec> rules = new ArrayList<StdTokenSpec>();
		
		// construct rules from everything
		int i, l;
		// Keywords are collected first and comment starts after them, and each comment start is
		// checked against the keyword list. For example, with keyword "--" and line comment "--",
		// code 33 is thrown.
		for(i = 0, l = keywords.size(); i < l; i++){
			rules.add(new StdTokenSpec(this, (String)keywords.get(i), null, TYPE_UNSET));
		}
		for(i = 0, l = lineCommentStarts.size(); i < l; i++){
			if(keywords.contains(lineCommentStarts.get(i)))
				throw new TokenizerException(33);
			rules.add(new StdTokenSpec
				(this, (String)lineCommentStarts.get(i), null, TYPE_WORD));
		}
		for(i = 0, l = blockStarts.size(); i < l; i++){
			if(keywords.contains(blockStarts.get(i)))
				throw new TokenizerException(33);
			rules.add(new StdTokenSpec
				(this, (String)blockStarts.get(i), (String)blockEnds.get(i), TYPE_WORD));
		}
		
		StdTokenizerConfig$TreeEntry currentTreeEntry;
		HashMap<StdTokenizerConfig$CharWrap, StdTokenizerConfig$TreeEntry> currentTreeDict;
		
		for(i = 0, l = rules.size(); i < l; i++){
			StdTokenSpec current = (StdTokenSpec)rules.get(i);
			String pattern = current.text;
			int j, m;
			int type = current.type;
			// add first char tree entry
			char c = pattern.charAt(0);
			// A pattern whose first character is already a typed root, such as a digit or a quote
			// character, has no TYPE_UNSET entry to share, so it falls through to code 6. An empty
			// pattern fails earlier, in charAt(0).
			currentTreeEntry = (StdTokenizerConfig$TreeEntry)treeRoots.get(new StdTokenizerConfig$CharWrap(this, c));
			if (currentTreeEntry == null){
				currentTreeEntry = new StdTokenizerConfig$TreeEntry(
					this, new StdTokenizerConfig$CharWrap(this, c), type	// create new tree entry
				);
				if(type == TYPE_WORD){	//(comment delimiters can't be terminals, only separators)
					currentTreeEntry.isTerminal = false;
					currentTreeEntry.isSeparator = true;
					currentTreeEntry.isPrefixEnd = true;
				}else{
					currentTreeEntry.isTerminal = true;
					currentTreeEntry.isSeparator = false;
				}
				// The constructor argument type is overwritten here, so tree entries always read
				// UNSET, which is what marks them as shareable by later rules.
				currentTreeEntry.type = TYPE_UNSET;
				currentTreeEntry.depth = 0;
				
				treeRoots.put(currentTreeEntry.key, currentTreeEntry);
			} else if (currentTreeEntry.type == TYPE_UNSET){// (not already occupied)
				
				if(type == TYPE_WORD){	//(comment delimiters can't be terminals, only separators)
					currentTreeEntry.isSeparator = true;
					currentTreeEntry.isPrefixEnd = true;
				}
				if(type == TYPE_UNSET)	// (keywords can be terminal)
					currentTreeEntry.isTerminal = true;
			} else {
				throw new TokenizerException(6);
			}
			
			for(j = 1, m = pattern.length(); j < m; j++){
				currentTreeDict = currentTreeEntry.children;
				
				if (currentTreeDict == null){			// no children dictionary
					currentTreeDict = new HashMap<StdTokenizerConfig$CharWrap, StdTokenizerConfig$TreeEntry>();
					currentTreeEntry.children = currentTreeDict;
					currentTreeDict = currentTreeEntry.children; 
				}else{
					currentTreeDict = currentTreeEntry.children;
				}
				
				// find out what char to look for in the dictionary
				c = pattern.charAt(j);
				
				// find the correct dictionary entry
				currentTreeEntry = (StdTokenizerConfig$TreeEntry)currentTreeDict.get(new StdTokenizerConfig$CharWrap(this, c));
				
				if (currentTreeEntry == null){			// no entry for this character
					currentTreeEntry = new StdTokenizerConfig$TreeEntry(
						this, new StdTokenizerConfig$CharWrap(this, c), type);
					if(type == TYPE_WORD){	//(comment delimiters can't be terminals, only separators)
						currentTreeEntry.isTerminal = false;
						currentTreeEntry.isSeparator = true;
					} else {
						currentTreeEntry.isTerminal = true;
						currentTreeEntry.isSeparator = false;
					}
					currentTreeEntry.type = TYPE_UNSET;
					currentTreeEntry.depth = j;
					
					currentTreeDict.put(currentTreeEntry.key, currentTreeEntry);
				} else if (currentTreeEntry.type == TYPE_UNSET){ // (not already occupied)
				
					if(type == TYPE_WORD){	//(comment delimiters can't be terminals, only separators)
						currentTreeEntry.isSeparator = true;
					}
					if(type == TYPE_UNSET)
						currentTreeEntry.isTerminal = true;
				} else {
					
					throw new TokenizerException(6);
				}
				
				// set prefix flag
				if (startsWithDelimiter("" + c)){
					currentTreeEntry.isPrefixEnd = true;
				}
				
			}
			// set tree entry state
			currentTreeEntry.state = type;
		}
	}
	
	
	protected int getCharType(char c) throws TokenizerException{
		// Lookup mutates the shared lookupKey rather than building a new wrapper.
		this.lookupKey.value = c;
		StdTokenizerConfig$TreeEntry entry = (StdTokenizerConfig$TreeEntry)treeRoots.get(this.lookupKey);
		
		// A character with no root throws code 7 instead of returning TYPE_NONE, so isQuoteChar
		// also throws for unregistered characters.
		if(entry != null)
			return entry.type;
		else
			throw new TokenizerException(7);
	}
	
	protected boolean isNewline(char c){
		if (c == '\r' || c == '\n' || c == '\f')
			return true;
		else
			return false;
	}
		
	protected boolean isQuoteChar(char c) throws TokenizerException{
		if(getCharType(c) == TYPE_QUOTE)
			return true;
		else
			return false;
	}
	
	protected boolean isKeyword(String s){
		if (keywords.contains(s))
			return true;
		else
			return false;
	}
	
	/**
	 * True if s is a prefix of any keyword; by String.startsWith an empty s matches as soon as one
	 * keyword exists.
	 */
	protected boolean startsWithKeyword(String s){
		int i, l;
		for (i = 0, l = keywords.size(); i < l; i++){
			if (((String)keywords.get(i)).startsWith(s))
				return true;
		}
		return false;
	}
	
	protected boolean startsWithDelimiter(String s){
		int i, l;
		for (i = 0, l = lineCommentStarts.size(); i < l; i++){
			if (((String)lineCommentStarts.get(i)).startsWith(s))
				return true;
		}
		for (i = 0, l = blockStarts.size(); i < l; i++){
			if (((String)blockStarts.get(i)).startsWith(s))
				return true;
		}
		return false;
	}
	
	protected boolean isCommentStart(String s){
		if(lineCommentStarts.contains(s) || blockStarts.contains(s))
			return true;
		else
			return false;
	}
	
	
	public void addBlockComment(String start, String end) throws TokenizerException{
		checkNotLocked();
		// Rejected with code 11 if start is already either a block start or a line comment start;
		// end is not checked.
		if(!blockStarts.contains(start) && !lineCommentStarts.contains(start)){
			blockStarts.add(start);
			blockEnds.add(end);
		} else {
			throw new TokenizerException(11);
		}
	}
	
	public void removeBlockComment(String start) throws TokenizerException{
		checkNotLocked();
		if(blockStarts.contains(start)){
			// The end is removed first, while start is still in blockStarts, so both indexOf calls
			// return the same index; reversing the two lines would make the second lookup miss.
			blockEnds.remove(blockStarts.indexOf(start));
			blockStarts.remove(blockStarts.indexOf(start));
		} else {
			throw new TokenizerException(12);
		}
	}
	
	public void replaceBlockComment(String oldStart, String newStart, String newEnd) throws TokenizerException{
		checkNotLocked();
		if(blockStarts.contains(oldStart)){
			// Same ordering reason: once blockStarts holds newStart, indexOf(oldStart) would
			// return -1 and the set call would fail.
			blockEnds.set(blockStarts.indexOf(oldStart), newEnd);
			blockStarts.set(blockStarts.indexOf(oldStart), newStart);
		} else {
			throw new TokenizerException(12);
		}
	}
	
	public void addLineComment(String comment) throws TokenizerException{
		checkNotLocked();
		if(!lineCommentStarts.contains(comment) && !blockStarts.contains(comment)){
			lineCommentStarts.add(comment);
		} else {
			throw new TokenizerException(11);
		}
	}

	public void removeLineComment(String comment) throws TokenizerException{
		checkNotLocked();
		if(lineCommentStarts.contains(comment)){
			lineCommentStarts.remove(lineCommentStarts.indexOf(comment));
		} else {
			throw new TokenizerException(12);
		}
	}
	
	public void replaceLineComment(String oldComment, String newComment) throws TokenizerException{
		checkNotLocked();
		if(lineCommentStarts.contains(oldComment)){
			lineCommentStarts.set(lineCommentStarts.indexOf(oldComment), newComment);
		} else {
			throw new TokenizerException(12);
		}
	}
	
	public void addSingleCharToken(char c) throws TokenizerException{
		checkNotLocked();
		// Registers c as a root of type TYPE_DOUBLE; removeSingleCharToken expects that same type,
		// so the two must be used as a pair.
		addCharType(c, TYPE_DOUBLE);
	}
	
	public void removeSingleCharToken(char c) throws TokenizerException{
		checkNotLocked();
		removeCharType(c, TYPE_DOUBLE);
	}
	
	public void addCharRange(char from, char to) throws TokenizerException{
		checkNotLocked();
		int i, l;
		// Both ends are inclusive, and from equal to to is rejected. For example, 'a' to 'c' adds
		// a, b and c. If one character is already registered, the loop stops with code 6 and keeps
		// the characters added before it.
		if(from >= to)
			throw new TokenizerException(2);
		for(i = from, l = to; i <= l; i++){
			addSingleCharToken((char)i);
		}
	}
	
	public void removeCharRange(char from, char to) throws TokenizerException{
		checkNotLocked();
		int i, l;
		if(from >= to)
			throw new TokenizerException(2);
		for(i = from, l = to; i <= l; i++){
			removeSingleCharToken((char)i);
		}
	}
	
	public void setMode(int newMode) throws TokenizerException{
		checkNotLocked();
		// A request for the current mode returns before validation; any other value must be 0, 1
		// or 2, otherwise code 2 is thrown.
		if(newMode == this.mode)
			return;
		if(newMode == 0
		|| newMode == 1
		|| newMode == 2)
			this.mode = newMode;
		else
			throw new TokenizerException(2);
	}
	
	public void setIgnoreWhitespace(boolean newIgnoreWhitespace) throws TokenizerException{		
		checkNotLocked();
		ignoreWhitespace = newIgnoreWhitespace;
	}
	
	public void addKeyword(String keyword) throws TokenizerException{
		checkNotLocked();
		if(keywords.contains(keyword))
			throw new TokenizerException(9);
		keywords.add(keyword);
	}
	
	public void removeKeyword(String keyword) throws TokenizerException{
		checkNotLocked();
		if(!keywords.contains(keyword))
			throw new TokenizerException(10);
		keywords.remove(keywords.indexOf(keyword));
	}
	
	public void addDoubleCharToken(char c) throws TokenizerException{
		checkNotLocked();
		// Registers c as a root of type TYPE_SINGLE, matched by removeDoubleCharToken.
		addCharType(c, TYPE_SINGLE);
	}
	
	public void removeDoubleCharToken(char c) throws TokenizerException{
		checkNotLocked();
		removeCharType(c, TYPE_SINGLE);
	}
	
	public void setReturnEol(boolean newReturnEol) throws TokenizerException{
		checkNotLocked();
		returnEol = newReturnEol;
	}
	
	public void setEscapeChar(char newEscapeChar) throws TokenizerException{
		checkNotLocked();
		escapeChar = newEscapeChar;
	}
	
	public void addCharMapping(char c, String string) throws TokenizerException{
		// Duplicate keys are refused with code 6, so a mapping cannot be replaced once it is set.
		Character cwrap = new Character(c);
		checkNotLocked();
		if(charMappings.containsKey(cwrap))
			throw new TokenizerException(6);
		charMappings.put(cwrap, string);
	}
	
	public void addExtraChar(char c) throws TokenizerException{
		Character cwrap = new Character(c);
		checkNotLocked();
		if(extraChars.contains(cwrap))
			throw new TokenizerException(6);
		extraChars.add(cwrap);
	}
	
	public void clearExtraChars() throws TokenizerException{
		checkNotLocked();
		extraChars.clear();
	}
	
	public void addQuoteChar(char c) throws TokenizerException{
		checkNotLocked();
		addCharType(c, TYPE_QUOTE);
	}
	
	public void removeQuoteChar(char c) throws TokenizerException{
		checkNotLocked();
		removeCharType(c, TYPE_QUOTE);
	}
	
	
	private void addCharType(char c, int type) throws TokenizerException{
		StdTokenizerConfig$TreeEntry newEntry = new StdTokenizerConfig$TreeEntry(this, new StdTokenizerConfig$CharWrap(this, c), type);
		// Any existing root blocks a new one regardless of its type. For example,
		// addQuoteChar('5') throws code 6 because the constructor already made '5' a number
		// character.
		if(treeRoots.containsKey(newEntry.key))
			throw new TokenizerException(6);
		treeRoots.put(newEntry.key, newEntry);
	}
	
	
	private void removeCharType(char c, int type) throws TokenizerException{
		// The temporary entry only supplies a wrapped key. A missing character throws 7, and a
		// character of another type throws 8; for example, removeQuoteChar('5') throws 8 because
		// '5' is TYPE_NUMBER.
		StdTokenizerConfig$TreeEntry oldEntry = new StdTokenizerConfig$TreeEntry(this, new StdTokenizerConfig$CharWrap(this, c), type);
		if(!treeRoots.containsKey(oldEntry.key))
			throw new TokenizerException(7);
		oldEntry = (StdTokenizerConfig$TreeEntry)treeRoots.get(oldEntry.key);
		if(oldEntry.type == type)
			treeRoots.remove(oldEntry.key);
		else
			throw new TokenizerException(8);
	}
	
	private void checkNotLocked() throws TokenizerException{
		// Code 5 is what every public mutator reports once compile has run.
		if (locked) throw new TokenizerException(5);
	}

	public void setLookahead(int lookahead) throws TokenizerException{
		checkNotLocked();
		// Zero is allowed; only negative values are rejected with code 2.
		if (lookahead < 0)
			throw new TokenizerException(2);
		this.lookahead = lookahead;
	}

}
