/*
 * Dispatches incoming CORBA requests for the MaintenanceMO interface to the abstract methods a
 * concrete servant provides. A static table, filled at class load, maps each operation name to an
 * integer index. _invoke looks up the requested name and switches on that index. Each case
 * unmarshals the in arguments in a fixed order, creates empty holders for the out arguments and
 * calls the servant method. It then writes the int result, followed by each out value, into a
 * reply stream. _ids exposes the repository ids that the same static block builds.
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
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

/**
 * Abstract servant base: a subclass supplies the MaintenanceMO operations, and this class supplies
 * the request demultiplexing inherited by the ORB through InvokeHandler.
 */
public abstract class _MaintenanceMOImplBase
	extends ObjectImpl
	implements MaintenanceMO, InvokeHandler
{

  // operation index keyed by operation name
  private static Hashtable operationIndex=new Hashtable();
  /**
   * Repository ids reported by _ids; built once in the static block and never reassigned
   * afterwards.
   */
  private static String[] repositoryIds;
  static {
// Each key is built by passing a literal through toMaskedChars and then fromMaskedChars; the
// integer stored with it must equal the case label in _invoke that handles that operation, or
// requests reach the wrong method.
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(0));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(1));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(2));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(3));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(4));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(5));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(6));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(7));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(8));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(9));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(10));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(11));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(12));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(13));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(14));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(15));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(16));
operationIndex.put(fromMaskedChars(toMaskedChars("")), new Integer(17));


