/*
 * Node of the config's character tree, holding one char key, a class type, the rule kind that ends
 * here, its depth from the root and child nodes keyed by the next char.
 */
package se.elnolia.sea.b;

import java.util.HashMap;

public class EITokenizerConfig$TreeEntry
{
    EITokenizerConfig$CharWrap key;
    int type, kind, depth;
    boolean allowStart, allowEnd, wordEnd;
    HashMap<EITokenizerConfig$CharWrap, EITokenizerConfig$TreeEntry> children;
    final EITokenizerConfig config;

    public EITokenizerConfig$TreeEntry(EITokenizerConfig config, EITokenizerConfig$CharWrap key, int type)
    {
        this.config = config;
        kind = 0;
        depth = 0;
        allowStart = false;
        allowEnd = false;
        wordEnd = false;
        // Children stay null until buildTree adds a next char below this node.
        children = null;

        this.key = key;
        this.type = type;
    }

    @Override
    public int hashCode()
    {
        return key.hashCode();
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result = false;

        if((other instanceof EITokenizerConfig$TreeEntry))
        {
            EITokenizerConfig$TreeEntry entry = (EITokenizerConfig$TreeEntry)other;
            // Keys are compared by reference, so two entries with equal chars but separate key
            // objects are not equal.
            if(entry.key == key)
            {
                result = true;
            }
        }
        return result;
    }
}
