package se.elnolia.sea.lexer;

/**
 * Token types of the comment lexer T: 4 a line comment, 5 a single character.
 */
public interface TTokenTypes {
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int LINE_COMMENT = 4;
	int SINGLE_CHAR = 5;
}
