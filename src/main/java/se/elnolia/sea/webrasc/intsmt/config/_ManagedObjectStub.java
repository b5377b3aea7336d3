/*
 * Client-side proxy that turns each ManagedObject call into a CORBA request sent through the
 * delegate inherited from ObjectImpl. Every method picks its operation name from the static
 * operations table by position and writes its arguments in a fixed order. It then invokes the
 * request and reads the return code, followed by any out-values, into the caller's holders. Both
 * static tables are built once at class load by passing literals through xorChars and then
 * decodeString. Serialization stores the object reference as a string, and deserialization
 * rebuilds the delegate from that string.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;

public class _ManagedObjectStub extends ObjectImpl implements ManagedObject
{
	/**
	 * Repository id list handed out by _ids; it is built by the same helper chain as the operation
	 * names.
	 */
	static private String ids[] = { decodeString(xorChars("")) };
	/**
	 * Operation names are looked up by position: dump uses 0, setAttribute 1, getAttribute 2,
	 * getAllAttributes 3, getAttributes 4, setAttributes 5 and canModify 6, so reordering entries
	 * would send calls under another operation's name.
	 */
	static private final String operations[] = { decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")) };
/**
 * Gets a single attribute
 */
	public int getAttribute(String str, AttValHolder attValHolder, ErrorInfoHolder errorInfoHolder)
	{
		InputStream inputStream = null;
		try {
			// The second argument asks for a reply, so _invoke hands back the reply stream to read
			// from.
			OutputStream _request = this._request(operations[2], true);
			_request.write_string(str);
			inputStream = _invoke(_request);
			// Reads must follow the reply layout exactly: a 32-bit result code, then the attribute
			// value, then the error info. Reading out of order would misparse every later field.
			int result = inputStream.read_long();
			attValHolder.value = AttValHelper.read(inputStream);
			errorInfoHolder.value = ErrorInfoHelper.read(inputStream);
			return result;
		}
		catch(ApplicationException applicationException) {
			// No user exceptions are declared, so any application exception is surfaced as a
			// MARSHAL system exception carrying its repository id. The exception's stream is kept
			// so the finally block releases it.
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			// A remarshal request means the ORB wants the call sent again, so the method re-enters
			// itself with the same arguments and holders.
			return getAttribute(str, attValHolder, errorInfoHolder);
		}
		finally {
			// Runs on every exit path, including after MARSHAL is thrown, to hand the reply stream
			// back to the ORB.
			_releaseReply(inputStream);
		}
	}
/**
 * Gets a list of attributes
 */
	public int getAttributes(String strs[], AttValSeqHolder attValSeqHolder, ErrorInfoHolder errorInfoHolder)
	{
		InputStream inputStream = null;
		try {
			OutputStream _request = this._request(operations[4], true);
			// The names go out as one sequence; the reply fills a single AttVal sequence for the
			// whole list plus one ErrorInfo.
			StrSeqHelper.write(_request, strs);
			inputStream = _invoke(_request);
			int result = inputStream.read_long();
			attValSeqHolder.value = AttValSeqHelper.read(inputStream);
			errorInfoHolder.value = ErrorInfoHelper.read(inputStream);
			return result;
		}
		catch(ApplicationException applicationException) {
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			return getAttributes(strs, attValSeqHolder, errorInfoHolder);
		}
		finally {
			_releaseReply(inputStream);
		}
	}
/**
 * Gets all attributes.
 */
	public int getAllAttributes(AttValSeqHolder attValSeqHolder, ErrorInfoHolder errorInfoHolder)
	{
		InputStream inputStream = null;
		try {
			// With no arguments, the request is created and invoked in one expression.
			inputStream = _invoke(_request(operations[3], true));
			int result = inputStream.read_long();
			attValSeqHolder.value = AttValSeqHelper.read(inputStream);
			errorInfoHolder.value = ErrorInfoHelper.read(inputStream);
			return result;
		}
		catch(ApplicationException applicationException) {
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			return getAllAttributes(attValSeqHolder, errorInfoHolder);
		}
		finally {
			_releaseReply(inputStream);
		}
	}
/**
 * Sets a single attribute.
 */
	public int setAttribute(AttVal attVal, ErrorInfoHolder errorInfoHolder)
	{
		InputStream inputStream = null;
		try {
			OutputStream _request = this._request(operations[1], true);
			AttValHelper.write(_request, attVal);
			inputStream = _invoke(_request);
			// Only a result code and one ErrorInfo come back; a set has no value holder.
			int result = inputStream.read_long();
			errorInfoHolder.value = ErrorInfoHelper.read(inputStream);
			return result;
		}
		catch(ApplicationException applicationException) {
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			return setAttribute(attVal, errorInfoHolder);
		}
		finally {
			_releaseReply(inputStream);
		}
	}
/**
 * Sets a list of attributes.
 */
	public int setAttributes(AttVal attVals[], ErrorInfoSeqHolder errorInfoSeqHolder)
	{
		InputStream inputStream = null;
		try {
			OutputStream _request = this._request(operations[5], true);
			AttValSeqHelper.write(_request, attVals);
			inputStream = _invoke(_request);
			int result = inputStream.read_long();
			// Unlike the single setter, the reply carries a sequence of ErrorInfo, stored in the
			// sequence holder.
			errorInfoSeqHolder.value = ErrorInfoSeqHelper.read(inputStream);
			return result;
		}
		catch(ApplicationException applicationException) {
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			return setAttributes(attVals, errorInfoSeqHolder);
		}
		finally {
			_releaseReply(inputStream);
		}
	}
/**
 * Dumps the managed object.
 */
	public int dump(String path, boolean strict, String dependentTypes[], ProgressIndicator progressIndicator)
	{
		InputStream inputStream = null;
		try {
			OutputStream _request = this._request(operations[0], true);
			// Argument order is path, strict flag, dependent type names, then the progress
			// indicator written through ProgressIndicatorHelper; the receiver must read them in
			// this same order.
			_request.write_string(path);
			_request.write_boolean(strict);
			StrSeqHelper.write(_request, dependentTypes);
			ProgressIndicatorHelper.write(_request, progressIndicator);
			inputStream = _invoke(_request);
			// Only the result code is returned; dump fills no holders.
			int result = inputStream.read_long();
			return result;
		}
		catch(ApplicationException applicationException) {
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			return dump(path, strict, dependentTypes, progressIndicator);
		}
		finally {
			_releaseReply(inputStream);
		}
	}
/**
 * Determins if the managed object is modifiable or not. 
 */
	public boolean canModify()
	{
		InputStream inputStream = null;
		try {
			inputStream = _invoke(_request(operations[6], true));
			// The reply is a single boolean with no result code ahead of it.
			boolean result = inputStream.read_boolean();
			return result;
		}
		catch(ApplicationException applicationException) {
			inputStream = applicationException.getInputStream();
			String _id = applicationException.getId();
			throw new MARSHAL(_id);
		}
		catch(RemarshalException remarshalException) {
			return canModify();
		}
		finally {
			_releaseReply(inputStream);
		}
	}
	@Override
	public String[] _ids()
	{
		// Returns a copy so callers cannot alter the shared static id array.
		return (String[])ids.clone();
	}

	/**
	 * Reads the stringified reference written by writeObject and resolves it through an ORB. It
	 * then adopts that object's delegate, so the restored stub addresses the same remote object.
	 */
	private void readObject(ObjectInputStream objectInputStream) throws IOException
	{
		String str = objectInputStream.readUTF();
		org.omg.CORBA.Object object = ORB.init((String[]) null, (Properties) null).string_to_object(str);
		org.omg.CORBA.portable.Delegate d = ((org.omg.CORBA.portable.ObjectImpl)object)._get_delegate();
		_set_delegate(d);
	}

	private void writeObject(ObjectOutputStream objectOutputStream) throws IOException
	{
		// Serializes only the reference, as a stringified object reference obtained from an ORB,
		// not any local state.
		String str = ORB.init((String[]) null, (Properties) null).object_to_string(this);
		objectOutputStream.writeUTF(str);
	}
	// Only a single-character string gets its first character masked here
	static private char[] xorChars( String str )
	{
		final char[] aChar = str.toCharArray();	
		switch( aChar.length ) {
			// Length 1 flips the single character with 0x75 and then falls through to the empty
			// case; any longer string skips both cases and comes back unchanged.
			case 1: aChar[0] ^= 0x75;
			case 0:
		}
		return aChar;
	}

	/**
	 * XORs each character in place with a key chosen by index modulo 5, cycling five constants.
	 * For example, index 7 gives 7 % 5 = 2 and uses 0x2d, while index 10 wraps back to 0x73. The
	 * result is interned, so equal strings share one instance.
	 */
	static private String decodeString( final char aChar[] )
	{
		for( int i = 0, j = aChar.length; i < j; ++i ) {
			aChar[i] ^= ( i % 5 == 0 ) ? 0x73 : (( i % 5 == 1 ) ? 0x63 : (( i % 5 == 2 ) ? 0x2d : (( i % 5 == 3 ) ? 0x58 : 0x75 )) );
		}
		return new String(aChar).intern();
	}
}
