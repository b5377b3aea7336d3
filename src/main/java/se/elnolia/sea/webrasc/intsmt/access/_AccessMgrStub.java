/*
 * A client-side CORBA stub that forwards each AccessMgr call to a remote object through the
 * delegate inherited from ObjectImpl. Each method opens a request for an operation name picked by
 * index from _ob_op_names and writes its in-arguments. It then invokes the request, reads the
 * return value and then each out-holder from the reply in a fixed order, and releases the reply in
 * finally. A user exception in the reply becomes a MARSHAL carrying its repository id, and a
 * RemarshalException makes the method call itself again with the same arguments. Both name tables
 * are built at class load by running every literal through toCharBuffer and then unmaskString.
 * Java serialization stores the object reference as a string and restores the delegate from it.
 */
package se.elnolia.sea.webrasc.intsmt.access;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqHolder;

public class _AccessMgrStub extends ObjectImpl implements AccessMgr
{
   /**
    * Repository ids returned, as a copy, by _ids; built once at class initialisation by the same
    * two helpers as the operation names.
    */
   private static String[] _ob_ids_ = {unmaskString(toCharBuffer(""))};
   /**
    * Methods pick entries by index, not in declaration order: shutdown uses 9, login 1, getVersion
    * 0, isMaster 13. The fourteen indexes 0 to 13 are each used by exactly one method, so
    * reordering this array changes which remote operation every method sends.
    */
   private static final String _ob_op_names[] = 
         {
               unmaskString(toCharBuffer("")),
               unmaskString(toCharBuffer("")),
               unmaskString(toCharBuffer("")),
               unmaskString(toCharBuffer("")),
               unmaskString(toCharBuffer("")),
               unmaskString(toCharBuffer("")),
               unmaskString(toCharBuffer("")),
               unmaskString(toCharBuffer("")),
               unmaskString(toCharBuffer("")),
               unmaskString(toCharBuffer("")),
               unmaskString(toCharBuffer("")),
               unmaskString(toCharBuffer("")),
               unmaskString(toCharBuffer("")),
               unmaskString(toCharBuffer(""))
         };

