/*
 * Implements the server side of the Task interface. The ORB hands each incoming request to _invoke
 * with an operation name. _invoke looks that name up in a static table built when the class loads,
 * using xorChars and unmaskString. It reads any in-arguments from the request stream, calls the
 * matching abstract Task method that a subclass provides, and writes the int result followed by
 * any out value into a reply from the ResponseHandler. Names not in the table raise BAD_OPERATION.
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

public abstract class _TaskImplBase extends ObjectImpl implements Task, InvokeHandler
{
   /**
    * Maps operation names to the case numbers of the switch in _invoke. It is filled once in the
    * static block and only read after that.
    */
   private static Hashtable operationCodes = new Hashtable();

   static
   {
      // Each name is built by running xorChars and then unmaskString over the same char array;
      // xorChars changes only one-character input.
      operationCodes.put(unmaskString(xorChars("")), new Integer (0));
      operationCodes.put(unmaskString(xorChars("")), new Integer (1));
      operationCodes.put(unmaskString(xorChars("")), new Integer (2));
      operationCodes.put(unmaskString(xorChars("")), new Integer (3));
      operationCodes.put(unmaskString(xorChars("")), new Integer (4));
      operationCodes.put(unmaskString(xorChars("")), new Integer (5));
   }

  public OutputStream _invoke (String opName,
			      InputStream in,
			      ResponseHandler rh)
  {
    OutputStream out = null;
    // Hashtable.get returns null for a name that was never registered, and that becomes
    // BAD_OPERATION for the ORB to report back to the caller.
    java.lang.Integer opsIndex = (java.lang.Integer)operationCodes.get( opName );
    if ( opsIndex == null )
      throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
    switch ( opsIndex.intValue() )
    {
       case 0:
       {
          ErrorInfoHolder matter = new ErrorInfoHolder();
          int result = this.cancel( matter );
          // The reply is created only after the servant method returns, so an exception from
          // cancel produces no reply stream. The result code goes in before the ErrorInfo, and the
          // client must read them in that order.
          out = rh.createReply();
          out.write_long( result );
          ErrorInfoHelper.write (out,matter.value);
          break;
       }

       case 1:
       {
          ErrorInfoHolder matter = new ErrorInfoHolder();
          int result = this.pause( matter );
          out = rh.createReply();
          out.write_long( result );
          ErrorInfoHelper.write (out,matter.value);
          break;
       }

       case 2:
       {
          ErrorInfoHolder matter = new ErrorInfoHolder();
          int result = this.resume( matter );
          out = rh.createReply();
          out.write_long( result );
          ErrorInfoHelper.write (out,matter.value);
          break;
       }

       case 3:
       {
          SchedulerTaskAttribsHolder matter = new SchedulerTaskAttribsHolder();
          int result = this.getTaskAttributes( matter );
          out = rh.createReply();
          out.write_long( result );
          SchedulerTaskAttribsHelper.write (out,matter.value);
          break;
       }

       case 4:
       {
          // This is the only operation that takes a struct as input and replies with just the
          // result code, with no holder value.
          SchedulerTaskAttribs matter = SchedulerTaskAttribsHelper.read (in);
          int result = this.setTaskAttributes( matter );
          out = rh.createReply();
          out.write_long( result );
          break;
       }

       case 5:
       {
          // The boolean is read from the request before the holder is made, because arguments must
          // be read in the order the client wrote them.
          boolean matter = in.read_boolean();
          ErrorInfoHolder matter2 = new ErrorInfoHolder();
          int result = this.setActiveFlag( matter, matter2 );
          out = rh.createReply();
          out.write_long( result );
          ErrorInfoHelper.write (out,matter2.value);
          break;
       }

       default:
          // Reached only if the table held an index outside 0 to 5.
          throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
    }
    return out;
  } // _invoke



  //  Type-specific CORBA::Object operations
  private static String[] __ids = {
    unmaskString(xorChars(""))};

  @Override
  public String[] _ids()
  { 
    // Returning a clone keeps callers from changing the shared static array.
    return (String[])__ids.clone();
  }



// A single-character string has its only character masked; longer strings pass unchanged.
private static char[] xorChars(String s) 
{
	char[] chars = s.toCharArray();
	int length;
	do 
	{
		// The body runs once. Any length other than 1 has already returned, and with a length of 1
		// the loop condition is false.
		length = chars.length;
		if (length != 1) 
			return chars;
	} while (length == 0);
	chars[0] ^= 0x13;
	return chars;
}

// XORs every character with a five-value repeating key and returns the interned result.
private static String unmaskString(char[] sBytes) 
{
	char[] pos = sBytes;
	int n;
	int len = sBytes.length;
	int i = 0;
	while (i < len)
	{
		switch (i % 5) 
		{
		case 0:
		    n = 1;
		    break;
		case 1:
		    n = 21;
		    break;
		case 2:
		    n = 21;
		    break;
		case 3:
		    n = 36;
		    break;
		default:
		    n = 19;
		}
		// pos is the caller's own array, so the XOR happens in place. For example, index 7 uses 7
		// % 5 = 2, which gives the key 21.
		pos[i] ^= n; i++;
	}
	return new String(pos).intern();
}

}