// Built with the same two-step transform as the operation keys, so these ids exist only after the
// static block has run.
repositoryIds=new String[] {
		fromMaskedChars(toMaskedChars("")),
		fromMaskedChars(toMaskedChars(""))
};
  }

  @Override
  public OutputStream _invoke(final String $method, final InputStream in, final ResponseHandler $rh) {
	OutputStream out=null;
	// An unregistered name yields a null index, which is rejected just below.
	java.lang.Integer opsIndex=(java.lang.Integer)operationIndex.get($method);
	if(null==opsIndex) {
	  // The servant has not been entered yet, but COMPLETED_MAYBE is reported to the client
	  // regardless.
	  throw new BAD_OPERATION(0,CompletionStatus.COMPLETED_MAYBE);
	}
	// Within every case the reads must follow the exact order in which the client marshalled its
	// in arguments; swapping two reads misparses the remaining bytes.
	switch(opsIndex.intValue()) {
	case 0: // getBoardList
	{
	  // Out arguments are never read from the stream: a fresh holder is passed in, the servant
	  // fills its value, and that value is marshalled after the result.
	  StrSeqHolder __boardList=new StrSeqHolder()	;
	  final int returnValue=this.getBoardList(__boardList);
	  // The reply stream is created only after the servant returns, so an exception thrown by the
	  // servant propagates instead of producing a reply.
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  StrSeqHelper.write(out,__boardList.value);
	  break;
	}

	case 1: // pwd
	{
	  byte _proto  = in.read_octet();
	  StringHolder __pathname=new StringHolder();
	  // The path name lies between the octet and the boolean in the signature, but as an out
	  // argument it occupies no bytes in the request, so the boolean is read directly after the
	  // octet.
	  boolean _ipv6  = in.read_boolean();
	  final int returnValue=this.pwd(_proto,__pathname,_ipv6);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  out.write_string(__pathname.value);
	  break;
	}

	case 2: // cwd
	{
	  byte _proto  = in.read_octet();
	  String _pathname  = in.read_string();
	  boolean _ipv6  = in.read_boolean();
	  final int returnValue=this.cwd(_proto,_pathname,_ipv6);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  break;
	}

	case 3: // mkd
	{
	  byte _proto  = in.read_octet();
	  String _pathname  = in.read_string();
	  boolean _ipv6  = in.read_boolean();
	  final int returnValue=this.mkd(_proto,_pathname,_ipv6);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  break;
	}

	case 4: // rmd
	{
	  byte _proto  = in.read_octet();
	  String _pathname  = in.read_string();
	  boolean _ipv6  = in.read_boolean();
	  final int returnValue=this.rmd(_proto,_pathname,_ipv6);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  break;
	}

	case 5: // getFileList
	{
	  byte _proto  = in.read_octet();
	  StrSeqHolder __filenameList=new StrSeqHolder()	;
	  boolean _ipv6  = in.read_boolean();
	  final int returnValue=this.getFileList(_proto,__filenameList,_ipv6);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  StrSeqHelper.write(out,__filenameList.value);
	  break;
	}

	case 6: // getFile
	{
	  byte _proto  = in.read_octet();
	  String _remotefilename  = in.read_string();
	  final int returnValue=this.getFile(_proto,_remotefilename);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  break;
	}

	case 7: // putFile
	{
	  byte _proto  = in.read_octet();
	  String _remotefilename  = in.read_string();
	  final int returnValue=this.putFile(_proto,_remotefilename);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  break;
	}

	case 8: // deleteFile
	{
	  byte _proto  = in.read_octet();
	  String _file  = in.read_string();
	  final int returnValue=this.deleteFile(_proto,_file);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  break;
	}

	case 9: // renameFile
	{
	  byte _proto  = in.read_octet();
	  String _filename1  = in.read_string();
	  String _filename2  = in.read_string();
	  final int returnValue=this.renameFile(_proto,_filename1,_filename2);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  break;
	}

	case 10: // download
	{
	  // The sequence is unmarshalled by its helper rather than by a primitive read, and so is the
	  // ProgressIndicator argument read after the software-type string.
	  String _fileList [] = StrSeqHelper.read(in);
	  String _softwareType  = in.read_string();
	  ProgressIndicator _progress  = ProgressIndicatorHelper.read(in);
	  final int returnValue=this.download(_fileList,_softwareType,_progress);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  break;
	}

	case 11: // getAttribute
	{
	  String _name  = in.read_string();
	  AttValHolder __att=new AttValHolder()	;
	  ErrorInfoHolder __errorInfo=new ErrorInfoHolder()	;
	  final int returnValue=this.getAttribute(_name,__att,__errorInfo);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  // The attribute goes into the reply before the error info, matching the order of the out
	  // arguments in the signature.
	  AttValHelper.write(out,__att.value);
	  ErrorInfoHelper.write(out,__errorInfo.value);
	  break;
	}

	case 12: // getAttributes
	{
	  String _name [] = StrSeqHelper.read(in);
	  AttValSeqHolder __att=new AttValSeqHolder()	;
	  ErrorInfoHolder __errorInfo=new ErrorInfoHolder()	;
	  final int returnValue=this.getAttributes(_name,__att,__errorInfo);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  AttValSeqHelper.write(out,__att.value);
	  ErrorInfoHelper.write(out,__errorInfo.value);
	  break;
	}

	case 13: // getAllAttributes
	{
	  AttValSeqHolder __att=new AttValSeqHolder()	;
	  ErrorInfoHolder __errorInfo=new ErrorInfoHolder()	;
	  final int returnValue=this.getAllAttributes(__att,__errorInfo);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  AttValSeqHelper.write(out,__att.value);
	  ErrorInfoHelper.write(out,__errorInfo.value);
	  break;
	}

	case 14: // setAttribute
	{
	  AttVal _att  = AttValHelper.read(in);
	  ErrorInfoHolder __errorInfo=new ErrorInfoHolder()	;
	  final int returnValue=this.setAttribute(_att,__errorInfo);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  ErrorInfoHelper.write(out,__errorInfo.value);
	  break;
	}

	case 15: // setAttributes
	{
	  AttVal _att [] = AttValSeqHelper.read(in);
	  // Unlike the single-attribute operations, this one returns a sequence of error records, so
	  // it uses the sequence holder and helper.
	  ErrorInfoSeqHolder __errorInfo=new ErrorInfoSeqHolder()	;
	  final int returnValue=this.setAttributes(_att,__errorInfo);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  ErrorInfoSeqHelper.write(out,__errorInfo.value);
	  break;
	}

	case 16: // dump
	{
	  String _type  = in.read_string();
	  boolean _ipv6  = in.read_boolean();
	  // Read order for this operation is string, boolean, string sequence, then progress
	  // reference, which differs from the order used for download.
	  String _option [] = StrSeqHelper.read(in);
	  ProgressIndicator _progress  = ProgressIndicatorHelper.read(in);
	  final int returnValue=this.dump(_type,_ipv6,_option,_progress);
	  out=$rh.createReply();
	  out.write_long(returnValue);
	  break;
	}

	case 17: // canModify
	{
	  final boolean returnValue=this.canModify();
	  out=$rh.createReply();
	  // This is the only operation whose result is marshalled as a boolean instead of a long.
	  out.write_boolean(returnValue);
	  break;
	}

	default:
	  // The table maps names only to 0 through 17, so this branch is reached only if an entry
	  // outside that range is added.
	  throw new BAD_OPERATION(0,CompletionStatus.COMPLETED_MAYBE);
	} // switch
	// Every case that breaks has assigned out, so a request that passes the lookup never returns
	// null.
	return out;
  }

  /**
	* @see org.omg.CORBA.portable.ObjectImpl#_ids()
	*/
  @Override
  public String[] _ids() {
	// A clone is returned, so a caller that modifies the array cannot change the ids reported to
	// later callers.
	return (String[])repositoryIds.clone();
  }

  // first decoding step: a single-char string gets its char XORed with 23, longer ones pass unchanged
  private static char[] toMaskedChars(String message) {
	char[] chars=message.toCharArray();
	// charsCopy aliases chars, so the XOR applied through charsCopy changes the very array
	// returned.
	char[] charsCopy=chars;
	int length;
	do {
	  length=charsCopy.length;
	  if(length!=1) {
		return chars;
	  }
	  charsCopy=chars;
	} while(length==0);
	// For example, a one-char input 'A' (65) comes out as 65 ^ 23 = 86.
	charsCopy[0]^=23;
	return chars;
  }

  // second decoding step: XORs each char with a key chosen by its index modulo 5
  private static String fromMaskedChars(char[] chars) {
	int index=chars.length;
	int i=0;
	char[] inputChars=chars;
	while (i<index) {
	  // The key cycles with period five: indexes 0 to 4 use 86, 101, 7, 51 and 23, and index 7
	  // gives 7 % 5 = 2, so it uses key 7.
	  inputChars[i]^=((i%5)==0)?86:((i%5)==1)?101:((i%5)==2)?7:((i%5)==3)?51:23;
	  i++;
	}
	// The array is modified in place and then copied into a new String; interning makes equal
	// results share one instance, although Hashtable lookups compare keys by equals.
	return new String(inputChars).intern();
  }
} // class _MaintenanceMOImplBase
