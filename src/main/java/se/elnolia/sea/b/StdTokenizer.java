/*
 * Turns characters from a TokenizerInput into tokens as set by a StdTokenizerConfig. nextToken
 * reads one character, looks it up in config.treeRoots and dispatches on the entry type to
 * readQuoted, readWord, readTreeToken or readNumber. These fill rawBuffer and set tokenType,
 * reading ahead and then rewinding through saveState and restoreState. Comments are found by
 * matchSymbol, skipped by matchSequence and marked 'C' in textBuffer while scanning resumes. Each
 * token's start state enters a ring buffer that pushBack rewinds, and config.lookupKey is scratch
 * rewritten before each tree lookup.
 */
package se.elnolia.sea.b;

public class StdTokenizer extends Tokenizer {
  /**
   * Records whether the last line break was CR or LF, so readChar can fold the second character of
   * a CR LF or LF CR pair.
   */
  boolean sawCr = false;
  boolean sawLf = false;
  long unusedLong = 447;  // dummy
  double unusedDouble = 1.234567E10;  // dummy
  int startLine;
  int startColumn;
  // 0 none, 1 comment, 2 symbol, 3 word, 4 integer, 5 quoted, 6 real
  int tokenType = 0;
  /**
   * longValue stays 0 unless tokenType is 4, and doubleValue stays NaN unless it is 6.
   */
  long longValue = 0;
  double doubleValue = Double.NaN;
  /**
   * Holds the text skipped before the token: isQuoteChar characters and a 'C' per comment. It is
   * cleared once per nextToken.
   */
  StringBuffer textBuffer = new StringBuffer();
  /**
   * Token text for getString; quoted tokens omit their quotes and hold mapped escapes.
   */
  StringBuffer rawBuffer = new StringBuffer();
  char lastChar = ' ';
  /**
   * Holds the comment opener found by matchSymbol; lastWord selects the closer in matchSequence.
   */
  StringBuffer wordBuffer = new StringBuffer();
  private String lastWord = "";

  private static final int KIND_UNUSED_ZERO = 0;
  private static final int KIND_UNUSED_ONE = 1;
  int line = 1;
  int column = 1;
  TokenizerInput charSource = null;
  StdTokenizerConfig config = null;

  /**
   * Start states of recent tokens; historyIndex is the newest slot and historyCount is how many
   * pushBack may restore.
   */
  Object [] history = null;
  int historySize;
  int historyIndex = 0;
  int historyCount = 0;

  public StdTokenizer (TokenizerInput s, StdTokenizerConfig cfg) 
    throws TokenizerException {
    if (s==null || cfg==null) {
      throw new TokenizerException(2);
    }
    this.charSource = s;
    this.config = cfg;
    cfg.compile();
    // Lookahead must be positive, since history slots are indexed modulo historySize.
    history = new Object [cfg.lookahead];
    historySize = cfg.lookahead;
  }

  /**
   * Walks the entry's children, one character per level, to find the longest configured symbol.
   * Entries with state 3 end a complete symbol and are kept in last. The walk stops at a leaf, at
   * end of input or at a missing child.
   */
  protected void readTreeToken (StdTokenizerConfig$TreeEntry entry) 
    throws TokenizerException {
    StdTokenizerConfig$TreeEntry last = null;
    Object state = saveState();
    rawBuffer.append(entry.key.value);

    do {
      // A prefix end first tries a comment opener; if only one character was read, the opener text
      // becomes the token, with type 1 set by matchSymbol.
      if (entry.isPrefixEnd && matchSymbol(entry.key.value)) {
        if (rawBuffer.length() == 1) {
          rawBuffer = wordBuffer;
          return;
        }
        tokenType = 0;
        rawBuffer.append (' ');
        break;
      } else if(entry.isTerminal) {
        if (entry.state == 3)
          last = entry;
        if (entry.children == null || charSource.atEnd())
          break;
        config.lookupKey.value = readChar();
        rawBuffer.append (config.lookupKey.value);
        entry = entry.children.get(config.lookupKey);
        if (entry == null)
          break;
      } else
        break;
    } while (true);

    // No complete symbol was found, so input rewinds to after the first character and code 3
    // follows.
    if (last == null) {
      restoreState(state);
      throw new TokenizerException(3);
    }

    // Fall back to the longest complete symbol that was read
    if (rawBuffer.length() != last.depth + 1) {
      // With symbols "<" and "<<=" and input "<<x", the walk reads "<<x" and last is "<" at depth
      // 0. rawBuffer is cut to "<" and input rewinds past the first '<'.
      rawBuffer.setLength(last.depth + 1);
      restoreState(state);
      int i;
      for (i=0; i < last.depth; ++i)
        readChar();
    }
    tokenType = 2;
  }

