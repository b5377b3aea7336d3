/*
 * Serves incoming CORBA requests for the DECT interface on the server side, leaving the operations
 * themselves to a subclass. When the class loads, a static table is built that maps each operation
 * name to an integer code. For each request, _invoke looks the name up, reads that operation's
 * arguments from the request stream in wire order and calls the matching abstract method. It then
 * creates the reply and writes the int result followed by any out-parameter values. _ids gives
 * callers a copy of the interface ids, so the shared static list is never handed out directly.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

/**
 * Concrete subclasses supply every DECT operation; the marshalling here depends on their
 * signatures matching the read and write order in each case.
 */
public abstract class _DECTImplBase
	extends ObjectImpl
	implements DECT
	, InvokeHandler
{
	// Maps operation names to their dispatch codes
	private static Hashtable _opsHash = new Hashtable();
	/**
	 * Repository ids reported by _ids. Each entry passes through encodeChars and then decodeString
	 * once, when the class loads.
	 */
	private static String[] _ids_list =
	{
		decodeString (encodeChars ("")),
		decodeString (encodeChars (""))
	};
	/**
	 * Runs once at class load and registers codes 0 to 23, one for each case label in _invoke.
	 * Each generated name must be distinct, because Hashtable.put replaces the code of an existing
	 * key instead of adding a second entry.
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
    	_opsHash.put(decodeString(encodeChars("")), new Integer(11));
    	_opsHash.put(decodeString(encodeChars("")), new Integer(12));
    	_opsHash.put(decodeString(encodeChars("")), new Integer(13));
    	_opsHash.put(decodeString(encodeChars("")), new Integer(14));
    	_opsHash.put(decodeString(encodeChars("")), new Integer(15));
    	_opsHash.put(decodeString(encodeChars("")), new Integer(16));
      _opsHash.put(decodeString(encodeChars("")), new Integer(17));
      _opsHash.put(decodeString(encodeChars("")), new Integer(18));
      _opsHash.put(decodeString(encodeChars("")), new Integer(19));
    	_opsHash.put(decodeString(encodeChars("")), new Integer(20));
    	_opsHash.put(decodeString(encodeChars("")), new Integer(21));      
    	_opsHash.put(decodeString(encodeChars("")), new Integer(22));
    	_opsHash.put(decodeString(encodeChars("")), new Integer(23));
	};

	/**
	 * Called by the ORB with the operation name, the argument stream and a reply factory. The
	 * reads in each case consume the input strictly in the order the client wrote the arguments.
	 * Every known code assigns _output, so a recognised operation never returns null.
	 */
	public OutputStream _invoke(
		String opName,
		InputStream _input,
		ResponseHandler rh)
	{
    OutputStream _output = null;
    Boolean t_boolean= null;
    
    // A name that is not in the table fails fast with BAD_OPERATION before any argument is read.
    Integer opCode = (Integer) _opsHash.get(opName);
    if(opCode == null)
    	throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
    switch(opCode.intValue())
    {
        // Code 0 reads one ProgressIndicator and passes it to activate. The int result goes back
        // with write_long, which carries a 32-bit CORBA long.
        case 0:
            {
                ProgressIndicator prog= ProgressIndicatorHelper.read(_input);
                int context= 0;
                int result= activate(prog);
                // The reply is created only after the operation has returned, so an exception
                // thrown by the implementation propagates without a half-written normal reply.
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;
        case 1:
            {
                ProgressIndicator prog= ProgressIndicatorHelper.read(_input);
                int context= 0;
                int result= deactivate(prog);
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;
        case 2:
            {
                // Code 2 takes no arguments, so the input stream is left unread.
                int context= 0;
                int result= getConnectionType();
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;
        case 3:
            {
                ProgressIndicator prog= ProgressIndicatorHelper.read(_input);
                int context= 0;
                int result= reset(prog);
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;            
        case 4:
            {
                // Codes 4 to 8 are likewise argument-free calls whose only reply content is the
                // int result.
                int context= 0;
                int result= reinitialize();
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;
        case 5:
            {
                int context= 0;
                int result= resetAlarm();
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;
        case 6:
            {
                int context= 0;
                int result= clearServiceMessages();
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;
          case 7:
            {
                int context= 0;
                int result= logPrinter();
                _output= rh.createReply();
                _output.write_long(result);
            }

            break;
          case 8:
            {
                int context= 0;
                int result= logReset();
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;
          case 9:
            {
                // Code 9 carries a single string argument and no progress indicator.
                String fileName= _input.read_string();
                int context = 0;
                int result= fillDataBaseWithDefaults(fileName);
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;
        case 10:
            {
                ProgressIndicator prog= ProgressIndicatorHelper.read(_input);
                int context= 0;
                int result= configure(prog);
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;
        case 11:
            {
                // Code 11 requires the string to be read before the progress indicator; swapping
                // the two reads would misparse the request.
                String cType= _input.read_string();
                ProgressIndicator prog= ProgressIndicatorHelper.read(_input);
                int context= 0;
                int result= restore(cType, prog);
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;
        case 12:
            {
                String cType= _input.read_string();
                int context= 0;
                int result= backup(cType);
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;
        case 13:
            {
                // Codes 13 to 15 share one layout, a string followed by a ProgressIndicator, and
                // differ only in the method called.
                String deviceName= _input.read_string();
                ProgressIndicator prog= ProgressIndicatorHelper.read(_input);
                int context= 0;
                int result= resetBoard(deviceName, prog);
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;
        case 14:
            {
                String deviceList= _input.read_string();
                ProgressIndicator prog= ProgressIndicatorHelper.read(_input);
                int context= 0;
                int result= replaceBoard(deviceList, prog);
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;
        case 15:
            {
                String deviceList= _input.read_string();  
                ProgressIndicator prog= ProgressIndicatorHelper.read(_input);
                int context= 0;
                int result= removeBoard(deviceList, prog);
                _output= rh.createReply();
                _output.write_long(result);
            }
            break;
        case 16:
            {
                // Both sequences are out parameters. Empty holders are passed in, the
                // implementation fills their value fields, and the reply writes them after the
                // result, codes first and names second.
                StrSeqHolder countryCodes= new StrSeqHolder();
                StrSeqHolder countryNames= new StrSeqHolder();
                int context= 0;
                int result= getCountryList(countryCodes, countryNames);
                _output= rh.createReply();
                _output.write_long(result);
                StrSeqHelper.write(_output, countryCodes.value);
                StrSeqHelper.write(_output, countryNames.value);
            }
            break;
        case 17:
            {
                // Code 17 reads one attribute name. The attribute value and the error info travel
                // back through holders, written in that order after the result.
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
        case 18:
            {    		
    		    // Code 18 reads a whole sequence of names in one call, and the reply carries a
    		    // sequence of values plus a single error info.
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
        case 19:
            {
                // Code 19 reads nothing and returns every attribute through the same holders as
                // code 18.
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
        case 20:
            {
                // Code 20 sends a value in and gets only an error info back, with no attribute
                // echoed in the reply.
                AttVal val = AttValHelper.read(_input);
                ErrorInfoHolder errInfo= new ErrorInfoHolder();
                int context= 0;
                int result= setAttribute(val, errInfo);
                _output= rh.createReply();
                _output.write_long(result);
                ErrorInfoHelper.write(_output, errInfo.value);
            }
            break;
        case 21:
            {
                // Code 21 returns a sequence of error infos rather than one, so the reply shape
                // differs from code 20.
                AttVal[] vals = AttValSeqHelper.read(_input);
                ErrorInfoSeqHolder errInfo = new ErrorInfoSeqHolder();
                int context= 0;
                int result= setAttributes(vals, errInfo);
                _output= rh.createReply();
                _output.write_long(result);
                ErrorInfoSeqHelper.write(_output, errInfo.value);
            }
            break;
        case 22:
            {
                // Code 22 reads four arguments in fixed order: a string, a boolean flag, a string
                // sequence and a ProgressIndicator.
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
        case 23:
            {
                int context = 0;
                // Code 23 is the one operation whose result is a boolean, so it is written with
                // write_boolean instead of write_long.
                boolean result= canModify();
                _output= rh.createReply();
                _output.write_boolean(result);
            }
            break;
        default:
            {
                // Reached only if the table holds a code that has no case label here.
                throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
            }
        }
        return _output;
    }
    
    public String[] _ids()
    {
    	// Cloning the array keeps callers from altering the shared static id list.
    	return (String[])_ids_list.clone();
    }

	// Single-character strings get their only character XORed with a fixed key
	private static char[] encodeChars (String source)
	{
		// toCharArray gives a fresh array, which later gets modified in place. Only a length-1
		// input is changed, by XOR with '?' (0x3F). For example, 'A' (0x41) becomes 0x7E.
		char[]s = source.toCharArray();
		switch (s.length)
		{
			case 1:
				s[0] ^= '?';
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
		// The key used for each character follows its index modulo 5. For example, index 7 uses
		// case 2 ('\022'), and a one-character array uses only case 0. Continuing the encodeChars
		// example, 0x7E XOR 'B' (0x42) gives 0x3C, which is '<'.
		for (int j = 0; j < s.length; j++)
		{
			switch (j % 5)
			{
				case 0:
					s[j] ^= 'B';
					break;

				case 1:
					s[j] ^= '|';
					break;

				case 2:
					s[j] ^= '\022';
					break;

				case 3:
					s[j] ^= '"';
					break;

				case 4:
				default:
					s[j] ^= '?';
					break;
			}
		}
		// Interning makes equal generated names share one String instance, so a Hashtable lookup
		// with an equal name finds the stored key.
		return new String(s).intern();
	}
}
