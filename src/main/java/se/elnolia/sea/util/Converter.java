package se.elnolia.sea.util;

public final class Converter
{
    private Converter() {}
    
    public static final byte ascii9 = 0x39;
    public static final byte ascii0 = 0x30;
    public static final byte asciiA = 0x41;

    /**
     * Rows 0 and 2 map nibbles to dialled symbols, rows 1 and 3 to plain hex; clarifyDirNum picks
     * a row by type.
     */
    public static final char cTable[][] = {
		    // Normal table
		    {
		        '0', '1', '2', '3', '4', '5', '6', '7',
		        '8', '9', '*', '#', 'C', 'D', '-', ' '},
		    {
		    // HexString
		        '0', '1', '2', '3', '4', '5', '6', '7',
		        '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'},
		    // Publinr table
		    {
		        '0', '1', '2', '3', '4', '5', '6', '7',
		        '8', '9', '*', '#', '-', 'D', 'E', ' '},
		    {
		    // HexString

		        '0', '1', '2', '3', '4', '5', '6', '7',
		        '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'}
    };

    //Sets the low nibble of b to nib

    public static final byte setLoNib(byte b, byte nib){
	// nib must be 0-15. It is added, not masked, so larger values spill into the high nibble.
	// Example: setLoNib(0x5A, 3) = 0x53.
	return (byte) ((b & 0xF0) + nib);
    }

    //Extracts the low nibble (bits 0-3)

    public static final byte getLoNib(byte b){
	return (byte) (b & 0x0F);
    }

    //Sets the high nibble of b to nib

    public static final byte setHiNib(byte b, byte nib){
	// nib must be 0-15; higher bits are lost by the byte cast.
	return (byte) ((b & 0x0F) + (nib << 4));
    }

    //Extracts the high nibble (bits 4-7)

    public static final byte getHiNib(byte b){
	return (byte)((b >> 4) & 0x0F);
    }

    //Converts the 8 int bits into 2 characters according to nibble2AsciiHex

    public static final byte[] byte2AsciiHex(byte b){
	byte[] ba = new byte[2];
	ba[0] = nib2AsciiHex((byte) ((b & 0xF0) >> 4));
	ba[1] = nib2AsciiHex((byte) (b & 0x0F));
    return ba;
    }

    //Converts 2 characters into byte with nibble

    public static final byte asciiHex2byte(byte[] ba){
	// Expects uppercase hex digits; see asciiHex2nib.
	return (byte) ((asciiHex2nib(ba[0]) << 4) + asciiHex2nib(ba[1]));
    }

    //Converts 2 characters into byte with nibble

    public static final byte asciiHex2byte(byte b1, byte b2){
    	return (byte) ((asciiHex2nib(b1) << 4) + asciiHex2nib(b2));
    }

    // Converts two nibbles to one byte

    public static final byte nib2byte(byte hiNib, byte loNib){
	return (byte) ((hiNib << 4) + loNib);
    }

    // Converts given int to binary string
    // of the 1's and 0's of given length
    // LSB is on the left

    public static final String int2bin(int i, byte length){
	int j;
	byte[] ba = new byte[length];
	for (j = 0; j <= length - 1; j++) {
	    // Bit j goes to position j, so int2bin(6, 4) is "0110".
	    ba[j] += (i >> j & 1) + '0';
	}
	return new String(ba);
    }

    // Converts given bytes array into binary string

    public static final String bytes2bin(byte[] ba, byte length){
	int temp = 0;
	for (int i = 0; i < ba.length; i++) {
	    // Bytes are packed big-endian into one int, so only the last four bytes survive.
	    temp <<= 8;
	    temp += ba[i] & 0xFF;
	}
	return int2bin(temp, length);
    }

    // Converts given binary string to bytes array

    public static final byte[] bin2bytes(String bin){
	// Inverse of int2bin: the last character lands in bit 7 of byte 0, so "10000000" gives {0x01}.
	// Length rounds up to whole bytes.
	byte[] temp = new byte[(bin.length() + 7) >> 3];
	int i = bin.length();
	int j = 0x80;
	int index = 0;
	while (i != 0) {
	    i--;
	    if (bin.charAt(i) == '1') {
		temp[index] |= j;
	    }
	    j = j >> 1;
	    if (j == 0) {
		j = 0x80;
		index++;
	    }
	}
	return temp;
    }

    // Converts a byte to an int according to bcd format
	public static final int bcd2int( byte b)
     {
	int hi = ((b & 0xFF) >> 4);
	// A high nibble of 10-15 counts as 0, so 0xF5 gives 5, while 0x42 gives 42. The low nibble is
	// not range checked.
	return (((hi < 10) ? (hi*10) : 0) + (b & 0xF));
     }

