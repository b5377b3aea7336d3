/*
 * Defines integer identifiers for the fields of one information element, so callers can refer to
 * each field by a constant. The first three reuse the shared header identifiers from
 * VariableIE$Field. Each later one is filled in once, when the class is initialized, by successive
 * calls to Util.nextCount(). Nothing here holds mutable state or needs calls made in a set order.
 */
package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers for BearerCapIE. IE_TYPE_BIT, IE_IDENTIFIER and IE_LENGTH reuse the
 * VariableIE$Field values, so the first three fields carry the same identifiers in every element
 * class here.
 */
public class BearerCapIE$Field
{
	/**
	 * Taken from VariableIE$Field rather than the counter, so code handling any element through
	 * VariableIE$Field and code using this class refer to the same header field by the same value.
	 */
	public final static int IE_TYPE_BIT = VariableIE$Field.EXTENSION_1;

	public final static int IE_IDENTIFIER = VariableIE$Field.IDENTIFIER;

	public final static int IE_LENGTH = VariableIE$Field.LENGTH;

	/**
	 * The rest are taken from Util.nextCount() in textual order, since Java runs static
	 * initializers top to bottom. Reordering or inserting declarations changes which value each
	 * name gets.
	 */
	public final static int EXT_3 = Util.nextCount();

	public final static int CODING_STANDARD = Util.nextCount();

	public final static int TRANSFER_CAPABILITY = Util.nextCount();

	public final static int EXT_4 = Util.nextCount();

	public final static int TRANSFER_MODE = Util.nextCount();

	public final static int TRANSFER_RATE = Util.nextCount();

	public final static int EXT_4A = Util.nextCount();

	public final static int STRUCTURE = Util.nextCount();

	public final static int CONFIGURATION = Util.nextCount();

	public final static int ESTABLISHMENT = Util.nextCount();

	public final static int EXT_4B = Util.nextCount();

	public final static int SYMMETRY = Util.nextCount();

	public final static int DEST_TRANSFER_RATE = Util.nextCount();

	public final static int EXT_5 = Util.nextCount();

	public final static int LAYER1_IDENT = Util.nextCount();

	public final static int LAYER1_PROTOCOL = Util.nextCount();

	public final static int EXT_5A = Util.nextCount();

	public final static int SYNC_ASYNC = Util.nextCount();

	public final static int NEGOTIATION = Util.nextCount();

	public final static int USER_RATE = Util.nextCount();

	public final static int EXT_5B = Util.nextCount();

	public final static int INTERMEDIATE_RATE = Util.nextCount();

	public final static int NIC_TX = Util.nextCount();

	public final static int NIC_RX = Util.nextCount();

	public final static int FLOW_CONTROL_TX = Util.nextCount();

	public final static int FLOW_CONTROL_RX = Util.nextCount();

	/**
	 * A spare field still takes a counter value, so removing it would shift the call order for
	 * every field declared after it.
	 */
	public final static int SPARE_5B = Util.nextCount();

	public final static int RATE_ADAPTION_HEADER = Util.nextCount();

	public final static int MULTIPLE_FRAME = Util.nextCount();

	public final static int OPERATION_MODE = Util.nextCount();

	public final static int LLI_NEGOTIATION = Util.nextCount();

	public final static int ASSIGNOR = Util.nextCount();

	public final static int INBAND_NEGOTIATION = Util.nextCount();

	public final static int EXT_5C = Util.nextCount();

	public final static int STOP_BITS = Util.nextCount();

	public final static int DATA_BITS = Util.nextCount();

	public final static int PARITY = Util.nextCount();

	public final static int EXT_5D = Util.nextCount();

	public final static int DUPLEX_MODE = Util.nextCount();

	public final static int MODEM_TYPE = Util.nextCount();

	public final static int EXT_6 = Util.nextCount();

	public final static int LAYER2_IDENT = Util.nextCount();

	public final static int LAYER2_PROTOCOL = Util.nextCount();

	/**
	 * Declared between the layer 2 and layer 3 fields, so moving it changes which counter call
	 * LAYER3_IDENT and LAYER3_PROTOCOL receive.
	 */
	public final static int U = Util.nextCount();

	public final static int LAYER3_IDENT = Util.nextCount();

	/**
	 * As the last declaration, fields appended after it leave the call order of all earlier fields
	 * unchanged.
	 */
	public final static int LAYER3_PROTOCOL = Util.nextCount();
}
