/*
 * Server-side skeleton for ProgressIndicator: the ORB calls _invoke with an operation name and the
 * request stream, and the class dispatches to interface methods that a concrete subclass
 * implements. A static table maps each incoming operation name to a case number in the switch.
 * Each case reads its arguments, calls the implementation, then creates the reply and writes the
 * result code followed by any out-values, in the order _ProgressIndicatorStub reads them.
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

import se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public abstract class _ProgressIndicatorImplBase extends ObjectImpl implements ProgressIndicator, InvokeHandler
{
	/**
	 * Maps operation name to case number; it is filled once in the static block below and only
	 * read afterwards.
	 */
	private static Hashtable methods = new Hashtable();
	static 
	{
		// Each key must be distinct: a repeated name would overwrite the earlier case number in
		// the Hashtable and leave that case unreachable.
		methods.put(decodeString(xorChars("")), new java.lang.Integer(0));
		methods.put(decodeString(xorChars("")), new java.lang.Integer(1));
		methods.put(decodeString(xorChars("")), new java.lang.Integer(2));
		methods.put(decodeString(xorChars("")), new java.lang.Integer(3));
		methods.put(decodeString(xorChars("")), new java.lang.Integer(4));
		methods.put(decodeString(xorChars("")), new java.lang.Integer(5));
		methods.put(decodeString(xorChars("")), new java.lang.Integer(6));
		methods.put(decodeString(xorChars("")), new java.lang.Integer(7));
		methods.put(decodeString(xorChars("")), new java.lang.Integer(8));
		methods.put(decodeString(xorChars("")), new java.lang.Integer(9));
	}
	static private String ids[] = { decodeString(xorChars("")) };
	public OutputStream _invoke(String method, InputStream inputStream, ResponseHandler responseHandler)
	{
		OutputStream outputStream = null;
		// A name with no entry is rejected with BAD_OPERATION, minor code 0 and completion status
		// maybe.
		Integer __method = (Integer)methods.get(method);
		if(__method == null)
			throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		switch(__method.intValue())
		{
/**
 * Accessor function for the state
 */
			case 0:
			{
				boolean result = this.hasFinished();
				// The reply is created only after the implementation returns, so an exception from
				// the method propagates before any reply is started.
				outputStream = responseHandler.createReply();
				outputStream.write_boolean(result);
				break;
			}
/**
 * Sets the status now
 */
			case 1:
			{
				// Arguments are read from the request before the call, in the order the stub wrote
				// them.
				int statusList[] = LongSeqHelper.read(inputStream);
				int result = this.setStatusArray(statusList);
				outputStream = responseHandler.createReply();
				outputStream.write_long(result);
				break;
			}
/**
 * Set the status now
 */
			case 2:
			{
				// The byte comes first, then the 32-bit index, matching the stub's write_octet
				// followed by write_long.
				byte newStatus = inputStream.read_octet();
				int index = inputStream.read_long();
				int result = this.setStatusIndex(newStatus, index);
				outputStream = responseHandler.createReply();
				outputStream.write_long(result);
				break;
			}
/**
 * Returns all status now
 */
			case 3:
			{
				// Fresh holders receive the out-values. The reply writes the result code, then the
				// status codes, then their descriptions, the order the stub's getStatus reads
				// them.
				LongSeqHolder statusList = new LongSeqHolder();
				StrSeqHolder statusDescriptions = new StrSeqHolder();
				int result = this.getStatus(statusList, statusDescriptions);
				outputStream = responseHandler.createReply();
				outputStream.write_long(result);
				LongSeqHelper.write(outputStream, statusList.value);
				StrSeqHelper.write(outputStream, statusDescriptions.value);
				break;
			}
/**
 * Sets the current interactive values.
 */
			case 4:
			{
				AttVal values[] = AttValSeqHelper.read(inputStream);
				int result = this.setInteractiveValues(values);
				outputStream = responseHandler.createReply();
				outputStream.write_long(result);
				break;
			}
/**
 * Register the overall result.
 * Set the result of this call.
 */
			case 5:
			{
				int newResult = inputStream.read_long();
				int result = this.setResult(newResult);
				outputStream = responseHandler.createReply();
				outputStream.write_long(result);
				break;
			}
/**
 * Accessor function for result.
 */
			case 6:
			{
				int result = this.getResult();
				outputStream = responseHandler.createReply();
				outputStream.write_long(result);
				break;
			}
/**
 * Accessor function for the ID of the progress indicator
 */
			case 7:
			{
				// The ID string travels after the result code in the reply.
				StringHolder objectID = new StringHolder();
				int result = this.getID(objectID);
				outputStream = responseHandler.createReply();
				outputStream.write_long(result);
				outputStream.write_string(objectID.value);
				break;
			}
/**
 * Sets a possibly extended exception text.
 */
			case 8:
			{
				// The text is read as a CORBA string and passed straight to the implementation.
				String exception = inputStream.read_string();
				int result = this.setException(exception);
				outputStream = responseHandler.createReply();
				outputStream.write_long(result);
				break;
			}
/**
 * Returns a possibly extended exception text.
 */
			case 9:
			{
				StringHolder exception = new StringHolder();
				int result = this.getException(exception);
				outputStream = responseHandler.createReply();
				outputStream.write_long(result);
				outputStream.write_string(exception.value);
				break;
			}
			// Reached only if the table held a case number outside 0 to 9.
			default:
				throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		}
		return outputStream;
	}
	@Override
	public String[] _ids()
	{
		// Returns a copy so callers cannot change the shared static id array.
		return (String[])ids.clone();
	}
	// Only a single-character string gets its first character masked here
	static private char[] xorChars( String str )
	{
		final char[] aChar = str.toCharArray();	
		switch( aChar.length ) {
			// One-character input is flipped with 0x52 and then falls through to the empty case;
			// other lengths pass unchanged.
			case 1: aChar[0] ^= 0x52;
			case 0:
		}
		return aChar;
	}

	/**
	 * Each character is XORed in place with one of five keys by index modulo 5: index 3 uses 0x39,
	 * and index 5 wraps to 0x54. The result is interned.
	 */
	static private String decodeString( final char aChar[] )
	{
		for( int i = 0, j = aChar.length; i < j; ++i ) {
			aChar[i] ^= ( i % 5 == 0 ) ? 0x54 : (( i % 5 == 1 ) ? 0x1c : (( i % 5 == 2 ) ? 0x75 : (( i % 5 == 3 ) ? 0x39 : 0x52 )) );
		}
		return new String(aChar).intern();
	}
}
