/*
 * Holds the settings of a tokenizer and turns them into a character tree. The public add, remove,
 * replace and set methods record char classes (number, separator, quote) as single root entries in
 * rootEntries, and words, literals, symbols, keywords, mapped and extra chars in lists and maps.
 * buildTree then locks the config and threads every word, literal and symbol through TreeEntry
 * nodes, one per char, below a root keyed by its first char. After that the query methods such as
 * getCharType and startsWithToken read the tree and lists, and each of those public methods throws
 * 5.
 */
package se.elnolia.sea.b;

import java.util.ArrayList;
import java.util.HashMap;

public class EITokenizerConfig
{
    /**
     * TYPE_START marks tree nodes made by buildTree; SEPARATOR, NUMBER, END and QUOTE mark single
     * chars added through addEntry.
     */
    protected static final int TYPE_DEFAULT     = 0;
    protected static final int TYPE_SEPARATOR   = 1;
    protected static final int TYPE_NUMBER      = 2;
    protected static final int TYPE_START       = 3;
    protected static final int TYPE_END         = 5;
    protected static final int TYPE_QUOTE       = 6;
    protected static final int TYPE_IGNORE      = 7;

    /**
     * These four settings belong to each instance, and checkNotLocked guards them with this
     * instance's lock.
     */
    protected boolean ignoreWhitespace = false;
    protected boolean keepCase = false;
    protected char escapeChar = 27;  //ESC control code
    protected int mode = 0;

    protected boolean locked = false;

    /**
     * Replacement strings set by mapChar, at most one per char.
     */
    protected HashMap<Character, String> charStrings = new HashMap<Character, String>();

    /**
     * Root table keyed by char: single-char classes from addEntry, plus the first char of each
     * word, literal and symbol once buildTree has run; a char can hold only one of these.
     */
    protected HashMap<EITokenizerConfig$CharWrap, EITokenizerConfig$TreeEntry> rootEntries = new HashMap<EITokenizerConfig$CharWrap, EITokenizerConfig$TreeEntry>();
        
    /**
     * Each keyword maps to itself, so a non-null get means the keyword is present.
     */
    protected HashMap<String, String> keywordMap = new HashMap<String, String>();

    protected ArrayList<String> words = new ArrayList<String>();
    protected ArrayList<String> symbols = new ArrayList<String>();
    /**
     * Kept parallel to symbols: the value at index i belongs to the symbol at index i, and
     * buildTree reads both by the same index.
     */
    protected ArrayList<String> symbolValues = new ArrayList<String>();
    protected ArrayList<String> literals = new ArrayList<String>();
    protected ArrayList<Character> extraChars = new ArrayList<Character>();

    /**
     * Shared key that getCharType rewrites for each lookup instead of creating a new CharWrap.
     */
    public EITokenizerConfig$CharWrap lookupKey = new EITokenizerConfig$CharWrap(this, ' ');

    /**
     * Default 3; setLimit accepts any value of zero or more.
     */
    protected int limit = 3;

    /**
     * Digits '0' to '9' start out in class 5, which EITokenizer reads as numbers, and 'e' and 'E' as
     * extra chars, so adding any of them again throws 6 (the extra chars until they are cleared).
     */
    public EITokenizerConfig() throws TokenizerException
    {
        for(char i = '0'; i <= '9'; i++)
        {
            // Digits go in with TYPE_END, not TYPE_NUMBER, so removeNumberChar on a digit throws
            // 8; any failure here is rethrown with code 4.
            try{addEntry(i, TYPE_END);}
            catch(TokenizerException e){throw new TokenizerException(4);}
        }

        //extra number chars
        addExtraChar('e');
        addExtraChar('E');
    }

