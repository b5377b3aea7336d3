/*
 * Splits the characters of a TokenizerInput into typed tokens according to an EITokenizerConfig.
 * nextToken skips configured quote characters and records where the token starts. It then
 * dispatches on the config's root entry for the first character to readQuoted, readName,
 * readTreeToken or readNumber; keyword sections found by readKeyword are skipped through
 * readUntilDelimiter, and reading continues. Every read goes through readChar, which folds CR, LF,
 * CRLF and LFCR into one '\n' and keeps line and column. Backtracking uses saveState and
 * restoreState snapshots, and the start snapshot of each returned token goes into a ring buffer
 * that pushBack rewinds; the config's shared lookupKey is overwritten before every map lookup.
 */
package se.elnolia.sea.b;

import se.elnolia.sea.report.Report;

public class EITokenizer extends Tokenizer
{
    /**
     * Current 1-based position of the next character; readChar updates both.
     */
    int line;
    int column;
    TokenizerInput input;
    EITokenizerConfig config;
    /**
     * Set when the last character read was CR or LF, so that readChar can swallow the other half
     * of a CRLF or LFCR pair.
     */
    boolean sawCarriageReturn;
    boolean sawNewline;
    long spareCount;
    double spareValue;
    /**
     * Type of the last token: 0 none, 1 skipped keyword section, 2 tree token or mapped name, 3
     * name, 4 integer, 5 quoted string, 6 floating point.
     */
    int tokenType;
    long longValue;
    double doubleValue;
    /**
     * Separator characters skipped before the token, plus one 'C' per skipped keyword section;
     * cleared at the start of each nextToken.
     */
    StringBuffer tokenText;
    /**
     * Text of the current token; for quoted strings it holds only the contents, with escapes
     * already replaced.
     */
    StringBuffer rawText;
    /**
     * Start of the last token, taken from line and from column minus one after its first character
     * is read.
     */
    int tokenLine;
    int tokenColumn;

    /**
     * Opening quote of the last quoted string, reported by getCharValue.
     */
    char lastChar;
    /**
     * Keyword buffer from readKeyword; readTreeToken may adopt it as rawText.
     */
    StringBuffer pendingText;

    // Used by the keyword-reading logic to hold the matched keyword.
    private String matchedKeyword;

    // Possible modes for readUntilDelimiter().
    private static final int MODE_KEYWORD     = 0;
    private static final int MODE_LINE_END    = 1;

    // History state.
    Object[] history;
    int historySize;
    int historyIndex;
    int historyCount;

    public EITokenizer(TokenizerInput input, EITokenizerConfig config) throws TokenizerException
    {
        tokenType = 0;
        longValue = 0;
        doubleValue = Double.NaN;
        spareValue = 1.234567E10;
        spareCount = 447;
        line = 1;
        column = 1;
        this.input = null;
        this.config = null;
        sawCarriageReturn = false;
        sawNewline = false;
        tokenText = new StringBuffer();
        rawText = new StringBuffer();
        lastChar = ' ';
        pendingText = new StringBuffer();
        matchedKeyword = "";

        history = null;
        historyIndex = 0;
        historyCount = 0;

        // The checks run after the defaults, so nothing is read from a null input or config; code
        // 2 is thrown instead.
        if (input == null || config == null)
        {
            throw new TokenizerException(2);
        }

        this.input = input;
        this.config = config;
        // buildTree runs once here, before any read method consults the config's entries.
        config.buildTree();

        // historySize keeps the ring length for the modulo arithmetic in nextToken and pushBack.
        history = new Object[config.limit];
        historySize = config.limit;
    }

