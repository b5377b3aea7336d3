/*
 * Dispatches remote calls to an Agent implementation on the server side of a CORBA interface. The
 * ORB passes an operation name to _invoke, which maps it through a static table to a case number.
 * Each case reads the arguments from the request stream in a fixed order, calls the abstract Agent
 * method that a subclass implements, and asks the response handler for a reply stream. Most cases
 * write an int status first and then any out-parameter values. The operation table and the
 * repository ID array are built once, at class initialization, by passing string constants through
 * xorChars and then unxorString.
 */
package se.elnolia.sea.webrasc.intsmt.access;

/**
 * Subclasses supply the Agent methods. InvokeHandler is the hook through which the ORB hands each
 * incoming request to _invoke, and ObjectImpl uses _ids to describe which interfaces the object
 * supports.
 */
public abstract class _AgentImplBase extends org.omg.CORBA.portable.ObjectImpl
implements Agent, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Maps an operation name to the case label that handles it in _invoke. It is a raw Hashtable, so
   * each lookup casts the value back to Integer. It is static and shared by every instance, and it
   * is only read after the static initializer fills it.
   */
  private static java.util.Hashtable operationCodes = new java.util.Hashtable ();
  /**
   * Runs before any instance can receive a request, so _invoke never sees a partly filled table.
   * Each key is built in two steps: xorChars produces a fresh char array, and unxorString
   * transforms that array in place and turns it into a string. The integers 0 to 27 must stay in
   * step with the case labels in the switch below.
   */
  static
  {
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (0));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (1));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (2));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (3));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (4));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (5));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (6));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (7));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (8));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (9));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (10));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (11));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (12));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (13));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (14));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (15));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (16));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (17));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (18));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (19));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (20));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (21));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (22));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (23));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (24));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (25));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (26));
    operationCodes.put (unxorString (xorChars ("")), new java.lang.Integer (27));
  }

  /**
   * Repository IDs handed out by _ids. They are decoded with the same two steps as the operation
   * names.
   */
  private static String[] _type_ids = {
  unxorString (xorChars (""))
  };

  /**
   * The ORB calls this once per request with the operation name, the marshalled arguments and a
   * handler for building the reply. Each case calls createReply only after the implementation
   * method returns, so an exception thrown by that method propagates out of _invoke before any
   * reply stream exists.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    // Each case assigns this from createReply before its break, and the default case throws, so no
    // path reaches the return without a reply stream.
    org.omg.CORBA.portable.OutputStream out = null;
    // Hashtable.get returns null for a name that is not in the table. This covers an operation the
    // interface does not define, which is then rejected with BAD_OPERATION, minor code 0.
    java.lang.Integer __method = (java.lang.Integer)operationCodes.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // From here, reads from in must follow the exact argument order the client wrote, and writes
    // to out must follow the order the client reads back. Reordering either one desynchronizes the
    // streams.
    switch (__method.intValue ())
    {
      //  access::Agent:   hasRight (
      case 0:
        {
          // IDL long maps to Java int, so the rights sequence arrives as an int array read by the
          // sequence helper.
          int[] rights = new int[0];
          int __result = -1;
          rights = se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper.read (in);
          // The reply carries only this boolean, with no leading int status.
          boolean _hasRight = this.hasRight(rights);
          out = $rh.createReply();
          out.write_boolean(_hasRight);
          break;
        }

      //  access::Agent:   getMyRights (
      case 1:
        {
          // The holder is an out parameter: the implementation sets its value, and that value is
          // written after the status.
          se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder myRights = new se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder ();
          int __result = -1;
          __result = this.getMyRights(myRights);
          out = $rh.createReply();
          out.write_long(__result);
          se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHelper.write(out, myRights.value);
          break;
        }

      //  access::Agent:   getTimeoutInterval (
      case 2:
        {
          int __result = -1;
          // This operation takes no arguments, so nothing is read from in.
          __result = this.getTimeoutInterval();
          out = $rh.createReply();
          out.write_long(__result);
          break;
        }

      //  access::Agent:   getPreferences (
      case 3:
        {
          // The implementation fills this holder, and PreferencesRecHelper marshals its value
          // after the status.
          PreferencesRecHolder prefRec = new PreferencesRecHolder ();
          int __result = -1;
          __result = this.getPreferences(prefRec);
          out = $rh.createReply();
          out.write_long(__result);
          PreferencesRecHelper.write(out, prefRec.value);
          break;
        }

      //  access::Agent:   setPreferences (
      case 4:
        {
          PreferencesRec x = null;
          int __result = -1;
          // The whole record is unmarshalled by its helper before the implementation is called.
          x = PreferencesRecHelper.read (in);
          __result = this.setPreferences(x);
          out = $rh.createReply();
          out.write_long(__result);
          break;
        }

      //  access::Agent:   getDlgPreferences (
      case 5:
        {
          // The get/set pairs in cases 5 to 10 share one record type: getters return it through a
          // holder written after the status, and setters read it from the request.
          PrefFormRecHolder prefRec = new PrefFormRecHolder ();
          int __result = -1;
          __result = this.getDlgPreferences(prefRec);
          out = $rh.createReply();
          out.write_long(__result);
          PrefFormRecHelper.write(out, prefRec.value);
          break;
        }

      //  access::Agent:   setDlgPreferences (
      case 6:
        {
          PrefFormRec prefRec = null;
          int __result = -1;
          prefRec = PrefFormRecHelper.read (in);
          __result = this.setDlgPreferences(prefRec);
          out = $rh.createReply();
          out.write_long(__result);
          break;
        }

      //  access::Agent:   getMenuPreferences (
      case 7:
        {
          PrefFormRecHolder prefRec = new PrefFormRecHolder ();
          int __result = -1;
          __result = this.getMenuPreferences(prefRec);
          out = $rh.createReply();
          out.write_long(__result);
          PrefFormRecHelper.write(out, prefRec.value);
          break;
        }

      //  access::Agent:   setMenuPreferences (
      case 8:
        {
          PrefFormRec prefRec = null;
          int __result = -1;
          prefRec = PrefFormRecHelper.read (in);
          __result = this.setMenuPreferences(prefRec);
          out = $rh.createReply();
          out.write_long(__result);
          break;
        }

      //  access::Agent:   getTbarPreferences (
      case 9:
        {
          PrefFormRecHolder prefRec = new PrefFormRecHolder ();
          int __result = -1;
          __result = this.getTbarPreferences(prefRec);
          out = $rh.createReply();
          out.write_long(__result);
          PrefFormRecHelper.write(out, prefRec.value);
          break;
        }

      //  access::Agent:   setTbarPreferences (
      case 10:
        {
          PrefFormRec prefRec = null;
          int __result = -1;
          prefRec = PrefFormRecHelper.read (in);
          __result = this.setTbarPreferences(prefRec);
          out = $rh.createReply();
          out.write_long(__result);
          break;
        }

      //  access::Agent:   getSpecAgent (
      case 11:
        {
          String agentName = null;
          org.omg.CORBA.ObjectHolder agentRef = new org.omg.CORBA.ObjectHolder ();
          int __result = -1;
          // The name is read first; agentRef is an out parameter that ObjectHelper later writes as
          // an object reference.
          agentName = in.read_string ();
          __result = this.getSpecAgent(agentName, agentRef);
          out = $rh.createReply();
          out.write_long(__result);
          org.omg.CORBA.ObjectHelper.write(out, agentRef.value);
          break;
        }

      //  access::Agent:   changePassword (
      case 12:
        {
          String oldPassword = null;
          String newPassword = null;
          int __result = -1;
          // The old value comes before the new one on the wire, matching the parameter order of
          // changePassword.
          oldPassword = in.read_string ();
          newPassword = in.read_string ();
          __result = this.changePassword(oldPassword, newPassword);
          out = $rh.createReply();
          out.write_long(__result);
          break;
        }

      //  access::Agent:   notifyActivity (
      case 13:
        {
          // No arguments and no return value, but createReply is still called, so the reply is
          // sent with an empty body.
          this.notifyActivity();
          out = $rh.createReply();
          break;
        }

      //  access::Agent:   getMyRoot (
      case 14:
        {
          String userName = null;
          org.omg.CORBA.StringHolder rootName = new org.omg.CORBA.StringHolder ();
          int __result = -1;
          userName = in.read_string ();
          // userName is an in parameter; rootName comes back through the StringHolder after the
          // status.
          __result = this.getMyRoot(userName, rootName);
          out = $rh.createReply();
          out.write_long(__result);
          out.write_string(rootName.value);
          break;
        }

      //  access::Agent:   getFilesTree (
      case 15:
        {
          String scriptFlag = null;
          String flags = null;
          int onlyifModified = 0;
          String currDir = null;
          FileDetailsSeqHolder filesTR = new FileDetailsSeqHolder ();
          int __result = -1;
          // The four arguments arrive as string, string, long, string; onlyifModified is the IDL
          // long read as an int.
          scriptFlag = in.read_string ();
          flags = in.read_string ();
          onlyifModified = in.read_long ();
          currDir = in.read_string ();
          __result = this.getFilesTree(scriptFlag, flags, onlyifModified, currDir, filesTR);
          out = $rh.createReply();
          out.write_long(__result);
          FileDetailsSeqHelper.write(out, filesTR.value);
          break;
        }

      //  access::Agent:   getFilesList (
      case 16:
        {
          String scriptFlag = null;
          String flags = null;
          int onlyifModified = 0;
          String currDir = null;
          FileDetailsSeqHolder filesLS = new FileDetailsSeqHolder ();
          int __result = -1;
          // This case is marshalled exactly like getFilesTree and differs only in which
          // implementation method it calls.
          scriptFlag = in.read_string ();
          flags = in.read_string ();
          onlyifModified = in.read_long ();
          currDir = in.read_string ();
          __result = this.getFilesList(scriptFlag, flags, onlyifModified, currDir, filesLS);
          out = $rh.createReply();
          out.write_long(__result);
          FileDetailsSeqHelper.write(out, filesLS.value);
          break;
        }

      //  access::Agent:   makeZipFile (
      case 17:
        {
          String entityName = null;
          String toCompress = null;
          String locationZipFile = null;
          String uname = null;
          String groupName = null;
          String currDir = null;
          org.omg.CORBA.StringHolder ulrLocation = new org.omg.CORBA.StringHolder ();
          int __result = -1;
          // Six string arguments are read in declaration order; the StringHolder carries the
          // single string result back after the status.
          entityName = in.read_string ();
          toCompress = in.read_string ();
          locationZipFile = in.read_string ();
          uname = in.read_string ();
          groupName = in.read_string ();
          currDir = in.read_string ();
          __result = this.makeZipFile(entityName, toCompress, locationZipFile, uname, groupName, currDir, ulrLocation);
          out = $rh.createReply();
          out.write_long(__result);
          out.write_string(ulrLocation.value);
          break;
        }

      //  access::Agent:   xDel (
      case 18:
        {
          String entityToDelete = null;
          String recursive = null;
          String currDir = null;
          int __result = -1;
          // All three arguments, including recursive, travel as strings.
          entityToDelete = in.read_string ();
          recursive = in.read_string ();
          currDir = in.read_string ();
          __result = this.xDel(entityToDelete, recursive, currDir);
          out = $rh.createReply();
          out.write_long(__result);
          break;
        }

      //  access::Agent:   getFileDitails (
      case 19:
        {
          String fileName = null;
          String currDir = null;
          FileDetailsRecHolder fileDetails = new FileDetailsRecHolder ();
          int __result = -1;
          // The file name is read before the directory, matching the parameter order of
          // getFileDitails.
          fileName = in.read_string ();
          currDir = in.read_string ();
          __result = this.getFileDitails(fileName, currDir, fileDetails);
          out = $rh.createReply();
          out.write_long(__result);
          FileDetailsRecHelper.write(out, fileDetails.value);
          break;
        }

      //  access::Agent:   deleteFile (
      case 20:
        {
          String fileName = null;
          String currDir = null;
          int __result = -1;
          fileName = in.read_string ();
          currDir = in.read_string ();
          __result = this.deleteFile(fileName, currDir);
          out = $rh.createReply();
          out.write_long(__result);
          break;
        }

      //  access::Agent:   deleteDirectory (
      case 21:
        {
          String dirName = null;
          String currDir = null;
          int __result = -1;
          dirName = in.read_string ();
          currDir = in.read_string ();
          __result = this.deleteDirectory(dirName, currDir);
          out = $rh.createReply();
          out.write_long(__result);
          break;
        }

      //  access::Agent:   fileExists (
      case 22:
        {
          String fileName = null;
          String currDir = null;
          // The reply is the int status followed by the boolean the implementation stored in the
          // holder.
          org.omg.CORBA.BooleanHolder _exists = new org.omg.CORBA.BooleanHolder ();
          int __result = -1;
          fileName = in.read_string ();
          currDir = in.read_string ();
          __result = this.fileExists(fileName, currDir, _exists);
          out = $rh.createReply();
          out.write_long(__result);
          out.write_boolean(_exists.value);
          break;
        }

      //  access::Agent:   makeDirectory (
      case 23:
        {
          String dirName = null;
          String currDir = null;
          int __result = -1;
          dirName = in.read_string ();
          currDir = in.read_string ();
          __result = this.makeDirectory(dirName, currDir);
          out = $rh.createReply();
          out.write_long(__result);
          break;
        }

      //  access::Agent:   isEmptyDirectory (
      case 24:
        {
          String dirName = null;
          String currDir = null;
          // As in fileExists, the boolean result follows the status, here reusing the holder name
          // _exists.
          org.omg.CORBA.BooleanHolder _exists = new org.omg.CORBA.BooleanHolder ();
          int __result = -1;
          dirName = in.read_string ();
          currDir = in.read_string ();
          __result = this.isEmptyDirectory(dirName, currDir, _exists);
          out = $rh.createReply();
          out.write_long(__result);
          out.write_boolean(_exists.value);
          break;
        }

      //  access::Agent:   getBeaExtensions (
      case 25:
        {
          // The string return value is the whole reply, with no status field; the same holds for
          // cases 26 and 27.
          String __result = null;
          __result = this.getBeaExtensions();
          out = $rh.createReply();
          out.write_string(__result);
          break;
        }

      //  access::Agent:   getBeaAsb (
      case 26:
        {
          String __result = null;
          __result = this.getBeaAsb();
          out = $rh.createReply();
          out.write_string(__result);
          break;
        }

      //  access::Agent:   getUserID (
      case 27:
        {
          String __result = null;
          __result = this.getUserID();
          out = $rh.createReply();
          out.write_string(__result);
          break;
        }

      // The table holds only the values 0 to 27, all handled above, so this branch guards against
      // any code outside that range.
      default:
        throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // The returned stream is the reply built by createReply in the case that ran.
    return out;
  } // _invoke

  // Get the repository ID for this interface.
  @Override
  public String[] _ids ()
  {
    // Returning a clone keeps callers from changing the shared static array through the returned
    // reference.
    return (String[])_type_ids.clone ();
  }


  // First decoding step for an encoded string constant: a single character is XORed with 'X'.
  private static char[] xorChars (String source)
  {
    // toCharArray returns a new array, so the later in-place XOR in unxorString never touches the
    // source string.
    char[] result = source.toCharArray ();
    int length = result.length;
    // Equivalent to length == 1. Only a one-character input changes: for example, 'a' (97) XOR 'X'
    // (88) gives 57, the character '9'. Longer or empty inputs pass through unchanged.
    if (length < 2 && length != 0)
      result [0] = (char)(result [0] ^ 'X');
    return result;
  }


  // Second decoding step: every character is XORed with a key cycling over five values.
  private static String unxorString (char[] source)
  {
    int length = source.length;
    // The key depends on i % 5: 0 gives 110, 1 gives 20, 2 gives 60, 3 gives 73 and 4 gives 88.
    // For example, position 7 gives 7 % 5 = 2 and a key of 60. Because XOR with the same key
    // undoes itself, running an array through twice restores it.
    for (int i = 0;  i < length;  i ++)
      source [i] = (char)(source [i] ^ (char)(i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? i % 5 != 3 ? 88 : 73 : 60) : 20) : 110));
    // intern returns the canonical shared instance for equal strings; Hashtable lookups still
    // compare keys with equals, so the lookup in _invoke does not depend on interning.
    return new String (source).intern ();
  }

}