  /**
   * Extends the word over characters of type 2, and also type 5 when ignoreWhitespace is set; end
   * of input ends the word cleanly.
   */
  protected void readWord(char c) throws TokenizerException {
    rawBuffer.append(c);
    Object s;
    int type;
    while (true) {
      s = saveState();
      if (charSource.atEnd()) {
        tokenType = 3;
        return;
      }
      char ch = readChar();
      type = config.getCharType(ch);

      if (type == 2 ||
          (config.ignoreWhitespace && type == 5)) {
        rawBuffer.append (ch);
        continue;
      }
      break;
    }
    // The next character must be type 6 or 3, else code 14; restoring s unreads it.
    if (type != 6 && type != 3)
      throw new TokenizerException(14);
    restoreState(s);
    tokenType = 3;
  }

  /**
   * Type 5 characters are appended. One '.' makes the token real (a second raises 17); after that,
   * one extraChars character starts an exponent, which may take '+' or '-'.
   */
  protected void readNumber (char c) throws TokenizerException {
    int type = 6;
    Object s;

    boolean isReal = false;
    boolean isNeg = false;
    rawBuffer.append(c);
    while(true){
      s = saveState();
      if (!charSource.atEnd()) {
        c = readChar();
        type = config.getCharType(c);

        if (type == 5 || c == '.') {
          rawBuffer.append(c);
          if (c!='.')  continue;

          if (isReal)
            throw new TokenizerException(17);
          isReal = true;
          tokenType = 6;
          continue;
        }

        // An 'x' switches to hex: "0x1F" gives rawBuffer "0x1F" and longValue 31. No hex digits
        // raises 17.
        if(c=='x'){
          rawBuffer.append(c);
          String hex = readHex();
          rawBuffer.append(hex);
          if (hex.length() == 0)
            throw new TokenizerException(17);
          longValue = Long.parseLong(hex, 16);
          tokenType = 4;
          return;
        }

        if(isReal) {
          if (config.extraChars.contains(new Character(c))){            
            if (isNeg) 
              throw new TokenizerException(17);

            isNeg = true;
            rawBuffer.append (c);
            continue;
          }
  
          if (isNeg && (c == '+' || c == '-')) {
            // sign of the exponent, as in 1e-5
            rawBuffer.append (c);
            continue;
          }
        }
      }
      break;
    }

    // Unless input has ended, the terminator must be type 6 or 3; restoring s unreads it.
    if (type != 6 && type != 3 && !charSource.atEnd())
      throw new TokenizerException(14);
    restoreState(s);
    // "2.5" yields doubleValue 2.5 and "42" yields longValue 42. A value beyond long range makes
    // Long.parseLong throw NumberFormatException, not TokenizerException.
    if(tokenType == 6){
      doubleValue=Double.parseDouble(rawBuffer.toString());
      longValue=0;
      return;
    }
    doubleValue= Double.NaN;
    longValue=Long.parseLong(rawBuffer.toString());
    tokenType = 4;
  }           

  /**
   * The closing quoteChar is consumed but not stored. An escape is replaced by config.charMappings
   * of the next character, and an unmapped one raises 16.
   */
  protected void readQuoted (char quoteChar) throws TokenizerException {
    lastChar = quoteChar;
    char ch = readChar();
    while (quoteChar != ch) {
      if (ch == config.escapeChar) {
        ch = readChar();
        String rawS = config.charMappings.get(new Character(ch));
        if (rawS == null)
          throw new TokenizerException(16);
        rawBuffer.append (rawS);
        ch = readChar();
        continue;
      }
      rawBuffer.append (ch);
      ch = readChar();
    }
    tokenType = 5;
  }