    /**
     * Walks the config tree from the entry of an already-read first character, appending each
     * further character to rawText, and remembers the deepest entry of kind 3 as the longest
     * complete match. Walking stops at an entry that disallows continuing or has no children, when
     * there is no child for the next character, or at end of input.
     */
    protected void readTreeToken(EITokenizerConfig$TreeEntry entry) throws TokenizerException
    {
        int flag = TokenizerException.flag;
        Object start = saveState();
        EITokenizerConfig$TreeEntry lastMatch = null;

        rawText.append(entry.key.value);
        do
        {
            // A keyword starting at a word-end entry takes over: if only the first character has
            // been read, the token becomes that keyword section with rawText set to the keyword;
            // otherwise the type is cleared and a space is appended.
            if (entry.wordEnd && readKeyword(entry.key.value))
            {
                if (rawText.length() == 1)
                {
                    rawText = pendingText;
                    return;
                }
                tokenType = 0;
                rawText.append(' ');
                if (flag == 0)
                {
                    break;
                }
            }
            if (!entry.allowStart)
            {
                break;
            }
            if (entry.kind == 3)
            {
                lastMatch = entry;
            }
            if (entry.children == null || input.atEnd() && flag == 0)
            {
                break;
            }
            // lookupKey is one shared mutable key, so its value is set right before each map
            // lookup.
            config.lookupKey.value = readChar();
            rawText.append(config.lookupKey.value);
            entry = entry.children.get(config.lookupKey);
        } while (entry != null);

        // No complete match means the characters are unknown: input goes back to just after the
        // first character and code 3 is thrown.
        if (lastMatch == null)
        {
            restoreState(start);
            throw new TokenizerException(3);
        }
        // Example: if the longest match has depth 1 but "<<<" was read, rawText is cut to "<<",
        // the position returns to just after the first '<', and one readChar leaves the input
        // after the second.
        if (rawText.length() != lastMatch.depth + 1)
        {
            // Back up to the end of the longest complete match.
            rawText.setLength(lastMatch.depth + 1);
            restoreState(start);

            for (int count = 0; count < lastMatch.depth; count++)
            {
                readChar();
                if (flag != 0)
                {
                    return;
                }
            }
        }
        tokenType = 2;
    }

    /**
     * Extends a name from its first character while each next character has type 2, or type 5 when
     * keepCase is set. A snapshot is taken before each read, so restoring it leaves the
     * terminating character unread. The terminator must have type 6 or 3, otherwise code 14 is
     * thrown; at end of input the name is returned without that check.
     */
    protected void readName(char dispatchChar) throws TokenizerException
    {
        int flag = TokenizerException.flag;
        boolean accept = false;
        int charType = 0;
        Object start = null;

        rawText.append(dispatchChar);
        do
        {
            start = saveState();
            if (input.atEnd() && flag == 0)
            {
                tokenType = 3;
                return;
            }

            char ch = readChar();
            charType = config.getCharType(ch);

            accept = false;
            if (charType == 2)
            {
                accept = true;
            }
            else
            {
                if (config.keepCase && charType == 5)
                {
                    accept = true;
                }
            }
            if (!accept)
            {
                break;
            }
            rawText.append(ch);
        } while (flag == 0);

        if (charType != 6 && charType != 3)
        {
            throw new TokenizerException(14);
        }
        restoreState(start);
        tokenType = 3;
    }

    /**
     * Reads an integer, a decimal with optional exponent, or an 'x' hexadecimal number after its
     * first character. Characters of type 5 are appended freely; one '.' switches the token to
     * floating point and a second throws 17. After a '.', one character from extraChars starts an
     * exponent, and '+' or '-' may follow it. As in readName, the terminator must have type 6 or 3
     * unless input has ended, and it is left unread.
     */
    protected void readNumber(char ch) throws TokenizerException
    {
        int flag = TokenizerException.flag;
        boolean seenDot = false;
        boolean seenExponent = false;
        int spare = 32;
        int charType = 6;
        int endType;
        Object start;

        rawText.append(ch);
        while (true)
        {
            start = saveState();
            if (!input.atEnd())
            {
                char next = readChar();
                charType = config.getCharType(next);
                if (charType == 5 || next == '.')
                {
                    rawText.append(next);
                    if (next != '.')
                    {
                        continue;
                    }
                    if (flag != 0)
                    {
                        endType = seenDot ? 1 : 0;
                        break;
                    }
                    if (seenDot)
                    {
                        throw new TokenizerException(17);
                    }
                    seenDot = true;
                    tokenType = 6;
                    if (flag == 0)
                    {
                        continue;
                    }
                }

                switch (next)
                {
                    // Only the digits after 'x' are parsed, in base 16, so "1F" gives longValue 31
                    // while rawText keeps the whole text.
                    case 'x':
                        rawText.append(next);
                        String hex = readHexDigits();
                        rawText.append(hex);
                        if (hex.length() == 0)
                        {
                            throw new TokenizerException(17);
                        }
                        longValue = Long.parseLong(hex, 16);
                        tokenType = 4;
                        return;
                    default:
                        if (seenDot)
                        {
                            Character boxed = new Character(next);
                            if (config.extraChars.contains(boxed))
                            {
                                if (seenExponent)
                                {
                                    throw new TokenizerException(17);
                                }
                                seenExponent = true;
                                rawText.append(next);
                                if (flag == 0)
                                {
                                    continue;
                                }
                            }
                            if (seenExponent && (next == '+' || next == '-'))
                            {
                                rawText.append(next);
                                if (flag != 0)
                                {
                                    break;
                                }
                                continue;
                            }
                        }
                        break;
                }
            }
            endType = charType;
            break;
        }

        if (endType != 6 && charType != 3 && !input.atEnd())
        {
            throw new TokenizerException(14);
        }
        // Rewinds to the snapshot taken before the terminator, so that character is read again for
        // the next token.
        restoreState(start);

        // Example: rawText "2.5" is parsed as the double 2.5 with longValue 0, while "25" takes
        // the integer path and gives longValue 25 and doubleValue NaN.
        if (tokenType == 6)
        {
            doubleValue = Double.parseDouble(rawText.toString());
            longValue = 0;
            if (flag == 0)
            {
                return;
            }
        }
        doubleValue = Double.NaN;
        longValue = Long.parseLong(rawText.toString());
        tokenType = 4;
    }

