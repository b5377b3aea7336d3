/*
 * Holds one token description for the standard tokenizer: its text, an alias and an integer type,
 * plus the config given at construction.
 */
package se.elnolia.sea.b;

class StdTokenSpec
{
	String text;
	String alias;
	int type;
	
	private final StdTokenizerConfig config;
	
	public StdTokenSpec(StdTokenizerConfig config2, String text, String alias, int type)
	{
		config = config2;
		
		this.text = text;
		this.alias = alias;
		this.type = type;
	}
	
	/**
	 * Equality ignores alias, type and config and looks only at the two text fields.
	 */
	public boolean equals(Object object)
	{
		if(object instanceof StdTokenSpec)
		{
			StdTokenSpec that = (StdTokenSpec)object;
			if(that.text == this.text)
			{
				return true;
			}
		}
		
		return false;
	}
}
