/*
 * TraceMsg holds one trace record: header numbers (timestamp, type, level, number, channel,
 * subtype) and a payload that starts with a zero-terminated ASCII format string, followed by the
 * binary values that string describes. parse walks both parts and fills two transient vectors: the
 * format characters and the decoded text parts. parseText looks up a format and a label through
 * the attached PackageContainerInterface, then expands the vectors with UDFString into the display
 * text. When no format is found or anything throws, the display text becomes toString and the
 * message is marked unresolved. The chars and parts vectors are not serialized, so a deserialized
 * message needs reparse before parseText can use them.
 */
package se.elnolia.sea.trace.iputrace;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Contains a trace message.
 * 
 */
public class TraceMsg implements Serializable
{
	private static final long serialVersionUID = 4655030274796973193L;
	/**
	 * These four codes are the type values that toString, describe and getTypeName handle with
	 * their own cases; any other type takes the default branch.
	 */
	public static final byte TYPE_ZERO = ((byte) 0);
	public static final byte TYPE_SIXTEEN = ((byte) 16);
	public static final byte TYPE_SEVENTEEN = ((byte) 17);
	public static final byte TYPE_EIGHTEEN = ((byte) 18);
	private long timestamp;
	private int type;
	private int level;
	private int number;
	private int channel;
	private int subtype;
	private byte[] payload;
	private Date date;
	private String label;
	/**
	 * Filled by parse and read by parseText; being transient, they are null after deserialization
	 * until reparse rebuilds them.
	 */
	private transient Vector<Character> chars;
	private transient Vector<String> parts;
	private boolean resolved=false;
	private String source;
	/**
	 * Set through setContainer; while it is null, the lookup in parseText throws and the fallback
	 * text is used.
	 */
	private transient PackageContainerInterface container=null;
	private String state;
	private String displayText=strings[21];

	/**
	 * Shared by every instance through formatTime; the static block below sets its time zone and
	 * pattern once at class load.
	 */
	static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat();

	/**
	 * No parse runs here, so payload, chars, parts and date stay null, while type and level keep
	 * their default 0.
	 */
	public TraceMsg(String source)
	{
		this.source=source;
		this.resolved=false;
		this.label=strings[20];
		this.timestamp = 0;
		this.number = -1;
		this.channel = -1;
		this.subtype = -1;
		this.payload = null;
	}

	static
	{
		DATE_FORMAT.setTimeZone(TimeZone.getTimeZone(unscrambleString(toScrambledChars(""))));
		DATE_FORMAT.applyPattern(unscrambleString(toScrambledChars("")));
	}