  /**
   * Tries to match a comment start beginning with the given character and,
   * if one is found, skips the comment.
   */
  protected boolean matchSymbol (char c) throws TokenizerException {
    Object state = saveState();
    String s;
    StringBuffer buffer = new StringBuffer();
    int end;
    do {
      buffer.append (c);
      if (config.startsWithDelimiter(buffer.toString()) == false) {
        buffer.setLength(buffer.length() - 1);
        break;
      }   
      if (charSource.atEnd())
        break;
      c = readChar();
    } while(true);

    for (end = buffer.length() - 1; end >= 0; --end) {
      s = buffer.toString().substring (0,end + 1);

      if (config.isCommentStart(s)) {
        buffer.setLength (end + 1);
        restoreState(state);

        int i;
        for (i=0; i < end; ++i)
          readChar();
        wordBuffer = buffer;
        tokenType = 1;
        lastWord = buffer.toString();

        // Openers in lineCommentStarts skip to the end of the line (mode 1); all others are block
        // comments.
        int w = (config.lineCommentStarts.contains(lastWord) ?
                 1 : 0);
        matchSequence(w);
        return true;
      }
    }
    restoreState (state);
    return false;
  }

  /**
   * Packs source position, line, column and the CR/LF flags.
   */
  protected Object saveState() throws TokenizerException {
    int[] states = new int[4];
    states[0] = charSource.getPosition();
    states[1] = line;
    states[2] = column;
    states[3] = sawCr ? 1 : 0;
    states[3] |= sawLf ? 2 : 0;
    return states;
  }

  /**
   * Takes only the int[4] made by saveState; bit 1 of the last slot is sawCr and bit 2 is sawLf.
   */
  protected void restoreState(Object state) throws TokenizerException {
    int[] states = (int[]) state;
    charSource.setPosition(states[0]);
    line = states[1];
    column = states[2];
    sawCr = (states[3] & 1) == 1;
    sawLf = (states[3] & 2) == 2;
  }

  @Override
  public Object mark() throws TokenizerException {
    return saveState();
  }

  /**
   * Clearing historyCount makes pushBack raise 40 until tokens are read after the reset.
   */
  @Override
  public void reset(Object state) throws TokenizerException {
    restoreState(state);
    historyCount = 0;
  }

  /**
   * Rewinds to the start of the newest recorded token, while getType and getString keep describing
   * it until nextToken runs. With historySize 3, after five tokens only three pushBacks succeed.
   */
  @Override
  public void pushBack() throws TokenizerException {
    if (historyCount == 0)
      throw new TokenizerException(40);
      
    restoreState(history[historyIndex]);
    historyIndex = (historyIndex - 1 + historySize) % historySize;
    historyCount--;
  }

  /**
   * Skips to the end of a comment: mode 0 is a block comment, mode 1 a line
   * comment whose closing newline is left unread.
   */
  private void matchSequence(int mode) throws TokenizerException {
    String seq = null;

    switch (mode) {
    case 0:
      seq = config.blockEnds.get
        (config.blockStarts.indexOf(lastWord));
      break;
    case 1:
      seq = "\n";
      break;
    }
    try {
      Object state;
      Object negState;
      char ch;
      // On a partial match, rewinds to just after the matched first character so that overlapping
      // starts are retried.
      readloop: while (true) {
        state = saveState();
        ch = readChar();
        if (ch != seq.charAt (0))
          continue;
        negState = saveState();
        for (int j=1; j < seq.length(); ++j) {
          ch = readChar();
          if (ch != seq.charAt(j)) {
            restoreState(negState);
            continue readloop;
          }
        }
        break;
      }

      if (mode == 1)
        restoreState(state);
    }
    catch(TokenizerException e){
      // Code 1 is what nextToken raises when input runs out. Running out ends a line comment
      // quietly but turns an open block comment into code 15.
      if(e.code == 1) {
        if(mode == 0)
          throw new TokenizerException(15);
      }
      else throw e;
    }
  }

  /**
   * Collects characters whose root entry has type 5, or letters A to F in either case, then
   * rewinds to just after the last one. The result may be empty.
   */
  private String readHex() throws TokenizerException {
    Object state = saveState();
    StringBuffer buffer = new StringBuffer();
    StdTokenizerConfig$TreeEntry entry;
    config.lookupKey.value = readChar();

    entry = config.treeRoots.get(config.lookupKey);
    do {
      if (entry != null && entry.type == 5 ||
          (Character.toUpperCase(config.lookupKey.value) >= 'A' &&
           Character.toUpperCase(config.lookupKey.value) <= 'F')) {
        buffer.append(config.lookupKey.value);
        state = saveState();
        if (charSource.atEnd())
          break;
        config.lookupKey.value = readChar();
        entry = config.treeRoots.get(config.lookupKey);
      } else
        break;
    } while (true);
    restoreState(state);
    return buffer.toString();
  }