    /**
     * Reads a quoted string whose opening quote ch is already consumed, stopping at the next
     * identical character. Neither quote goes into rawText. After escapeChar, the next character
     * is looked up in charStrings and its mapped string is appended in its place; an unmapped
     * escape throws 16.
     */
    protected void readQuoted(char ch) throws TokenizerException
    {
        int flag = TokenizerException.flag;
        lastChar = ch;

        char current = readChar();
        while (ch != current)
        {
            if (flag != 0)
            {
                return;
            }
            if (current == config.escapeChar)
            {
                char escaped = readChar();
                String replacement = config.charStrings.get(new Character(escaped));
                if (replacement == null)
                {
                    throw new TokenizerException(16);
                }
                rawText.append(replacement);
                current = readChar();
                if (flag == 0)
                {
                    continue;
                }
            }
            rawText.append(current);
            current = readChar();
            if (flag != 0)
            {
                break;
            }
        }
        tokenType = 5;
    }

    /**
     * Matches the longest configured token that starts with the already-read character ch. It
     * first reads while the collected text still prefixes some token, then shortens the text until
     * isToken accepts it. On a match the input is rewound and the token's characters are re-read,
     * so it sits just after the token; the token becomes type 1 and its section is skipped by
     * readUntilDelimiter. Without a match the input is restored and false is returned.
     */
    protected boolean readKeyword(char ch) throws TokenizerException
    {
        int flag = TokenizerException.flag;
        Object start = saveState();
        StringBuffer buf = new StringBuffer();

        // Collect the longest run of characters that still prefixes some token.
        do
        {
            buf.append(ch);

            if (!config.startsWithToken(buf.toString()))
            {
                buf.setLength(buf.length() - 1);
                break;
            }
            if (input.atEnd())
            {
                break;
            }
            ch = readChar();
        } while (flag == 0);

        int end = buf.length() - 1;
        while (end >= 0)
        {
            boolean found = config.isToken(buf.toString().substring(0, end + 1));
            if (flag != 0)
            {
                return found;
            }
            if (found)
            {
                buf.setLength(end + 1);
                restoreState(start);

                int count = 0;
                while (true)
                {
                    if (count < end)
                    {
                        readChar();
                        count++;
                        if (flag != 0)
                        {
                            break;
                        }
                        continue;
                    }
                    pendingText = buf;
                    tokenType = 1;
                    matchedKeyword = buf.toString();
                    break;
                }
                // Literal keywords skip to the end of the line, and other keywords skip to their
                // paired delimiter.
                int mode = MODE_KEYWORD;
                if (config.literals.contains(matchedKeyword) && flag == 0)
                {
                    mode = MODE_LINE_END;
                }
                readUntilDelimiter(mode);
                return true;
            }
            end--;
            if (flag != 0)
            {
                break;
            }
        }
        restoreState(start);

        return false;
    }

    /**
     * Snapshots the input position, line and column, with the CR flag in bit 0 and the LF flag in
     * bit 1 of the fourth slot.
     */
    protected Object saveState() throws TokenizerException
    {
        int[] state = new int[4];
        state[0] = input.getPosition();
        state[1] = line;
        state[2] = column;
        state[3] = (sawCarriageReturn ? 1 : 0);
        state[3] |= (sawNewline ? 2 : 0);
        return state;
    }

