/*
 * A two-token-lookahead recursive-descent parser built on ANTLR 2's LLkParser, which turns a token
 * stream into an AST through the inherited astFactory. parseProgram is the entry point: it parses
 * a statement list and then end of input. Each rule calls its subrules, takes the subtree each one
 * leaves in the shared returnAST field, and links it into its own ASTPair before the next call
 * overwrites it. Several rules put their children under a new root node whose type is a fixed
 * token number and whose text comes from astLabels. Every rule catches RecognitionException,
 * reports it, skips one token and then skips to a token in its own BitSet, so an error leaves that
 * rule's subtree null while the caller carries on.
 */
package se.elnolia.sea.a.c;

import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.ASTArray;
import antlr.collections.impl.BitSet;

/**
 * The rules compare against literal token numbers rather than named constants, so if the lexer's
 * numbering changes, the literals here have to change with it.
 */
public class EParser extends LLkParser implements ELexerTokenTypes {
	/**
	 * Indexed by token type. Its 37 entries cover types 0 through 36, the highest type tested
	 * below. It is installed as the inherited tokenNames, which ANTLR uses when it builds error
	 * messages.
	 */
	public static final String[] tokenDisplayNames = new String[] {
			buildXorString(toXorChars("")), buildXorString(toXorChars("")), buildXorString(toXorChars("")),
			buildXorString(toXorChars("")), buildXorString(toXorChars("")), buildXorString(toXorChars("")),
			buildXorString(toXorChars("")), buildXorString(toXorChars("")), buildXorString(toXorChars("")),
			buildXorString(toXorChars("")), buildXorString(toXorChars("")), buildXorString(toXorChars("")),
			buildXorString(toXorChars("")), buildXorString(toXorChars("")), buildXorString(toXorChars("")),
			buildXorString(toXorChars("")), buildXorString(toXorChars("")), buildXorString(toXorChars("")),
			buildXorString(toXorChars("")), buildXorString(toXorChars("")), buildXorString(toXorChars("")),
			buildXorString(toXorChars("")), buildXorString(toXorChars("")), buildXorString(toXorChars("")),
			buildXorString(toXorChars("")), buildXorString(toXorChars("")), buildXorString(toXorChars("")),
			buildXorString(toXorChars("")), buildXorString(toXorChars("")), buildXorString(toXorChars("")),
			buildXorString(toXorChars("")), buildXorString(toXorChars("")), buildXorString(toXorChars("")),
			buildXorString(toXorChars("")), buildXorString(toXorChars("")), buildXorString(toXorChars("")),
			buildXorString(toXorChars("")) };

	/**
	 * k is the lookahead depth. The rules test LA(2), and every public constructor passes 2.
	 */
	protected EParser(TokenBuffer tokenBuf, int k) {
		super(tokenBuf, k);
		tokenNames = tokenDisplayNames;
	}

	public EParser(TokenBuffer tokenBuf) {
		this(tokenBuf, 2);
	}

	protected EParser(TokenStream lexer, int k) {
		super(lexer, k);
		tokenNames = tokenDisplayNames;
	}

	public EParser(TokenStream lexer) {
		this(lexer, 2);
	}

	/**
	 * Reads from the input state shared with another parser, so both consume the same tokens.
	 * Lookahead is fixed at 2.
	 */
	public EParser(ParserSharedInputState state) {
		super(state, 2);
		tokenNames = tokenDisplayNames;
	}

	/**
	 * Returns true once the statement list and token 1 (ANTLR 2's end-of-input type) have both
	 * been matched. Errors that nested rules recover from internally do not make it return false.
	 * On a failure at this level it returns false and leaves a null tree in returnAST.
	 */
	public final boolean parseProgram() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		AST parseProgram_AST = null;
		ASTPair currentAST = new ASTPair();
		boolean parsed = false;

