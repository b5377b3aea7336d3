/*
 * Server-side dispatcher for the Directory remote interface. A concrete subclass supplies the
 * Directory methods, and the ORB calls _invoke with the operation name and the request stream.
 * _invoke maps the name through a static table to a case number, reads the arguments in their
 * declared order, calls the matching method, and writes its result and out values into a reply
 * stream. The operation table and the repository ids are both built once at class load by passing
 * string literals through xorChars and then charsToString.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.util.Hashtable;

/**
 * Extending ObjectImpl gives the servant its delegate plumbing, and implementing InvokeHandler is
 * what lets the ORB hand requests to _invoke.
 */
public abstract class _DirectoryImplBase
	extends org.omg.CORBA.portable.ObjectImpl
	implements se.elnolia.sea.webrasc.intsmt.config.Directory, org.omg.CORBA.portable.InvokeHandler
{
	/**
	 * Maps each operation name to the Integer case label that _invoke switches on, so each number
	 * here must stay paired with the case that unmarshals that operation's arguments. It is filled
	 * only in the static block, before any call can reach _invoke, and is only read afterwards.
	 */
	private static Hashtable operationCodes = new Hashtable ();
	static {
		// Each key is built by xorChars and then charsToString, so it is an interned String. Its
		// value is the case index, running from 0 to 21.
		operationCodes.put (charsToString (xorChars ("")), new Integer (0));
		operationCodes.put (charsToString (xorChars ("")), new Integer (1));
		operationCodes.put (charsToString (xorChars ("")), new Integer (2));
		operationCodes.put (charsToString (xorChars ("")), new Integer (3));
		operationCodes.put (charsToString (xorChars ("")), new Integer (4));
		operationCodes.put (charsToString (xorChars ("")), new Integer (5));
		operationCodes.put (charsToString (xorChars ("")), new Integer (6));
		operationCodes.put (charsToString (xorChars ("")), new Integer (7));
		operationCodes.put (charsToString (xorChars ("")), new Integer (8));
		operationCodes.put (charsToString (xorChars ("")), new Integer (9));
		operationCodes.put (charsToString (xorChars ("")), new Integer (10));
		operationCodes.put (charsToString (xorChars ("")), new Integer (11));
		operationCodes.put (charsToString (xorChars ("")), new Integer (12));
		operationCodes.put (charsToString (xorChars ("")), new Integer (13));
		operationCodes.put (charsToString (xorChars ("")), new Integer (14));
		operationCodes.put (charsToString (xorChars ("")), new Integer (15));
		operationCodes.put (charsToString (xorChars ("")), new Integer (16));
		operationCodes.put (charsToString (xorChars ("")), new Integer (17));
		operationCodes.put (charsToString (xorChars ("")), new Integer (18));
		operationCodes.put (charsToString (xorChars ("")), new Integer (19));
		operationCodes.put (charsToString (xorChars ("")), new Integer (20));
		operationCodes.put (charsToString (xorChars ("")), new Integer (21));
	}
	public org.omg.CORBA.portable.OutputStream _invoke (
		String opName,
		org.omg.CORBA.portable.InputStream in,
		org.omg.CORBA.portable.ResponseHandler handler)
	{
		org.omg.CORBA.portable.OutputStream out = null;
		// A name missing from the table yields null, which is rejected just below. Without that
		// check, intValue would throw a NullPointerException instead of the BAD_OPERATION system
		// exception.
		Integer __method = (Integer)operationCodes.get (opName);
		if (__method == null)
			throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		switch (__method.intValue ())
		{
		case 0: // getDirInfo
		{
			// Arguments must be read in the exact order and with the exact types the caller wrote
			// them, since the stream carries no field names. Reading out of order would misparse
			// every later value.
			String subNum = in.read_string ();
			// The holders give the method a place to store its out values, and those values are
			// marshalled after it returns.
			DirInfoHolder result = new DirInfoHolder ();
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.getDirInfo (subNum, result, errInfo);
			// The reply is created only after the method returns. If the method throws, the
			// exception propagates before any reply stream exists.
			out = handler.createReply ();
			// Every reply puts the method's int return code first, as an IDL long, followed by the
			// out values in declared order.
			out.write_long (_res);
			DirInfoHelper.write (out, result.value);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 1: // listDirNumsWith
		{
			String subDirNum = in.read_string ();
			boolean wildcard = in.read_boolean ();
			// The byte sequence is read through a shared helper from the common package, not with
			// a primitive read.
			byte [] bytes = se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read (in);
			DirInfoSeqHolder dirNums = new DirInfoSeqHolder ();
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.listDirNumsWith (subDirNum, wildcard, bytes, dirNums, errInfo);
			out = handler.createReply ();
			out.write_long (_res);
			DirInfoSeqHelper.write (out, dirNums.value);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 2: // listDirNumsWithin
		{
			String fromNum = in.read_string ();
			String toNum = in.read_string ();
			boolean wildcard = in.read_boolean ();
			byte [] bytes = se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read (in);
			DirInfoSeqHolder dirNums = new DirInfoSeqHolder ();
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.listDirNumsWithin (fromNum, toNum, wildcard, bytes, dirNums, errInfo);
			out = handler.createReply ();
			out.write_long (_res);
			DirInfoSeqHelper.write (out, dirNums.value);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 3: // assignDirNums
		{
			// This operation takes a whole DirInfo sequence as input and returns one ErrorInfo per
			// item through a sequence holder, rather than a single error.
			DirInfo [] dirNums = DirInfoSeqHelper.read (in);
			ErrorInfoSeqHolder errInfos = new ErrorInfoSeqHolder ();
			int _res = this.assignDirNums (dirNums, errInfos);
			out = handler.createReply ();
			out.write_long (_res);
			ErrorInfoSeqHelper.write (out, errInfos.value);
			break;
		}
		case 4: // listCANSeries
		{
			// This operation reads nothing from the request stream, so it goes straight to
			// building its out holders.
			se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder cans = new se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder ();
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.listCANSeries (cans, errInfo);
			out = handler.createReply ();
			out.write_long (_res);
			se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write (out, cans.value);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 5: // listCANNamesWith
		{
			String prefix = in.read_string ();
			boolean addPrefix = in.read_boolean ();
			String [] subNames = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read (in);
			boolean wantOut = in.read_boolean ();
			DirInfoSeqHolder dirNums = new DirInfoSeqHolder ();
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.listCANNamesWith (prefix, addPrefix, subNames, wantOut, dirNums, errInfo);
			out = handler.createReply ();
			out.write_long (_res);
			DirInfoSeqHelper.write (out, dirNums.value);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 6: // listCANNames
		{
			// The prefix is read as a wide string, unlike the narrow strings in the neighbouring
			// cases, so the caller must write it with the matching wide-string call.
			String canSeriesPrefix = in.read_wstring ();
			boolean excludeCANsWithNo = in.read_boolean ();
			String [] xCLIs = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read (in);
			boolean excludeUnpooledCANs = in.read_boolean ();
			DirInfoSeqHolder canNums = new DirInfoSeqHolder ();
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.listCANNames (canSeriesPrefix, excludeCANsWithNo, xCLIs, excludeUnpooledCANs, canNums, errInfo);
			out = handler.createReply ();
			out.write_long (_res);
			DirInfoSeqHelper.write (out, canNums.value);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 7: // listCANNamesWithin
		{
			String fromPrefix = in.read_string ();
			String toPrefix = in.read_string ();
			boolean excludeCANsWithNo = in.read_boolean ();
			String [] xCLIs = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read (in);
			boolean excludeUnpooledCANs = in.read_boolean ();
			DirInfoSeqHolder canNums = new DirInfoSeqHolder ();
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.listCANNamesWithin (fromPrefix, toPrefix, excludeCANsWithNo, xCLIs, excludeUnpooledCANs, canNums, errInfo);
			out = handler.createReply ();
			out.write_long (_res);
			DirInfoSeqHelper.write (out, canNums.value);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 8: // assignCANNames
		{
			DirInfo [] canNums = DirInfoSeqHelper.read (in);
			// The boolean comes after the sequence on the wire, so it must be read after the
			// sequence as well.
			boolean search = in.read_boolean ();
			ErrorInfoSeqHolder errInfos = new ErrorInfoSeqHolder ();
			int _res = this.assignCANNames (canNums, search, errInfos);
			out = handler.createReply ();
			out.write_long (_res);
			ErrorInfoSeqHelper.write (out, errInfos.value);
			break;
		}
		case 9: // listDirNamesWith
		{
			String dirNum = in.read_string ();
			boolean wildcard = in.read_boolean ();
			boolean addPrefix = in.read_boolean ();
			byte [] bytes = se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read (in);
			DirInfoSeqHolder dirNames = new DirInfoSeqHolder ();
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.listDirNamesWith (dirNum, wildcard, addPrefix, bytes, dirNames, errInfo);
			out = handler.createReply ();
			out.write_long (_res);
			DirInfoSeqHelper.write (out, dirNames.value);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 10: // listDirNames
		{
			// This is also a wide-string read, and the two booleans that follow are read in order
			// as from and then to.
			String prefix = in.read_wstring ();
			boolean from = in.read_boolean ();
			boolean to = in.read_boolean ();
			byte [] bytes = se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read (in);
			DirInfoSeqHolder dirNames = new DirInfoSeqHolder ();
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.listDirNames (prefix, from, to, bytes, dirNames, errInfo);
			out = handler.createReply ();
			out.write_long (_res);
			DirInfoSeqHelper.write (out, dirNames.value);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 11: // listDirNamesWithin
		{
			String fromPrefix = in.read_string ();
			String toPrefix = in.read_string ();
			boolean from = in.read_boolean ();
			boolean to = in.read_boolean ();
			byte [] bytes = se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read (in);
			DirInfoSeqHolder dirNames = new DirInfoSeqHolder ();
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.listDirNamesWithin (fromPrefix, toPrefix, from, to, bytes, dirNames, errInfo);
			out = handler.createReply ();
			out.write_long (_res);
			DirInfoSeqHelper.write (out, dirNames.value);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 12: // assignDirNames
		{
			DirInfo [] dirNames = DirInfoSeqHelper.read (in);
			ErrorInfoSeqHolder errInfos = new ErrorInfoSeqHolder ();
			int _res = this.assignDirNames (dirNames, errInfos);
			out = handler.createReply ();
			out.write_long (_res);
			ErrorInfoSeqHelper.write (out, errInfos.value);
			break;
		}
		case 13: // listFreeDirNumRanges
		{
			String subNum = in.read_string ();
			DirRangeSeqHolder freeDirNumRanges = new DirRangeSeqHolder ();
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.listFreeDirNumRanges (subNum, freeDirNumRanges, errInfo);
			out = handler.createReply ();
			out.write_long (_res);
			DirRangeSeqHelper.write (out, freeDirNumRanges.value);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 14: // listFreeDirNumSeries
		{
			String subNumSeries = in.read_string ();
			DirRangeSeqHolder freeSeries = new DirRangeSeqHolder ();
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.listFreeDirNumSeries (subNumSeries, freeSeries, errInfo);
			out = handler.createReply ();
			out.write_long (_res);
			DirRangeSeqHelper.write (out, freeSeries.value);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 15: // getAttribute
		{
			String name = in.read_string ();
			AttValHolder attribute = new AttValHolder ();
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.getAttribute (name, attribute, errInfo);
			out = handler.createReply ();
			out.write_long (_res);
			AttValHelper.write (out, attribute.value);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 16: // getAttributes
		{
			String [] names = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read (in);
			AttValSeqHolder attributes = new AttValSeqHolder ();
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.getAttributes (names, attributes, errInfo);
			out = handler.createReply ();
			out.write_long (_res);
			AttValSeqHelper.write (out, attributes.value);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 17: // getAllAttributes
		{
			AttValSeqHolder attributes = new AttValSeqHolder ();
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.getAllAttributes (attributes, errInfo);
			out = handler.createReply ();
			out.write_long (_res);
			AttValSeqHelper.write (out, attributes.value);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 18: // setAttribute
		{
			AttVal av = AttValHelper.read (in);
			ErrorInfoHolder errInfo = new ErrorInfoHolder ();
			int _res = this.setAttribute (av, errInfo);
			out = handler.createReply ();
			out.write_long (_res);
			ErrorInfoHelper.write (out, errInfo.value);
			break;
		}
		case 19: // setAttributes
		{
			AttVal [] attributes = AttValSeqHelper.read (in);
			ErrorInfoSeqHolder errInfos = new ErrorInfoSeqHolder ();
			int _res = this.setAttributes (attributes, errInfos);
			out = handler.createReply ();
			out.write_long (_res);
			ErrorInfoSeqHelper.write (out, errInfos.value);
			break;
		}
		case 20: // dump
		{
			String fileName = in.read_string ();
			boolean force = in.read_boolean ();
			String [] from = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read (in);
			// The progress indicator is unmarshalled through its helper and passed straight to
			// dump.
			ProgressIndicator progressIndicator = ProgressIndicatorHelper.read (in);
			// dump has no ErrorInfo out value, so its reply carries only the int code.
			int _res = this.dump (fileName, force, from, progressIndicator);
			out = handler.createReply ();
			out.write_long (_res);
			break;
		}
		case 21: // canModify
		{
			// canModify takes no arguments, and its result is written as an IDL boolean rather
			// than a long, so the caller must read a boolean.
			boolean _res = this.canModify ();
			out = handler.createReply ();
			out.write_boolean (_res);
			break;
		}
		// This case is reached only if the table maps a name to a number outside 0 to 21.
		default:
			throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}
		return out;
	}
	/**
	 * These are the two repository ids this servant reports, built at class load in the same way
	 * as the operation names.
	 */
	private static String [] repositoryIds = {
		charsToString (xorChars ("")),
		charsToString (xorChars (""))
	};
	public String [] _ids ()
	{
		// The array is cloned so that a caller changing the returned array cannot alter the shared
		// static copy.
		return (String [])repositoryIds.clone ();
	}
	// Single-character strings get their only character pre-masked.
	private static char [] xorChars (String s)
	{
		// toCharArray returns a new array, so the in-place XOR below never touches the literal
		// passed in.
		char [] chars = s.toCharArray ();
		// Only arrays of length one are changed here. Their single char is XORed with 74 and later
		// XORed with 47 at position 0 in charsToString, giving a net mask of 101 (74 ^ 47). For
		// example, a char of value 0 ends up as 101.
		if (chars.length == 1)
			chars [0] ^= (char)74;
		return chars;
	}
	private static String charsToString (char [] chars)
	{
		// Each char is XORed with a mask chosen by its position modulo 5, cycling through 47, 119,
		// 81, 111 and 74. For example, index 7 gives 7 % 5 = 2, so that char is XORed with 81. The
		// array is changed in place, and since XOR undoes itself, a second pass with the same
		// masks restores the input.
		for (int i = 0; i < chars.length; ++i)
		{
			switch (i % 5)
			{
			case 0:
				chars [i] ^= (char)47;
				break;
			case 1:
				chars [i] ^= (char)119;
				break;
			case 2:
				chars [i] ^= (char)81;
				break;
			case 3:
				chars [i] ^= (char)111;
				break;
			default:
				chars [i] ^= (char)74;
				break;
			}
		}
		// intern returns the JVM's canonical instance for this text, so equal strings built
		// elsewhere share one object. Hashtable lookups still compare keys with equals, so _invoke
		// works with names that are not interned.
		return new String (chars).intern ();
	}
}