    /**
     * Accepts only arrays made by saveState; token fields and history are left untouched.
     */
    protected void restoreState(Object ref) throws TokenizerException
    {
        int[] state = (int[]) ref;

        input.setPosition(state[0]);
        line = state[1];
        column = state[2];
        sawCarriageReturn = ((state[3] & 1) == 1);
        sawNewline = ((state[3] & 2) == 2);
    }

    @Override
    public Object mark() throws TokenizerException
    {
        return saveState();
    }

    @Override
    public void reset(Object markValue) throws TokenizerException
    {
        // Clearing historyCount keeps pushBack from rewinding to states recorded before the reset.
        restoreState(markValue);
        historyCount = 0;
    }

    /**
     * Returns the input to where the newest recorded token's nextToken call began, including the
     * skipped separators and keyword sections, and steps the ring back, so up to historySize calls
     * can follow one another. Token fields still describe the last token read. An empty history
     * throws 40.
     */
    @Override
    public void pushBack() throws TokenizerException
    {
        if (historyCount == 0)
        {
            throw new TokenizerException(40);
        }
        restoreState(history[historyIndex]);
        historyIndex = (historyIndex - 1 + historySize) % historySize;
        historyCount--;
    }

    // Skips input up to the end delimiter of the matched keyword, or up to
    // the end of the line; the newline itself is left unread.
    private void readUntilDelimiter(int mode) throws TokenizerException
    {
        String delimiter = null;

        switch (mode)
        {
            case MODE_KEYWORD:
                // symbols and symbolValues are parallel lists, so the keyword's index picks its
                // end delimiter.
                delimiter = config.symbolValues.get(config.symbols.indexOf(matchedKeyword));
                break;
            case MODE_LINE_END:
                delimiter = "\n";
                break;
            default:
                break;
        }
        try
        {
            while (true)
            {
                Object savedPosition = saveState();
                char current = readChar();
                if (current != delimiter.charAt(0))
                {
                    continue;
                }
                Object matchState = saveState();
                boolean matched = true;
                int idx = 1;
                while (idx < delimiter.length())
                {
                    char peek = readChar();
                    char expected = delimiter.charAt(idx);
                    if (peek != expected)
                    {
                        restoreState(matchState);
                        matched = false;
                        break;
                    }
                    idx++;
                }
                if (!matched)
                {
                    continue;
                }
                if (mode == MODE_LINE_END)
                {
                    restoreState(savedPosition);
                }
                return;
            }
        }
        catch (TokenizerException ex)
        {
            if (ex.code == 1)
            {
                if (mode == MODE_KEYWORD)
                {
                    throw new TokenizerException(15);
                }
                return;
            }
            throw ex;
        }
    }

    /**
     * Collects characters whose root entry has type 5 or that are A to F in either case. The
     * snapshot taken after each accepted character is restored at the end, so the first rejected
     * character stays unread, and an immediate rejection consumes nothing.
     */
    private String readHexDigits() throws TokenizerException
    {
        int flag = TokenizerException.flag;
        StringBuffer digits = new StringBuffer();
        Object last = saveState();
        config.lookupKey.value = readChar();
        EITokenizerConfig$TreeEntry entry = config.rootEntries.get(config.lookupKey);
        do
        {
            if ((entry == null || entry.type != 5)
                    && (Character.toUpperCase(config.lookupKey.value) < 'A'
                    || Character.toUpperCase(config.lookupKey.value) > 'F'))
            {
                break;
            }
            digits.append(config.lookupKey.value);
            last = saveState();
            if (input.atEnd())
            {
                break;
            }
            config.lookupKey.value = readChar();
            entry = config.rootEntries.get(config.lookupKey);
        } while (flag == 0);

        restoreState(last);

        return digits.toString();
    }

