package se.elnolia.sea.b;

/**
 * The characters a tokenizer reads, with a position that can be saved and set again.
 */
public interface TokenizerInput {

  /**
   * Returns the character at the position and moves past it.
   * 
   * @exception TokenizerException
   *              1 at the end of the input.
   */
  char read() throws TokenizerException;

  /**
   * Tests if all characters have been read.
   */
  boolean atEnd();

  /**
   * Returns the position of the next character.
   */
  int getPosition();

  /**
   * Sets the position of the next character.
   * 
   * @exception TokenizerException
   *              2 for a position outside the input.
   */
  void setPosition(int position) throws TokenizerException;
}
