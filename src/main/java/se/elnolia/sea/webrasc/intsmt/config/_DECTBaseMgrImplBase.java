/*
 * Server-side skeleton for DECTBaseMgr: it takes an incoming CORBA request by operation name,
 * reads the in-parameters from the request stream, calls the abstract method a subclass
 * implements, and writes the result and out-parameters into a reply. At class load a static block
 * fills a name-to-index table; _invoke looks the name up and switches on the index. Operation
 * names and repository ids are built from literals by passing them through the two private
 * keyed-char helpers. _ids hands out copies of the cached id array.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public abstract class _DECTBaseMgrImplBase
	extends org.omg.CORBA.portable.ObjectImpl
	implements DECTBaseMgr, org.omg.CORBA.portable.InvokeHandler
{

	/**
	 * Maps each operation name to the switch case in _invoke that handles it; filled once at class
	 * load and only read afterwards. Lookup uses String equality, so a name not in the table gives
	 * null.
	 */
	private static java.util.Hashtable m_opsHash = new java.util.Hashtable();
	static
	{
		// Each key is the literal run through toKeyedChars and then fromKeyedChars, and the value
		// is its case number; a later put with an equal name would replace the earlier index.
		m_opsHash.put ( fromKeyedChars ( toKeyedChars("") ), new java.lang.Integer(0));
		m_opsHash.put ( fromKeyedChars ( toKeyedChars("") ), new java.lang.Integer(1));
		m_opsHash.put ( fromKeyedChars ( toKeyedChars("") ), new java.lang.Integer(2));
		m_opsHash.put ( fromKeyedChars ( toKeyedChars("") ), new java.lang.Integer(3));
		m_opsHash.put ( fromKeyedChars ( toKeyedChars("") ), new java.lang.Integer(4));
		m_opsHash.put ( fromKeyedChars ( toKeyedChars("") ), new java.lang.Integer(5));
		m_opsHash.put ( fromKeyedChars ( toKeyedChars("") ), new java.lang.Integer(6));
		m_opsHash.put ( fromKeyedChars ( toKeyedChars("") ), new java.lang.Integer(7));
		m_opsHash.put ( fromKeyedChars ( toKeyedChars("") ), new java.lang.Integer(8));
		m_opsHash.put ( fromKeyedChars ( toKeyedChars("") ), new java.lang.Integer(9));
		m_opsHash.put ( fromKeyedChars ( toKeyedChars("") ), new java.lang.Integer(10));
		m_opsHash.put ( fromKeyedChars ( toKeyedChars("") ), new java.lang.Integer(11));
		m_opsHash.put ( fromKeyedChars ( toKeyedChars("") ), new java.lang.Integer(12));
		m_opsHash.put ( fromKeyedChars ( toKeyedChars("") ), new java.lang.Integer(13));
	}
	
	// This field is a cache for the <code>_ids ()</code> method.
	private static String[] _type_ids =
	{
		fromKeyedChars ( toKeyedChars("") ),
		fromKeyedChars ( toKeyedChars("") )
	};
	
	public org.omg.CORBA.portable.OutputStream _invoke
		(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler)
	{
		// Every case assigns this before break, and both the missing-name and default paths throw,
		// so null is never returned.
		org.omg.CORBA.portable.OutputStream _out = null; 
		// quick lookup of operation
		java.lang.Integer opsIndex = (java.lang.Integer)m_opsHash.get ( method );
		// An unknown operation is rejected with BAD_OPERATION and COMPLETED_MAYBE before any
		// argument is read from the stream.
		if(opsIndex==null)
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		switch(opsIndex.intValue())
		{
			case 0:
			{
				// An out-only parameter: a fresh holder is passed to the implementation to fill,
				// and nothing is read from _input.
				DECTBaseInfoSeqHolder _arg0 = new DECTBaseInfoSeqHolder();

				int _result = (int)0;
				_result = this.getBaseInfo(_arg0);
				// The reply is created only after the implementation returns, then filled in a
				// fixed order: return value first, then out-parameters, which is the order the
				// stub reads them back.
				_out = _handler.createReply();
				_out.write_long(_result);
				DECTBaseInfoSeqHelper.write(_out, _arg0.value);
				break;
			}
			case 1:
			{
				// In-parameters must be read in the same order the client wrote them, or the
				// following values would be misparsed from the stream.
				String _arg0=_input.read_string();
				String _arg1=_input.read_string();
				String _arg2=_input.read_string();

				int _result = (int)0;
				_result = this.add(_arg0,_arg1,_arg2);
				_out = _handler.createReply();
				_out.write_long(_result);
				break;
			}
			case 2:
			{
				String _arg0=_input.read_string();
				String _arg1=_input.read_string();
				String _arg2=_input.read_string();
				ProgressIndicator _arg3=ProgressIndicatorHelper.read(_input);

				int _result = (int)0;
				_result = this.modify(_arg0,_arg1,_arg2,_arg3);
				_out = _handler.createReply();
				_out.write_long(_result);
				break;
			}
			case 3:
			{
				String _arg0=_input.read_string();
				ProgressIndicator _arg1=ProgressIndicatorHelper.read(_input);

				int _result = (int)0;
				_result = this.delete(_arg0,_arg1);
				_out = _handler.createReply();
				_out.write_long(_result);
				break;
			}
			case 4:
			{
				String _arg0=_input.read_string();
				String _arg1=_input.read_string();
				ProgressIndicator _arg2=ProgressIndicatorHelper.read(_input);

				int _result = (int)0;
				_result = this.download(_arg0,_arg1,_arg2);
				_out = _handler.createReply();
				_out.write_long(_result);
				break;
			}
			case 5:
			{
				String _arg0=_input.read_string();
				ProgressIndicator _arg1=ProgressIndicatorHelper.read(_input);

				int _result = (int)0;
				_result = this.reset(_arg0,_arg1);
				_out = _handler.createReply();
				_out.write_long(_result);
				break;
			}
			case 6:
			{
				StrSeqHolder _arg0 = new StrSeqHolder();

				int _result = (int)0;
				_result = this.getCLUAddressList(_arg0);
				_out = _handler.createReply();
				_out.write_long(_result);
				StrSeqHelper.write(_out, _arg0.value);
				break;
			}
			case 7:
			{
				String _arg0=_input.read_string();
				AttValHolder _arg1 = new AttValHolder();
				ErrorInfoHolder _arg2 = new ErrorInfoHolder();

				int _result = (int)0;
				_result = this.getAttribute(_arg0,_arg1,_arg2);
				_out = _handler.createReply();
				_out.write_long(_result);
				// Out-holders go out in declaration order, AttVal before ErrorInfo.
				AttValHelper.write(_out, _arg1.value);
				ErrorInfoHelper.write(_out, _arg2.value);
				break;
			}
			case 8:
			{
				String[] _arg0=StrSeqHelper.read(_input);
				AttValSeqHolder _arg1 = new AttValSeqHolder();
				ErrorInfoHolder _arg2 = new ErrorInfoHolder();

				int _result = (int)0;
				_result = this.getAttributes(_arg0,_arg1,_arg2);
				_out = _handler.createReply();
				_out.write_long(_result);
				AttValSeqHelper.write(_out, _arg1.value);
				ErrorInfoHelper.write(_out, _arg2.value);
				break;
			}
			case 9:
			{
				AttValSeqHolder _arg0 = new AttValSeqHolder();
				ErrorInfoHolder _arg1 = new ErrorInfoHolder();

				int _result = (int)0;
				_result = this.getAllAttributes(_arg0,_arg1);
				_out = _handler.createReply();
				_out.write_long(_result);
				AttValSeqHelper.write(_out, _arg0.value);
				ErrorInfoHelper.write(_out, _arg1.value);
				break;
			}
			case 10:
			{
				AttVal _arg0=AttValHelper.read(_input);
				ErrorInfoHolder _arg1 = new ErrorInfoHolder();

				int _result = (int)0;
				_result = this.setAttribute(_arg0,_arg1);
				_out = _handler.createReply();
				_out.write_long(_result);
				ErrorInfoHelper.write(_out, _arg1.value);
				break;
			}
			case 11:
			{
				AttVal[] _arg0=AttValSeqHelper.read(_input);
				ErrorInfoSeqHolder _arg1 = new ErrorInfoSeqHolder();

				int _result = (int)0;
				_result = this.setAttributes(_arg0,_arg1);
				_out = _handler.createReply();
				_out.write_long(_result);
				// Here the error out-parameter is a sequence, written with ErrorInfoSeqHelper
				// rather than ErrorInfoHelper.
				ErrorInfoSeqHelper.write(_out, _arg1.value);
				break;
			}
			case 12:
			{
				String _arg0=_input.read_string();
				// Mixed in-parameters: string, boolean, string sequence, then the progress
				// indicator, read in exactly that order.
				boolean _arg1=_input.read_boolean();
				String[] _arg2=StrSeqHelper.read(_input);
				ProgressIndicator _arg3=ProgressIndicatorHelper.read(_input);

				int _result = (int)0;
				_result = this.dump(_arg0,_arg1,_arg2,_arg3);
				_out = _handler.createReply();
				_out.write_long(_result);
				break;
			}
			case 13:
			{

				boolean _result = false;
				_result = this.canModify();
				_out = _handler.createReply();
				// The only operation with a boolean result, so it uses write_boolean instead of
				// write_long.
				_out.write_boolean(_result);
				break;
			}
			default:
				// Reached only if the table holds an index that has no case here.
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		} // Switch
		return _out;
	}
	
	@Override
	public String[] _ids()
	{
		// A copy is returned so callers cannot alter the cached array.
		return (String[]) _type_ids.clone();
	}

	// A single char is keyed with the first key; longer arrays pass unchanged.
	private static char[] toKeyedChars ( String chars )
	{
		// The loop body runs at most once: any length other than one returns the array untouched
		// (a length-3 input returns at once), and for length one the while test is false, so
		// control falls through to XOR the single char with 117.
		char[] ach = chars.toCharArray ();
		int length;
		do
		{
			length = ach.length;
			if ( length != 1 )
				return ach;
		}
		while ( length == 0 );
		ach[0] ^= 117;
		return ach;
	}
	
	private static String fromKeyedChars ( char[] chars )
	{
		int i = 0;
		int l = chars.length;
		// ach aliases the argument, so the array is changed in place; every call in this class
		// passes the fresh array from toKeyedChars.
		char[] ach = chars;
		// Each position is XORed with one of five keys chosen by i % 5, so the keys repeat every
		// five chars; for example, position 7 gives 7 % 5 = 2 and uses 125.
		for ( ; i < l ; i++ )
			ach[i] ^= i % 5 != 0 ? ( i % 5 != 1 ? ( i % 5 != 2 ? ( i % 5 != 3 ? 117 : 23 ) : 125 ) : 113 ) : 107;

		// intern returns the pooled instance for this content, so equal names built in different
		// places are the same object.
		return (new String ( ach )).intern ();
	}
}