    protected void buildTree() throws TokenizerException
    {
        //the tree is built only once
        if(locked)
        {
            return;
        }

        // locked is set before the checks below, so even if this call throws 33 or 6 the config
        // stays locked and a second call returns at once.
        locked = true;

        //rule kinds: 3 for words, 7 for literals and symbols
        ArrayList<EITokenSpec> rules = new ArrayList<EITokenSpec>();

        //words are added first
        for(int i = 0, len = words.size(); i < len; i++)
        {
            rules.add(new EITokenSpec(this, words.get(i), null, 3));    
        }

        //literals must not also be defined as words
        for(int i = 0, len = literals.size(); i < len; i++)
        {
            // A literal or symbol equal to a word throws 33; the add methods check literals and
            // symbols against each other but not against words.
            if(words.contains(literals.get(i)))
            {
                throw new TokenizerException(33);
            }
            
            rules.add(new EITokenSpec(this, literals.get(i), null, 7));
        }

        //symbols
        for(int i = 0, len = symbols.size(); i < len; i++)
        {
            if(words.contains(symbols.get(i)))
            {
                throw new TokenizerException(33);
            }

            rules.add(new EITokenSpec(this, symbols.get(i), symbolValues.get(i), 7));
        }

        //now create the tree
        char c;
        EITokenizerConfig$TreeEntry entry, parent;
        for(int i = 0, len = rules.size(); i < len; i++)
        {
            String text = rules.get(i).text;
            int ruleType = rules.get(i).type;
            
            // An empty word, literal or symbol makes charAt(0) throw
            // StringIndexOutOfBoundsException.
            c = text.charAt(0);
            parent = rootEntries.get(new EITokenizerConfig$CharWrap(this, c));

            if(parent == null)
            {
                // The ruleType passed here is overwritten below with TYPE_START; the rule kind is
                // kept instead in kind on the node of the last char.
                parent = new EITokenizerConfig$TreeEntry(this, new EITokenizerConfig$CharWrap(this, c), ruleType);

                //literals and symbols may end here, words may start here
                if(ruleType == 7)
                {
                    // A root started by a literal or symbol can already end a token, e.g. a
                    // one-char symbol "+" is complete at its root.
                    parent.allowStart = false;
                    parent.allowEnd = true;
                    parent.wordEnd = true;
                }
                else
                {
                    parent.allowStart = true;
                    parent.allowEnd = false;
                }

                parent.type = TYPE_START;
                parent.depth = 0;
                rootEntries.put(parent.key, parent);
            }
            else if(parent.type != TYPE_START)
            {
                // A first char already held by a single-char class throws 6; for example any rule
                // starting with a digit hits the digit roots made by the constructor, whose type
                // is TYPE_END.
                throw new TokenizerException(6);
            }
            else
            {
                //literal or symbol
                if(ruleType == 7)
                {
                    // Flags on an existing node are only turned on, never off, so a root shared by
                    // word "in" and literal "if" ends with allowStart, allowEnd and wordEnd all
                    // true whichever rule came first.
                    parent.allowEnd = true;
                    parent.wordEnd = true;
                }
                
                //word
                if(ruleType == 3)
                {
                    parent.allowStart = true;
                }
            }

            // Each later char walks or creates one child level, so depth equals the char's index
            // in the text: for "abc", 'b' has depth 1 and 'c' depth 2.
            for(int j = 1; j < text.length(); j++)
            {
                if(parent.children == null)
                {
                    parent.children = new HashMap<EITokenizerConfig$CharWrap, EITokenizerConfig$TreeEntry>();
                }

                c = text.charAt(j);
                entry = parent.children.get(new EITokenizerConfig$CharWrap(this, c));
                if(entry == null)
                {
                    entry = new EITokenizerConfig$TreeEntry(this, new EITokenizerConfig$CharWrap(this, c), ruleType);

                    if(ruleType == 7)
                    {
                        entry.allowStart = false;
                        entry.allowEnd = true;
                    }
                    else
                    {
                        entry.allowStart = true;
                        entry.allowEnd = false;
                    }

                    entry.type = TYPE_START;
                    entry.depth = j;
                    parent.children.put(entry.key, entry);
                }
                else
                {
                    if(entry.type != TYPE_START)
                    {
                        throw new TokenizerException(6);
                    }
                    else
                    {
                        //literal or symbol
                        if(ruleType == 7)
                        {
                            entry.allowEnd = true;
                        }
                        
                        //word
                        if(ruleType == 3)
                        {
                            entry.allowStart = true;
                        }
                    }
                }

                //set the word end
                if(startsWithToken(c + ""))
                {
                    entry.wordEnd = true;
                }

                parent = entry;
            }
            
            //the last entry carries the rule kind
            parent.kind = ruleType;
        }
    }

    protected int getCharType(char c) throws TokenizerException
    {
        int type = TYPE_IGNORE;
        // Reuses lookupKey rather than allocating a CharWrap per char; its value stays c after the
        // call.
        lookupKey.value = c;
        EITokenizerConfig$TreeEntry entry = rootEntries.get(lookupKey);
        if(entry != null)
        {
            type = entry.type;
        }
        else
        {
            // A char with no root entry throws 7, so the TYPE_IGNORE start value is never
            // returned.
            throw new TokenizerException(7);
        }
        return type;       
    }

    protected boolean isLineBreak(char c)
    {
       return (c == '\r' || c == '\n' || c == '\f');
    }

    protected boolean isQuoteChar(char c) throws TokenizerException
    {
        // Like getCharType, throws 7 for a char with no root entry rather than returning false.
        return (getCharType(c) == TYPE_QUOTE);
    }

    protected boolean isWord(String text)
    {
        boolean result = words.contains(text);
        
        return result;
    }
    