    // Converts an int to a byte according to bcd format


     public static final byte int2bcd( int i)
  	{
  	 // Any value whose low byte is 0xFF, including 255, maps to 0xFF.
  	 if((i & 0xFF) == 0xFF)
		 return (byte)0xFF;
  	 byte b = 0;
  	 String s = new Integer(i).toString();
		 int j = s.length();
  	 // Uses only the first and last decimal digit: 42 gives 0x42, 7 gives 0x07, 123 gives 0x13.
  	 b = asciiHex2nib((byte)s.charAt(j-1));
  	 if(j > 1)
  		 b = setHiNib(b,asciiHex2nib((byte)s.charAt(0)));
  	 	return b;
     }

    // Converts a byte (low nibble from b) to a byte
    // according to AsciiHex table

    public static final byte nib2AsciiHex(byte b){
	// 0-9 map to '0'-'9' and 10-15 to 'A'-'F', so 0x0C gives 'C'.
	return (byte) ((b < 0x0A) ? ascii0 + b
		: (0x0A + (b - 0x0A)) - 0x0A + asciiA);
    }

    // Converts a byte (according to AsciiHex table) to a byte (nibble)

    public static final byte asciiHex2nib(byte b){
	// Anything up to '9' is taken as a digit and anything else as an uppercase letter. Lowercase
	// letters give values above 15.
	return (byte) ((b <= ascii9) ? b - ascii0
		: 0x0A + b - asciiA);
    }

    //Converts a directory number (not yet cleared) to an array of 2 bytes
    // Example: Converting 1234 will yield a 2 byte array containing 0x12
    // and 0x34.

    public static final byte[] dirNum2bytes(String dir){
    	return dirNum2bytes(dir, true);
    }

    //Converts a directory number (not yet cleared) to an array of 2 bytes
    // Example: Converting 1234 will yield a 2 byte array containing 0x12
    // and 0x34.
    // An optional second parameter aligns the digits to the right of the
    // byte-array if (true) and to the left of the byte-array if (false),
    // filling the rest with F.

    public static final byte[] dirNum2bytes(String dir, boolean alignRight){
	// Pads to 4 digits with F: "12" gives {0xFF, 0x12} right aligned and {0x12, 0xFF} left
	// aligned. Only the first four digits are used.
	dir = simplifyDirNum(dir,4, alignRight, true);
	byte[] chars = dir.getBytes();
	byte[] ba = new byte[2];
	ba[0] = (byte) ((asciiHex2nib(chars[0]) << 4) + asciiHex2nib(chars[1]));
	ba[1] = (byte) ((asciiHex2nib(chars[2]) << 4) + asciiHex2nib(chars[3]));
	return ba;
    }

    //Converts a directory number (not yet cleared) to an array of
    // (length+1)/2 bytes, two digits per byte, filled with F

    public static final byte[] dirNum2bytes(String dir, int length, boolean alignRight){
    	return dirNum2bytes(dir, length, alignRight, true);
    }

    // Converts a directory number to an array of (length+1)/2 bytes,
    // two digits per byte, filled with F

    public static final byte[] dirNum2bytes(String dir, int length, boolean alignRight, boolean aComma){
	int i = 0, j = 0;
	// Odd lengths round up to even so every byte gets two nibbles. Length 5 with "123" right
	// aligned gives "FFF123", i.e. {0xFF, 0xF1, 0x23}.
	length = (length + 1) & (~1);
	dir = simplifyDirNum(dir, length, alignRight, aComma);
	byte[] chars = dir.getBytes();
	byte[] ba = new byte[(length + 1) >> 1];
	while (length > i) {
	    // Operands evaluate left to right, so chars[i] becomes the high nibble and chars[i+1] the
	    // low.
	    ba[j++] = asciiHex2byte(chars[i++], chars[i++]);
	}
	return ba;
    }

    // Converts a directory number to an array of length bytes,
    // one digit (nibble) per byte, right aligned and filled with F

    public static final byte[] dirNum4bytes(String dir, int length){
	dir = simplifyDirNum(dir, length, true, true);
	byte[] chars = dir.getBytes();
	byte[] ba = new byte[length];
	for (int i = 0; i < length; i++)
	    ba[i] = asciiHex2nib(chars[i]);
	return ba;
    }

    //bytes2dirNum expects an array of 2 bytes
    //and will produce String dirnum of the first 4 nibbles,
    //high nibble first

    public static final String bytes2dirNum(byte[] dir){
	// Splits two bytes into four nibbles, high first, then reuses the one-nibble-per-byte decoder.
	dir = new byte[]{
		getHiNib(dir[0]), getLoNib(dir[0]),
		getHiNib(dir[1]), getLoNib(dir[1])};

    	return bytes4dirNum(dir);
    }

