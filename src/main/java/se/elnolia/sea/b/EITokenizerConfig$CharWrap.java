package se.elnolia.sea.b;

/**
 * A char as a key of the prefix tree maps; equal when the chars are equal.
 */
public class EITokenizerConfig$CharWrap
{
    char value;
    final EITokenizerConfig config;

    public EITokenizerConfig$CharWrap(EITokenizerConfig config, char value)
    {
        this.config = config;
        this.value = value;
    }

    @Override
    public int hashCode()
    {
        return value;
    }

    @Override
    public boolean equals(Object other)
    {
        return (other instanceof EITokenizerConfig$CharWrap) && ((EITokenizerConfig$CharWrap)other).value == value;
    }
}
