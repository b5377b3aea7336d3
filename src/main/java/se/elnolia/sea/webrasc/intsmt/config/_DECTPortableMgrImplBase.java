/*
 * Serves incoming CORBA requests for the DECTPortableMgr interface, handing the work to abstract
 * methods that a subclass implements. A static table, filled once when the class loads, maps
 * operation names to codes 0 to 10. _invoke looks up the requested name, unmarshals the arguments
 * in wire order and calls the matching method. It then creates the reply and writes the int or
 * boolean result followed by any out-parameter values. The name strings are produced by this
 * class's own encodeChars and decodeString pair, whose keys differ from the DECT skeleton's.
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
 * A subclass implements the DECTPortableMgr operations; this class only maps names to calls and
 * moves values on and off the wire.
 */
public abstract class _DECTPortableMgrImplBase
	extends ObjectImpl
	implements DECTPortableMgr
	, InvokeHandler
{
	// Maps operation names to their dispatch codes
	private static Hashtable _opsHash = new Hashtable();
	/**
	 * The two repository ids returned, as a copy, by _ids.
	 */
	private static String[] _ids_list =
	{
		decodeString (encodeChars ("")),
		decodeString (encodeChars ("")),
	};
	/**
	 * Registers codes 0 to 10 to match the case labels in _invoke. The generated names must be
	 * distinct, because a repeated key would overwrite an earlier code.
	 */
	static 
    {
		_opsHash.put(decodeString(encodeChars("")), new Integer(0));
		_opsHash.put(decodeString(encodeChars("")), new Integer(1));
		_opsHash.put(decodeString(encodeChars("")), new Integer(2));
		_opsHash.put(decodeString(encodeChars("")), new Integer(3));    	
		_opsHash.put(decodeString(encodeChars("")), new Integer(4));
		_opsHash.put(decodeString(encodeChars("")), new Integer(5));
		_opsHash.put(decodeString(encodeChars("")), new Integer(6));
		_opsHash.put(decodeString(encodeChars("")), new Integer(7));
	  _opsHash.put(decodeString(encodeChars("")), new Integer(8));    	
		_opsHash.put(decodeString(encodeChars("")), new Integer(9));
	  _opsHash.put(decodeString(encodeChars("")), new Integer(10));
	};

	/**
	 * Called by the ORB for each request. Every known code assigns _output before the break, so
	 * the returned stream is never null for a registered name.
	 */
	public OutputStream _invoke(
		String opName,
		InputStream _input,
		ResponseHandler rh)
	{
    	OutputStream _output = null;
    	Boolean t_boolean= null;
    
    	// An unknown name throws BAD_OPERATION before any input is consumed.
    	Integer opCode = (Integer) _opsHash.get(opName);
    	if(opCode == null)
    		throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
    	switch(opCode.intValue())
    	{
      case 0:
        {
	          // Code 0 reads no input. The implementation fills the holder, and the sequence is
	          // written after the result.
	          DECTPortableInfoSeqHolder portableInfo= new DECTPortableInfoSeqHolder();
	          int context= 0;
	          int result= getPortableInfo(portableInfo);
	          _output= rh.createReply();
	          _output.write_long(result);
	          DECTPortableInfoSeqHelper.write(_output, portableInfo.value);
        }
        break;
	      case 1:
	        {
		          // Code 1 reads the remote flag before the local flag; the same order must be
		          // used when the arguments are written.
		          boolean theRemoteSw = _input.read_boolean();
		          boolean theLocalSw = _input.read_boolean();
		          ProgressIndicator prog= ProgressIndicatorHelper.read(_input);
		          int context= 0;
		          int result= syncNumbers(theRemoteSw, theLocalSw, prog);
		          _output= rh.createReply();
		          _output.write_long(result);
	        }
	        break;
	      case 2:
	        {
	        	// Code 2 reads two strings in, and two StringHolder out parameters carry the
	        	// portable name and the gateway back, in that order, after the result.
	        	String dectIP = _input.read_string();
	       		String subscriptionString = _input.read_string();
		        StringHolder portableName = new StringHolder();
		        StringHolder serverGateway = new StringHolder();
		        int context= 0;
		        int result= subscribe(dectIP, subscriptionString, portableName, serverGateway);
		        _output= rh.createReply();
		        _output.write_long(result);
		        _output.write_string(portableName.value);
		        _output.write_string(serverGateway.value);
	        }
	        break;
	      case 3:
	        {
	        	// Code 3 takes only the address string and replies with just the result.
	        	String dectIP = _input.read_string();
		        int context= 0;
		        int result= unsubscribe(dectIP);
		        _output= rh.createReply();
		        _output.write_long(result);
	        }
	        break;
        case 4:
	        {
	        	// Codes 4 to 8 use the same attribute get and set layouts as codes 17 to 21 of the
	        	// DECT skeleton.
	        	String attrName= _input.read_string();
	            AttValHolder attVal= new AttValHolder();
	            ErrorInfoHolder errInfo= new ErrorInfoHolder();
	            int context= 0;
	            int result= getAttribute(attrName, attVal, errInfo);
	            _output= rh.createReply();
	            _output.write_long(result);
	            AttValHelper.write(_output, attVal.value);
	            ErrorInfoHelper.write(_output, errInfo.value);
	        }
       		break;        
        case 5:
	        {
		        String[] attrNames = StrSeqHelper.read(_input);
	            AttValSeqHolder attVals = new AttValSeqHolder();
	            ErrorInfoHolder errInfo= new ErrorInfoHolder();
	            int context= 0;
	            int result= getAttributes(attrNames, attVals, errInfo);
	            _output= rh.createReply();
	            _output.write_long(result);
	            AttValSeqHelper.write(_output, attVals.value);
	            ErrorInfoHelper.write(_output, errInfo.value);
	        }
        	break;
	    case 6:
	        {
	            AttValSeqHolder attVals = new AttValSeqHolder();
            	ErrorInfoHolder errInfo= new ErrorInfoHolder();
            	int context= 0;
            	int result= getAllAttributes(attVals, errInfo);
	            _output= rh.createReply();
	            _output.write_long(result);
	            AttValSeqHelper.write(_output, attVals.value);
	            ErrorInfoHelper.write(_output, errInfo.value);
        	}
            break;
        case 7:
            {
                AttVal val = AttValHelper.read(_input);
                ErrorInfoHolder errInfo= new ErrorInfoHolder();
                int context= 0;
                int result= setAttribute(val, errInfo);
                _output= rh.createReply();
                _output.write_long(result);
                ErrorInfoHelper.write(_output, errInfo.value);
            }
            break;
	                case 8:
            {
                AttVal[] vals = AttValSeqHelper.read(_input);
                ErrorInfoSeqHolder errInfo = new ErrorInfoSeqHolder();
                int context= 0;
                int result= setAttributes(vals, errInfo);
                _output= rh.createReply();
                _output.write_long(result);
                ErrorInfoSeqHelper.write(_output, errInfo.value);
            }
            break;    
          
          case 9:
            {
                // Code 9 reads a string, a boolean, a string sequence and a ProgressIndicator,
                // strictly in that order.
                String cType= _input.read_string();
                boolean sparse = _input.read_boolean();
                String[] paramList = StrSeqHelper.read(_input);
                ProgressIndicator prog= ProgressIndicatorHelper.read(_input);
                int context= 0;
                int result= dump(cType, sparse, paramList, prog);
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;
          case 10:
            {
                int context = 0;
                // Code 10 returns a boolean, so it replies with write_boolean rather than
                // write_long.
                boolean result= canModify();
                _output= rh.createReply();
                _output.write_boolean(result);
            }
            break;
        default:
        {
        	// Reached only for a table code that has no case label.
        	throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		}
	    }
	    return _output;
	}
    
    public String[] _ids()
    {
    	// Returns a copy so that the static id array cannot be changed through the result.
    	return (String[])_ids_list.clone();
    }

	// Single-character strings get their only character XORed with a fixed key
	private static char[] encodeChars (String source)
	{
		// Only a length-1 input is changed, by XOR with 0x15. Because decodeString then applies
		// 0x1F at index 0, a one-character name ends up XORed with 0x0A overall. For example, 'A'
		// (0x41) becomes 0x4B, which is 'K'.
		char[]s = source.toCharArray();
		switch (s.length)
		{
			case 1:
				s[0] ^= 0x15;
				break;

			case 0:
			default:
				break;
		}
		return s;
	}

	// XORs every character with a five-value rolling key and interns the result
	private static String decodeString (char[] s)
	{
		// The key cycles through five values by index modulo 5, so index 5 reuses 0x1F. The array
		// passed in is overwritten in place, and the result is interned so that equal names share
		// one instance.
		for (int j = 0; j < s.length; j++)
		{
			switch (j % 5)
			{
				case 0:
					s[j] ^= 0x1F;
					break;

				case 1:
					s[j] ^= 0x12;
					break;

				case 2:
					s[j] ^= 0x42;
					break;

				case 3:
					s[j] ^= 0x28;
					break;

				case 4:
				default:
					s[j] ^= 0x15;
					break;
			}
		}
		return new String(s).intern();
	}
}
