package se.elnolia.sea.b;

/**
 * Interface to iterator-like services linked to a lexical analyser.
 */

public abstract class Tokenizer {

  /**
   * Advances to the next token.
   * 
   * @exception TokenizerException
   *              No more tokens.
   */
  public abstract void nextToken() throws TokenizerException;

  /**
   * Tests if there are more tokens.
   */
  public abstract boolean hasNext() throws TokenizerException;

  /**
   * Returns the type of the current token.
   */
  public abstract int getType() throws TokenizerException;

  /**
   * Returns the current token, in raw format.
   */
  public abstract String getString() throws TokenizerException;

  /**
   * Returns the text preceding the current token.
   */
  public abstract String getText() throws TokenizerException;

  /**
   * Returns the line where the current token starts.
   */
  public abstract int getLine() throws TokenizerException;

  /**
   * Returns the column where the current token starts.
   */
  public abstract int getColumn() throws TokenizerException;

  /**
   * Marks the current position.
   */
  public abstract Object mark() throws TokenizerException;

  /**
   * Resets to a position previously marked by mark().
   */
  public abstract void reset(Object position) throws TokenizerException;

  /**
   * Steps back one token.
   * 
   * @exception TokenizerException
   *              Too far back.
   */
  public abstract void pushBack() throws TokenizerException;

  /**
   * Steps back the given number of tokens.
   */
  public void skip(int n) throws TokenizerException {
    // Each step calls pushBack in turn, so n of zero or less does nothing. If the history runs out
    // part way, error 40 propagates from pushBack and the steps already taken stay applied,
    // leaving the position that many tokens back.
    for (int i = 0; i < n; ++i)
      pushBack();
  }
}
