/*
 * Client-side proxy for a ProgressIndicator and the counterpart of _ProgressIndicatorImplBase.
 * Each method picks its operation name from the static operations table and writes its arguments
 * to a two-way request. It invokes the request through the inherited delegate and reads the reply
 * in the layout the skeleton writes. Application exceptions are rethrown as MARSHAL, remarshal
 * requests make the method call itself again, and every path releases the reply stream. Java
 * serialization carries the object reference as a string, from which readObject rebuilds the
 * delegate.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public class _ProgressIndicatorStub extends ObjectImpl implements ProgressIndicator
{
	static private String ids[] = { decodeString(xorChars("")) };
	/**
	 * Operation names by position: setInteractiveValues 0, getResult 1, setResult 2, getID 3,
	 * setStatusArray 4, getStatus 5, getException 6, setException 7, setStatusIndex 8, hasFinished
	 * 9. These indices are independent of the skeleton's case numbers, which the skeleton looks up
	 * by name.
	 */
	static private final String operations[] = { decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")) };
/**
 * Determine if the indicator is finished or not.
 */
	public boolean hasFinished()
	{
		InputStream inputStream = null;
		try {
			inputStream = _invoke(_request(operations[9], true));
			// The reply holds just the boolean, with no result code before it.
			boolean result = inputStream.read_boolean();
			return result;
		}
		catch(ApplicationException applicationException) {
			// An application exception becomes a MARSHAL carrying the exception's repository id;
			// its stream is kept so the finally block releases it.
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			// A remarshal request is answered by sending the same call again through this method.
			return hasFinished();
		}
		finally {
			// Runs on every exit, including after MARSHAL is thrown, to return the reply stream to
			// the ORB.
			_releaseReply(inputStream);
		}
	}
/**
 * Sets the status now
 */
	public int setStatusArray(int newStatusList[])
	{
		InputStream inputStream = null;
		try {
			OutputStream _request = this._request(operations[4], true);
			// The int array goes out as a sequence of 32-bit values via LongSeqHelper, which the
			// skeleton reads back with the same helper.
			LongSeqHelper.write(_request, newStatusList);
			inputStream = _invoke(_request);
			int result = inputStream.read_long();
			return result;
		}
		catch(ApplicationException applicationException) {
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			return setStatusArray(newStatusList);
		}
		finally {
			_releaseReply(inputStream);
		}
	}
/**
 * Set the status now
 */
	public int setStatusIndex(byte newStatus, int index)
	{
		InputStream inputStream = null;
		try {
			OutputStream _request = this._request(operations[8], true);
			// Byte then index: the skeleton reads read_octet then read_long, so swapping these
			// would misalign both fields.
			_request.write_octet(newStatus);
			_request.write_long(index);
			inputStream = _invoke(_request);
			int result = inputStream.read_long();
			return result;
		}
		catch(ApplicationException applicationException) {
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			return setStatusIndex(newStatus, index);
		}
		finally {
			_releaseReply(inputStream);
		}
	}
/**
 * Returns all status now
 */
	public int getStatus(LongSeqHolder statusList, StrSeqHolder statusDescriptions)
	{
		InputStream inputStream = null;
		try {
			inputStream = _invoke(_request(operations[5], true));
			// The reply carries the result code first, then the status codes, then their
			// descriptions. The caller's holders are assigned only if the call gets this far, so
			// an exception leaves them untouched.
			int result = inputStream.read_long();
			statusList.value = LongSeqHelper.read(inputStream);
			statusDescriptions.value = StrSeqHelper.read(inputStream);
			return result;
		}
		catch(ApplicationException applicationException) {
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			return getStatus(statusList, statusDescriptions);
		}
		finally {
			_releaseReply(inputStream);
		}
	}
/**
 * Sets the current interactive values.
 */
	public int setInteractiveValues(AttVal values[])
	{
		InputStream inputStream = null;
		try {
			OutputStream _request = this._request(operations[0], true);
			// The values go out as one AttVal sequence; only a result code comes back.
			AttValSeqHelper.write(_request, values);
			inputStream = _invoke(_request);
			int result = inputStream.read_long();
			return result;
		}
		catch(ApplicationException applicationException) {
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			return setInteractiveValues(values);
		}
		finally {
			_releaseReply(inputStream);
		}
	}
/**
 * Set the result of this call.
 */
	public int setResult(int result)
	{
		InputStream inputStream = null;
		try {
			OutputStream _request = this._request(operations[2], true);
			_request.write_long(result);
			inputStream = _invoke(_request);
			// The parameter is already named result, so the reply value is kept in _result to keep
			// the two apart.
			int _result = inputStream.read_long();
			return _result;
		}
		catch(ApplicationException applicationException) {
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			return setResult(result);
		}
		finally {
			_releaseReply(inputStream);
		}
	}
	public int getResult()
	{
		InputStream inputStream = null;
		try {
			// With no arguments, request creation and invocation share one expression.
			inputStream = _invoke(_request(operations[1], true));
			int result = inputStream.read_long();
			return result;
		}
		catch(ApplicationException applicationException) {
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			return getResult();
		}
		finally {
			_releaseReply(inputStream);
		}
	}
/**
 * Accessor function for the ID of the progress indicator
 */
	public int getID(StringHolder objectID)
	{
		InputStream inputStream = null;
		try {
			inputStream = _invoke(_request(operations[3], true));
			int result = inputStream.read_long();
			// The ID string follows the result code, matching the skeleton's write order.
			objectID.value = inputStream.read_string();
			return result;
		}
		catch(ApplicationException applicationException) {
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			return getID(objectID);
		}
		finally {
			_releaseReply(inputStream);
		}
	}
	public int setException(String exception)
	{
		InputStream inputStream = null;
		try {
			OutputStream _request = this._request(operations[7], true);
			// The text is sent as a CORBA string; only the result code comes back.
			_request.write_string(exception);
			inputStream = _invoke(_request);
			int _result = inputStream.read_long();
			return _result;
		}
		catch(ApplicationException applicationException) {
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			return setException(exception);
		}
		finally {
			_releaseReply(inputStream);
		}
	}
	public int getException(StringHolder exception)
	{
		InputStream inputStream = null;
		try {
			inputStream = _invoke(_request(operations[6], true));
			int result = inputStream.read_long();
			// As in getID, the string out-value is read after the result code and stored in the
			// caller's holder.
			exception.value = inputStream.read_string();
			return result;
		}
		catch(ApplicationException applicationException) {
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			return getException(exception);
		}
		finally {
			_releaseReply(inputStream);
		}
	}
	@Override
	public String[] _ids()
	{
		// Returns a copy so the shared static array cannot be changed by callers.
		return (String[])ids.clone();
	}

	private void readObject(ObjectInputStream objectInputStream) throws IOException
	{
		// Reverses writeObject: the string read here is turned back into an object reference
		// through an ORB, and its delegate is adopted, so the deserialized stub addresses the same
		// remote object.
		String str = objectInputStream.readUTF();
		org.omg.CORBA.Object object = ORB.init((String[]) null, (Properties) null).string_to_object(str);
		org.omg.CORBA.portable.Delegate d = ((org.omg.CORBA.portable.ObjectImpl)object)._get_delegate();
		_set_delegate(d);
	}

	private void writeObject(ObjectOutputStream objectOutputStream) throws IOException
	{
		// Only the stringified reference is written, so the stub's serialized form is this single
		// UTF string.
		String str = ORB.init((String[]) null, (Properties) null).object_to_string(this);
		objectOutputStream.writeUTF(str);
	}
	// Only a single-character string gets its first character masked here
	static private char[] xorChars( String str )
	{
		final char[] aChar = str.toCharArray();	
		switch( aChar.length ) {
			// One-character input is flipped with 0x04 and falls through to the empty case; other
			// lengths return unchanged.
			case 1: aChar[0] ^= 0x04;
			case 0:
		}
		return aChar;
	}

	/**
	 * XORs in place with five keys chosen by index modulo 5, then interns the result. For example,
	 * index 4 uses 0x04, and index 6 wraps to the second key, 0x6f.
	 */
	static private String decodeString( final char aChar[] )
	{
		for( int i = 0, j = aChar.length; i < j; ++i ) {
			aChar[i] ^= ( i % 5 == 0 ) ? 0x21 : (( i % 5 == 1 ) ? 0x6f : (( i % 5 == 2 ) ? 0x0c : (( i % 5 == 3 ) ? 0x6e : 0x04 )) );
		}
		return new String(aChar).intern();
	}
}