    /**
     * One nibble per byte: 10 is '*', 11 is '#', 15 is dropped. A leading C or D makes a later 14
     * print 'E' instead of '-', and 14 in first position also prints 'E'. Examples: {1,2,14} gives
     * "12-", {12,1,14} gives "C1E".
     */
    public static final String bytes4dirNum(byte[] dir){


	    StringBuffer sb = new StringBuffer();
	    final int nLimit = dir.length;
	    boolean bIntern = false;

	    for (byte nIdx = 0; nIdx<nLimit; nIdx++)  {
	        if (dir[nIdx] <= 9){
						sb.append((char) (dir[nIdx] + ascii0));
				}
				else{
				    switch (dir[nIdx]){

				        case 10:
				        	sb.append('*');
					        break;
						case 11:
						    sb.append('#');
						    break;
						case 12:
							sb.append('C');
							if (nIdx == 0){
								bIntern = true;
							}
							break;
						case 13:
							sb.append('D');
							if (nIdx == 0){
								bIntern = true;
							}
							break;
						case 14:
								 if(nIdx != 0 && !bIntern)
						        {
						          sb.append('-');
						          break;
				     	    }
						       bIntern = true;
						       // Falls through to default, which only breaks.
						       sb.append('E');
				        default:
				            break;
			      }
			   }
	        }
	    return sb.toString();
    }

    private static String simplifyDirNum(String raw, int length, boolean align, boolean aComma)
    {
        StringBuffer temp = new StringBuffer();
        StringBuffer temp2 = new StringBuffer();

        // Padding is counted from the raw length before mapping; input longer than length gets no
        // padding.
        for (int i = length; i > raw.length(); i--){
            temp = temp.append('F');
        }

        for (int i = 0; i < raw.length(); i++){
            switch (raw.charAt(i)){
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                    temp2.append(raw.charAt(i));
                    break;
                case 'a':
                    temp2.append('A');
                    break;
                case 'b':
                    temp2.append('B');
                    break;
                case 'c':
                    temp2.append('C');
                    break;
                case 'd':
                    temp2.append('D');
                    break;
                case 'e':
                    temp2.append('E');
                    break;
                case 'f':
                    temp2.append('F');
                    break;
                case '*':
                    temp2.append('A');
                    break;
                case '#':
                    temp2.append('B');
                    break;
                case '-':
            	    temp2.append((aComma) ? 'E' : 'C'); // Dash maps to E for a series, otherwise C
                    break;

                case ' ':
                    temp2.append('F');
                    break;
                // Any other character makes the whole result empty.
                default:
                    return "";
            }
        }
        // align true puts the F padding first: "12" with length 4 gives "FF12", otherwise "12FF".
        temp = (align) ? temp.append(temp2) : temp2.append(temp);
        return temp.toString();
    }

    // Converts byte array to String using internal constant table
    //   left to right 0 up to and included F
    public static final String clarifyDirNum(byte[] ba){
	return clarifyDirNum(ba, 0);
    }

    // Converts byte array to String using the cTable entry
    // selected by type; type 0 skips F nibbles

    public static final String clarifyDirNum(byte[] ba, int type){
	char[] bat = new char[ba.length * 2];
	char[] table = cTable[type];
	int l = 0;

	// Type 0 skips F nibbles and leaves unused slots as char zero. The final trim strips them
	// along with spaces. Example: {0x12, 0x3F} gives "123".
	if(type == 0){
	    for(int i  =0; i<ba.length; i++){
		int t = (ba[i] & 0xF0) >> 4;
		if(t<15)
		    bat[l++] = table[t];
		t = ba[i] & 0x0F;
		if(t<15)
		    bat[l++] = table[t];
		}
	    }
	else //HexString
	    {
		// A leading C or D nibble switches to the hex table

	    int firstDigit = (ba[0] & 0xF0)>> 4;
	    if(firstDigit == 0xC || firstDigit == 0xD)
		table = cTable[3];
	    for(int i  =0; i<ba.length; i++){
		bat[l++] = table[(ba[i] & 0xF0)>> 4];
		bat[l++] = table[ba[i] & 0x0F];
	    }
	}
	return new String(bat).trim();
    }

    // Fill zeros

    public static final String ZEROES[] = {"", "0", "00", "000", "0000", "00000", "000000", "0000000", "00000000" };

    public static final String fillZeros(int value, int length)
    {
        return fillZeros(String.valueOf(value), length);
    }