		try { // for error handling
			parseStatements();
			// Picks up the subtree parseStatements left in returnAST. This has to happen before
			// any other rule call, because the next call would overwrite it.
			astFactory.addASTChild(currentAST, returnAST);
			AST tmp22_AST = null;
			// The end-of-input token is linked in after the statement-list node, so it becomes a
			// second top-level sibling.
			tmp22_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp22_AST);
			match(1);
			parseProgram_AST = (AST) currentAST.root;
			parsed = true;
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			// entrySet holds only token 1, so recovery here throws away everything up to the end
			// of input.
			consumeUntil(entrySet);
		}
		returnAST = parseProgram_AST;
		return parsed;
	}

	/**
	 * On success it always yields a root of type 28 labelled astLabels[4] with one child per
	 * statement. The root is still created when there are no statements, because ASTFactory.make
	 * ignores a null child.
	 */
	public final void parseStatements() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		AST parseStatements_AST = null;
		ASTPair currentAST = new ASTPair();

		try { // for error handling
			{
				_loop7: do {
					// A statement can only start with token 27 or 36. Any other token ends the
					// list without an error, leaving the caller to match what follows: end of
					// input, or token 12 inside a block.
					switch (LA(1)) {
					case 27:
					case 36: {
						parseStatement();
						astFactory.addASTChild(currentAST, returnAST);
						AST tmp23_AST = null;
						tmp23_AST = astFactory.create(LT(1));
						// The terminator is matched but kept out of the tree, so statement
						// subtrees sit directly under the list root.
						match(16);
						break;
					}
					default: {
						break _loop7;
					}
					}
				} while (true);
			}
			parseStatements_AST = (AST) currentAST.root;
			// Wraps the statements collected so far under a new type 28 node.
			parseStatements_AST = (AST) astFactory.make((new ASTArray(2))
					.add(
							astFactory.create(28,
									astLabels[4])).add(
							parseStatements_AST));
			currentAST.root = parseStatements_AST;
			// Points child at the first child, or at the root if there is none, and then advances
			// it to the last sibling. This keeps the ASTPair rule that child is the tail new nodes
			// get linked after.
			currentAST.child = parseStatements_AST != null
					&& parseStatements_AST.getFirstChild() != null ? parseStatements_AST
					.getFirstChild()
					: parseStatements_AST;
			currentAST.advanceChildToEnd();
			parseStatements_AST = (AST) currentAST.root;
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			// declSet holds tokens 1 and 12, the two tokens that can follow a statement list: end
			// of input, or the token parseBlockStatement expects after its nested list.
			consumeUntil(declSet);
		}
		returnAST = parseStatements_AST;
	}

	public final void parseStatement() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseStatement_AST = null;

		try { // for error handling
			// Only 27 followed by 27 starts a declaration. For example, tokens 27 27 18 27 parse
			// as a signature with two parameters.
			if ((LA(1) == 27) && (LA(2) == 27)) {
				parseDeclaration();
				astFactory.addASTChild(currentAST, returnAST);
				parseStatement_AST = (AST) currentAST.root;
			} else if ((LA(1) == 27 || LA(1) == 36)
					&& (LA(2) == 9 || LA(2) == 17 || LA(2) == 19)) {
				// Accepts 27 or 36 followed by 9, 17 or 19, the union of the pairs parseItem
				// distinguishes. parseItem tests them again to choose its branch.
				parseItem();
				astFactory.addASTChild(currentAST, returnAST);
				parseStatement_AST = (AST) currentAST.root;
			} else {
				// Any other pair is rejected here, such as a lone 27 directly before token 16.
				throw new NoViableAltException(LT(1), getFilename());
			}
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			// blockSet holds only token 16, so recovery stops at the statement terminator and
			// parseStatements can match it and go on.
			consumeUntil(blockSet);
		}
		returnAST = parseStatement_AST;
	}

	public final void parseDeclaration() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		AST parseDeclaration_AST = null;
		ASTPair currentAST = new ASTPair();

		try { // for error handling
			parseSignature();
			astFactory.addASTChild(currentAST, returnAST);
			parseDeclaration_AST = (AST) currentAST.root;
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(blockSet);
		}
		returnAST = parseDeclaration_AST;
	}

	public final void parseItem() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseItem_AST = null;

		try { // for error handling
			// The three tests don't overlap: 27 17 is an assignment, 36 is a block, and 27
			// followed by 9 or 19 is an expression statement.
			if ((LA(1) == 27) && (LA(2) == 17)) {
				parseAssignment();
				astFactory.addASTChild(currentAST, returnAST);
				parseItem_AST = (AST) currentAST.root;
			} else if (LA(1) == 36) {
				parseBlockStatement();
				astFactory.addASTChild(currentAST, returnAST);
				parseItem_AST = (AST) currentAST.root;
			} else if ((LA(1) == 27)
					&& (LA(2) == 9 || LA(2) == 19)) {
				parseExpressionStatement();
				astFactory.addASTChild(currentAST, returnAST);
				parseItem_AST = (AST) currentAST.root;
			} else {
				throw new NoViableAltException(LT(1), getFilename());
			}
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(blockSet);
		}
		returnAST = parseItem_AST;
	}

	public final void parseIdentToken() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		AST parseIdentToken_AST = null;
		ASTPair currentAST = new ASTPair();

		try { // for error handling
			AST tmp29_AST = null;
			tmp29_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp29_AST);
			// On a mismatch, recovery skips to the next token 27 (exprSet holds only bit 27),
			// where the parameter list can resume.
			match(27);
			parseIdentToken_AST = (AST) currentAST.root;
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(exprSet);
		}
		returnAST = parseIdentToken_AST;
	}

	public final void parseSignature() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseSignature_AST = null;

		try { // for error handling
			parseIdentToken();
			astFactory.addASTChild(currentAST, returnAST);
			parseParameterList();
			astFactory.addASTChild(currentAST, returnAST);
			parseSignature_AST = (AST) currentAST.root;
			// Places the name leaf and the parameter leaves under a type 29 root labelled
			// astLabels[3]. For a name f with parameters a and b, the tree is 29(f a b), with the
			// separators dropped.
			parseSignature_AST = (AST) astFactory.make((new ASTArray(2))
					.add(
							astFactory.create(29,
									astLabels[3])).add(parseSignature_AST));
			currentAST.root = parseSignature_AST;
			currentAST.child = parseSignature_AST != null
					&& parseSignature_AST.getFirstChild() != null ? parseSignature_AST
					.getFirstChild()
					: parseSignature_AST;
			currentAST.advanceChildToEnd();
			parseSignature_AST = (AST) currentAST.root;
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(blockSet);
		}
		returnAST = parseSignature_AST;
	}

	public final void parseParameterList() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseParameterList_AST = null;

		try { // for error handling
			// At least one name is required. Each token 18 must be followed by another name, and
			// the loop stops at the first token that is not 18.
			parseName();
			astFactory.addASTChild(currentAST, returnAST);
			{
				_loop24: do {
					if ((LA(1) == 18)) {
						AST tmp30_AST = null;
						tmp30_AST = astFactory.create(LT(1));
						match(18);
						parseName();
						astFactory.addASTChild(currentAST, returnAST);
					} else {
						break _loop24;
					}

				} while (true);
			}
			parseParameterList_AST = (AST) currentAST.root;
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(blockSet);
		}
		returnAST = parseParameterList_AST;
	}

	public final void parseName() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseName_AST = null;

		try { // for error handling
			AST tmp31_AST = null;
			tmp31_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp31_AST);
			match(27);
			parseName_AST = (AST) currentAST.root;
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			// stmtSet holds tokens 10, 16, 17, 18 and 19, which is every token the callers of this
			// rule allow right after a name.
			consumeUntil(stmtSet);
		}
		returnAST = parseName_AST;
	}

	public final void parseAssignment() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseAssignment_AST = null;

		try { // for error handling
			parseQualifiedName();
			astFactory.addASTChild(currentAST, returnAST);
			AST tmp32_AST = null;
			tmp32_AST = astFactory.create(LT(1));
			match(17);
			parseValue();
			astFactory.addASTChild(currentAST, returnAST);
			parseAssignment_AST = (AST) currentAST.root;
			// A type 30 root labelled astLabels[0] takes the target name and the value as its two
			// children. Token 17 between them is matched but not kept.
			parseAssignment_AST = (AST) astFactory.make((new ASTArray(2))
					.add(
							astFactory.create(30,
									astLabels[0])).add(parseAssignment_AST));
			currentAST.root = parseAssignment_AST;
			currentAST.child = parseAssignment_AST != null
					&& parseAssignment_AST.getFirstChild() != null ? parseAssignment_AST
					.getFirstChild()
					: parseAssignment_AST;
			currentAST.advanceChildToEnd();
			parseAssignment_AST = (AST) currentAST.root;
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(blockSet);
		}
		returnAST = parseAssignment_AST;
	}

	public final void parseBlockStatement() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseBlockStatement_AST = null;

		try { // for error handling
			AST tmp33_AST = null;
			tmp33_AST = astFactory.create(LT(1));
			// Expects the fixed sequence 36 9 name 10 11 statements 12. Only the name and the
			// nested list node become children of the type 34 root labelled astLabels[2].
			match(36);
			AST tmp34_AST = null;
			tmp34_AST = astFactory.create(LT(1));
			match(9);
			parseName();
			astFactory.addASTChild(currentAST, returnAST);
			AST tmp35_AST = null;
			tmp35_AST = astFactory.create(LT(1));
			match(10);
			AST tmp36_AST = null;
			tmp36_AST = astFactory.create(LT(1));
			match(11);
			// This recursion lets blocks nest. The inner list stops at token 12 because 12 cannot
			// start a statement.
			parseStatements();
			astFactory.addASTChild(currentAST, returnAST);
			AST tmp37_AST = null;
			tmp37_AST = astFactory.create(LT(1));
			match(12);
			parseBlockStatement_AST = (AST) currentAST.root;
			parseBlockStatement_AST = (AST) astFactory.make((new ASTArray(2))
					.add(
							astFactory.create(34, astLabels[2]))
					.add(parseBlockStatement_AST));
			currentAST.root = parseBlockStatement_AST;
			currentAST.child = parseBlockStatement_AST != null
					&& parseBlockStatement_AST.getFirstChild() != null ? parseBlockStatement_AST
					.getFirstChild()
					: parseBlockStatement_AST;
			currentAST.advanceChildToEnd();
			parseBlockStatement_AST = (AST) currentAST.root;
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(blockSet);
		}
		returnAST = parseBlockStatement_AST;
	}

	public final void parseExpressionStatement()
			throws RecognitionException, TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseExpressionStatement_AST = null;

		try { // for error handling
			parseMemberChain();
			astFactory.addASTChild(currentAST, returnAST);
			parseExpressionStatement_AST = (AST) currentAST.root;
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(blockSet);
		}
		returnAST = parseExpressionStatement_AST;
	}

	public final void parseQualifiedName() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseQualifiedName_AST = null;

		try { // for error handling
			parseName();
			astFactory.addASTChild(currentAST, returnAST);
			parseQualifiedName_AST = (AST) currentAST.root;
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			// argSet holds tokens 10, 16, 17 and 18, which can follow the name in an assignment
			// target or an operand.
			consumeUntil(argSet);
		}
		returnAST = parseQualifiedName_AST;
	}

	public final void parseValue() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseValue_AST = null;

		try { // for error handling
			parseOperand();
			astFactory.addASTChild(currentAST, returnAST);
			parseValue_AST = (AST) currentAST.root;
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			// callSet holds tokens 10, 16 and 18, which can follow a value in an argument list or
			// after an assignment.
			consumeUntil(callSet);
		}
		returnAST = parseValue_AST;
	}

	public final void parseMemberChain() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseMemberChain_AST = null;

		try { // for error handling
			// The first form starts with an invocation (27 9) and may be followed by zero or more
			// members, each after a token 19.
			if ((LA(1) == 27) && (LA(2) == 9)) {
				parseInvocation();
				astFactory.addASTChild(currentAST, returnAST);
				{
					_loop39: do {
						if ((LA(1) == 19)) {
							AST tmp38_AST = null;
							tmp38_AST = astFactory.create(LT(1));
							// makeASTRoot places each token 19 above everything built so far. For
							// members x, y, z the tree nests to the left as 19(19(x y) z).
							astFactory.makeASTRoot(currentAST, tmp38_AST);
							match(19);
							{
								if ((LA(1) == 27) && (LA(2) == 9)) {
									parseInvocation();
									astFactory.addASTChild(currentAST,
											returnAST);
								} else if ((LA(1) == 27)
										&& operandSet.member(LA(2))) {
									// A bare name is taken only when the token after it is in
									// operandSet (10, 16, 18 or 19). An invocation would have 9
									// there instead.
									parseName();
									astFactory.addASTChild(currentAST,
											returnAST);
								} else {
									throw new NoViableAltException(LT(1),
											getFilename());
								}
							}
						} else {
							break _loop39;
						}

					} while (true);
				}
				parseMemberChain_AST = (AST) currentAST.root;
			} else if ((LA(1) == 27) && (LA(2) == 19)) {
				parseName();
				astFactory.addASTChild(currentAST, returnAST);
				{
					// The second form starts with a bare name and needs at least one 19 member.
					// _cnt42 counts the members, so a name with no member is rejected.
					int _cnt42 = 0;
					_loop42: do {
						if ((LA(1) == 19)) {
							AST tmp39_AST = null;
							tmp39_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp39_AST);
							match(19);
							{
								if ((LA(1) == 27) && (LA(2) == 9)) {
									parseInvocation();
									astFactory.addASTChild(currentAST,
											returnAST);
								} else if ((LA(1) == 27)
										&& operandSet.member(LA(2))) {
									parseName();
									astFactory.addASTChild(currentAST,
											returnAST);
								} else {
									throw new NoViableAltException(LT(1),
											getFilename());
								}
							}
						} else {
							// Leaves the loop only after at least one member has been matched.
							// With none, it throws.
							if (_cnt42 >= 1)
								break _loop42;
							throw new NoViableAltException(LT(1), getFilename());
						}
						_cnt42++;
					} while (true);
				}
				parseMemberChain_AST = (AST) currentAST.root;
			} else {
				throw new NoViableAltException(LT(1), getFilename());
			}
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(callSet);
		}
		returnAST = parseMemberChain_AST;
	}

	public final void parseOperand() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseOperand_AST = null;

		try { // for error handling
			switch (LA(1)) {
			case 21: {
				AST tmp40_AST = null;
				tmp40_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp40_AST);
				match(21);
				parseOperand_AST = (AST) currentAST.root;
				break;
			}
			case 24: {
				AST tmp41_AST = null;
				tmp41_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp41_AST);
				match(24);
				parseOperand_AST = (AST) currentAST.root;
				break;
			}
			default:
				if ((LA(1) == 27) && (LA(2) == 10 || LA(2) == 16
						|| LA(2) == 18)) {
					// A 27 followed by 10, 16 or 18 is a plain name. It is wrapped in a type 35
					// node whose text is copied from the name leaf, so a leaf with text t becomes
					// a node t of type 35 above the leaf t.
					parseQualifiedName();
					astFactory.addASTChild(currentAST, returnAST);
					parseOperand_AST = (AST) currentAST.root;
					parseOperand_AST = (AST) astFactory.make((new ASTArray(2))
							.add(
									astFactory.create(35,
											returnAST.getText())).add(
									parseOperand_AST));
					currentAST.root = parseOperand_AST;
					currentAST.child = parseOperand_AST != null
							&& parseOperand_AST.getFirstChild() != null ? parseOperand_AST
							.getFirstChild()
							: parseOperand_AST;
					currentAST.advanceChildToEnd();
					parseOperand_AST = (AST) currentAST.root;
				} else if ((LA(1) == 27)
						&& (LA(2) == 9 || LA(2) == 19)) {
					// A 27 followed by 9 or 19 is a member chain, the same shapes
					// parseExpressionStatement accepts.
					parseMemberChain();
					astFactory.addASTChild(currentAST, returnAST);
					parseOperand_AST = (AST) currentAST.root;
				} else {
					throw new NoViableAltException(LT(1), getFilename());
				}
			}
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(callSet);
		}
		returnAST = parseOperand_AST;
	}

	public final void parseInvocation() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseInvocation_AST = null;

		try { // for error handling
			AST tmp42_AST = null;
			// The callee token 27 stays as the first child. Tokens 9 and 10 around the arguments
			// are matched but not kept.
			tmp42_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp42_AST);
			match(27);
			AST tmp43_AST = null;
			tmp43_AST = astFactory.create(LT(1));
			match(9);
			parseArgumentList();
			// The argument values come back as a sibling chain and are all appended after the
			// callee. A call f with arguments a and b becomes 31(f a b) under the type 31 root
			// labelled astLabels[1].
			astFactory.addASTChild(currentAST, returnAST);
			AST tmp44_AST = null;
			tmp44_AST = astFactory.create(LT(1));
			match(10);
			parseInvocation_AST = (AST) currentAST.root;
			parseInvocation_AST = (AST) astFactory.make((new ASTArray(2))
					.add(
							astFactory.create(31,
									astLabels[1])).add(parseInvocation_AST));
			currentAST.root = parseInvocation_AST;
			currentAST.child = parseInvocation_AST != null
					&& parseInvocation_AST.getFirstChild() != null ? parseInvocation_AST
					.getFirstChild()
					: parseInvocation_AST;
			currentAST.advanceChildToEnd();
			parseInvocation_AST = (AST) currentAST.root;
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			// operandSet holds 10, 16, 18 and 19, the tokens that can follow an invocation. The
			// same set also serves as a lookahead test in parseMemberChain.
			consumeUntil(operandSet);
		}
		returnAST = parseInvocation_AST;
	}

	public final void parseArgumentList() throws RecognitionException,
			TokenStreamException {

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parseArgumentList_AST = null;

		try { // for error handling
			{
				// The list is empty when the next token is 10. Otherwise it is one or more values
				// separated by 18, and those separators are dropped, leaving a flat sibling list
				// with no root of its own.
				switch (LA(1)) {
				case 21:
				case 24:
				case 27: {
					parseValue();
					astFactory.addASTChild(currentAST, returnAST);
					{
						_loop49: do {
							if ((LA(1) == 18)) {
								AST tmp45_AST = null;
								tmp45_AST = astFactory.create(LT(1));
								match(18);
								parseValue();
								astFactory.addASTChild(currentAST, returnAST);
							} else {
								break _loop49;
							}

						} while (true);
					}
					break;
				}
				case 10: {
					break;
				}
				default: {
					// Any other starting token, such as 16, is an error. Recovery skips to token
					// 10 (listSet), so parseInvocation can still match it.
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
			}
			parseArgumentList_AST = (AST) currentAST.root;
		} catch (RecognitionException ex) {
			reportError(ex);
			consume();
			consumeUntil(listSet);
		}
		returnAST = parseArgumentList_AST;
	}

	/**
	 * In each BitSet, bit n stands for token type n. Only the first word has bits set. For
	 * example, 4098 = 4096 + 2 sets bits 12 and 1.
	 */
	public static final BitSet entrySet = new BitSet(mk_tokenSet_0());
	public static final BitSet declSet = new BitSet(mk_tokenSet_1());
	public static final BitSet blockSet = new BitSet(mk_tokenSet_2());
	public static final BitSet exprSet = new BitSet(mk_tokenSet_3());
	public static final BitSet stmtSet = new BitSet(mk_tokenSet_4());
	public static final BitSet argSet = new BitSet(mk_tokenSet_5());
	public static final BitSet callSet = new BitSet(mk_tokenSet_6());
	public static final BitSet operandSet = new BitSet(mk_tokenSet_7());
	public static final BitSet listSet = new BitSet(mk_tokenSet_8());
	private static final long[] mk_tokenSet_0() {
		long[] data = { 2L, 0L };
		return data;
	}

	private static final long[] mk_tokenSet_1() {
		long[] data = { 4098L, 0L };
		return data;
	}

	private static final long[] mk_tokenSet_2() {
		long[] data = { 65536L, 0L };
		return data;
	}

	private static final long[] mk_tokenSet_3() {
		long[] data = { 134217728L, 0L };
		return data;
	}

	private static final long[] mk_tokenSet_4() {
		long[] data = { 984064L, 0L };
		return data;
	}

	private static final long[] mk_tokenSet_5() {
		long[] data = { 459776L, 0L };
		return data;
	}

	private static final long[] mk_tokenSet_6() {
		long[] data = { 328704L, 0L };
		return data;
	}

	private static final long[] mk_tokenSet_7() {
		long[] data = { 852992L, 0L };
		return data;
	}

	private static final long[] mk_tokenSet_8() {
		long[] data = { 1024L, 0L };
		return data;
	}

	/**
	 * Texts for the five synthetic root nodes, in the order the rules use them: 0 assignment, 1
	 * invocation, 2 block, 3 signature, 4 statement list.
	 */
	private static final String[] astLabels = { buildXorString(toXorChars("")),
			buildXorString(toXorChars("")), buildXorString(toXorChars("")),
			buildXorString(toXorChars("")), buildXorString(toXorChars("")) };

	// First step of decoding an obfuscated string constant.
	private static char[] toXorChars(String enc) {
		char[] data = enc.toCharArray();
		// Only a one-character input is changed here, by XORing that character with 23. Empty and
		// longer inputs pass through unchanged. Combined with position 0's mask of 48 in
		// buildXorString, a single character ends up XORed with 23 ^ 48 = 39.
		if (data.length < 2 && data.length != 0) {
			data[0] ^= 23;
		}
		return data;
	}

	// Second step: XORs each char with a repeating five-value mask.
	private static String buildXorString(char[] data) {
		char[] res = new char[data.length];
		for (int i = 0, n = data.length; i < n; i++) {
			char mask;
			// The mask is chosen by position modulo 5: 48, 14, 20, 23, 23. For example, index 7
			// gives 7 % 5 = 2 and mask 20. XOR undoes itself, so applying the same masks twice
			// restores the input.
			switch (i % 5) {
			case 0:
				mask = 48;
				break;
			case 1:
				mask = 14;
				break;
			case 2:
				mask = 20;
				break;
			case 3:
				mask = 23;
				break;
			default:
				// Handles remainder 4, since i is never negative.
				mask = 23;
				break;
			}
			res[i] = (char) (data[i] ^ mask);
		}

		// intern returns the JVM's canonical instance, so equal results share a single String
		// object.
		return new String(res).intern();
	}
}
