/*
 * Declares the setup calls a tokenizer configuration offers, covering delimiters, keywords,
 * symbols, character classes, quotes, escapes, comments, case, whitespace, and buffer and history
 * sizes. It also declares int codes for token kinds, on/off states and character classes.
 * Interface fields are implicitly public static final, so these codes are compile-time constants.
 */
package se.elnolia.sea.b;

public interface TokenizerConfig {

  /**
   * KIND_ and CHAR_ codes share the values 2 to 6, so the two sets cannot be told apart by value
   * alone.
   */
  final int KIND_NONE = 0;

  final int KIND_WHITESPACE = 1;

  final int KIND_SYMBOL = 2;

  final int KIND_TREE = 3;

  final int KIND_COMMENT = 4;

  final int KIND_QUOTE = 5;

  final int KIND_NUMBER = 6;

  final int STATE_OFF = 0;

  final int STATE_ON = 1;

  final int CHAR_DIGIT = 2;

  final int CHAR_LETTER = 3;

  final int CHAR_SIGN = 4;

  final int CHAR_DOT = 5;

  final int CHAR_OTHER = 6;

  void addDelimiterPair(String start, String end)
      throws TokenizerException;

  void addKeyword(String s) throws TokenizerException;

  void addReservedWord(String s) throws TokenizerException;

  void addSymbol(String s) throws TokenizerException;

  void addWordChar(char ch) throws TokenizerException;

  void addQuoteChar(char ch) throws TokenizerException;

  void addCharRange(char start, char end)
      throws TokenizerException;

  void addCharPair(char ch1, char ch2) throws TokenizerException;

  void setHistorySize(int n) throws TokenizerException;

  void setParseNumbers(boolean arg) throws TokenizerException;

  void addCommentStart(String s) throws TokenizerException;

  void addCommentEnd(String s) throws TokenizerException;

  void setQuoteChar(char ch) throws TokenizerException;

  void setEscapeChar(char ch) throws TokenizerException;

  void setIgnoreCase(boolean arg) throws TokenizerException;

  void addSingleChar(char ch) throws TokenizerException;

  void setWhitespaceChar(char ch) throws TokenizerException;

  void addWhitespaceChar(char ch) throws TokenizerException;

  void setTokenBufferSize(int size) throws TokenizerException;
}
