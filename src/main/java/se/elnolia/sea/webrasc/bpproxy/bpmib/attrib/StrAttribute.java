/*
 * Encodes a string attribute into a byte field of an E2 record and decodes it back, with kind
 * choosing the field layout. validate limits the length to maxLength and, when type is 12,
 * requires a non-negative integer. writeValue encodes with the root's market, pads the field and
 * writes it at offset. readValue reads maxLength bytes, cuts at the first terminator and passes
 * the text through trimValue.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.attrib;

import se.elnolia.sea.webrasc.bpproxy.d.CharSets;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Reader;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Record;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.display.DisplayType;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

public class StrAttribute extends E2Attribute 
{

	// kinds, telling how the string attribute is stored in and read from E2
	public final static int KIND_FIXED = 0; // default: fixed size field
	public final static int KIND_PLAIN = 1; // written with a trailing EOT byte
	public final static int KIND_PADDED = 2;// written with a trailing 0 byte
	public final static int KIND_BINARY = 3;// a 0xFF byte also ends the string when read
	public final static int KIND_LENGTH_PREFIXED = 4; // one length byte precedes the data
	public final static int KIND_TRIMMED = 5; // trailing space chars are removed when read


	public byte maxLength;

	int kind = KIND_FIXED;

	boolean asciiOnly; 

	// fill bytes, indexed by kind
	private static final byte[] padBytes = { 0, 0, 0, (byte) 0xFF, 0, ' ' };

	public StrAttribute(String name, RecordId mnemonic, byte alternative,
			byte maxLength, byte phase, int kind, String desc) 
	{
		// This constructor always sets asciiOnly to true.
		this(name, mnemonic, alternative,maxLength,phase, kind, desc, true);
	}


	public StrAttribute(final String name,final RecordId mnemonic, final byte alternative, final byte maxLength, final byte phase, final int kind, final String desc, final boolean asciiOnly) 
	{
		super(name, mnemonic, alternative, phase, desc);
		this.maxLength = maxLength;
		this.kind = kind;
		this.asciiOnly = asciiOnly;
	}




	@Override
	public ErrorInfo validate(final AttVal v) {
		String s = v.value;

		// A null value or one longer than maxLength gives error 8004; the length checked is in
		// chars, not encoded bytes.
		if (s != null && s.length() <= maxLength) {
			if (type == 12) {
				// the value must be a non-negative integer
				boolean thisStatus = true;

				try {
					final int number = Integer.parseInt(s);
					if (number < 0) {
						thisStatus = false;
					}
				} 
				catch (final Exception npe2) {
					thisStatus = false;
				}

				if (!thisStatus) {
					return new ErrorInfo("", 8003, new String[] {v.name, v.value});
				}

			}

			return null;

		}
		else {
			return new ErrorInfo("", 8004, new String[]{v.name});
		}
	}


	@Override
	protected void writeValue(String s, E2Record record)  throws AttributeException
	{
		try {
			byte[] data = null;

			// Fixed, binary and trimmed fields fill exactly maxLength bytes; the other kinds take
			// one extra byte, either a length prefix or a terminator.
			if (kind == KIND_FIXED || kind == KIND_BINARY || kind == KIND_TRIMMED) {
				data = new byte[maxLength];
			} 
			else if (kind == KIND_LENGTH_PREFIXED) {
				data = new byte[maxLength+1];
				// The prefix holds the char count of s, not the encoded byte count, narrowed to a
				// byte.
				data[0] = (byte) s.length();
				data[maxLength] = '\0';
			}  
			else /* KIND_PADDED, KIND_PLAIN */{
				data = new byte[maxLength+1];
				data[maxLength] = kind == KIND_PADDED? (byte)0 : (byte) '\004';
			}

			final byte[] tmp = CharSets.encode(s, owner.getRoot().getMarket(),asciiOnly);
			int start = 0;

			if (kind == KIND_LENGTH_PREFIXED) {
				start = 1;
			}
			// If the encoded bytes do not fit after start, arraycopy throws and the write fails
			// with AttributeException.
			System.arraycopy(tmp, 0,data,start, tmp.length);

			int start2 = start + tmp.length;

			// Pads the rest of the first maxLength bytes, so for KIND_TRIMMED, maxLength 5 and
			// "ab" the field becomes a, b and three spaces; the terminator at index maxLength is
			// left as set above.
			for (int i = start2; i < maxLength; i++) {
				data[i] = padBytes[kind];
			}

			record.writeBytes(offset, data);

		} catch (Exception e) {
			e.printStackTrace();

			logError(e, errorMessages[1]);
			throw new AttributeException(2, "");
		}

	}

	@Override
	public AttVal emptyValue() throws AttributeException
	{
		return new AttVal(null, null, (short) 768, maxLength, DisplayType.DEFAULT);
	}

	@Override
	public AttVal readValue(E2Reader reader) 	throws AttributeException
	{
		String s = null;
		try {        	
			// A length-prefixed field skips its length byte, which is not used here; the end is
			// found by scanning the data.
			final byte[] data = reader.readBytes(offset+(kind == KIND_LENGTH_PREFIXED?1:0),maxLength);

			for (int i = 0; i < maxLength; i++) {
				// For KIND_PLAIN, maxLength 4 and bytes a, b, 0, 0, the loop stops at i = 2 and
				// decodes "ab"; binary fields also stop at their 0xFF padding.
				if (data[i] == 0 || (kind== KIND_BINARY && data[i] == (byte)0xFF)) {
					s = CharSets.decode(data, 0, i, owner.getRoot().getMarket());
					return new AttVal(null, trimValue(s), (short) 768, maxLength, DisplayType.DEFAULT);
				}
			}
			// When no terminator is found, all maxLength bytes are decoded.
			s = CharSets.decode(data, owner.getRoot().getMarket());
			return new AttVal(null, trimValue(s), (short) 768, maxLength, DisplayType.DEFAULT);
		} 
		catch (final Exception e) {
			logError(e, errorMessages[0]);
			throw new AttributeException(2, ""); 
		}
	}


	private static final String errorMessages[] = {
		/* 0 error reading */  "",

		/* 1 error writing */  
		""

	};

	@Override
	public Attribute copy() {
		return new StrAttribute(
				name, 
				id, 
				offset,
				maxLength,
				type, 
				kind, 
				label, 
				asciiOnly);
	}

	
	public void setLabel(final String label) {
		this.label = label;
	}


	private final String trimValue(final String src)
	{
		if (src == null || src.length() == 0) 
		{
			return "";
		}
		else
		{   // a trailing EOT char (ascii 04) is dropped
			int k = src.length() - 1;

			// Only one trailing EOT is dropped, before any space trimming.
			if (src.charAt(k) == 4 ) {
				k--;
			}

			if (kind == KIND_TRIMMED) 
			{
				// Spaces are stripped only for KIND_TRIMMED, so "ab  " becomes "ab".
				while (k >= 0) 
				{
					if (src.charAt(k) != ' ') 
					{
						return src.substring(0, k + 1);
					}
					k--;
				}

				return ""; // always comes here if the string contains only spaces. e.g. "   "
			}	
			else
			 {
				return src.substring(0, k + 1);
			}

		}

	}
}
