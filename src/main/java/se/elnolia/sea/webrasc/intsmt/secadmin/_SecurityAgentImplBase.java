/*
 * A CORBA server-side dispatcher for the SecurityAgent interface. The ORB hands _invoke an
 * operation name, which a static table turns into an index 0 to 27. The matching switch case reads
 * that operation's arguments from the request stream and calls the abstract SecurityAgent method a
 * subclass implements. It then writes an int status followed by any out-parameters into a reply
 * created from the handler. The operation names and the repository id are built at class load by
 * passing string literals through decodeChars and then decodeString.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

/**
 * Concrete servants extend this class and implement the SecurityAgent methods; this class only
 * unmarshals arguments and marshals results around each call.
 */
public abstract class _SecurityAgentImplBase extends org.omg.CORBA.portable.ObjectImpl
  implements SecurityAgent, org.omg.CORBA.portable.InvokeHandler
{
  // operation name -> dispatch index for _invoke
  private static java.util.Hashtable methods = new java.util.Hashtable ();
  /**
   * Each entry's Integer must equal a case label in _invoke's switch, so adding an operation needs
   * both a new entry here and a matching case. Keys must be distinct, because put replaces the
   * index already stored under an equal key.
   */
  static
  {
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(0));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(1));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(2));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(3));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(4));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(5));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(6));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(7));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(8));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(9));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(10));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(11));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(12));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(13));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(14));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(15));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(16));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(17));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(18));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(19));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(20));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(21));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(22));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(23));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(24));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(25));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(26));
    methods.put (decodeString (decodeChars("")), new java.lang.Integer(27));
  }
   
  /**
   * The single repository id reported by _ids for objects of this type.
   */
  private static String[] ids =
  {
    decodeString (decodeChars(""))
  };
  /**
   * Returns the reply stream for the operation named by method. Every case reads its arguments
   * before calling the implementation and creates the reply only after that call returns, so an
   * exception thrown by the implementation leaves this method before any reply is created.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // Casting to Integer is valid because the static initializer stores only Integer values.
    java.lang.Integer index = (java.lang.Integer) methods.get (method);
    // An unknown operation name is rejected with minor code 0 and COMPLETED_MAYBE before any input
    // is read.
    if (index == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    switch (index.intValue ())
    {
      case 0: 
      {
        // Arguments must be read in the same order the client stub wrote them. Here a single int
        // sequence is read and passed on.
        int rights[] = se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper.read (in);
        boolean result = hasRight (rights);
        // The boolean answer is the only thing written to the reply; there is no separate status
        // value.
        out = handler.createReply ();
        out.write_boolean (result);
        break;
      }
      case 1: 
      {
        int right[] = se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper.read (in);
        int rights[] = se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper.read (in);
        boolean result = hasOneRight (right, rights);
        out = handler.createReply ();
        out.write_boolean (result);
        break;
      }
      case 2: 
      {
        // The holder starts empty, and the implementation fills users.value as an out-parameter.
        // The status is written first and the holder's value after it.
        UserSeqHolder users = new UserSeqHolder ();
        int result = getUserList (users);
        out = handler.createReply ();
        out.write_long (result);
        se.elnolia.sea.webrasc.intsmt.secadmin.UserSeqHelper.write (out, users.value);
        break;
      }
      case 3: 
      {
        // The scope arrives as a single octet and is read as a Java byte.
        byte scope = in.read_octet ();
        ProfileSeqHolder profiles = new ProfileSeqHolder ();
        int result = getProfileList (scope, profiles);
        out = handler.createReply ();
        out.write_long (result);
        se.elnolia.sea.webrasc.intsmt.secadmin.ProfileSeqHelper.write (out, profiles.value);
        break;
      }
      case 4: 
      {
        byte scope = in.read_octet ();
        StrSeqHolder profiles = new StrSeqHolder ();
        int result = getProfileNames (scope, profiles);
        out = handler.createReply ();
        out.write_long (result);
        StrSeqHelper.write (out, profiles.value);
        break;
      }
      case 5: 
      {
        // The user name is read first, and the filled UserRec is written after the status.
        java.lang.String user = in.read_string ();
        se.elnolia.sea.webrasc.intsmt.secadmin.UserRecHolder detail = new se.elnolia.sea.webrasc.intsmt.secadmin.UserRecHolder ();
        int result = getUser (user, detail);
        out = handler.createReply ();
        out.write_long (result);
        se.elnolia.sea.webrasc.intsmt.secadmin.UserRecHelper.write (out, detail.value);
        break;
      }
      case 6: 
      {
        java.lang.String profileID = in.read_string ();
        se.elnolia.sea.webrasc.intsmt.secadmin.ProfileRecHolder detail = new se.elnolia.sea.webrasc.intsmt.secadmin.ProfileRecHolder ();
        int result = getProfile (profileID, detail);
        out = handler.createReply ();
        out.write_long (result);
        se.elnolia.sea.webrasc.intsmt.secadmin.ProfileRecHelper.write (out, detail.value);
        break;
      }
      case 7: 
      {
        // The out-parameter is a sequence of int sequences, marshalled with the nested helper.
        LongSeqSeqHolder rights = new LongSeqSeqHolder ();
        int result = getMyRights (rights);
        out = handler.createReply ();
        out.write_long (result);
        LongSeqSeqHelper.write (out, rights.value);
        break;
      }
      case 8: 
      {
        java.lang.String masterName = in.read_string ();
        // Operations from here to case 18 return only the int status, with no out-parameters.
        int result = importMaster (masterName);
        out = handler.createReply ();
        out.write_long (result);
        break;
      }
      case 9: 
      {
        java.lang.String user = in.read_string ();
        // The boolean flag must be read after the user string to keep the wire order.
        boolean imp = in.read_boolean ();
        int result = importUser (user, imp);
        out = handler.createReply ();
        out.write_long (result);
        break;
      }
      case 10: 
      {
        // The password is read after the full user record, so the record's layout must match on
        // both sides.
        se.elnolia.sea.webrasc.intsmt.secadmin.UserRec userRec = se.elnolia.sea.webrasc.intsmt.secadmin.UserRecHelper.read (in);
        java.lang.String password = in.read_string ();
        int result = newUser (userRec, password);
        out = handler.createReply ();
        out.write_long (result);
        break;
      }
      case 11: 
      {
        // Only the updated record is sent; no password is read for this operation.
        se.elnolia.sea.webrasc.intsmt.secadmin.UserRec userRec = se.elnolia.sea.webrasc.intsmt.secadmin.UserRecHelper.read (in);
        int result = modUser (userRec);
        out = handler.createReply ();
        out.write_long (result);
        break;
      }
      case 12: 
      {
        java.lang.String id = in.read_string ();
        int result = delUser (id);
        out = handler.createReply ();
        out.write_long (result);
        break;
      }
      case 13: 
      {
        java.lang.String profileID = in.read_string ();
        // The rights table is read as nested int sequences before the flat access sequence.
        int rights[][] = LongSeqSeqHelper.read (in);
        int access[] = se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper.read (in);
        int result = modProfile (profileID, rights, access);
        out = handler.createReply ();
        out.write_long (result);
        break;
      }
      case 14: 
      {
        java.lang.String profileID = in.read_string ();
        int result = delProfile (profileID);
        out = handler.createReply ();
        out.write_long (result);
        break;
      }
      case 15: 
      {
        // Four arguments are read in the order string, string, string, boolean; case 16 reads the
        // same layout for exportProfile.
        java.lang.String profiles = in.read_string ();
        java.lang.String password = in.read_string ();
        java.lang.String path = in.read_string ();
        boolean imp = in.read_boolean ();
        int result = saveProfile (profiles, password, path, imp);
        out = handler.createReply ();
        out.write_long (result);
        break;
      }
      case 16: 
      {
        java.lang.String profiles = in.read_string ();
        java.lang.String password = in.read_string ();
        java.lang.String path = in.read_string ();
        boolean imp = in.read_boolean ();
        int result = exportProfile (profiles, password, path, imp);
        out = handler.createReply ();
        out.write_long (result);
        break;
      }
      case 17: 
      {
        // No arguments are read. The result is a plain int written as a CORBA long.
        int result = getAuditHead ();
        out = handler.createReply ();
        out.write_long (result);
        break;
      }
      case 18: 
      {
        java.lang.String id = in.read_string ();
        int result = getAuditHeadFilter (id);
        out = handler.createReply ();
        out.write_long (result);
        break;
      }
      case 19: 
      {
        se.elnolia.sea.webrasc.intsmt.secadmin.AuditRecHolder record = new se.elnolia.sea.webrasc.intsmt.secadmin.AuditRecHolder ();
        // The single audit record is returned through a holder after the status.
        int result = getAuditNext (record);
        out = handler.createReply ();
        out.write_long (result);
        se.elnolia.sea.webrasc.intsmt.secadmin.AuditRecHelper.write (out, record.value);
        break;
      }
      case 20: 
      {
        // Creating the holders reads nothing from the stream; maxRecs is the only input. The reply
        // order is status, then the records, then the endOfData flag.
        se.elnolia.sea.webrasc.intsmt.secadmin.AuditSeqHolder records = new se.elnolia.sea.webrasc.intsmt.secadmin.AuditSeqHolder ();
        int maxRecs = in.read_long ();
        org.omg.CORBA.BooleanHolder endOfData = new org.omg.CORBA.BooleanHolder ();
        int result = getAuditNextSeq (records, maxRecs, endOfData);
        out = handler.createReply ();
        out.write_long (result);
        se.elnolia.sea.webrasc.intsmt.secadmin.AuditSeqHelper.write (out, records.value);
        out.write_boolean (endOfData.value);
        break;
      }
      case 21: 
      {
        // Same wire layout as case 20, but the call goes to getAuditNextSeqRepeat.
        se.elnolia.sea.webrasc.intsmt.secadmin.AuditSeqHolder records = new se.elnolia.sea.webrasc.intsmt.secadmin.AuditSeqHolder ();
        int maxRecs = in.read_long ();
        org.omg.CORBA.BooleanHolder endOfData = new org.omg.CORBA.BooleanHolder ();
        int result = getAuditNextSeqRepeat (records, maxRecs, endOfData);
        out = handler.createReply ();
        out.write_long (result);
        se.elnolia.sea.webrasc.intsmt.secadmin.AuditSeqHelper.write (out, records.value);
        out.write_boolean (endOfData.value);
        break;
      }
      case 22: 
      {
        se.elnolia.sea.webrasc.intsmt.secadmin.AuditSeqHolder records = new se.elnolia.sea.webrasc.intsmt.secadmin.AuditSeqHolder ();
        // The search record is read before maxRec. The call passes them in a different order
        // (records, audRec, endOfData, maxRec), so the wire order and the parameter order must not
        // be confused.
        se.elnolia.sea.webrasc.intsmt.secadmin.AuditSearchRec audRec = se.elnolia.sea.webrasc.intsmt.secadmin.AuditSearchRecHelper.read (in);
        org.omg.CORBA.BooleanHolder endOfData = new org.omg.CORBA.BooleanHolder ();
        int maxRec = in.read_long ();
        int result = getAuditSequence (records, audRec, endOfData, maxRec);
        out = handler.createReply ();
        out.write_long (result);
        se.elnolia.sea.webrasc.intsmt.secadmin.AuditSeqHelper.write (out, records.value);
        out.write_boolean (endOfData.value);
        break;
      }
      case 23: 
      {
        se.elnolia.sea.webrasc.intsmt.secadmin.AuditSeqHolder records = new se.elnolia.sea.webrasc.intsmt.secadmin.AuditSeqHolder ();
        // Same layout as case 20: one long in; status, records and flag out.
        int maxRecs = in.read_long ();
        org.omg.CORBA.BooleanHolder endOfData = new org.omg.CORBA.BooleanHolder ();
        int result = getAuditPrevious (records, maxRecs, endOfData);
        out = handler.createReply ();
        out.write_long (result);
        se.elnolia.sea.webrasc.intsmt.secadmin.AuditSeqHelper.write (out, records.value);
        out.write_boolean (endOfData.value);
        break;
      }
      case 24: 
      {
        se.elnolia.sea.webrasc.intsmt.secadmin.AuditSeqHolder records = new se.elnolia.sea.webrasc.intsmt.secadmin.AuditSeqHolder ();
        // Reads no input but returns a record sequence through the holder after the status.
        int result = deleteAuditTrail (records);
        out = handler.createReply ();
        out.write_long (result);
        se.elnolia.sea.webrasc.intsmt.secadmin.AuditSeqHelper.write (out, records.value);
        break;
      }
      case 25: 
      {
        se.elnolia.sea.webrasc.intsmt.secadmin.ActUserSeqHolder records = new se.elnolia.sea.webrasc.intsmt.secadmin.ActUserSeqHolder ();
        // The active users come back through a holder and are written after the status.
        int result = getActiveUsers (records);
        out = handler.createReply ();
        out.write_long (result);
        se.elnolia.sea.webrasc.intsmt.secadmin.ActUserSeqHelper.write (out, records.value);
        break;
      }
      case 26: 
      {
        // The ids to log out arrive as a string sequence, and only the status is returned.
        java.lang.String uids[] = StrSeqHelper.read (in);
        int result = forceLogout (uids);
        out = handler.createReply ();
        out.write_long (result);
        break;
      }
      case 27: 
      {
        // The only operation whose reply is a string with no int status.
        java.lang.String result = getMyID ();
        out = handler.createReply ();
        out.write_string (result);
        break;
      }
      // Reached only if the table held an index outside 0 to 27. It raises the same exception as
      // an unknown name.
      default:
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }
    // Every successful case leaves out set, because each one calls createReply.
    return out;
  }
  @Override
  public String[] _ids()
  {
    // A clone is returned so callers cannot change the shared static array.
    return (java.lang.String[]) ids.clone ();
  }
  /**
   * Flips a one-character input by XOR with 0x19 and returns it; any other length comes back
   * unchanged. Because the loop body returns, it runs at most once.
   */
  private static char[] decodeChars(String s) {
  char[] chars = s.toCharArray();
  while (chars.length == 1) {
   chars[0] ^= 0x19;
   return chars;
  }
  return chars;
}
/**
 * Changes each character in place by XOR with a key chosen by its position modulo 5. For example,
 * index 3 uses 121 and index 5 wraps to case 0 and uses 5. Applying the same XOR twice restores
 * the input. The result is interned, so equal names share one String instance.
 */
private static String decodeString(char[] chars) {
 for (int i = 0; i < chars.length; i++) {
  switch (i % 5) {
   case 0: chars[i] ^= 5; break;
   case 1: chars[i] ^= 51; break;
   case 2: chars[i] ^= 50; break;
   case 3: chars[i] ^= 121; break;
   default: chars[i] ^= 25; break;
  }
 }
 return new String (chars).intern ();
}
}
