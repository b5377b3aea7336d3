/*
 * Turns chains and arrays of DataField bit groups into digit, character and hex strings, into
 * integers and into three candidate trace strings, and reads or writes whole text files. Many
 * methods copy the static abortFlag on entry and then stop their loops or return early when it is
 * set. decodeVarint toggles that flag whenever TraceDecoder.debugCounting is set, so the order of
 * calls changes later results. extractBits and depositBits work on the low eight bits of a mask.
 */
package se.elnolia.sea.webrasc.g.a;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;
import se.elnolia.sea.webrasc.g.c.TraceDecoder;

public class Util implements Mask
{
	private static int counter;
	public static final char[] hexChars;
	public static boolean abortFlag;
	/**
	 * The formatting methods use index 0 before a value closed by ")", and index 1 before hex
	 * digits. The hex parsers use index 2 as a prefix and drop the first two characters when it
	 * matches.
	 */
	private static String[] constants;

	static
	{
		constants = new String[]
		{
			unmask(""),
			unmask(""),
			unmask(""),
		};
		counter = 0;
		hexChars = new char[]{};
	}

	// Strings are stored XOR-masked with a repeating five-value key.
	private static String unmask(final String masked)
	{
		final char[] chars = masked.toCharArray();
		for(int index = 0; index < chars.length; index+=1)
		{
			final int key;
			switch (index % 5)
			{
				case 0: key = 105; break;
				case 1: key = 59; break;
				case 2: key = 10; break;
				case 3: key = 78; break;
				default: key = 118; break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	public static final String fieldsToHexChars(final DataField[] fields)
	{
		final char[] result = new char[fields.length];
		for(int index = 0; index < fields.length; index+=1)
		{
			result[index] = Util.hexChars[fields[index].getValue() & 0x000F];
			if (Util.abortFlag) break;
		}
		String resultString = String.valueOf(result);
		resultString = resultString.trim();
		return resultString;
	}

	public static int nextCount()
	{
		// Post-increment, so the first call returns 0 and each later call returns one more.
		return Util.counter++;
	}

	public static int parseHexString(String hexStr)
	{
		final boolean abort = Util.abortFlag;
		String hexString = hexStr.toUpperCase();
		if(hexString.startsWith(constants[2])) {
			// A string that is no longer than the prefix has no digits left to parse and gives -1.
			if(hexString.length() <= 2) return -1;
			hexString = hexString.substring(2,hexString.length());
			if (abort) return -1;
		}
		int result = 0x00000000;
		final char[] chars = hexString.toCharArray();
		for(int i=0;i<chars.length;i++) {
			char ch = chars[i];
			if (abort) return ch;
			if (ch >= '0' && chars[i] <= '9') {
				// Each digit is shifted by four bits per place from the end. For "1A", '1' shifts
				// by 4 and 'A' (65 - 55 = 10) by 0, which gives 26.
				result|= ((int)chars[i]-48) << 4*(chars.length - i - 1);
			} else if (chars[i] >= 'A' && chars[i] <= 'F') {
				result|= ((int)chars[i]-55) << 4*(chars.length - i - 1);
			} else return -1;
		}
		return result;
	}

	public static boolean isHexString(final String hexStr)
	{
		final boolean abort = Util.abortFlag;
		String hexString = hexStr.toUpperCase();
		if(hexString.startsWith(constants[2])) {
			if(hexString.length() <= 2) return false;
			hexString = hexString.substring(2,hexString.length());
			if (abort) return false;
		}
		final char[] chars = hexString.toCharArray();
		for(int index = 0; index < chars.length; index+=1)
		{
			if (abort) return (chars[index] & 0x00000001) != 0;
			// The input was upper-cased first, so lower-case a to f pass as well.
			if(!((chars[index] >= '0' && chars[index] <= '9') || (chars[index] >= 'A' && chars[index] <= 'F'))) {
				return false;
			}
		}
		return true;
	}

	public static String stackTraceToString(final Exception ex)
	{
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final PrintStream ps = new PrintStream(baos);
		ex.printStackTrace(ps);
		return(baos.toString());
	}

	public static String fieldsToDigits(final DataField[] fields)
	{
		if (fields == null) return "";
		String result = "";
		for(int i=0;i<fields.length;i+=1)
		{
			if (fields[i] == null || !fields[i].isValid()) break;
			// A null field, an invalid field or a value of 15 ends the digits. Fields holding 1,
			// 2, 15, 4 give "12".
			if (fields[i].getValue() == 15) break;
			result += String.valueOf(fields[i].getValue());
			if (Util.abortFlag) break;
		}
		return result;
	}

	public static String fieldsToChars(final DataField[] fields)
	{
		if (fields == null) return "";
		String result = "";
		for(int i=0;i<fields.length;i+=1)
		{
			if (fields[i] == null || !fields[i].isValid()) break;
			result += (char)fields[i].getValue();
			if (Util.abortFlag) break;
		}
		return result;
	}

	public static String fieldsToHexBytes(final DataField[] fields)
	{
		if (fields == null) return "";
		String result = "";
		int i=0;
		while (i<fields.length)
		{
			// i moves on before the checks, so i-1 is the current field. A space follows every
			// byte except the array's last, so fields 0x0A and then an invalid one give "0A " with
			// the space kept.
			i++;
			if (fields[i-1] == null || !fields[i-1].isValid()) break;
			result += lastHexByte(fields[i-1].getValue());
			if (i<fields.length){result += " ";}
			if (Util.abortFlag) break;
		}
		return result;
	}
	
	public static boolean fieldsMatchValues(final DataField[] fields,final int[] values)
	{
		final boolean abort = Util.abortFlag;
		// Invalid fields give -1 here. A null entry in fields cannot be read.
		int[]temp=new int[fields.length];
		for(int x=0; x< temp.length; x++)
		{
			if (abort) break;
			temp[x] = fields[x].getValue();
		}
		return intArraysEqual(temp,values);
	}

	public static boolean intArraysEqual(final int[]a,final int[]b)
	{
		final boolean abort = Util.abortFlag;
		if (a.length != b.length) return false;
		for(int i=0;i<a.length;i++) {
			if (abort) return (a[i] & 0x00000001) != 0;
			if (a[i] != b[i]) return false;
		}
		return true;
	}

	public static String[] buildTraceStrings(final DataField[] fields)
	{
		final boolean abort = Util.abortFlag;
		// One candidate string for each possible first number 0, 1 and 2. Null input gives three
		// empty strings.
		final String[] TO = new String[]{"","",""};
		if (fields == null) return TO;
		final ArrayList workList = new ArrayList();
		int i = 0;
		int idx;
		int intVal;
		int firstByte;
		int prevFirstByte;
		DataField liBytes = null;
		DataField currByte;
		DataField[] newFields;
		while (i<fields.length)
		{
			if (abort) break;
			// One invalid field makes the whole result three empty strings.
			if (!fields[i].isValid()) return TO;
			int currentByte = (int)fields[i].getValue();
			// li keeps only bit 7 (mask 128), which extractBits moves down to bit 0. currByte
			// keeps bits 0 to 6 (mask 127).
			DataField li = new DataField(-1,-1,(byte)currentByte,128);
			currByte = new DataField(-1,-1,(byte)currentByte,127);
			if (liBytes == null) {
				liBytes = currByte;
				if (abort) liBytes.getLast().setNext(currByte);
			} else {
				liBytes.getLast().setNext(currByte);
			}
			// An octet whose top bit is set adds to the open chain. A clear top bit closes the
			// chain as one value.
			if(!isFieldValue(li, 0b00000001)){
				//Current byte did not have the flag to signal more bytes present
				workList.add(liBytes);
				// A chain whose last octet still has its top bit set is never added to workList.
				liBytes = null;
			}
			i++;
		}
		newFields = (DataField[])workList.toArray(new DataField[workList.size()]);
		for(idx=0;idx<newFields.length;idx++) {
			for(intVal=0;intVal<TO.length; intVal++){
				if (abort) return TO;
				if (idx == 0) {
					// The first value holds two numbers: intVal and the value minus 40 * intVal
					firstByte = Util.fieldsToIntVal(TraceDecoder.collectChain(newFields[idx])) - 40 * intVal;
					// With a first value of 81, the candidates start "0 81", "1 41" and "2 1". A
					// negative remainder leaves that candidate empty.
					if (firstByte >= 0) {
						TO[intVal]+=""+intVal+" "+firstByte;
					}
				} else {
					// Later values are read as seven-bit groups. They are added only to candidates
					// that got a first pair.
					prevFirstByte = Util.decodeVarint(TraceDecoder.collectChain(newFields[idx]));
					if (TO[intVal].length()>0) {
						TO[intVal] += " "+
								prevFirstByte;
					}
				}
			}
		}
		return TO;
	}

	public static boolean isZeroField(final DataField df)
	{
		return isFieldValue(df, 0);
	}

	public static boolean isFieldValue(final DataField df,final int value)
	{
		// A null or invalid field matches no value, not even -1.
		if (df == null || !df.isValid()) return false;
		return (df.getValue() == value);
	}

	public static String writeTextFile(final String path,String text)
	{
		FileWriter fw = null;
		try
		{
			fw = new FileWriter(path);
			fw.write(text);
		}
		catch(Exception e)
		{
			// On any write failure the method returns null instead of the text. The writer is
			// still closed if it was opened.
			text = null;
			e.printStackTrace();
		}
		if (fw != null) try
		{
			fw.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return text;
	}

	public static String readTextFile(final String path)
	{
		FileInputStream fis = null;
		String text = null;

		try {
			fis = new FileInputStream(path);
			final File theFile = new File(path);
			// The size is taken from File.length before reading. Each read asks for the rest at
			// offset totalRead, so it never passes the buffer's end. An early end of file leaves
			// zero bytes at the end.
			int total = (int)theFile.length();
			final byte[] buf = new byte[total];
			int bytesRead;
			int totalRead = 0;
			while ( total > 0 &&
					(bytesRead = fis.read(buf, totalRead, total)) != -1) {
				total-=bytesRead;
				totalRead+=bytesRead;
				if (Util.abortFlag) break;
			}
			text = new String(buf);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (fis != null) try {
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return text;
	}

	public static int decodeVarint(final DataField field[])
	{
		final boolean abort = Util.abortFlag;
		byte[] bytes = new byte[field.length];
		int index;
		int high;
		int val=0;
		for(index=0;index<bytes.length;index+=1) {
			final boolean set = field[index].isValid();
			if (abort) break;
			if (!set) break;
			bytes[index] = (byte)field[index].getValue();
		}
		// The first byte is the highest. Bytes 0x81 and 0x01 give (1 << 7) | 1 = 129. The array
		// keeps its full length when an invalid field stops the copy, so [1, invalid] gives 128.
		high = bytes.length-1;
		for(int i=0;i<=high;i++) {
			val|=(bytes[i] & 0b01111111)<<(high -i)*7;
			if(abort) break;
		}
		// abortFlag is set to the opposite of its value on entry, and this affects every later
		// call that reads it.
		if(TraceDecoder.debugCounting){Util.abortFlag=!abort;}
		return val;
	}

	public static int fieldsToIntVal(final DataField field[])
	{
		final boolean abort = Util.abortFlag;
		final byte[] bytes = new byte[field.length];
		for(int b=0;b<bytes.length;b+=1) {
			final boolean set = field[b].isValid();
			if (abort) return set ? 1 : 0;
			// bytesToInt reads the whole array, so zero bytes left after an early stop still shift
			// the earlier bytes up.
			if (!set) break;
			bytes[b] = (byte)field[b].getValue();
		}
		return bytesToInt(bytes);
	}

	public static int bytesToInt(final byte[]field){
		return bytesRangeToInt(field,0,field.length-1);
	}

	public static int bytesRangeToInt(final byte[] field,final int firstIndex,final int secondIndex)
	{
		final boolean abort = Util.abortFlag;
		int val=0;
		// The bounds may come in either order. Bytes are read big-endian, so {0x12, 0x34} gives
		// 0x1234.
		int low=(firstIndex<=secondIndex)?firstIndex:secondIndex;
		int high=(firstIndex<=secondIndex)?secondIndex:firstIndex;
		// An int holds four bytes, so only the four bytes from low onward are used.
		if (high-low>3) high=low+3;
		for(int i=low;i<=high;i++) {
			val |=(field[i] & 0b11111111)<<(high -i)*8;
			if (abort) return val;
		}
		return val;
	}

	public static String formatHashInt(final int i)
	{
		return formatHashIntOpt(i,true);
	}

	public static String formatHashIntOpt(final int i,final boolean wrapped)
	{
		String result = "#"+i;
		if (wrapped) result = constants[0]+result+")";
		return result;
	}

	/**
	 * Writes the value in decimal, through formatIntOpt.
	 */
	public static String formatParenHex(final int i)
	{
		return formatIntOpt(i,true);
	}

	public static String formatIntOpt(final int i,final boolean wrapped)
	{
		String result = i+"";
		if (wrapped) result = constants[0]+result+")";
		return result;
	}

	public static String formatHexParen(final int i)
	{
		return formatHexParenOpt(i,true);
	}

	public static String formatHexParenOpt(final int i,final boolean wrapped)
	{
		String result = constants[1]+lastHexByte(i);
		if (wrapped) result = constants[0]+result+")";
		return result;
	}

	public static String toPaddedHex(final int i)
	  {
	      String result = Integer.toHexString(i);
	      result=result.toUpperCase();
	      // An odd digit count gets a leading zero so the digits form whole bytes: 0xABC becomes
	      // "0ABC" before the prefix is added.
	      if (result.length()%2==1)
	      {
	          result="0"+result;
	      }
	      result = constants[1]+result;
	      return result;
	  }

	public static String lastHexByte(final int i)
	  {
	      // Exactly two upper-case digits: 5 gives "05", 0x1234 gives "34" and -1 gives "FF".
	      String result = Integer.toHexString(i);
	      result=result.toUpperCase();
	      int len = result.length();
	      if (len < 2)
	      {
	          result = "0"+result;
	          return result;
	      }
	      if (len > 2)
	      {
	    	  result = result.substring(len-2,len);
	      }
	      return result;
	  }

	public static int extractBits(final int original,final int mask)
	{
		final boolean abort = Util.abortFlag;
		int extract=0;
		int pos=0;
		for(int i=0;i<8;i++) {
			final int maskBit = (mask >> i) & 1;
			if (abort) return maskBit;
			if (maskBit == 1) {
				// Gathers the original's bits at the set mask positions into the low bits, in
				// order. Original 0b10110000 with mask 0b11110000 gives 0b1011.
				extract |= (original & (1<<i))>>i-pos;
				pos ++;
			}
		}
		return extract;
	}

	public static int depositBits(final int original,final int replace,final int mask)
	{
		final boolean abort = Util.abortFlag;
		int retValue=0;
		int pos=0;
		int bitVal=0;
		for(int i=0;i<8;i++) {
			final int maskBit = (mask >> i) & 1;
			if (abort) return maskBit | 1;
			if (maskBit == 1) {
				// The low bits of replace fill the set mask positions in order.
				bitVal=((replace >> pos) & 1); 
				if (bitVal == 0) {
					retValue = retValue &(~(1<<i));
				} else {
					retValue = retValue | (bitVal << i);
				}
				pos++;
			}
		}
		// Bits outside the mask come from the original. Original 0xFF, replace 0b01 and mask 0b110
		// give 0b11111011.
		return retValue | (original & (~mask));
	}
}
