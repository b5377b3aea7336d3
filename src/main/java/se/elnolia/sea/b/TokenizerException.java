package se.elnolia.sea.b;

/**
 * Thrown by the tokenizers and their configurations; code tells what went wrong: 1 end of input,
 * 2 bad argument, 3 no symbol, 4 init, 5 locked, 6 char class clash, 7 unknown char, 8 wrong class,
 * 9/10 word or keyword present/missing, 11/12 symbol present/missing, 14 bad char after token,
 * 15 unterminated section, 16 bad escape, 17 bad number, 33 rule also a word, 40 history exhausted.
 */
public class TokenizerException extends Exception {

  public static int flag;

  public int code;

  public TokenizerException(int code) {
    super(String.valueOf(code));
    this.code = code;
  }
}