   /*
    * (non-Javadoc)
    * @see se.elnolia.sea.webrasc.intsmt.access.AccessMgr#shutdown(java.lang.String)
    */
   public int shutdown(String arg0)
   {
      // is stays null until a reply stream exists; the ApplicationException branch assigns the
      // exception's stream so finally hands the received reply to _releaseReply on that path too.
      InputStream is = null;
      try
      {
         // The second argument true marks the request as expecting a response, which is what lets
         // _invoke return a reply stream to read.
         OutputStream os = _request(_ob_op_names[9],true);
         // In-arguments must be written in the exact order and types the server unmarshals; the
         // same holds for every write in the methods below.
         os.write_string(arg0);
         is = _invoke(os);
         // read_long reads a 32-bit IDL long, so the cast to int changes nothing.
         return (int)is.read_long();
      }
      catch(ApplicationException x)
      {
         is =x.getInputStream();
         // Only the repository id of the user exception is kept; its body in the reply stream is
         // never read.
         String _id = x.getId();
         // Wrapping the id in MARSHAL turns any declared remote exception into an unchecked system
         // exception for the caller.
         throw new MARSHAL(_id);
      }
      catch(RemarshalException x)
      {
         // The request is rebuilt from scratch by recursion, so each further remarshal adds one
         // stack frame.
         return shutdown(arg0);
      }
      finally
      {
         // Runs on success, on exception and after a retry; a retry releases its own reply in its
         // own frame.
         _releaseReply(is);
      }
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.sea.webrasc.intsmt.access.AccessMgr#login(java.lang.String, java.lang.String, org.omg.CORBA.StringHolder, se.elnolia.sea.webrasc.intsmt.access.AgentHolder, org.omg.CORBA.StringHolder)
    */
   public int login(String arg0, String arg1, StringHolder arg2, AgentHolder arg3, StringHolder arg4)
   {
      InputStream is = null;
      try
      {
         // Only the two strings go out; the three holders are pure out-parameters.
         OutputStream os = _request(_ob_op_names[1],true);
         os.write_string(arg0);
         os.write_string(arg1);
         is = _invoke(os);
         // Reply order is result, string, Agent, string; reading out of order would misparse every
         // later field.
         int _result = (int)is.read_long();
         // The holders must be non-null, or a NullPointerException is thrown after the remote call
         // has already run.
         arg2.value = is.read_string();
         // AgentHelper.read consumes the whole marshalled Agent before the last string can be
         // read.
         arg3.value = se.elnolia.sea.webrasc.intsmt.access.AgentHelper.read(is);
         arg4.value = is.read_string();
         return _result;
      }
      catch(ApplicationException x)
      {
         is =x.getInputStream();
         String _id = x.getId();
         throw new MARSHAL(_id);
      }
      catch(RemarshalException x)
      {
         // The same holders are passed on, so a retry fills the caller's objects.
         return login(arg0,arg1,arg2,arg3,arg4);
      }
      finally
      {
         _releaseReply(is);
      }
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.sea.webrasc.intsmt.access.AccessMgr#loginAgain(java.lang.String, org.omg.CORBA.StringHolder, se.elnolia.sea.webrasc.intsmt.access.AgentHolder, org.omg.CORBA.StringHolder)
    */
   public int loginAgain(String arg0, StringHolder arg1, AgentHolder arg2, StringHolder arg3)
   {
      InputStream is = null;
      try
      {
         // Same reply layout as login, but with only one string sent.
         OutputStream os = _request(_ob_op_names[4],true);
         os.write_string(arg0);
         is = _invoke(os);
         int _result = (int)is.read_long();
         arg1.value = is.read_string();
         arg2.value = se.elnolia.sea.webrasc.intsmt.access.AgentHelper.read(is);
         arg3.value = is.read_string();
         return _result;
      }
      catch(ApplicationException x)
      {
         is =x.getInputStream();
         String _id = x.getId();
         throw new MARSHAL(_id);
      }
      catch(RemarshalException x)
      {
         return loginAgain(arg0,arg1,arg2,arg3);
      }
      finally
      {
         _releaseReply(is);
      }
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.sea.webrasc.intsmt.access.AccessMgr#logout(java.lang.String)
    */
   public int logout(String arg0)
   {
      InputStream is = null;
      try
      {
         // Single string in, int status out, same pattern as shutdown.
         OutputStream os = _request(_ob_op_names[11],true);
         os.write_string(arg0);
         is = _invoke(os);
         return (int)is.read_long();
      }
      catch(ApplicationException x)
      {
         is =x.getInputStream();
         String _id = x.getId();
         throw new MARSHAL(_id);
      }
      catch(RemarshalException x)
      {
         return logout(arg0);
      }
      finally
      {
         _releaseReply(is);
      }
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.sea.webrasc.intsmt.access.AccessMgr#getAgent(java.lang.String, se.elnolia.sea.webrasc.intsmt.access.AgentHolder)
    */
   public int getAgent(String arg0, AgentHolder arg1)
   {
      InputStream is = null;
      try
      {
         OutputStream os = _request(_ob_op_names[8],true);
         os.write_string(arg0);
         is = _invoke(os);
         // The int result comes before the Agent in the reply.
         int _result = (int)is.read_long();
         arg1.value = se.elnolia.sea.webrasc.intsmt.access.AgentHelper.read(is);
         return _result;
      }
      catch(ApplicationException x)
      {
         is =x.getInputStream();
         String _id = x.getId();
         throw new MARSHAL(_id);
      }
      catch(RemarshalException x)
      {
         return getAgent(arg0,arg1);
      }
      finally
      {
         _releaseReply(is);
      }
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.sea.webrasc.intsmt.access.AccessMgr#getTimeoutInterval()
    */
   public int getTimeoutInterval()
   {
      InputStream is = null;
      try
      {
         // No in-arguments, so the request is invoked straight after it is created.
         OutputStream os = _request(_ob_op_names[12],true);
         is = _invoke(os);
         return (int)is.read_long();
      }
      catch(ApplicationException x)
      {
         is =x.getInputStream();
         String _id = x.getId();
         throw new MARSHAL(_id);
      }
      catch(RemarshalException x)
      {
         return getTimeoutInterval();
      }
      finally
      {
         _releaseReply(is);
      }
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.sea.webrasc.intsmt.access.AccessMgr#isSingleUser()
    */
   public boolean isSingleUser()
   {
      InputStream is = null;
      try
      {
         OutputStream os = _request(_ob_op_names[7],true);
         is = _invoke(os);
         // read_boolean already yields a boolean, so the cast has no effect.
         return (boolean)is.read_boolean();
      }
      catch(ApplicationException x)
      {
         is =x.getInputStream();
         String _id = x.getId();
         throw new MARSHAL(_id);
      }
      catch(RemarshalException x)
      {
         return isSingleUser();
      }
      finally
      {
         _releaseReply(is);
      }
   }


   /*
    * (non-Javadoc)
    * @see se.elnolia.sea.webrasc.intsmt.access.AccessMgr#getVersion()
    */
   public String getVersion()
   {
      InputStream is = null;
      try
      {
         OutputStream os = _request(_ob_op_names[0],true);
         is = _invoke(os);
         // The cast on read_string's String result has no effect.
         return (String)is.read_string();
      }
      catch(ApplicationException x)
      {
         is =x.getInputStream();
         String _id = x.getId();
         throw new MARSHAL(_id);
      }
      catch(RemarshalException x)
      {
         return getVersion();
      }
      finally
      {
         _releaseReply(is);
      }
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.sea.webrasc.intsmt.access.AccessMgr#getInstID()
    */
   public String getInstID()
   {
      InputStream is = null;
      try
      {
         OutputStream os = _request(_ob_op_names[3],true);
         is = _invoke(os);
         return (String)is.read_string();
      }
      catch(ApplicationException x)
      {
         is =x.getInputStream();
         String _id = x.getId();
         throw new MARSHAL(_id);
      }
      catch(RemarshalException x)
      {
         return getInstID();
      }
      finally
      {
         _releaseReply(is);
      }
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.sea.webrasc.intsmt.access.AccessMgr#getLicenseInfo()
    */
   public String[] getLicenseInfo()
   {
      InputStream is = null;
      try
      {
         OutputStream os = _request(_ob_op_names[10],true);
         is = _invoke(os);
         // StrSeqHelper.read decodes a sequence of strings into the returned array.
         return (String[])se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(is);
      }
      catch(ApplicationException x)
      {
         is =x.getInputStream();
         String _id = x.getId();
         throw new MARSHAL(_id);
      }
      catch(RemarshalException x)
      {
         return getLicenseInfo();
      }
      finally
      {
         _releaseReply(is);
      }
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.sea.webrasc.intsmt.access.AccessMgr#isMaster()
    */
   public boolean isMaster()
   {
      InputStream is = null;
      try
      {
         OutputStream os = _request(_ob_op_names[13],true);
         is = _invoke(os);
         return (boolean)is.read_boolean();
      }
      catch(ApplicationException x)
      {
         is =x.getInputStream();
         String _id = x.getId();
         throw new MARSHAL(_id);
      }
      catch(RemarshalException x)
      {
         return isMaster();
      }
      finally
      {
         _releaseReply(is);
      }
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.sea.webrasc.intsmt.access.AccessMgr#getReportFiles(org.omg.CORBA.StringHolder, org.omg.CORBA.StringHolder)
    */
   public void getReportFiles(StringHolder arg0, StringHolder arg1)
   {
      InputStream is = null;
      try
      {
         OutputStream os = _request(_ob_op_names[5],true);
         is = _invoke(os);
         // A void operation, so the reply carries the two out-strings with no leading result
         // value.
         arg0.value = is.read_string();
         arg1.value = is.read_string();
      }
      catch(ApplicationException x)
      {
         is =x.getInputStream();
         String _id = x.getId();
         throw new MARSHAL(_id);
      }
      catch(RemarshalException x)
      {
         // The retry's outcome reaches the caller only through the two holders, since nothing is
         // returned.
         getReportFiles(arg0,arg1);
      }
      finally
      {
         _releaseReply(is);
      }
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.sea.webrasc.intsmt.access.AccessMgr#getReportSetup(se.elnolia.sea.webrasc.intsmt.common.LongSeqHolder, se.elnolia.sea.webrasc.intsmt.common.LongSeqHolder)
    */
   public int getReportSetup(LongSeqHolder arg0, LongSeqHolder arg1)
   {
      InputStream is = null;
      try
      {
         OutputStream os = _request(_ob_op_names[6],true);
         is = _invoke(os);
         int _result = (int)is.read_long();
         // Each LongSeqHelper.read consumes one sequence; the first fills arg0 and the second
         // arg1.
         arg0.value = (int[])se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper.read(is);
         arg1.value = (int[])se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper.read(is);
         return _result;
      }
      catch(ApplicationException x)
      {
         is =x.getInputStream();
         String _id = x.getId();
         throw new MARSHAL(_id);
      }
      catch(RemarshalException x)
      {
         return getReportSetup(arg0,arg1);
      }
      finally
      {
         _releaseReply(is);
      }
   }

   /*
    * (non-Javadoc)
    * @see se.elnolia.sea.webrasc.intsmt.access.AccessMgr#setReportSetup(int[], int[])
    */
   public int setReportSetup(int[] arg0, int[] arg1)
   {
      InputStream is = null;
      try
      {
         OutputStream os = _request(_ob_op_names[2],true);
         // The arrays are written as two consecutive sequences, arg0 first.
         se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper.write(os,arg0);
         se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper.write(os,arg1);
         is = _invoke(os);
         return (int)is.read_long();
      }
      catch(ApplicationException x)
      {
         is =x.getInputStream();
         String _id = x.getId();
         throw new MARSHAL(_id);
      }
      catch(RemarshalException x)
      {
         return setReportSetup(arg0,arg1);
      }
      finally
      {
         _releaseReply(is);
      }
   }

   @Override
   public String[] _ids()
   {
      // Cloning keeps callers from altering the shared static array.
      return (String[])_ob_ids_.clone();
   }

   /**
    * Reads back the string written by writeObject, turns it into an object reference with a
    * freshly initialised ORB and adopts its delegate, so this stub again talks to the same remote
    * object.
    */
   private void readObject(java.io.ObjectInputStream s)throws java.io.IOException
   {
      String str = s.readUTF();
      String[] args = null;
      java.util.Properties props = null;
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args,props);
      org.omg.CORBA.Object obj = orb.string_to_object(str);
      // Throws ClassCastException if the ORB returns a reference that is not an ObjectImpl.
      org.omg.CORBA.portable.Delegate delegate =((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _set_delegate(delegate);
   }

   private void writeObject(java.io.ObjectOutputStream s)throws java.io.IOException
   {
      String[] args = null;
      java.util.Properties props = null;
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args,props);
      // object_to_string needs this stub to have a delegate; writeUTF throws
      // UTFDataFormatException if the encoded string exceeds 65535 bytes.
      String str = orb.object_to_string(this);
      s.writeUTF(str);
   }
   
   // Single-character literals carry an extra mask on their only character.
   private static char[] toCharBuffer(String sourceString)
   {
    // toCharArray yields a fresh array, so the in-place changes here and in unmaskString never
    // touch the literal.
    char[] sourceChars = sourceString.toCharArray();
    // Only an input of exactly one character gets this extra XOR; empty and longer inputs pass
    // through unchanged.
    if (sourceChars.length == 1)
     sourceChars[0] = (char) (sourceChars[0]^0x56);
    return sourceChars;    
   }  
   
   // Removes the rotating five-key XOR mask from every character.
   private static String unmaskString(char[] string)
   {
    // No copy is made: the array from toCharBuffer is XORed in place and then wrapped in a new
    // String.
    char [] maskedChars = string;
    for (int i = 0; i < maskedChars.length ; i++)
    {
     // The key cycles with period five over the character position; for example index 7 gives 7 %
     // 5 = 2 and uses 60, and index 9 falls to default and uses 86.
     switch (i%5)
     {
      case 0: maskedChars[i] = (char) (maskedChars[i]^39); break;
      case 1: maskedChars[i] = (char) (maskedChars[i]^15); break;
      case 2: maskedChars[i] = (char) (maskedChars[i]^60); break;
      case 3: maskedChars[i] = (char) (maskedChars[i]^28); break;
      default: maskedChars[i] = (char) (maskedChars[i]^86)  ;
     }
    }   
    // intern returns the pooled canonical instance, so equal names share one String object.
    return new String(maskedChars).intern();
   }   
}