	/**
	 * A parse failure is printed and swallowed, and date is assigned only after parse returns, so
	 * a failed parse leaves date null.
	 */
	public TraceMsg(long timestamp, int type, int level, Date date, int number, int channel, int subtype, byte[] payload)
	{
		try
		{
			parse(timestamp, type, level, number, channel, subtype, payload);
			this.date = date;
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * date is never set here, so formatTime returns an empty string for these messages.
	 */
	public TraceMsg(long timestamp, int type, int level, int number, int channel, int subtype, byte[] payload)
	{
		try
		{
			parse(timestamp, type, level, number, channel, subtype, payload);
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/** Parses the stored fields again. */
	public void reparse() throws Exception 
	{
		// On a message from the source-only constructor, payload is null, so payload.length inside
		// parse throws.
		parse(timestamp, type, level, number, channel, subtype, payload);
	}

	private void parse(long timestamp, int type, int level, int number, int channel, int subtype, byte[] payload) throws Exception
	{
		// Each parse resets the label and sets state to the empty string, which getStateName maps
		// to an empty name.
		label=strings[17];
		state="";
		this.timestamp = timestamp;
		this.type = type;
		this.level = level;
		this.number = number;
		this.channel = channel;
		this.subtype = subtype;
		this.payload = new byte[payload.length];
		System.arraycopy(payload, 0, this.payload, 0, Math.min(payload.length, this.payload.length));

		// Build vectors with the format characters and the parsed parts.
		chars = new Vector<Character>();
		parts = new Vector<String>();

		// Ascii extraction
		int p = 0;
		// The format string ends at the first zero byte; if there is none, the index runs past the
		// array and the exception leaves parse.
		while (true)
		{
			if (payload[p] == 0)
				break;
			chars.addElement(new Character((char) payload[p++]));
		}
		// This steps over the terminator, so p points at the first binary value.
		p++;
		// Binary extraction, based on the char vector.
		int c = 0;
		// j counts rounds and c indexes chars; they advance together except at 'l', which moves
		// both one extra step. With format "dlx", 'd' reads four bytes, 'l' reads a length block,
		// and 'x' is skipped.
		for (int j = 0; j < chars.size(); j++)
		{
			char ch = chars.elementAt(c++).charValue();
			// Four bytes are read big-endian as a signed int: 00 00 01 02 gives "258" and FF FF FF
			// FF gives "-1".
			if (ch == 'd' || ch == 'i')
			{
				// When fewer than four bytes remain, no part is added and p does not move.
				if (payload.length < p + 4)
				{
					System.out.println(strings[19]);
					continue;
				}
				int tmp = (0xFF & payload[p++]);
				tmp = tmp << 8 | (0xFF & payload[p++]);
				tmp = tmp << 8 | (0xFF & payload[p++]);
				tmp = tmp << 8 | (0xFF & payload[p++]);
				parts.addElement(String.valueOf(tmp));
			} else if (ch == 'u')
			{
				// The same four bytes are read as an unsigned value: FF FF FF FF gives
				// "4294967295".
				long tmp = (0xFF & payload[p++]);
				tmp = tmp << 8 | (0xFF & payload[p++]);
				tmp = tmp << 8 | (0xFF & payload[p++]);
				tmp = tmp << 8 | (0xFF & payload[p++]);
				tmp &= 0xFFFFFFFFl;
				parts.addElement(String.valueOf(tmp));
			} else if (ch == 'v' || ch == 'l')
			{
				// 'l' also skips the following format character position.
				if (ch == 'l')
				{
					j++;
					c++;
				}
				// A two-byte big-endian length is added as its own part, then that many bytes
				// follow as hex, each with a trailing space. For example, 00 03 0a ff 01 gives the
				// parts "3" and "a ff 1 ".
				int len = (0xFF & payload[p++]);
				len = len << 8 | (0xFF & payload[p++]);
				parts.addElement(String.valueOf(len));

				String s = "";
				for (int i = 0; i < len; i++)
				{
					byte tmp = payload[p++];
					if ((tmp & 0xF0) == 0)
						s += "" + Integer.toHexString(tmp & 0xFF) + " ";
					else
						s += Integer.toHexString(tmp & 0xFF) + " ";
				}
				parts.addElement(s);
			} else if (ch == 'x')
			{
				// The value is read unsigned, from 0 to 0xFFFFFFFF; the prefix grows by a table
				// entry when it is below 0x10 or below 0x100. For example, 0xAB takes the second
				// branch and ends in "ab".
				long tmp = (0xFF & payload[p++]);
				tmp = tmp << 8 | (0xFF & payload[p++]);
				tmp = tmp << 8 | (0xFF & payload[p++]);
				tmp = tmp << 8 | (0xFF & payload[p++]);

				String tmps = "";
				String pre = strings[16];
				if ((tmp & 0xFFFFFFFFFFFFFFF0l) == 0)
				  pre+=strings[15];
				else if ((tmp & 0xFFFFFFFFFFFFFF00l) == 0)
					pre += strings[18];
				else if ((tmp & 0xFFFFFFFFFFFFF000l) == 0)
					pre += "";
				// Zero does not use the prefix and yields one fixed text.
				if (tmp == 0)
				  tmps += strings[14];
				else
				  tmps = pre + Long.toHexString(tmp & 0xFFFFFFFFFFFFFFFFl);
				parts.addElement(tmps);
			} else if (ch == 's')
			{
				// Bytes are cast straight to char up to the next zero byte, which is consumed;
				// bytes above 0x7F sign-extend into high char values.
				String tmps = "";
				while (true)
				{
					if (payload[p] == 0)
					{
						p++;
						parts.addElement(tmps);
						break;
					}
					tmps += (char) payload[p++];
				}
			} else
			{
				// Any other format character adds one fixed part and consumes no payload bytes.
				parts.addElement(strings[13]);
			}
		}
	}

	public long getMillis()
	{
		return date.getTime();
	}

	/**
	 * Creates a string describing the time of the capture.
	 */
	public String formatTime()
	{
		// An empty string is returned when there is no date or when formatting throws.
		if (date != null)
		{
			try
			{
				return DATE_FORMAT.format(date);
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * Creates a string describing the trace packet.
	 */
	public String toString()
	{
		// The output is a fixed prefix, a text for the type code, the header fields, then each
		// payload byte in hex followed by a space.
		StringBuffer s = new StringBuffer(strings[36]);

		switch (type)
		{
		case 0:
			s.append(strings[34]);
			break;
		case 16:
			s.append(strings[38]);
			break;
		case 17:
			s.append(strings[35]);
			break;
		case 18:
			s.append(strings[33]);
			break;
		default:
			s.append(" " + type + strings[37]);
			break;
		}

		s.append(strings[8] + level + " ");
		s.append(strings[1] + date + " ");
		s.append(strings[4] + number + " ");
		s.append(strings[0] + channel + " ");
		s.append(strings[7] + subtype + " ");

		// The null check covers messages from the source-only constructor.
		for (int j = 0; payload != null && j < payload.length; j++)
		{
			if ((payload[j] & 0xf0) == 0)
				s.append("");
			s.append(Integer.toHexString(payload[j] & 0xff) + " ");
		}
		s.append(strings[11]);

		return s.toString();
	}

	/**
	 * Creates a string describing the trace packet.
	 */
	public static String describe(int timestamp, int type, int level, Date date, int number, int channel, int subtype, byte[] payload)
	{
		// This uses its own type texts and leads with the timestamp; unlike toString, it
		// dereferences date and payload directly, so both must be non-null.
		StringBuffer s = new StringBuffer(timestamp + strings[12]);

		switch (type)
		{
		case 0:
			s.append(strings[10]);
			break;
		case 16:
			s.append(strings[5]);
			break;
		case 17:
			s.append(strings[9]);
			break;
		case 18:
			s.append(strings[6]);
			break;
		default:
			s.append(" " + type + strings[3]);
			break;
		}

		s.append(strings[8] + level + strings[2]);
		s.append(strings[1] + date.toString() + strings[2]);
		s.append(strings[4] + number + strings[2]);
		s.append(strings[0] + channel + strings[2]);
		s.append(strings[7] + subtype + strings[2]);

		for (int j = 0; j < payload.length; j++)
		{
			if ((payload[j] & 0xf0) == 0)
				s.append("");
			s.append(Integer.toHexString(payload[j] & 0xff) + " ");
		}
		s.append(strings[11]);

		return s.toString();
	}

	public int getChannel()
	{
		return channel;
	}

	public int getType()
	{
		return type;
	}
	
	public int getSubtype()
	{
		return subtype;
	}

	/**
	 * Unknown codes return the same text that parse sets as the initial label.
	 */
	public String getTypeName()
	{
		switch (type)
		{
		case 16:
			return strings[23];
		case 0:
			return strings[24];
		case 17:
			return strings[25];
		case 18:
			return strings[26];
		default:
			return strings[17];
		}
	}

	/**
	 * Padding is chosen by string length, so -1 takes the two-character branch, and values of four
	 * or more characters are returned unchanged.
	 */
	public String getPaddedNumber()
	{
		String tmp=String.valueOf(number);
		if (tmp.length() == 3)
			tmp = " " + tmp;
		if (tmp.length() == 2)
			tmp = strings[28] + tmp;
		if (tmp.length() == 1)
			tmp = strings[27] + tmp;
		return tmp;
	}

	public int getNumber()
	{
		return number;
	}

	/**
	 * Returns the timestamp as a padded string.
	 */
	public String getPaddedTimestamp()
	{
		// This follows getPaddedNumber with one more branch, so timestamps of up to four
		// characters are padded.
		String tmp=String.valueOf(timestamp);
		if (tmp.length() == 4)
			tmp = " " + tmp;
		if (tmp.length() == 3)
			tmp = strings[28] + tmp;
		if (tmp.length() == 2)
			tmp = strings[27] + tmp;
		if (tmp.length() == 1)
			tmp = strings[39] + tmp;
		return tmp;
	}

	/**
	 * Returns the timestamp.
	 */
	public long getTimestamp()
	{
		return timestamp;
	}

	public int getLevel()
	{
		return level;
	}

	public int getTypeCode()
	{
		return type;
	}

	/**
	 * A null is ignored, so parseText keeps the earlier label when findLabel returns null.
	 */
	public void setLabel(String l)
	{
		if(l!=null)
		  label = l;
	}

	public String getLabel()
	{
		return label;
	}

	public byte[] getPayload()
	{
		return payload;
	}
	
	public void setContainer(PackageContainerInterface pci)
	{
		this.container=pci;
	}
	
	/**
	 * This state value is the one getStateName maps to its fallback name.
	 */
	private String buildFallback() 
	{
		setState(strings[22]);
		setResolved(false);
		return toString();
	}

	/** Returns the message with UDF's expanded, if possible. */
	public String getDisplayText()
	{
		return displayText;
	}
	
	/** 
	 * Parses the UDF string.
	 * @see #getDisplayText()
	 */
	public void parseText()
	{
		try 
		{
			// The format is keyed by type, channel and subtype, but the label only by type and
			// channel.
			String datastring=container.findFormat(getTypeCode(),getChannel(),getSubtype());
			if(datastring!=null) 
			{
				UDFString udf=new UDFString(datastring,chars,parts); 
				setLabel(container.findLabel(getTypeCode(),getChannel()));
				// setLabel has already run, so if expand throws, the new label stays even though
				// the fallback text is used.
				displayText=udf.expand();
				setResolved(true);
			} 
			else 
			{
			  displayText=buildFallback();	
			}
		} 
		catch (Exception e) 
		{
			displayText=buildFallback();
		}		
	}
	
	public void setResolved(boolean status)
	{
		resolved=status;
	}
	
	public boolean isResolved()
	{
		return resolved;
	}
	
	public void setState(String state)
	{
		this.state=state;
	}
	
	/**
	 * A null state (no parse yet), the fallback state and one other table value each have a name;
	 * any other state, including the empty string set by parse, gives an empty string.
	 */
	public String getStateName()
	{
		String tmp="";
		if(state==null) tmp=strings[30];
		else if(state.equals(strings[22])) tmp=strings[32];
		else if(state.equals(strings[29])) tmp=strings[31];
		
		return tmp;
	}
	
	public String getSource()
	{
		return source;
	}

	private static char[] toScrambledChars( String s ) {
	  // Only a single-character string gets its first character flipped.
      char[] result = s.toCharArray();
      for( int i = 0; i < result.length; i++ ) {
        if( i == 0 && result.length < 2 )
          result[i] ^= 0x10;
      }
      return result;
  }
	
	/**
	 * The given array is changed in place: each char is XORed with one of five values chosen by
	 * its index modulo 5, and the result is interned.
	 */
	private static String unscrambleString (char[] s) 
	{
	
	  for(int i=0;i<s.length; i++) 
	  {
	    switch(i % 0x5) 
	    {
	      case 0: s[i]^=0xf;break;
	      case 1: s[i]^=0x6f;break;
	      case 2: s[i]^=0x7a;break;
	      case 3: s[i]^=0x49;break;
	      default: s[i]^=0x10;break;
	    }
	  }
	  return new String(s).intern();
	}
	/**
	 * Forty entries, indices 0 to 39, are built at class load; every text that the class outputs
	 * is taken from this table by index.
	 */
	private static final String[] strings = {unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),
	  unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),
	  unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),
	  unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),
	  unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),
	  unscrambleString(toScrambledChars("")),
	  unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),
	  unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),
	  unscrambleString(toScrambledChars("")),
	  unscrambleString(toScrambledChars("")),
	  unscrambleString(toScrambledChars("")),
	  unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),
	  unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars("")),unscrambleString(toScrambledChars(""))};
}