    @Override
    public void nextToken() throws TokenizerException
    {
        int flag = TokenizerException.flag;
        // Marked before separators are skipped, so the history entry rewinds over them too.
        Object start = mark();

        tokenText.setLength(0);
        while (true)
        {
            // Code 1 is thrown when hasNext reports nothing left, that is, empty input or only
            // type-6 characters.
            if (!hasNext())
            {
                throw new TokenizerException(1);
            }

            rawText.setLength(0);
            tokenType = 0;
            doubleValue = Double.NaN;
            longValue = 0;

            char ch = readChar();
            while (true)
            {
                // Quote characters act here as separators: they are kept in tokenText and skipped.
                if (config.isQuoteChar(ch))
                {
                    tokenText.append(ch);
                    ch = readChar();
                    if (flag != 0)
                    {
                        break;
                    }
                    if (flag == 0)
                    {
                        continue;
                    }
                    Report.ab++;
                }

                tokenLine = line;
                // readChar has already moved column past ch, so one is subtracted.
                tokenColumn = column - 1;

                config.lookupKey.value = ch;
                break;
            }

            EITokenizerConfig$TreeEntry entry = config.rootEntries.get(config.lookupKey);
            if (entry == null)
            {
                throw new TokenizerException(7);
            }

            switch (entry.type)
            {
                case 1:
                    readQuoted(ch);
                    break;
                case 2:
                    readName(ch);
                    // A name found in keywordMap is reported as type 2 instead of 3.
                    if (config.keywordMap.get(rawText.toString()) != null)
                    {
                        tokenType = 2;
                    }
                    break;
                case 3:
                    readTreeToken(entry);
                    break;
                case 5:
                    readNumber(ch);
                    break;
                default:
                    throw new TokenizerException(3);
            }

            // Skipped keyword sections are marked and reading goes on.
            if (tokenType == 1)
            {
                tokenText.append('C');
                continue;
            }

            // The index advances before the store, so historyIndex always names the newest entry,
            // and once historyCount reaches historySize the oldest entry is overwritten.
            historyIndex = (historyIndex + 1) % historySize;
            if (historyCount < historySize)
            {
                historyCount++;
            }
            history[historyIndex] = start;
            return;
        }
    }

    @Override
    public boolean hasNext() throws TokenizerException
    {
        int flag = TokenizerException.flag;
        Object start = saveState();
        boolean ended;

        if (input.atEnd())
        {
            return false;
        }

        config.lookupKey.value = readChar();
        EITokenizerConfig$TreeEntry entry = config.rootEntries.get(config.lookupKey);
        if (entry == null)
        {
            restoreState(start);
            return true;
        }
        while (true)
        {
            if (entry.type != 6 || input.atEnd())
            {
                ended = entry.type == 6;
                break;
            }
            config.lookupKey.value = readChar();
            entry = config.rootEntries.get(config.lookupKey);
            if (entry != null)
            {
                continue;
            }
            restoreState(start);
            ended = true;
            if (flag == 0)
            {
                return true;
            }
            break;
        }

        if (ended)
        {
            restoreState(start);
            return false;
        }

        restoreState(start);
        return true;
    }

    // Read and return the next character of input.
    public char readChar() throws TokenizerException
    {
        char ch = input.read();
        if (!input.atEnd())
        {
            if (sawCarriageReturn && ch == '\n')
            {
                ch = input.read();
            }
            else if (sawNewline && ch == '\r')
            {
                ch = input.read();
            }

            sawNewline = false;
        }
        if (ch == '\r')
        {
            sawCarriageReturn = true;
            line++;
            column = 1;
            return '\n';
        }
        sawCarriageReturn = false;
        if (ch == '\n')
        {
            sawNewline = true;
            line++;
            column = 1;
            return '\n';
        }
        column++;
        return ch;
    }

    // Return the type of the last token read.
    @Override
    public int getType() throws TokenizerException
    {
        return tokenType;
    }

    // Return the raw token text of the last token read.
    @Override
    public String getString() throws TokenizerException
    {
        return rawText.toString();
    }

    /**
     * Opening quote of the last quoted string; only readQuoted sets it.
     */
    public char getCharValue()
    {
        return lastChar;
    }

    @Override
    public String getText() throws TokenizerException
    {
        return tokenText.toString();
    }

    // Return the floating point value of the last token read, if it was a
    // floating point number.
    public double getDoubleValue() throws TokenizerException
    {
        // Any other token type throws 17.
        if (tokenType != 6)
        {
            throw new TokenizerException(17);
        }
        return doubleValue;
    }

    // Return the long integer (signed) value of the last token read, if it
    // was an integer value.
    public long getLongValue() throws TokenizerException
    {
        if (tokenType != 4)
        {
            throw new TokenizerException(17);
        }
        return longValue;
    }

    // Return the line number the last token started on.
    @Override
    public int getLine() throws TokenizerException
    {
        return tokenLine;
    }

    // Return the column number the last token started on.
    @Override
    public int getColumn() throws TokenizerException
    {
        return tokenColumn;
    }
}