    protected boolean startsWithWord(String text)
    {
        boolean result = false;

        for(int i = 0, len = words.size(); i < len; i++)
        {
            // Empty text matches as soon as any word exists, since every string starts with "";
            // with no words the result is false.
            result = words.get(i).startsWith(text);
            
            if(result)
            {
                break;
            }
        }

        return result;
    }
    
    //checks only literals and symbols
    protected boolean startsWithToken(String text)
    {
        boolean result = false;

        for(int i = 0, len = literals.size(); i < len; i++)
        {
            // Literals are searched before symbols, and the symbol loop runs only if no literal
            // matched.
            result = literals.get(i).startsWith(text);
            
            if(result)
            {
                break;
            }
        }

        if(!result)
        {
            for(int i = 0, len = symbols.size(); i < len; i++)
            {
                result = symbols.get(i).startsWith(text);
            
                if(result)
                {
                    break;
                }
            }
        }

        return result;
    }
    
    //checks only literals and symbols
    protected boolean isToken(String text)
    {
        // Exact matches only; prefixes are handled by startsWithToken.
        boolean result = (literals.contains(text) || symbols.contains(text));

        return result;
    }

  ///////////////////////////
 //Definition config methods
///////////////////////////

    public void addSymbol(String text, String defaultValue) throws TokenizerException
    {
        checkNotLocked();

        // A text already used as a symbol or literal throws 11; a null defaultValue is stored as
        // is and keeps the two lists aligned.
        if(symbols.contains(text) || literals.contains(text))
        {
            throw new TokenizerException(11);
        }

        symbols.add(text);
        symbolValues.add(defaultValue);
    }

    public void removeSymbol(String text) throws TokenizerException
    {
        checkNotLocked();

        if(symbols.contains(text))
        {
            // The value is removed first because its index comes from symbols.indexOf; removing
            // the symbol first would lose that index.
            symbolValues.remove(symbols.indexOf(text));
            symbols.remove(symbols.indexOf(text));
        }
        else
        {
            throw new TokenizerException(12);
        }
    }

    public void replaceSymbol(String oldText, String newText, String defaultValue) throws TokenizerException
    {
        checkNotLocked();

        if(symbols.contains(oldText))
        {
            // Same order as removeSymbol: the value is set while oldText can still be found in
            // symbols.
            symbolValues.set(symbols.indexOf(oldText), defaultValue);
            symbols.set(symbols.indexOf(oldText), newText);
        }
        else
        {
            throw new TokenizerException(12);
        }
    }

    public void addLiteral(String literal) throws TokenizerException
    {
        checkNotLocked();

        // Mirrors addSymbol, so a literal and a symbol can never share a text.
        if(literals.contains(literal) || symbols.contains(literal))
        {
            throw new TokenizerException(11);
        }

        literals.add(literal);
    }

    public void removeLiteral(String literal) throws TokenizerException
    {
        checkNotLocked();

        if(literals.contains(literal))
        {
            int index = literals.indexOf(literal);
            literals.remove(index);
        }
        else
        {
            throw new TokenizerException(12);
        }
    }

    public void replaceLiteral(String oldLiteral, String newLiteral) throws TokenizerException
    {
        checkNotLocked();

        if(literals.contains(oldLiteral))
        {
            int index = literals.indexOf(oldLiteral);
            literals.set(index, newLiteral);
        }
        else
        {
            throw new TokenizerException(12);
        }
    }

    public void addNumberChar(char number) throws TokenizerException
    {
        checkNotLocked();

        // A char already in rootEntries makes addEntry throw 6, so '0' to '9' cannot be added as
        // number chars while the constructor's entries are present.
        addEntry(number, TYPE_NUMBER);
    }

    public void removeNumberChar(char number) throws TokenizerException
    {
        checkNotLocked();

        removeEntry(number, TYPE_NUMBER);
    }

    //inclusive
    public void addNumberRange(char start, char end) throws TokenizerException
    {
        checkNotLocked();

        // start must be strictly below end, so a one-char range such as ('5','5') throws 2;
        // addNumberChar covers single chars.
        if(start >= end)
        {
            throw new TokenizerException(2);
        }

        // An int counter lets end be the highest char value without wrapping back to 0; if one
        // char in the range fails, the chars before it stay added.
        for(int i = start; i <= end; i++)
        {
            addNumberChar((char) i);
        }
    }

    //inclusive
    public void removeNumberRange(char start, char end) throws TokenizerException
    {
        checkNotLocked();

        if(start >= end)
        {
            throw new TokenizerException(2);
        }

        for(int i = start; i <= end; i++)
        {
            // removeEntry throws 8 for a char of another class, so removing '0' to '9' here fails
            // on '0', whose class is TYPE_END.
            removeNumberChar((char) i);
        }
    }

