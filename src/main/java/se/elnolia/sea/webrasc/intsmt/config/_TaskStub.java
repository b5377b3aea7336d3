/*
 * Implements the client side of the Task interface. Each Task method builds a request naming one
 * entry of _opsList, writes any in-argument, sends it through ObjectImpl._invoke, and reads the
 * int result code followed by any out value into the caller's holder. User exceptions come back as
 * MARSHAL carrying their id. A RemarshalException makes the method call itself again. The reply
 * stream is released on every exit path. Java serialization keeps only the stringified object
 * reference and rebuilds the delegate from it through a fresh ORB.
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

public class _TaskStub extends ObjectImpl implements Task
{

  /**
   * Repository ids that _ids returns.
   */
  private static String[] __ids = {
        unmaskString(xorChars(""))};

  /**
   * Operation names sent in requests. Each stub method sends one fixed entry by index, and the
   * server resolves that name through its own operation table.
   */
  private static final String[] _opsList = {
      unmaskString(xorChars("")),
      unmaskString(xorChars("")),
      unmaskString(xorChars("")),
      unmaskString(xorChars("")),
      unmaskString(xorChars("")),
      unmaskString(xorChars(""))
  };

  public int cancel( ErrorInfoHolder matter )
  {
    int resultCode = 0;
    InputStream in = null;
    try
    {
      in = _invoke( _request( _opsList[4], true ) );
      resultCode = in.read_long();
      matter.value = ErrorInfoHelper.read( in );
      return resultCode;
    }
    catch(ApplicationException ex)
    {
      in = ex.getInputStream();
      String id = ex.getId();
      throw new MARSHAL(id);
    }
    catch(RemarshalException ex)
    {
      // RemarshalException means the ORB wants the request sent again, so the whole call repeats
      // with the same holder. Each retry adds one stack frame.
      return cancel( matter );
    }
    finally
    {
      // Runs on every exit path. in is still null if the request failed before a reply stream came
      // back.
      _releaseReply( in );
    }
  } // cancel

  public int pause( ErrorInfoHolder matter )
  {
    int resultCode = 0;
    InputStream in = null;
    try
    {
      in = _invoke( _request( _opsList[1], true ) );
      resultCode = in.read_long();
      matter.value = ErrorInfoHelper.read( in );
      return resultCode;
    }
    catch(ApplicationException ex)
    {
      in = ex.getInputStream();
      String id = ex.getId();
      throw new MARSHAL(id);
    }
    catch(RemarshalException ex)
    {
      return pause( matter );
    }
    finally
    {
      _releaseReply( in );
    }
  } // pause

  public int resume( ErrorInfoHolder matter )
  {
    int resultCode = 0;
    InputStream in = null;
    try
    {
      in = _invoke( _request( _opsList[3], true ) );
      resultCode = in.read_long();
      // The holder gets a newly read ErrorInfo, which replaces whatever value it held before.
      matter.value = ErrorInfoHelper.read( in );
      return resultCode;
    }
    catch(ApplicationException ex)
    {
      in = ex.getInputStream();
      String id = ex.getId();
      throw new MARSHAL(id);
    }
    catch(RemarshalException ex)
    {
      return resume( matter );
    }
    finally
    {
      _releaseReply( in );
    }
  } // resume

  public int getTaskAttributes( SchedulerTaskAttribsHolder matter )
  {
    int resultCode = 0;
    InputStream in = null;
    try
    {
      in = _invoke( _request( _opsList[2], true ) );
      resultCode = in.read_long();
      // The holder gets a new SchedulerTaskAttribs struct read from the reply, replacing the
      // caller's earlier value rather than updating it.
      matter.value = SchedulerTaskAttribsHelper.read( in );
      return resultCode;
    }
    catch(ApplicationException ex)
    {
      in = ex.getInputStream();
      String id = ex.getId();
      throw new MARSHAL(id);
    }
    catch(RemarshalException ex)
    {
      return getTaskAttributes( matter );
    }
    finally
    {
      _releaseReply( in );
    }
  } // getTaskAttributes

  public int setTaskAttributes( SchedulerTaskAttribs matter )
  {
    InputStream in = null;
    try
    {
      // The struct is written into the request stream before _invoke sends it, and the reply
      // carries only the result code.
      OutputStream out = _request( _opsList[5], true );
      SchedulerTaskAttribsHelper.write( out, matter );
      in = _invoke( out );
      return in.read_long();
    }
    catch(ApplicationException ex)
    {
      in = ex.getInputStream();
      String id = ex.getId();
      throw new MARSHAL(id);
    }
    catch(RemarshalException ex)
    {
      return setTaskAttributes( matter );
    }
    finally
    {
      _releaseReply( in );
    }
  } // setTaskAttributes

  public int setActiveFlag( boolean matter, ErrorInfoHolder matter2 )
  {
    int resultCode = 0;
    InputStream in = null;
    try
    {
      OutputStream out = _request( _opsList[0], true );
      // The flag is the only in-argument and goes into the request before sending. matter2
      // receives the ErrorInfo from the reply.
      out.write_boolean( matter );
      in = _invoke( out );
      resultCode = in.read_long();
      matter2.value = ErrorInfoHelper.read( in );
      return resultCode;
    }
    catch(ApplicationException ex)
    {
      in = ex.getInputStream();
      String id = ex.getId();
      throw new MARSHAL(id);
    }
    catch(RemarshalException ex)
    {
      return setActiveFlag( matter, matter2 );
    }
    finally
    {
      _releaseReply( in );
    }
  } // setActiveFlag

  //  Type-specific CORBA::Object operations
  @Override
  public String[] _ids()
  { 
    // Cloning keeps callers from changing the shared static array.
    return (String[])__ids.clone();
  }

  private void readObject( ObjectInputStream s ) 
      throws IOException
  {
    // Reads the stringified reference that writeObject stored, resolves it through an ORB, and
    // takes over that object's delegate, so this stub reaches the same remote object.
    String str = s.readUTF();
    String[] args = null;
    Properties props = null;
    // ORB.init with null arguments and null properties uses the default ORB configuration, and
    // each call creates a new ORB.
    ORB orb = ORB.init( args, props );
    org.omg.CORBA.Object obj = orb.string_to_object( str );
    // The resolved object is cast to ObjectImpl to reach its delegate. Any other type fails here
    // with ClassCastException.
    org.omg.CORBA.portable.Delegate delegate = ((ObjectImpl)obj)._get_delegate();
    _set_delegate( delegate );
  } // readObject

  private void writeObject( ObjectOutputStream s ) 
      throws IOException
  {
    String[] args = null;
    Properties props = null;
    ORB orb = ORB.init( args, props );
    String str = orb.object_to_string( this );
    // writeUTF stores the reference in the form that readObject reads back with readUTF.
    s.writeUTF( str );
  } // writeObject



// A single-character string has its only character masked; longer strings pass unchanged.
private static char[] xorChars(String s) 
{
	char[] chars = s.toCharArray();
	int length;
	do 
	{
		length = chars.length;
		if (length != 1) 
			return chars;
	} while (length == 0);
	// Same scheme as the skeleton's helper, but with a different mask value.
	chars[0] ^= 0x3f;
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
		    // The key repeats every five characters. For example, index 6 uses 6 % 5 = 1, which
		    // selects 't'.
		    n = '\\';
		    break;
		case 1:
		    n = 't';
		    break;
		case 2:
		    n = 'Z';
		    break;
		case 3:
		    n = '(';
		    break;
		default:
		    n = 63;
		}
		pos[i] ^= n; i++;
	}
	// Interning returns the single shared String instance for these contents.
	return new String(pos).intern();
}

}
