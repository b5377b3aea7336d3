/*
 * Turns incoming CORBA requests into calls on IPUMaintenance operations that a subclass
 * implements. A static table maps each operation name to a switch index. _invoke looks the name
 * up, reads the in-arguments from the request stream and calls the matching abstract method,
 * passing holders for out-arguments. It then writes the result and the holder values into a reply
 * created by the ResponseHandler. Names in the table and the repository ids are built at class
 * load by toKeyChars followed by decodeString.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;

/**
 * CORBA skeleton base for the IPUMaintenance interface.
 * Incoming requests are dispatched to the typed operations by name.
 */
public abstract class _IPUMaintenanceImplBase extends ObjectImpl implements IPUMaintenance, InvokeHandler
{
	/**
	 * Maps operation name to switch index. It is shared by all instances and filled once in the
	 * static block below, so a new name must be added here together with a matching case in
	 * _invoke.
	 */
	private static Hashtable _methods = new Hashtable ();
	static
	{
		_methods.put (decodeString(toKeyChars("")), new Integer (0));
		_methods.put (decodeString(toKeyChars("")), new Integer (1));
		_methods.put (decodeString(toKeyChars("")), new Integer (2));
		_methods.put (decodeString(toKeyChars("")), new Integer (3));
		_methods.put (decodeString(toKeyChars("")), new Integer (4));
		_methods.put (decodeString(toKeyChars("")), new Integer (5));
		_methods.put (decodeString(toKeyChars("")), new Integer (6));
		_methods.put (decodeString(toKeyChars("")), new Integer (7));
		_methods.put (decodeString(toKeyChars("")), new Integer (8));
		_methods.put (decodeString(toKeyChars("")), new Integer (9));
		_methods.put (decodeString(toKeyChars("")), new Integer (10));
		_methods.put (decodeString(toKeyChars("")), new Integer (11));
		_methods.put (decodeString(toKeyChars("")), new Integer (12));
		_methods.put (decodeString(toKeyChars("")), new Integer (13));
		_methods.put (decodeString(toKeyChars("")), new Integer (14));
	}


	/** Repository ids returned by {@link #_ids()}. */
	private static String[] repositoryIds = {	decodeString(toKeyChars("")),
	decodeString(toKeyChars(""))};

	/**
	* Invocation base method to switch over invocations to typed calls.
	* Throws <code>BAD_OPERATION</code> if the method specified
	* in method <code>String</code> is unknown.
	*/
	@Override
	public OutputStream _invoke (String opName, InputStream _input, ResponseHandler r)
	{
		OutputStream _output = null;

		// An unknown name misses the table and is rejected before any argument is read, so the
		// request stream is left untouched.
		Integer _opsIndex = (Integer) _methods.get (opName);
		if (_opsIndex == null)
			throw new BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);

