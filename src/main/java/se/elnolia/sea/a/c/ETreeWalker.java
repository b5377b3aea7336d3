/*
 * Walks an ANTLR 2 tree and turns its nodes into commands for an SCDataHandler. walk enters the
 * root block, walkBlock loops over its statements, and walkStatement sends each statement node to
 * the rule for its token type. Rules hand their position back through _retTree, so every caller
 * reads _retTree right after a call. Declarations become SCCmd objects through addCommand, set
 * statements become cmdSETINT or cmdSETSTRING through addSetCommand, and function lists go
 * straight to handler.processCommand. Scoped names are built by plain concatenation of scope and
 * identifier texts, with no separator.
 */
package se.elnolia.sea.a.c;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;

import se.elnolia.sea.script.core.SCCmd;
import se.elnolia.sea.script.core.SCDataHandler;
import se.elnolia.sea.script.core.SCNVTypes;
import se.elnolia.sea.script.core.SCNamedValue;
import se.elnolia.sea.script.commands.numeric.cmdSETINT;
import se.elnolia.sea.script.commands.text.cmdSETSTRING;

/**
 * Rule methods share the ANTLR convention: take the current node, leave the node after the
 * consumed part in _retTree, and on a RecognitionException report it and skip one sibling so the
 * enclosing loop can go on.
 */
