/*
 * Client-side proxy for DECTBaseMgr: each method marshals its in-parameters into a request for a
 * named operation, sends it through the ObjectImpl delegate, and unmarshals the return value and
 * any out-parameters from the reply. Every method follows the same path: _request, writes,
 * _invoke, reads, with _releaseReply in finally. A user exception reply becomes a MARSHAL carrying
 * its id, and a remarshal request is retried by calling the same method again. Operation names and
 * repository ids are built at class load by private keyed-char helpers. Java serialization stores
 * the object as a stringified reference and restores its delegate from that string.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public class _DECTBaseMgrStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements DECTBaseMgr
{
	/**
	 * Repository ids this reference reports through _ids, built at class load by the same
	 * keyed-char helpers as the operation names.
	 */
	private static String[] _ids_list =
	{
		fromKeyedChars ( toKeyedChars("") ),
		fromKeyedChars ( toKeyedChars("") )
	};
	@Override
	public String[] _ids()
	{
		// A copy is returned so callers cannot alter the cached array.
		return (String[]) _ids_list.clone();
	}

	// operation names array
	private final static String[] m_opsArray = {
		fromKeyedChars ( toKeyedChars("") ),
		fromKeyedChars ( toKeyedChars("") ),
		fromKeyedChars ( toKeyedChars("") ),
		fromKeyedChars ( toKeyedChars("") ),
		fromKeyedChars ( toKeyedChars("") ),
		fromKeyedChars ( toKeyedChars("") ),
		fromKeyedChars ( toKeyedChars("") ),
		fromKeyedChars ( toKeyedChars("") ),
		fromKeyedChars ( toKeyedChars("") ),
		fromKeyedChars ( toKeyedChars("") ),
		fromKeyedChars ( toKeyedChars("") ),
		fromKeyedChars ( toKeyedChars("") ),
		fromKeyedChars ( toKeyedChars("") ),
		fromKeyedChars ( toKeyedChars("") )
	};


	/**
	 * m_opsArray holds the operation names; each method picks its own slot. Slot positions need
	 * not match the case numbers in _DECTBaseMgrImplBase because the servant dispatches on the
	 * name string, not on a position.
	 */
	public int getBaseInfo(DECTBaseInfoSeqHolder info)
	{
		// Declared outside the try so the finally block can pass whichever reply stream was
		// obtained, or null if none was, to _releaseReply.
		org.omg.CORBA.portable.InputStream _input = null;
		try
		{
			// The true argument asks for a reply, which _invoke waits for and returns as an input
			// stream.
			org.omg.CORBA.portable.OutputStream _output = _request ( m_opsArray[3] , true);
			_input = this._invoke ( _output );
			// Reads follow the servant's write order: int result first, then the out-sequence.
			int _result = _input.read_long();
			// The holder is set only on success; if any exception is thrown, info.value keeps
			// whatever it held before.
			info.value=DECTBaseInfoSeqHelper.read(_input);
			return _result;
		}
		catch(org.omg.CORBA.portable.ApplicationException _ex)
		{
			// ApplicationException carries a user exception; this operation declares none, so it
			// is reported as MARSHAL with the exception's repository id, and the stream taken here
			// is released in finally.
			_input = _ex.getInputStream();
			String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		}
		catch(org.omg.CORBA.portable.RemarshalException _rm)
		{
			// A RemarshalException means the ORB wants the request sent again; the method recurses
			// with the same arguments, so each retry adds a stack frame.
			return getBaseInfo(info);
		}
		finally 
		{
			// Runs on every exit path, including after a recursive retry has returned.
			this._releaseReply(_input);
		}
	}
	
	/**
	 * Writes the three strings in the order the servant reads them and returns only the int
	 * status; there are no out-parameters.
	 */
	public int add(String dectid,String username,String password)
	{
		org.omg.CORBA.portable.InputStream _input = null;
		try
		{
			org.omg.CORBA.portable.OutputStream _output = _request ( m_opsArray[4] , true);
			_output.write_string(dectid);
			_output.write_string(username);
			_output.write_string(password);
			_input = this._invoke ( _output );
			int _result = _input.read_long();
			return _result;
		}
		catch(org.omg.CORBA.portable.ApplicationException _ex)
		{
			_input = _ex.getInputStream();
			String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		}
		catch(org.omg.CORBA.portable.RemarshalException _rm)
		{
			return add(dectid,username,password);
		}
		finally 
		{
			this._releaseReply(_input);
		}
	}	

	/**
	 * Like add, but the progress indicator is marshalled last through its helper, after the three
	 * strings.
	 */
	public int modify(String dectid,String username,String password,ProgressIndicator progressIndicator)
	{
		org.omg.CORBA.portable.InputStream _input = null;
		try
		{
			org.omg.CORBA.portable.OutputStream _output = _request ( m_opsArray[6] , true);
			_output.write_string(dectid);
			_output.write_string(username);
			_output.write_string(password);
			ProgressIndicatorHelper.write(_output,progressIndicator);
			_input = this._invoke ( _output );
			int _result = _input.read_long();
			return _result;
		}
		catch(org.omg.CORBA.portable.ApplicationException _ex)
		{
			_input = _ex.getInputStream();
			String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		}
		catch(org.omg.CORBA.portable.RemarshalException _rm)
		{
			return modify(dectid,username,password,progressIndicator);
		}
		finally 
		{
			this._releaseReply(_input);
		}
	}	

	/**
	 * Sends one string and the progress indicator; the reply holds only the int status.
	 */
	public int delete(String dectid,ProgressIndicator progressIndicator)
	{
		org.omg.CORBA.portable.InputStream _input = null;
		try
		{
			org.omg.CORBA.portable.OutputStream _output = _request ( m_opsArray[8] , true);
			_output.write_string(dectid);
			ProgressIndicatorHelper.write(_output,progressIndicator);
			_input = this._invoke ( _output );
			int _result = _input.read_long();
			return _result;
		}
		catch(org.omg.CORBA.portable.ApplicationException _ex)
		{
			_input = _ex.getInputStream();
			String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		}
		catch(org.omg.CORBA.portable.RemarshalException _rm)
		{
			return delete(dectid,progressIndicator);
		}
		finally 
		{
			this._releaseReply(_input);
		}
	}	

	/**
	 * Sends two strings, then the progress indicator, in the order the servant's case reads them.
	 */
	public int download(String dectid,String clu,ProgressIndicator progressIndicator)
	{
		org.omg.CORBA.portable.InputStream _input = null;
		try
		{
			org.omg.CORBA.portable.OutputStream _output = _request ( m_opsArray[5] , true);
			_output.write_string(dectid);
			_output.write_string(clu);
			ProgressIndicatorHelper.write(_output,progressIndicator);
			_input = this._invoke ( _output );
			int _result = _input.read_long();
			return _result;
		}
		catch(org.omg.CORBA.portable.ApplicationException _ex)
		{
			_input = _ex.getInputStream();
			String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		}
		catch(org.omg.CORBA.portable.RemarshalException _rm)
		{
			return download(dectid,clu,progressIndicator);
		}
		finally 
		{
			this._releaseReply(_input);
		}
	}	

	/**
	 * Same shape as delete, but under a different operation name.
	 */
	public int reset(String dectid,ProgressIndicator progressIndicator)
	{
		org.omg.CORBA.portable.InputStream _input = null;
		try
		{
			org.omg.CORBA.portable.OutputStream _output = _request ( m_opsArray[7] , true);
			_output.write_string(dectid);
			ProgressIndicatorHelper.write(_output,progressIndicator);
			_input = this._invoke ( _output );
			int _result = _input.read_long();
			return _result;
		}
		catch(org.omg.CORBA.portable.ApplicationException _ex)
		{
			_input = _ex.getInputStream();
			String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		}
		catch(org.omg.CORBA.portable.RemarshalException _rm)
		{
			return reset(dectid,progressIndicator);
		}
		finally 
		{
			this._releaseReply(_input);
		}
	}		
	
	/**
	 * Takes no in-parameters; the reply carries the int status followed by a string sequence that
	 * fills the holder.
	 */
	public int getCLUAddressList(StrSeqHolder cluAddressList)
	{
		org.omg.CORBA.portable.InputStream _input = null;
		try
		{
			org.omg.CORBA.portable.OutputStream _output = _request ( m_opsArray[2] , true);
			_input = this._invoke ( _output );
			int _result = _input.read_long();
			cluAddressList.value=StrSeqHelper.read(_input);
			return _result;
		}
		catch(org.omg.CORBA.portable.ApplicationException _ex)
		{
			_input = _ex.getInputStream();
			String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		}
		catch(org.omg.CORBA.portable.RemarshalException _rm)
		{
			return getCLUAddressList(cluAddressList);
		}
		finally 
		{
			this._releaseReply(_input);
		}
	}		

	/**
	 * Two out-parameters are read after the status, AttVal then ErrorInfo, matching the servant's
	 * write order.
	 */
	public int getAttribute(String attName,AttValHolder attVal,ErrorInfoHolder errorInfo)
	{
		org.omg.CORBA.portable.InputStream _input = null;
		try
		{
			org.omg.CORBA.portable.OutputStream _output = _request ( m_opsArray[10] , true);
			_output.write_string(attName);
			_input = this._invoke ( _output );
			int _result = _input.read_long();
			attVal.value=AttValHelper.read(_input);
			errorInfo.value=ErrorInfoHelper.read(_input);
			return _result;
		}
		catch(org.omg.CORBA.portable.ApplicationException _ex)
		{
			_input = _ex.getInputStream();
			String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		}
		catch(org.omg.CORBA.portable.RemarshalException _rm)
		{
			return getAttribute(attName,attVal,errorInfo);
		}
		finally 
		{
			this._releaseReply(_input);
		}
	}		
		
	/**
	 * The error out-parameter is read as a single ErrorInfo through ErrorInfoHelper, which is what
	 * the servant writes for this operation.
	 */
	public int getAttributes(String[] attNameList,AttValSeqHolder attValList,ErrorInfoHolder errorInfoList)
	{
		org.omg.CORBA.portable.InputStream _input = null;
		try
		{
			org.omg.CORBA.portable.OutputStream _output = _request ( m_opsArray[12] , true);
			StrSeqHelper.write(_output,attNameList);
			_input = this._invoke ( _output );
			int _result = _input.read_long();
			attValList.value=AttValSeqHelper.read(_input);
			errorInfoList.value=ErrorInfoHelper.read(_input);
			return _result;
		}
		catch(org.omg.CORBA.portable.ApplicationException _ex)
		{
			_input = _ex.getInputStream();
			String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		}
		catch(org.omg.CORBA.portable.RemarshalException _rm)
		{
			return getAttributes(attNameList,attValList,errorInfoList);
		}
		finally 
		{
			this._releaseReply(_input);
		}
	}	
	
	/**
	 * Sends no arguments; the reply gives the status, then an AttVal sequence, then one ErrorInfo.
	 */
	public int getAllAttributes(AttValSeqHolder attValList, ErrorInfoHolder errorInfoList)
	{
		org.omg.CORBA.portable.InputStream _input = null;
		try
		{
			org.omg.CORBA.portable.OutputStream _output = _request ( m_opsArray[1] , true);
			_input = this._invoke ( _output );
			int _result = _input.read_long();
			attValList.value=AttValSeqHelper.read(_input);
			errorInfoList.value=ErrorInfoHelper.read(_input);
			return _result;
		}
		catch(org.omg.CORBA.portable.ApplicationException _ex)
		{
			_input = _ex.getInputStream();
			String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		}
		catch(org.omg.CORBA.portable.RemarshalException _rm)
		{
			return getAllAttributes(attValList,errorInfoList);
		}
		finally 
		{
			this._releaseReply(_input);
		}
	}	

	/**
	 * The attribute is marshalled through AttValHelper; the reply carries the status and one
	 * ErrorInfo.
	 */
	public int setAttribute(AttVal attVal, ErrorInfoHolder errorInfo)
	{
		org.omg.CORBA.portable.InputStream _input = null;
		try
		{
			org.omg.CORBA.portable.OutputStream _output = _request ( m_opsArray[13] , true);
			AttValHelper.write(_output,attVal);
			_input = this._invoke ( _output );
			int _result = _input.read_long();
			errorInfo.value=ErrorInfoHelper.read(_input);
			return _result;
		}
		catch(org.omg.CORBA.portable.ApplicationException _ex)
		{
			_input = _ex.getInputStream();
			String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		}
		catch(org.omg.CORBA.portable.RemarshalException _rm)
		{
			return setAttribute(attVal,errorInfo);
		}
		finally 
		{
			this._releaseReply(_input);
		}
	}			


	/**
	 * Unlike setAttribute, the error reply is a sequence read with ErrorInfoSeqHelper, to match
	 * the servant's ErrorInfoSeqHelper.write.
	 */
	public int setAttributes(AttVal[] attValList, ErrorInfoSeqHolder errorInfoList)
	{
		org.omg.CORBA.portable.InputStream _input = null;
		try
		{
			org.omg.CORBA.portable.OutputStream _output = _request ( m_opsArray[11] , true);
			AttValSeqHelper.write(_output,attValList);
			_input = this._invoke ( _output );
			int _result = _input.read_long();
			errorInfoList.value=ErrorInfoSeqHelper.read(_input);
			return _result;
		}
		catch(org.omg.CORBA.portable.ApplicationException _ex)
		{
			_input = _ex.getInputStream();
			String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		}
		catch(org.omg.CORBA.portable.RemarshalException _rm)
		{
			return setAttributes(attValList,errorInfoList);
		}
		finally 
		{
			this._releaseReply(_input);
		}
	}	
	
	
	/**
	 * Writes a string, a boolean, a string sequence and the progress indicator, in the order the
	 * servant reads them; the array is the same static m_opsArray, only reached by its
	 * class-qualified name.
	 */
	public int dump(String ddf,boolean overwrite,String[] options,ProgressIndicator progressIndicator)
	{
		org.omg.CORBA.portable.InputStream _input = null;
		try
		{
			org.omg.CORBA.portable.OutputStream _output = _request ( _DECTBaseMgrStub.m_opsArray[0] , true);
			_output.write_string(ddf);
			_output.write_boolean(overwrite);
			StrSeqHelper.write(_output,options);
			ProgressIndicatorHelper.write(_output,progressIndicator);
			_input = this._invoke ( _output );
			int _result = _input.read_long();
			return _result;
		}
		catch(org.omg.CORBA.portable.ApplicationException _ex)
		{
			_input = _ex.getInputStream();
			String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		}
		catch(org.omg.CORBA.portable.RemarshalException _rm)
		{
			return dump(ddf,overwrite,options,progressIndicator);
		}
		finally 
		{
			this._releaseReply(_input);
		}
	}		

	
	/**
	 * The only stub method that reads a boolean result instead of an int.
	 */
	public boolean canModify()
	{
		org.omg.CORBA.portable.InputStream _input = null;
		try
		{
			org.omg.CORBA.portable.OutputStream _output = _request ( m_opsArray[9] , true);
			_input = this._invoke ( _output );
			boolean _result = _input.read_boolean();
			return _result;
		}
		catch(org.omg.CORBA.portable.ApplicationException _ex)
		{
			_input = _ex.getInputStream();
			String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		}
		catch(org.omg.CORBA.portable.RemarshalException _rm)
		{
			return canModify();
		}
		finally 
		{
			this._releaseReply(_input);
		}
	}		
		
	/**
	 * Rebuilds the reference from the string that writeObject stored: a default ORB turns it back
	 * into an object, and this stub adopts that object's delegate so calls reach the same remote
	 * target. The cast assumes the ORB returns an ObjectImpl.
	 */
	private void readObject (java.io.ObjectInputStream s) throws java.io.IOException
	{
		String str = s.readUTF ();
		org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init((String[])null,(java.util.Properties)null).string_to_object(str);
		org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();

		this._set_delegate(delegate);
	}

	private void writeObject (java.io.ObjectOutputStream s) throws java.io.IOException
	{
		// Only the stringified reference is written, not any other state; writeUTF rejects strings
		// whose encoded form exceeds 65535 bytes.
		String str = org.omg.CORBA.ORB.init((String[])null,(java.util.Properties)null).object_to_string( this );
		s.writeUTF ( str );
	}

	// A single char is keyed with the first key; longer arrays pass unchanged.
	private static char[] toKeyedChars ( String chars )
	{
		// Same single-pass check as in the skeleton: only a one-char input is changed, by XOR of
		// its char with 20.
		char[] ach = chars.toCharArray ();
		int length;
		do
		{
			length = ach.length;
			if ( length != 1 )
				return ach;
		}
		while ( length == 0 );
		ach[0] ^= 20;
		return ach;
	}
	
	private static String fromKeyedChars ( char[] chars )
	{
		int i = 0;
		int l = chars.length;
		char[] ach = chars;
		for(;i < l;i++)
			ach[i] ^= i % 5 != 0 ? ( i % 5 != 1 ? ( i % 5 != 2 ? ( i % 5 != 3 ? 20 : 55 ) : 99 ) : 60 ) : 62;

		return (new String ( ach )).intern ();
	}
	
	
}