		switch (_opsIndex.intValue ())
		{
			case 0: // getSipAccountTable
				{
					// Arguments are read in the exact order the client wrote them: a boolean, then
					// a long. Swapping the reads would misparse the stream.
					boolean createAccount = _input.read_boolean ();
					// Out-arguments start as empty holders. The implementation fills value, and
					// the reply sends whatever is there.
					SipAccountTableSeqHolder sipAccountTable = new SipAccountTableSeqHolder ();
					int option = _input.read_long ();
					int _retVal = getSipAccountTable (createAccount, sipAccountTable, option);

					_output = r.createReply ();
					// Each reply puts the return code first and the out-values after it, in
					// parameter order, matching how the caller reads them back.
					_output.write_long (_retVal);
					SipAccountTableSeqHelper.write (_output, sipAccountTable.value);

					break;
				}

			case 1: // getSipProviderTable
				{
					boolean missingWarn = _input.read_boolean ();
					SipProviderTableSeqHolder sipProviderTable = new SipProviderTableSeqHolder ();
					int _retVal = getSipProviderTable (missingWarn, sipProviderTable);

					_output = r.createReply ();
					_output.write_long (_retVal);
					SipProviderTableSeqHelper.write (_output, sipProviderTable.value);

					break;
				}

			case 2: // registerSipAccount
				{
					SipRegTable[] tables = SipRegTableSeqHelper.read (_input);
					int option = _input.read_long ();
					int _retVal = registerSipAccount (tables, option);

					_output = r.createReply ();
					_output.write_long (_retVal);

					break;
				}

			case 3: // getIpeXTable
				{
					// Two booleans in a row: the first read is xTermExp, the second xTermImp.
					boolean xTermExp = _input.read_boolean ();
					boolean xTermImp = _input.read_boolean ();
					IpeXInfoSeqHolder ipeXInfo = new IpeXInfoSeqHolder ();
					int _retVal = getIpeXTable (xTermExp, xTermImp, ipeXInfo);

					_output = r.createReply ();
					_output.write_long (_retVal);
					IpeXInfoSeqHelper.write (_output, ipeXInfo.value);

					break;
				}

			case 4: // getEXGWTable
				{
					EXGWInfoSeqHolder exgwInfo = new EXGWInfoSeqHolder ();
					int _retVal = getEXGWTable (exgwInfo);

					_output = r.createReply ();
					_output.write_long (_retVal);
					EXGWInfoSeqHelper.write (_output, exgwInfo.value);

					break;
				}

			case 5: // getDHCPstate
				{
					// Both flags are out-only, so nothing is read from the request. The reply
					// carries the code, then DHCP, then NTP.
					BooleanHolder DHCP = new BooleanHolder ();
					BooleanHolder NTP = new BooleanHolder ();
					int _retVal = getDHCPstate (DHCP, NTP);

					_output = r.createReply ();
					_output.write_long (_retVal);
					_output.write_boolean (DHCP.value);
					_output.write_boolean (NTP.value);

					break;
				}

			case 6: // setDHCPstate
				{
					boolean DHCP = _input.read_boolean ();
					boolean NTP = _input.read_boolean ();
					int _retVal = setDHCPstate (DHCP, NTP);

					_output = r.createReply ();
					_output.write_long (_retVal);

					break;
				}

			case 7: // setDHCPFileName
				{
					String name = _input.read_string ();
					int _retVal = setDHCPFileName (name);

					_output = r.createReply ();
					_output.write_long (_retVal);

					break;
				}

			case 8: // getAttribute
				{
					String name = _input.read_string ();
					AttValHolder attVal = new AttValHolder ();
					ErrorInfoHolder errorInfo = new ErrorInfoHolder ();
					int _retVal = getAttribute (name, attVal, errorInfo);

					_output = r.createReply ();
					_output.write_long (_retVal);
					AttValHelper.write (_output, attVal.value);
					ErrorInfoHelper.write (_output, errorInfo.value);

					break;
				}

			case 9: // getAttributes
				{
					String[] names = StrSeqHelper.read (_input);
					AttValSeqHolder attList = new AttValSeqHolder ();
					ErrorInfoHolder errorInfo = new ErrorInfoHolder ();
					int _retVal = getAttributes (names, attList, errorInfo);

					_output = r.createReply ();
					_output.write_long (_retVal);
					AttValSeqHelper.write (_output, attList.value);
					ErrorInfoHelper.write (_output, errorInfo.value);

					break;
				}

			case 10: // getAllAttributes
				{
					AttValSeqHolder attList = new AttValSeqHolder ();
					ErrorInfoHolder errorInfo = new ErrorInfoHolder ();
					int _retVal = getAllAttributes (attList, errorInfo);

					_output = r.createReply ();
					_output.write_long (_retVal);
					AttValSeqHelper.write (_output, attList.value);
					ErrorInfoHelper.write (_output, errorInfo.value);

					break;
				}

			case 11: // setAttribute
				{
					AttVal attVal = AttValHelper.read (_input);
					ErrorInfoHolder errorInfo = new ErrorInfoHolder ();
					int _retVal = setAttribute (attVal, errorInfo);

					_output = r.createReply ();
					_output.write_long (_retVal);
					ErrorInfoHelper.write (_output, errorInfo.value);

					break;
				}

			case 12: // setAttributes
				{
					AttVal[] attList = AttValSeqHelper.read (_input);
					ErrorInfoSeqHolder errorInfo = new ErrorInfoSeqHolder ();
					int _retVal = setAttributes (attList, errorInfo);

					_output = r.createReply ();
					_output.write_long (_retVal);
					ErrorInfoSeqHelper.write (_output, errorInfo.value);

					break;
				}

			case 13: // dump
				{
					String outFile = _input.read_string ();
					boolean overWrite = _input.read_boolean ();
					String[] names = StrSeqHelper.read (_input);
					// The progress indicator arrives as an object reference, read after the name
					// list as the last of the four arguments.
					ProgressIndicator progress = ProgressIndicatorHelper.read (_input);
					int _retVal = dump (outFile, overWrite, names, progress);

					_output = r.createReply ();
					_output.write_long (_retVal);

					break;
				}

			case 14: // canModify
				{
					boolean _retVal = canModify ();

					_output = r.createReply ();
					// canModify is the one operation whose reply holds a boolean instead of a long
					// result code.
					_output.write_boolean (_retVal);

					break;
				}

			default:
				// Reached only if the table holds an index with no case here. It fails the same
				// way as an unknown name.
				throw new BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);
		}
		return _output;
	}


	// Type-specific CORBA::Object operations
	/**
	 * Returns a copy of the repository ids.
	 */
	@Override
	public String[] _ids ()
	{
		// A clone is returned, so a caller that changes its array cannot alter the shared static
		// ids.
		return (String[]) repositoryIds.clone ();
	}

    // Single-character strings get an extra mask on their only character.
    private static char[] toKeyChars(String x) {
    	char buf[] = x.toCharArray();
		// Strings of two or more characters pass through unchanged. Only a one-character string
		// gets the extra XOR with 0x16, and an empty string yields an empty array.
		if (buf.length >= 2) return buf;
    	if (buf.length == 1) buf[0] ^= 0x16;
		return buf;
    }

    // Unmasks each character with a five-value rotating key.
    private static String decodeString(char[] x) {
		for (int n = 0, m = x.length; n < m; n++) {
			int key;
			// The key cycles with the position: index 0 uses 89, index 1 uses 57, and index 7 (7 %
			// 5 = 2) uses 72.
			switch (n % 5) {
				case 0: key = 89; break;
				case 1: key = 57; break;
				case 2: key = 72; break;
				case 3: key = 102; break;
				default: key = 22; break;
			}
			// XOR changes the array passed in, so the caller's char array is consumed. toKeyChars
			// supplies a fresh one from toCharArray each time.
			x[n] ^= key;
		}
		// Interning makes equal results share one String instance.
		return new String(x).intern();
    }
}