public class ETreeWalker extends antlr.TreeParser       implements ELexerTokenTypes
 {

	/**
	 * Receiver of every emitted command; it is only set by setHandler, so that call has to come
	 * before walk.
	 */
	private SCDataHandler handler;
	/**
	 * Holds the scope last passed to walkBlock; addCommand prefixes reference values with it, so
	 * it reflects the most recently entered block.
	 */
	public String scope;

public void setHandler(SCDataHandler s_handler) {handler = s_handler;}

/**
 * Passes the function, the fully scoped item name and the bare identifier text straight to the
 * handler, without building an SCCmd.
 */
public void forwardCommand(String Function,String Item,String value)
{
	handler.processCommand(Function,Item,value);
}

/**
 * Builds a set command for the scoped name _s from the value node vt, choosing the command class
 * from the node's token type: 24 gives an integer command, 21 a string command.
 */
public void addSetCommand(String _s,AST vt)
{
	cmdSETINT theCmd=null;
	cmdSETSTRING theCmdS=null;
	switch(vt.getType())
	{
		case 24:
			System.out.println(messages[5]+_s+messages[7]+vt.getText()+messages[4]);
			theCmd=new cmdSETINT(_s,vt.getText());
			handler.addCommand(theCmd);
			break;
		// Types 14 and 15 are always followed by a type 24 sibling (walkMember requires it), so
		// both texts are joined into one value; texts "x" and "7" give "x7".
		case 14:
		case 15:
			theCmd=new cmdSETINT(_s,vt.getText()+vt.getNextSibling().getText());
			handler.addCommand(theCmd);
			break;
		case 21:
			theCmdS=new cmdSETSTRING(_s,vt.getText());
			handler.addCommand(theCmdS);
			break;
		// Any other type only prints a message and adds no command.
		default:
			System.out.println(messages[6]+vt.getType()+messages[3]);
	}

}
/**
 * Builds one SCCmd whose function is _function and whose first named value carries _name with the
 * handler's type for that name, then appends one value per payload sibling. walkDeclaration calls
 * it with the enclosing path as _name and the declared identifier as _function. A null payload, as
 * from a declaration with no value, leaves only that first value.
 */
public void addCommand(String _name,String _function,AST _payload)
{
	System.out.println(messages[14]+_name+messages[11]+_function+messages[10]);

	SCCmd newCmd=new SCCmd();
	newCmd.function=_function;
	newCmd.type=handler.getType(_name);	
	System.out.println(messages[8]+newCmd.type+messages[9]+newCmd.function+messages[13]);
	newCmd.values.addElement(new SCNamedValue(newCmd.type,_name,messages[16]));
	AST currentItem=_payload;
	while (currentItem != null)
	{
		String s=currentItem.getText();
		// A type 14 or 15 node and the node after it form one value, so the cursor moves here and
		// the joined text is stored once; the loop's own advance then steps past both.
		if (currentItem.getType() == 14 || currentItem.getType() == 15)
		{
			currentItem=currentItem.getNextSibling();
			s=s+currentItem.getText();
		}
		// Type 35 values are stored as references qualified by the scope field, so scope "a" and
		// text "b" give "ab"; everything else is a literal with surrounding double quotes removed.
		if (currentItem.getType() == 35) 
		{
			newCmd.values.addElement(new SCNamedValue(SCNVTypes.REFERENCE,scope+""+s,messages[12]));
		}
		else
		{
			newCmd.values.addElement(new SCNamedValue(SCNVTypes.LITERAL,stripQuotes(s),messages[15]));
		}
		currentItem=currentItem.getNextSibling();
	}
	handler.addCommand(newCmd);
}

/**
 * Removes one leading and one trailing double quote only when both are present, so "\"abc\""
 * becomes "abc" while "\"abc" is returned unchanged; original must not be empty, since charAt(0)
 * throws on an empty string.
 */
String stripQuotes(String original)
{
	if (original.charAt(0) == '"'
	  && original.charAt(original.length() - 1) == '"') {
	    return original.substring(1, original.length() - 1);
	}
	else return original;
}

/**
 * Installs the decoded token names so ANTLR's error reports can name token types.
 */
public ETreeWalker() {
	tokenNames = _tokenNames;
}

	/**
	 * Walks the root block under the scope taken from messages[17], then expects a node of type 1,
	 * which ANTLR 2 uses for end of input.
	 */
	public final void walk(AST _t) throws RecognitionException {
		
		AST walk_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			System.out.println(messages[18]);
			walkBlock(_t,messages[17]);
			_t = _retTree;
			AST tmp1_AST_in = _t;
			match(_t,1);
			_t = _t.getNextSibling();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		_retTree = _t;
	}
	
	/**
	 * Matches a type 28 node, walks its children as statements while their type is in
	 * statementStartSet, then steps back to the block node and past it, so the whole subtree
	 * counts as consumed. The scope field is set first, so a nested block overwrites it.
	 */
	public final void walkBlock(AST _t,
		String _scope
	) throws RecognitionException {
		
		AST walkBlock_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		this.scope=_scope;
		
		try {      // for error handling
			AST __t1 = _t;
			AST tmp2_AST_in = _t;
			match(_t,28);
			_t = _t.getFirstChild();
			{ // ( ... )*
			for (;;) {
				// At the end of the child list ASTNULL takes the place of null so getType has a
				// node to read.
				if (_t==null) _t=ASTNULL;
				if ((statementStartSet.member(_t.getType()))) {
					walkStatement(_t,_scope);
					_t = _retTree;
				}
				else {
					break; }
				
			}
			} // ( ... )*
			_t = __t1;
			_t = _t.getNextSibling();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		_retTree = _t;
	}
	
	/**
	 * Dispatches one statement by node type; each case that matches a root node returns to that
	 * node and moves to its next sibling at the end, which is how the caller's loop advances.
	 */
	public final void walkStatement(AST _t,
		String _scope
	) throws RecognitionException {
		
		AST walkStatement_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST tpl = null;
		AST setval = null;
		AST innerScope = null;
		AST newscope = null;
		AST function = null;
		AST payload = null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
			// Type 19 is a qualified name; its returned string is dropped here, and commands come
			// only from declarations found inside it.
			case 19:
			{
				walkQualifiedName(_t,_scope);
				_t = _retTree;
				break;
			}
			// Type 29: the first child names the function, and every following type 27 child is
			// forwarded to the handler with it.
			case 29:
			{
				AST __t5 = _t;
				AST tmp3_AST_in = _t;
				match(_t,29);
				_t = _t.getFirstChild();
				function = _t;
				match(_t,27);
				_t = _t.getNextSibling();
				tpl = (_t == ASTNULL) ? null : _t;
				walkIdentifiers(_t,function.getText(),_scope);
				_t = _retTree;
				_t = __t5;
				_t = _t.getNextSibling();
				break;
			}
			// Type 30: an item name followed by one member value; the set command's name is the
			// scope joined to the item text.
			case 30:
			{
				AST __t7 = _t;
				AST tmp5_AST_in = _t;
				match(_t,30);
				_t = _t.getFirstChild();
				setval = (_t == ASTNULL) ? null : _t;
				walkItem(_t);
				_t = _retTree;
				payload = (_t == ASTNULL) ? null : _t;
				walkKind(_t);
				_t = _retTree;
				addSetCommand(_scope+""+setval.getText(),payload);
				_t = __t7;
				_t = _t.getNextSibling();
				break;
			}
			// Type 34 opens a nested block whose scope is the outer scope joined to the
			// identifier, so "a" and "b" give "ab".
			case 34:
			{
				AST __t8 = _t;
				AST tmp6_AST_in = _t;
				match(_t,34);
				_t = _t.getFirstChild();
				innerScope = (_t == ASTNULL) ? null : _t;
				matchIdentifier(_t);
				_t = _retTree;
				newscope = (_t == ASTNULL) ? null : _t;
				walkBlock(_t,_scope+""+innerScope.getText());
				_t = _retTree;
				_t = __t8;
				_t = _t.getNextSibling();
				break;
			}
			case 31:
			{
				walkDeclaration(_t,_scope);
				_t = _retTree;
				break;
			}
			// Unknown types raise NoViableAltException, which the catch below reports before
			// skipping the node.
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		_retTree = _t;
	}
	
	/**
	 * Requires at least one type 27 node and forwards each as (function, scope + text, text);
	 * scope "s" and text "x" give item "sx" and value "x". The counter makes an empty list an
	 * error, while a later non-identifier just ends the loop.
	 */
	public final void walkIdentifiers(AST _t,
		String _function,String _scope
	) throws RecognitionException {
		
		AST walkIdentifiers_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST tpl = null;
		
		try {      // for error handling
			{ // ( ... )+
			int _cnt35=0;
			for (;;) {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==27)) {
					tpl=_t;
					AST tmp7_AST_in = _t;
					match(_t,27);
					_t = _t.getNextSibling();
					forwardCommand(_function,_scope+""+tpl.getText(),tpl.getText());
				}
				else {
					if ( _cnt35>=1 ) { break; } else {throw new NoViableAltException(_t);}
				}
				
				_cnt35++;
			}
			} // ( ... )+
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		_retTree = _t;
	}
	
	/**
	 * Matches a type 19 node and returns the path string walkPath builds from its children,
	 * passing the parent path on as the prefix; after an error the empty default is returned.
	 */
	public final String  walkQualifiedName(AST _t,
		String _parentDirectory
	) throws RecognitionException {
		String name;
		
		AST walkQualifiedName_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		name="";  
		
		try {      // for error handling
			AST __t11 = _t;
			AST tmp8_AST_in = _t;
			match(_t,19);
			_t = _t.getFirstChild();
			name=walkPath(_t,_parentDirectory);
			_t = _retTree;
			_t = __t11;
			_t = _t.getNextSibling();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		_retTree = _t;
		return name;
	}
	
	public final void walkItem(AST _t) throws RecognitionException {
		
		AST walkItem_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			matchIdentifier(_t);
			_t = _retTree;
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		_retTree = _t;
	}
	
	/**
	 * Delegates to walkMember for a single value.
	 */
	public final void walkKind(AST _t) throws RecognitionException {
		
		AST walkKind_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST f = null;
		
		try {      // for error handling
			f = (_t == ASTNULL) ? null : _t;
			walkMember(_t);
			_t = _retTree;
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		_retTree = _t;
	}
	
	/**
	 * Consumes one type 27 node without acting on it; walkItem wraps this with its own error
	 * recovery.
	 */
	public final void matchIdentifier(AST _t) throws RecognitionException {
		
		AST matchIdentifier_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			AST tmp13_AST_in = _t;
			match(_t,27);
			_t = _t.getNextSibling();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		_retTree = _t;
	}
	
	/**
	 * Builds a path string and registers any declarations found along it under the accumulated
	 * prefix. A nested qualified name is walked with an empty prefix and its result joined to the
	 * suffix. For an identifier, its text is added to the prefix before the suffix is walked: with
	 * prefix "", identifier "a" followed by a declaration of "f" registers "f" under "a" and
	 * returns "af".
	 */
	public final String  walkPath(AST _t,
		String _prefix
	) throws RecognitionException {
		String value;
		
		AST walkPath_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST v = null;
		String aSuffix="";
		value="";
		
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			if (_t.getType()==19) {
				String nextPrefix="";
				nextPrefix=walkQualifiedName(_t,"");
				_t = _retTree;
				aSuffix=walkSuffix(_t,_prefix+""+nextPrefix);
				_t = _retTree;
				value=nextPrefix+""+aSuffix;
			}
			else if ((_t.getType()==27) && (_t.getType()==27 || _t.getType()==31)) {
				v=_t;
				AST tmp14_AST_in = _t;
				match(_t,27);
				_t = _t.getNextSibling();
				value=walkSuffix(_t,_prefix+""+v.getText());
				_t = _retTree;
				value=v.getText()+value;
			}
			else if ((_t.getType()==27) && (_t.getType()==3)) {
				v=_t;
				AST tmp15_AST_in = _t;
				match(_t,27);
				_t = _t.getNextSibling();
				value=v.getText();
			}
			else {
				throw new NoViableAltException(_t);
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		_retTree = _t;
		return value;
	}
	
	/**
	 * Returns the text of a type 27 node, or for a type 31 node registers the declaration under
	 * _prefix and returns its identifier.
	 */
	public final String  walkSuffix(AST _t,
		String _prefix
	) throws RecognitionException {
		String value;
		
		AST walkSuffix_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST v = null;
		value="";
		
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
			case 27:
			{
				v=_t;
				AST tmp16_AST_in = _t;
				match(_t,27);
				_t = _t.getNextSibling();
				value=v.getText();
				break;
			}
			case 31:
			{
				value=walkDeclaration(_t,_prefix);
				_t = _retTree;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		_retTree = _t;
		return value;
	}
	
	/**
	 * Matches a type 31 node whose first child is the identifier and whose remaining children form
	 * the value, then emits a command through addCommand with the parent path as name and the
	 * identifier as function. val is null when there is no value, because ASTNULL is mapped to
	 * null. Returns the identifier text.
	 */
	public final String  walkDeclaration(AST _t,
		String _parentDirectory
	) throws RecognitionException {
		String name;
		
		AST walkDeclaration_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST ident = null;
		AST val = null;
		name="";
		
		
		try {      // for error handling
			AST __t23 = _t;
			AST tmp17_AST_in = _t;
			match(_t,31);
			_t = _t.getFirstChild();
			ident = _t;
			match(_t,27);
			_t = _t.getNextSibling();
			val = (_t == ASTNULL) ? null : _t;
			walkValue(_t);
			_t = _retTree;
			name=ident.getText();
			System.out.println(messages[1]+_parentDirectory+messages[2]+ident.getText()+messages[0]);
			addCommand(_parentDirectory,ident.getText(), val);
			_t = __t23;
			_t = _t.getNextSibling();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		_retTree = _t;
		return name;
	}
	
	/**
	 * Accepts one or more member values, the first from the listed start types and the rest while
	 * childStartSet holds the type. Type 3 is ANTLR's NULL_TREE_LOOKAHEAD, the type of ASTNULL, so
	 * an empty child list passes as an empty value.
	 */
	public final void walkValue(AST _t) throws RecognitionException {
		
		AST walkValue_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
			case 14:
			case 15:
			case 21:
			case 24:
			case 27:
			{
				walkKind(_t);
				_t = _retTree;
				{ // ( ... )*
				for (;;) {
					if (_t==null) _t=ASTNULL;
					if ((childStartSet.member(_t.getType()))) {
						walkKind(_t);
						_t = _retTree;
					}
					else {
						break; }
					
				}
				} // ( ... )*
				break;
			}
			case 3:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		_retTree = _t;
	}
	
	/**
	 * Consumes zero or more type 27 nodes, stops at the first other type and emits nothing.
	 */
	public final void walkIdentifierList(AST _t) throws RecognitionException {
		
		AST walkIdentifierList_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			{ // ( ... )*
			for (;;) {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==27)) {
					AST tmp18_AST_in = _t;
					match(_t,27);
					_t = _t.getNextSibling();
				}
				else {
					break; }
				
			}
			} // ( ... )*
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		_retTree = _t;
	}
	
	/**
	 * Matches one value: type 14 or 15 followed by a type 24 node, a lone type 21 or 24 node, or
	 * an identifier; this pairing is what addSetCommand and addCommand rely on when they join a
	 * node with its sibling.
	 */
	public final void walkMember(AST _t) throws RecognitionException {
		
		AST walkMember_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
			case 14:
			{
				AST tmp19_AST_in = _t;
				match(_t,14);
				_t = _t.getNextSibling();
				AST tmp20_AST_in = _t;
				match(_t,24);
				_t = _t.getNextSibling();
				break;
			}
			case 15:
			{
				AST tmp21_AST_in = _t;
				match(_t,15);
				_t = _t.getNextSibling();
				AST tmp22_AST_in = _t;
				match(_t,24);
				_t = _t.getNextSibling();
				break;
			}
			case 21:
			{
				AST tmp23_AST_in = _t;
				match(_t,21);
				_t = _t.getNextSibling();
				break;
			}
			case 24:
			{
				AST tmp24_AST_in = _t;
				match(_t,24);
				_t = _t.getNextSibling();
				break;
			}
			case 27:
			{
				walkItem(_t);
				_t = _retTree;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		_retTree = _t;
	}
	
	/**
	 * Checks a type 31 node's children as a value and moves past it, without emitting a command.
	 */
	public final void walkExpression(AST _t) throws RecognitionException {
		
		AST walkExpression_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST ex = null;
		
		try {      // for error handling
			AST __t17 = _t;
			AST tmp22_AST_in = _t;
			match(_t,31);
			_t = _t.getFirstChild();
			ex = (_t == ASTNULL) ? null : _t;
			walkValue(_t);
			_t = _retTree;
			_t = __t17;
			_t = _t.getNextSibling();
		}
		catch (RecognitionException ex2) {
			reportError(ex2);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		_retTree = _t;
	}
	
	
	/**
	 * Token names indexed by token type, decoded once during class initialisation.
	 */
	public static final String[] _tokenNames = {
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray(""))
	};
	
	/**
	 * Bit words for the token types that may start a statement; BitSet.member tests the bit
	 * numbered by the type.
	 */
	private static final long[] mk_statementStartSet() {
		long[] data = { 20938489856L, 0L};
		return data;
	}
	public static final BitSet statementStartSet = new BitSet(mk_statementStartSet());
	/**
	 * Same layout, for the types that may continue a value after its first member in walkValue.
	 */
	private static final long[] mk_childStartSet() {
		long[] data = { 153141248L, 0L};
		return data;
	}
	public static final BitSet childStartSet = new BitSet(mk_childStartSet());

                /**
                 * Message fragments for the println calls, picked by index and decoded during
                 * class initialisation like the token names.
                 */
                private
	static  final
		String  messages[] = new String[]	{
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray(""))
			}; 

	// Single-character constants get their first character XOR-masked before decoding.
	private static char[] toCharArray(String s) {
		// String.toCharArray returns a new array, so masking here leaves the constant untouched
		// and decodeString can change the array in place.
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x21;
		}
		return chars;
	}

	// Reverses the XOR masking applied to the string constants, cycling through a five-value key.
	private static String decodeString(char[] chars) {
		// The key depends only on the position within the string and starts over at index 0 for
		// each string.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 84;
					break;
				case 1:
					key = 100;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 124;
					break;
				default:
					key = 33;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes equal decoded strings share a single instance.
		return new String(chars).intern();
	}
		}
