/*
 * Dispatches incoming remote calls for the EuroIntro interface to abstract methods that a subclass
 * implements. A static table, built when the class loads, maps each operation name to an index.
 * _invoke looks the name up and reads the in-arguments from the request stream in wire order. It
 * then calls the method with holder objects for out-parameters, creates the reply, and writes the
 * return value followed by each out-value. The table keys and repository ids are produced by the
 * two private static helpers, toScrambledChars and then decodeString.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;

/**
 *	Server-side skeleton for the EuroIntro interface.
 */

abstract public class _EuroIntroImplBase
	extends ObjectImpl
	implements EuroIntro, InvokeHandler
{
	// Internal table of method names

	private static Hashtable operationIndex = new Hashtable();
	/**
	 * Runs once at class load to fill operationIndex; each integer must equal the case label in
	 * _invoke that handles that name, so adding an operation needs both a put here and a matching
	 * case.
	 */
	static
	{
		// Each key passes through toScrambledChars first and decodeString second before being
		// stored.
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (0));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (1));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (2));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (3));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (4));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (5));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (6));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (7));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (8));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (9));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (10));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (11));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (12));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (13));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (14));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (15));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (16));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (17));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (18));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (19));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (20));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (21));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (22));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (23));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (24));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (25));
		operationIndex.put (decodeString(toScrambledChars( "" )), new Integer (26));
	}

	// Internal repository id table
	private static String[]	repoIds = new String[]
	{
		decodeString(toScrambledChars( "" )),
		decodeString(toScrambledChars( ""))
	};


	/**
	 *	Looks up the operation name, reads the arguments from the request,
	 *	calls the matching method and writes its results into the reply.
	 *	An unknown operation throws BAD_OPERATION.
	 */
	public OutputStream _invoke(
		String opName,
		InputStream _is,
		ResponseHandler rh
		)
	{
		// Stays null only until a case creates the reply; every case assigns it before break.
		OutputStream _os = null;
		
		// A name absent from the table yields null, which is rejected with minor code 0 and
		// COMPLETED_MAYBE before any argument is read from the request.
		Integer __method = (Integer) operationIndex.get(opName);
		if (__method == null)
			throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		// Unboxing the Integer picks the case; each case reads its in-arguments from _is in
		// exactly the order the caller wrote them, since the stream carries values only, not
		// names.
		switch ( __method  )
		{
			case 0: // rerouteCalls
			{
				// Out-parameters start as empty holders; the implementation fills value and the
				// skeleton marshals whatever it left there.
				ErrorInfoHolder ei = new ErrorInfoHolder();
				// The -1 start value is always overwritten by the call's return before it is
				// written.
				int _result = (int)-1;
				_result = rerouteCalls (ei);
				// The reply is created only after the implementation returns, so an exception
				// thrown by the call propagates before any reply has been started.
				_os = rh.createReply();
				// Return value goes first, then out-values in parameter order; the client must
				// read them back in this same order.
				_os.write_long(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 1: // disableRerouteCalls
			{
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)-1;
				_result = disableRerouteCalls (ei);
				_os = rh.createReply();
				_os.write_long(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 2: // saveConversionData
			{
				AttVal[] atVal = AttValSeqHelper.read(_is);
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)-1;
				_result = saveConversionData (atVal, ei);
				_os = rh.createReply();
				_os.write_long(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 3: // restoreConversionData
			{
				// Here atVal is an out-parameter, so a holder replaces the read used by
				// saveConversionData, and its contents are written back after the return value.
				AttValSeqHolder atVal = new AttValSeqHolder();
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)-1;
				_result = restoreConversionData (atVal, ei);
				_os = rh.createReply();
				_os.write_long(_result);
				AttValSeqHelper.write(_os, atVal.value);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 4: // getLogs
			{
				StringHolder logs = new StringHolder();
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)-1;
				_result = getLogs (logs, ei);
				_os = rh.createReply();
				_os.write_long(_result);
				_os.write_string(logs.value);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 5: // saveLogs
			{
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)-1;
				_result = saveLogs (ei);
				_os = rh.createReply();
				_os.write_long(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 6: // isFF
			{
				// A CORBA long maps to a Java int, so read_long yields 32 bits.
				int received = _is.read_long();
				ErrorInfoHolder ei = new ErrorInfoHolder();
				boolean _result = (boolean)false;
				_result = isFF (received, ei);
				_os = rh.createReply();
				_os.write_boolean(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 7: // getCountry
			{
				ErrorInfoHolder ei = new ErrorInfoHolder();
				String _result = null;
				_result = getCountry (ei);
				_os = rh.createReply();
				_os.write_string(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 8: // setCountry
			{
				// The single string in-argument is read before the holder is created, matching its
				// position in the parameter list.
				String coutry = _is.read_string();
				ErrorInfoHolder ei = new ErrorInfoHolder();
				String _result = null;
				_result = setCountry (coutry, ei);
				_os = rh.createReply();
				_os.write_string(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 9: // getCoeficient
			{
				ErrorInfoHolder ei = new ErrorInfoHolder();
				float _result = (float)0;
				_result = getCoeficient (ei);
				_os = rh.createReply();
				// getCoeficient returns a float, so write_float is used in place of write_long.
				_os.write_float(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 10: // cancelTraffic
			{
				// cancelTraffic takes a ProgressIndicator and an int and has no ErrorInfo
				// out-parameter, so its reply holds only the int result.
				ProgressIndicator progress = ProgressIndicatorHelper.read(_is);
				int value = _is.read_long();
				int _result = (int)0;
				_result = cancelTraffic (progress, value);
				_os = rh.createReply();
				_os.write_long(_result);
				break;
			}
			case 11: // saveConversionDataOLD
			{
				AttVal[] atVal = AttValSeqHelper.read(_is);
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)-1;
				_result = saveConversionDataOLD (atVal, ei);
				_os = rh.createReply();
				_os.write_long(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 12: // restoreConversionDataOLD
			{
				AttValSeqHolder atVal = new AttValSeqHolder();
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)-1;
				_result = restoreConversionDataOLD (atVal, ei);
				_os = rh.createReply();
				_os.write_long(_result);
				AttValSeqHelper.write(_os, atVal.value);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 13: // convert
			{
				// cmSetting is read before ffSetting here, while restore reads them the other way
				// round, each following its own parameter order.
				String cmSetting = _is.read_string();
				String ffSetting = _is.read_string();
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)0;
				_result = convert (cmSetting, ffSetting, ei);
				_os = rh.createReply();
				_os.write_long(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 14: // convert_continue
			{
				String ffSetting = _is.read_string();
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)0;
				_result = convert_continue (ffSetting, ei);
				_os = rh.createReply();
				_os.write_long(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 15: // restore
			{
				String ffSetting = _is.read_string();
				String cmSetting = _is.read_string();
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)0;
				_result = restore (ffSetting, cmSetting, ei);
				_os = rh.createReply();
				_os.write_long(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 16: // restore_continue
			{
				String ffSetting = _is.read_string();
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)0;
				_result = restore_continue (ffSetting, ei);
				_os = rh.createReply();
				_os.write_long(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 17: // isCMenabled
			{
				String cmSetting = _is.read_string();
				ErrorInfoHolder ei = new ErrorInfoHolder();
				boolean _result = (boolean)false;
				_result = isCMenabled (cmSetting, ei);
				_os = rh.createReply();
				_os.write_boolean(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 18: // is_any_not_equal_FF
			{
				int asr = _is.read_long();
				ErrorInfoHolder ei = new ErrorInfoHolder();
				boolean _result = (boolean)false;
				_result = is_any_not_equal_FF (asr, ei);
				_os = rh.createReply();
				_os.write_boolean(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 19: // getTestList
			{
				StringHolder testList = new StringHolder();
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)-1;
				_result = getTestList (testList, ei);
				_os = rh.createReply();
				_os.write_long(_result);
				_os.write_string(testList.value);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 20: // getAttribute
			{
				String attrName = _is.read_string();
				// atVal is both named by attrName and returned through this holder, then written
				// with AttValHelper after the result.
				AttValHolder atVal = new AttValHolder();
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)-1;
				_result = getAttribute (attrName, atVal, ei);
				_os = rh.createReply();
				_os.write_long(_result);
				AttValHelper.write(_os, atVal.value);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 21: // getAttributes
			{
				// The name list is read as a string sequence through StrSeqHelper from the common
				// package.
				String[] aNames = StrSeqHelper.read(_is);
				AttValSeqHolder atVals = new AttValSeqHolder();
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)-1;
				_result = getAttributes (aNames, atVals, ei);
				_os = rh.createReply();
				_os.write_long(_result);
				AttValSeqHelper.write(_os, atVals.value);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 22: // getAllAttributes
			{
				AttValSeqHolder atVals = new AttValSeqHolder();
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)-1;
				_result = getAllAttributes (atVals, ei);
				_os = rh.createReply();
				_os.write_long(_result);
				AttValSeqHelper.write(_os, atVals.value);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 23: // setAttribute
			{
				AttVal atVal = AttValHelper.read(_is);
				ErrorInfoHolder ei = new ErrorInfoHolder();
				int _result = (int)-1;
				_result = setAttribute (atVal, ei);
				_os = rh.createReply();
				_os.write_long(_result);
				ErrorInfoHelper.write(_os, ei.value);
				break;
			}
			case 24: // setAttributes
			{
				AttVal[] atVals = AttValSeqHelper.read(_is);
				// setAttributes reports errors as a sequence of ErrorInfo rather than a single
				// one, written after the result.
				ErrorInfoSeqHolder errInfo = new ErrorInfoSeqHolder();
				int _result = (int)-1;
				_result = setAttributes (atVals, errInfo);
				_os = rh.createReply();
				_os.write_long(_result);
				ErrorInfoSeqHelper.write(_os, errInfo.value);
				break;
			}
			case 25: // dump
			{
				// dump reads four in-arguments in this order: path, replace flag, name sequence
				// and progress indicator; with no error holder, only the int result is sent back.
				String pathFile = _is.read_string();
				boolean replace = _is.read_boolean();
				String[] aNames = StrSeqHelper.read(_is);
				ProgressIndicator indicator = ProgressIndicatorHelper.read(_is);
				int _result = (int)-1;
				_result = dump (pathFile, replace, aNames, indicator);
				_os = rh.createReply();
				_os.write_long(_result);
				break;
			}
			case 26: // canModify
			{
				// canModify takes no arguments, so nothing is read from _is.
				boolean _result = (boolean)false;
				_result = canModify ();
				_os = rh.createReply();
				_os.write_boolean(_result);
				break;
			}
			default:
				// Reached when the table yields an index with no case label; the same exception as
				// for an unknown name is thrown.
				throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		}
		// The returned stream is the reply built by rh and filled by the chosen case.
		return _os;
	}
	@Override
	public String[] _ids ()
	{
		// Cloning hands each caller its own copy of the array, so changes to it cannot alter the
		// shared repoIds entries.
		return (String[])repoIds.clone();
	}
	
	
	// First stage of the string decoding: a single-character string has its only character flipped with 0x5a.
	private static char[] toScrambledChars(String s) {
// toCharArray gives a new array, so the in-place edits below and in decodeString leave the input
// String untouched.
char c[] = s.toCharArray();
int length;
// The body runs once: any length other than 1, including 0, returns the array unchanged, and for
// length 1 the condition length == 0 is false, so control falls through.
do {
	length = c.length;
	if (length != 1) {
		return c;
	}
} while (length == 0);
// Example: a one-element array holding 0x61 becomes 0x61 ^ 0x5a = 0x3b.
c[0] ^= 0x5a;
return c;
}

// Second stage: every character is xored with a five-entry repeating key.
private static String decodeString (char c[]) {
	int b0;
	int i = 0;
	while (i < c.length) {
		// The key entry is chosen by position modulo 5; position 7 uses case 2 and is xored with
		// 53, and positions 4, 9 and so on fall to default.
		switch (i % 5) {
			case 0:
				b0 = 83;
				break;
			case 1:
				b0 = 83;
				break;
			case 2:
				b0 = 53;
				break;
			case 3:
				b0 = 8;
				break;
			default:
				b0 = 90;
				break;
		}
		// The xor is done in place on the caller's array, and the compound assignment narrows the
		// int result back to char.
		c[i] ^= b0;
		i++;
	}
	// intern returns the pooled instance, so equal decoded strings share one object.
	return new String(c).intern();
}}
