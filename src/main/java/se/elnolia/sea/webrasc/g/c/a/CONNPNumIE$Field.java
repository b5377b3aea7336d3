package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * IE_TYPE_BIT, IE_IDENTIFIER and IE_LENGTH reuse VariableIE$Field. The rest come from
 * Util.nextCount() in declaration order, so reordering these declarations changes the values.
 */
public class CONNPNumIE$Field
{
	public final static int IE_TYPE_BIT = VariableIE$Field.EXTENSION_1;

	public final static int IE_IDENTIFIER = VariableIE$Field.IDENTIFIER;

	public final static int IE_LENGTH = VariableIE$Field.LENGTH;

	public final static int EXT_3 = Util.nextCount();

	public final static int TYPE_OF_NUMBER = Util.nextCount();

	public final static int PRIVATE_TYPE_OF_NUMBER = Util.nextCount();

	public final static int NUMBERING_PLAN = Util.nextCount();

	public final static int EXT_3A = Util.nextCount();

	public final static int PRESENTATION_INDICATOR = Util.nextCount();

	public final static int SPARE_3A = Util.nextCount();

	public final static int SCREENING_INDICATOR = Util.nextCount();

	public final static int SPARE_BIT = Util.nextCount();

	public final static int NUMBER_DIGITS = Util.nextCount();

}