  @Override
  public void nextToken() throws TokenizerException {
    StdTokenizerConfig$TreeEntry entry;
    char ch;
    boolean done;
    // Taken before any skipped text, so pushBack also returns to before comments.
    Object state = mark();

    textBuffer.setLength (0);
    do {
      if (!hasNext())
        throw new TokenizerException(1);
      rawBuffer.setLength (0);
      tokenType = 0;
      doubleValue = Double.NaN;
      longValue = 0;
      ch = readChar();

      while (config.isQuoteChar (ch)) {
        textBuffer.append (ch);
        ch = readChar();
      }
      startLine = line;
      // column has already passed ch, so a token at the start of a line gets column 1.
      startColumn = column - 1;

      config.lookupKey.value = ch;

      entry = config.treeRoots.get(config.lookupKey);
      // No root entry raises 7, and an entry type not handled below raises 3.
      if (entry == null)
        throw new TokenizerException(7);

      switch (entry.type) {
      case 1:
        readQuoted(ch);
        break;
      case 2:
        readWord(ch);
        break;
      case 3:
        readTreeToken (entry);
        break;
      case 5:
        readNumber (ch);
        break;
      default:
        throw new TokenizerException(3);
      }

      // A skipped comment is recorded as 'C' and scanning goes on
      if (tokenType == 1) {
        textBuffer.append('C');
        done = true;
      } else
        done = false;
    } while(done);

    historyIndex = (historyIndex + 1) % historySize;
    if (historyCount < historySize)
      historyCount++;
    history[historyIndex] = state;
  }

  @Override
  public boolean hasNext() throws TokenizerException {
    StdTokenizerConfig$TreeEntry entry;
    boolean atEnd;
    // Always restores, so nothing is consumed. Returns false only at end of input or when every
    // remaining character has a root entry of type 6; a character with no entry counts as more
    // input.
    Object state = saveState();

    if (charSource.atEnd())
      return false;
    config.lookupKey.value = readChar();
    entry = config.treeRoots.get(config.lookupKey);
    if (entry == null) {
      restoreState(state);
      return true;
    }
    while (entry.type == 6 && !charSource.atEnd()) {
      config.lookupKey.value = readChar();
      entry = config.treeRoots.get (config.lookupKey);
      if (entry == null) {
        restoreState(state);
        return true;
      }
    }
    atEnd = entry.type == 6;

    if (atEnd) {
      restoreState(state);
      return false;
    }
    restoreState(state);
    return true;
  }

  /**
   * Reads one character, turning CR, LF, CR LF and LF CR into a single '\n'.
   */
  public char readChar() throws TokenizerException {

    // For "a\r\nb", '\r' returns '\n' and sets sawCr. The next call reads the '\n', skips it and
    // returns 'b', so the line counts once.
    char ch = charSource.read();
    if (charSource.atEnd() == false) {
      if (sawCr && (ch == '\n'))
        ch = charSource.read();
      else if(sawLf && (ch == '\r'))
        ch = charSource.read();
      sawLf = false;
    }

    if (!(ch=='\r')) {
      sawCr = false;
      if (!(ch=='\n')) {
        column++;
        return ch;
      }
      sawLf = true;
      line++;
      column = 1;
      return '\n';
    }
    sawCr = true;
    line++;
    column = 1;
    return '\n';
  }
  @Override
  public int getType() throws TokenizerException{
    return tokenType;
  }
  @Override
  public String getString () throws TokenizerException{
    return rawBuffer.substring(0,rawBuffer.length());
  }
  public char getLastChar() {return lastChar;}
  
  @Override
  public String getText() throws TokenizerException{return textBuffer.toString(); }
  
  /**
   * Only type 6 has a double and only type 4 has a long; any other token raises 17.
   */
  public double getDouble() throws TokenizerException{
    if(tokenType!=6) throw new TokenizerException(17);
    return doubleValue; 
  }
  public long getLong() throws TokenizerException{
    if(tokenType!=4) 
      throw new TokenizerException(17);
    return longValue; }
  @Override
  public int getLine() throws TokenizerException {return startLine;}
  @Override
  public int getColumn() throws TokenizerException {return startColumn;}

}