    public void setMode(int mode) throws TokenizerException
    {
        checkNotLocked();

        // Passing the current mode returns without a check; otherwise only 0, 1 and 2 are accepted
        // and any other value throws 2.
        if(mode != this.mode)
        {
            if(mode == 0 || mode == 1 || mode == 2)
            {
                this.mode = mode;
            }
            else
            {
                throw new TokenizerException(2);
            }
        }
    }

    public void setKeepCase(boolean value) throws TokenizerException
    {
        checkNotLocked();

        keepCase = value;
    }

    public void addWord(String word) throws TokenizerException
    {
        checkNotLocked();

        // Duplicates are found with String.equals, so "If" and "if" count as separate words.
        if(words.contains(word))
        {
            throw new TokenizerException(9);
        }

        words.add(word);
    }

    public void removeWord(String word) throws TokenizerException
    {
        checkNotLocked();

        if(words.contains(word))
        {
            int index = words.indexOf(word);
            words.remove(index);
        }
        else
        {
            throw new TokenizerException(10);
        }
    }

    public void addKeyword(String keyword) throws TokenizerException
    {
        checkNotLocked();
        
        if(keywordMap.get(keyword) != null)
        {
            throw new TokenizerException(9);
        }

        keywordMap.put(keyword, keyword);
    }

    public void removeKeyword(String word) throws TokenizerException
    {
        checkNotLocked();
        
        // An absent keyword throws 10 rather than being ignored.
        if(keywordMap.get(word) != null)
        {
            keywordMap.remove(word);
        }
        else
        {
            throw new TokenizerException(10);
        }
    }

    public void addSpecialChar(char special) throws TokenizerException
    {
        checkNotLocked();

        addEntry(special, TYPE_SEPARATOR);
    }

    public void removeSpecialChar(char special) throws TokenizerException
    {
        checkNotLocked();

        removeEntry(special, TYPE_SEPARATOR);
    }

    public void setIgnoreWhitespace(boolean ignore) throws TokenizerException
    {
        checkNotLocked();

        ignoreWhitespace = ignore;
    }

    public void setEscapeChar(char escape) throws TokenizerException
    {
        checkNotLocked();

        escapeChar = escape;
    }

    public void mapChar(char real, String mapped) throws TokenizerException
    {
        Character c = new Character(real);

        checkNotLocked();

        if(charStrings.containsKey(c))
        {
            // Only the first mapping for a char is kept; mapping it again throws 6 instead of
            // replacing it.
            throw new TokenizerException(6);
        }

        charStrings.put(c, mapped);
    }

    public void addExtraChar(char character) throws TokenizerException
    {
        Character c = new Character(character);

        checkNotLocked();

        if(extraChars.contains(c))
        {
            throw new TokenizerException(6);
        }

        extraChars.add(c);
    }

    public void clearExtraChars() throws TokenizerException
    {
        checkNotLocked();

        extraChars.clear();
    }

    public void addQuoteChar(char quote) throws TokenizerException
    {
        checkNotLocked();

        addEntry(quote, TYPE_QUOTE);
    }

    public void removeQuoteChar(char quote) throws TokenizerException
    {
        checkNotLocked();

        removeEntry(quote, TYPE_QUOTE);
    }

    private void addEntry(char key, int type) throws TokenizerException
    {
        // The entry is built before the check; a char already present under any class, or as a
        // tree root, throws 6 and the new entry is dropped.
        EITokenizerConfig$TreeEntry entry = new EITokenizerConfig$TreeEntry(this, new EITokenizerConfig$CharWrap(this, key), type);

        if(!rootEntries.containsKey(entry.key))
        {
            rootEntries.put(entry.key, entry);
        }
        else
        {
            throw new TokenizerException(6);
        }
    }

    private void removeEntry(char key, int type) throws TokenizerException
    {
        // A throwaway entry, used only for its key.
        EITokenizerConfig$TreeEntry entry = new EITokenizerConfig$TreeEntry(this, new EITokenizerConfig$CharWrap(this, key), type);

        if(rootEntries.containsKey(entry.key))
        {
            EITokenizerConfig$TreeEntry existing = rootEntries.get(entry.key);
    
            // The class must match: removing a separator with removeQuoteChar throws 8, and a
            // missing char throws 7.
            if(existing.type == type)
            {
                rootEntries.remove(existing.key);
            }
            else
            {
                throw new TokenizerException(8);
            }
        }
        else
        {
            throw new TokenizerException(7);
        }
    }

    private void checkNotLocked() throws TokenizerException
    {
        // Only buildTree sets locked and nothing in this class clears it, so every public add,
        // remove, replace and set method fails with 5 once the tree is built.
        if(locked)
        {
            throw new TokenizerException(5);
        }
    }

    public void setLimit(int limit) throws TokenizerException
    {
        checkNotLocked();
        
        // Zero is accepted; only negative values throw 2.
        if(limit < 0)
        {
            throw new TokenizerException(2);
        }
        
        this.limit = limit;
    }
}