    public static final String fillZeros(String val, int length){
        if (val.length() >= length)
            return val; //Nothing to fill
        if (length < ZEROES.length) {
            // ZEROES covers padding up to 8 digits; longer lengths use the loop. Example:
            // fillZeros(7, 3) gives "007".
            return (ZEROES[length-val.length()] + val);
        }
        while(val.length()<length){
        	val = "0" + val;
        }
	    return val;
    }

    // Checks whether s is a valid directory number
    public static final boolean isValidDirNum(String s, boolean onlyNumbers, boolean aComma)
    {
        if (aComma)
        {
            // With aComma a leading dash is invalid, and trailing dashes are stripped before the
            // check.
            if (s.length() == 0 || s.charAt(0) == '-') return false;
            char c;
            int i;
            for (i = s.length()-1; ((c = s.charAt(i)) == '-'); i--);
            s = s.substring(0, i+1);
        }
        if (onlyNumbers)
        {
        	for (int i = 0; i<s.length(); i++)
            {
                char c = s.charAt(i);
                if (c > '9' || c < '0') return false;
            }
        }
        // Valid means every character maps in simplifyDirNum.
        return (simplifyDirNum(s, 4, true, aComma).length() != 0);
    }


    public static final short calcLength(String dirno)
    {
        int len = 1;
        // Counts trailing dashes as a power of ten, so "12--" gives 100. The first character is
        // never counted. The short cast keeps only 16 bits, so five or more dashes do not give a
        // power of ten.
        for (int i = dirno.length(); dirno.charAt(--i) == '-' && i != 0; len *= 10);
        return (short) len;
    }

    /**
     * Strips trailing dashes but always keeps the first character: "12--" gives "12", and "-"
     * stays "-".
     */
    public static final String getPrefix(String dirno)
    {
        int i= dirno.length();
        do
        {
        	i--;
        }while(dirno.charAt(i) == '-' && i != 0);

        return dirno.substring(0, i + 1);
    }




/**
 * Reads bytes as unsigned 0-255; null gives an empty array.
 */
public static final int[] arrayByteToInt( byte [] arr )
  {
    if ( arr == null )
      return new int [ 0 ];

    int [] a = new int [ arr.length ];
    for ( int i = 0; i < arr.length; i ++ )
      a[ i ] = arr[ i ] & 0xff;
    return a;
  }
public static final short[] arrayByteToShort( byte[] arr )
{
  if ( arr == null )
    return new short [ 0 ];

  short [] a = new short [ arr.length ];
  for ( int i = 0; i < arr.length; i ++ )
    a[ i ] = (short)( arr[ i ] & 0xff );

  return a;
}

public static String byte2HexString( byte b )
{
  int i = (int) b & 0xff;
  // Always two uppercase hex digits: 10 gives "0A".
  return ( (i < 16)? "0": "" ) + Integer.toHexString( i ).toUpperCase();
}

public static String bytes2HexString( byte [] ba )
{
  return bytes2HexString( ba, 0, ba.length-1 );
}

/**
 * nStart and nEnd are inclusive. A reversed range, including an empty array through the
 * one-argument form, gives "". An index past the end returns a message string instead of throwing.
 */
public static String bytes2HexString( byte [] ba, int nStart, int nEnd )
{
  if ( nStart > nEnd )
    return "";

  if ( nEnd >= ba.length || nStart >= ba.length )
    return "Out of length: " + nStart + " to " + nEnd + " in " + ba.length;

  String s = byte2HexString( ba[ nStart ] );
  for ( ; ++nStart <= nEnd; )
  {
    s += " ";
    s += byte2HexString( ba[ nStart ] );
  }

  return s;
}
public static String byte2String( byte b )
{
  int i = (int) b & 0xff;
  // Unsigned decimal padded to at least two digits: 5 gives "05", 200 stays "200".
  return ( (i < 10 )? "0": "" ) + i;
}

public static String bytes2String( byte [] ba )
{
  return bytes2String( ba, 0, ba.length-1 );
}

public static String bytes2String( byte [] ba, int nStart, int nEnd )
{
  if ( nStart > nEnd )
    return "";

  if ( nEnd >= ba.length || nStart >= ba.length )
    return "Out of length: " + nStart + " to " + nEnd + " in " + ba.length;

  String s = byte2String( ba[ nStart ] );
  for ( ; ++nStart <= nEnd; )
  {
    s += " ";
    s += byte2String( ba[ nStart ] );
  }

  return s;
}

/** The bytes as text, one character a byte (ISO 8859-1). */
public static String bytesToString( byte [] ba )
{
  return new String( ba, java.nio.charset.StandardCharsets.ISO_8859_1 );
}

/** The text as bytes, one a character (ISO 8859-1). */
public static byte[] stringToBytes( String s )
{
  return s.getBytes( java.nio.charset.StandardCharsets.ISO_8859_1 );
}

}
