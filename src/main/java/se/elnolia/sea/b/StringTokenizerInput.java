/*
 * Hands a String to a tokenizer one character at a time, with a position index that saveState and
 * restoreState read and set back.
 */
package se.elnolia.sea.b;

/**
 * Tokenizer input read from a String.
 */
public class StringTokenizerInput implements TokenizerInput {

  private final String text;

  private int position = 0;

  public StringTokenizerInput(String text) {
    this.text = text;
  }

  public char read() throws TokenizerException {
    if (position >= text.length())
      throw new TokenizerException(1);
    return text.charAt(position++);
  }

  public boolean atEnd() {
    return position >= text.length();
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) throws TokenizerException {
    // The text length itself is allowed, which puts the input at its end.
    if (position < 0 || position > text.length())
      throw new TokenizerException(2);
    this.position = position;
  }
}
