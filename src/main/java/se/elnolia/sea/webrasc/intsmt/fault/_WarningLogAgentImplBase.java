/*
 * Server-side CORBA dispatch for the WarningLogAgent operations: it turns each incoming request
 * into a call on an abstract method that a subclass implements. A static table, filled once when
 * the class loads, maps each operation name to a case number. _invoke looks the name up, reads the
 * in-arguments from the request stream in a fixed order, and calls the matching method with fresh
 * holders for any out-arguments. It then writes the return value, followed by the holder values,
 * into a reply obtained from the ResponseHandler. _ids reports the repository identifier array
 * built in the same initializer, and the two private helpers produce the strings stored in both
 * the table and that array.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.ByteSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.ByteSeqSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.ShortSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.ShortSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.LoadRec;
import se.elnolia.sea.webrasc.intsmt.config.LoadRecHelper;

/**
 * Abstract because the operations _invoke calls are not implemented here; implementing
 * InvokeHandler is what lets the ORB hand requests to _invoke.
 */
public abstract class  _WarningLogAgentImplBase
	extends ObjectImpl
	implements WarningLogAgent, InvokeHandler
{

	// operation name -> index of the case in _invoke
	private static Hashtable  methods = new Hashtable ();
	/**
	 * Repository identifiers reported by _ids; set to a one-element array at the end of the static
	 * initializer and shared by all instances.
	 */
	private static String[]  ids;

	static {
		// Each put pairs a name from decodeString with the case label _invoke switches on, so the
		// indices 0 to 52 must stay in step with those labels. Hashtable.put replaces the value
		// for an equal key, so a name put twice keeps only its later index. The int is boxed
		// because the raw Hashtable holds objects.
		methods.put (decodeString (xorChars ("")), new Integer (0));
		methods.put (decodeString (xorChars ("")), new Integer (1));
		methods.put (decodeString (xorChars ("")), new Integer (2));
		methods.put (decodeString (xorChars ("")), new Integer (3));
		methods.put (decodeString (xorChars ("")), new Integer (4));
		methods.put (decodeString (xorChars ("")), new Integer (5));
		methods.put (decodeString (xorChars ("")), new Integer (6));
		methods.put (decodeString (xorChars ("")), new Integer (7));
		methods.put (decodeString (xorChars ("")), new Integer (8));
		methods.put (decodeString (xorChars ("")), new Integer (9));
		methods.put (decodeString (xorChars ("")), new Integer (10));
		methods.put (decodeString (xorChars ("")), new Integer (11));
		methods.put (decodeString (xorChars ("")), new Integer (12));
		methods.put (decodeString (xorChars ("")), new Integer (13));
		methods.put (decodeString (xorChars ("")), new Integer (14));
		methods.put (decodeString (xorChars ("")), new Integer (15));
		methods.put (decodeString (xorChars ("")), new Integer (16));
		methods.put (decodeString (xorChars ("")), new Integer (17));
		methods.put (decodeString (xorChars ("")), new Integer (18));
		methods.put (decodeString (xorChars ("")), new Integer (19));
		methods.put (decodeString (xorChars ("")), new Integer (20));
		methods.put (decodeString (xorChars ("")), new Integer (21));
		methods.put (decodeString (xorChars ("")), new Integer (22));
		methods.put (decodeString (xorChars ("")), new Integer (23));
		methods.put (decodeString (xorChars ("")), new Integer (24));
		methods.put (decodeString (xorChars ("")), new Integer (25));
		methods.put (decodeString (xorChars ("")), new Integer (26));
		methods.put (decodeString (xorChars ("")), new Integer (27));
		methods.put (decodeString (xorChars ("")), new Integer (28));
		methods.put (decodeString (xorChars ("")), new Integer (29));
		methods.put (decodeString (xorChars ("")), new Integer (30));
		methods.put (decodeString (xorChars ("")), new Integer (31));
		methods.put (decodeString (xorChars ("")), new Integer (32));
		methods.put (decodeString (xorChars ("")), new Integer (33));
		methods.put (decodeString (xorChars ("")), new Integer (34));
		methods.put (decodeString (xorChars ("")), new Integer (35));
		methods.put (decodeString (xorChars ("")), new Integer (36));
		methods.put (decodeString (xorChars ("")), new Integer (37));
		methods.put (decodeString (xorChars ("")), new Integer (38));
		methods.put (decodeString (xorChars ("")), new Integer (39));
		methods.put (decodeString (xorChars ("")), new Integer (40));
		methods.put (decodeString (xorChars ("")), new Integer (41));
		methods.put (decodeString (xorChars ("")), new Integer (42));
		methods.put (decodeString (xorChars ("")), new Integer (43));
		methods.put (decodeString (xorChars ("")), new Integer (44));
		methods.put (decodeString (xorChars ("")), new Integer (45));
		methods.put (decodeString (xorChars ("")), new Integer (46));
		methods.put (decodeString (xorChars ("")), new Integer (47));
		methods.put (decodeString (xorChars ("")), new Integer (48));
		methods.put (decodeString (xorChars ("")), new Integer (49));
		methods.put (decodeString (xorChars ("")), new Integer (50));
		methods.put (decodeString (xorChars ("")), new Integer (51));
		methods.put (decodeString (xorChars ("")), new Integer (52));
		// Built after the table, with the same two helpers, so both are ready before any instance
		// can be asked for _ids or receive a call.
		ids = new String[] { decodeString (xorChars (""))};	}

  /**
   * Does no setup; all shared state is static and already built by the initializer.
   */
  public _WarningLogAgentImplBase () {}

  @Override
  public String[] _ids () {
	// Returns a copy so a caller that changes the array cannot alter the identifiers reported to
	// later callers; the strings inside are shared.
	return (String[])ids.clone ();
}

  /**
   * Dispatches one request: the ORB supplies the operation name and the stream positioned at the
   * arguments, and receives the reply stream this method fills. Each case reads its arguments in
   * the exact order the client wrote them, calls the operation, and only then creates the reply.
   * An exception thrown by an operation therefore leaves _invoke before any reply exists here.
   */
  public OutputStream _invoke(String method, InputStream in, ResponseHandler handler) {
	Object result = null;
	int __method_id = 0;
	org.omg.CORBA.portable.OutputStream out;
	// A name not in the table gives null, so it is rejected before any argument is read.
	Integer __method_obj = (Integer)methods.get (method);
	// Minor code 0 and COMPLETED_MAYBE are reported because the lookup failed before any operation
	// ran.
	if (__method_obj == null)
	  throw new BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);
	__method_id = __method_obj.intValue ();

	switch (__method_id)
	  {
	  case 0:
	    {
	      // No in-arguments; the reply carries the int result first and then the sequence of
	      // sequences the operation put into the holder.
	      LongSeqSeqHolder ssMyRights = new LongSeqSeqHolder ();
	      int result1 = this.getMyRights (ssMyRights);
	      out = handler.createReply ();
	      out.write_long (result1);
	      LongSeqSeqHelper.write (out,ssMyRights.value);
	      break;
	    }

	  case 1:
	    {
	      // An IDL long sequence maps to int[] since IDL long is 32 bits.
	      int[] sUserGroup = LongSeqHelper.read (in);
	      boolean hasRight = this.hasRight (sUserGroup);
	      out = handler.createReply ();
	      out.write_boolean (hasRight);
	      break;
	    }

	  case 2:
	    {
	      // Both arguments have the same wire type, so swapping these two reads would raise no
	      // error and would silently pass the rights as the group and the group as the rights.
	      int[] rights = LongSeqHelper.read (in);
	      int[] sUserGroup = LongSeqHelper.read (in);
	      boolean hasOneRight = this.hasOneRight (rights,sUserGroup);
	      out = handler.createReply ();
	      out.write_boolean (hasOneRight);
	      break;
	    }

	  case 3:
	    {
	      // The string is read before the 32-bit block number, matching the order the client
	      // marshals them.
	      String rTB_NAME = in.read_string ();
	      int rpBlockNo = in.read_long ();
	      int warnLogSize = this.getWarnLogSize (rTB_NAME,rpBlockNo);
	      out = handler.createReply ();
	      out.write_long (warnLogSize);
	      break;
	    }

	  case 4:
	    {
	      String rTB_NAME = in.read_string ();
	      int rpBlockNo = in.read_long ();
	      int warnLogTotalSize = this.getWarnLogTotalSize (rTB_NAME,rpBlockNo);
	      out = handler.createReply ();
	      out.write_long (warnLogTotalSize);
	      break;
	    }

	  case 5:
	    {
	      String rTB_NAME = in.read_string ();
	      int rpBlockNo = in.read_long ();
	      // The holders start empty; an IntHolder holds 0 until set, so if the operation leaves
	      // count alone, the reply still carries 0. The reply order is the result, then the array,
	      // then the count.
	      WarnLogArrayHolder seqWarnLogRec = new WarnLogArrayHolder ();
	      IntHolder count = new IntHolder ();
	      int warnLog = this.getWarnLog (rTB_NAME,rpBlockNo,seqWarnLogRec,count);
	      out = handler.createReply ();
	      out.write_long (warnLog);
	      WarnLogArrayHelper.write (out,seqWarnLogRec.value);
	      out.write_long (count.value);
	      break;
	    }

	  case 6:
	    {
	      // Same wire layout as the previous case; only the called operation differs, and the same
	      // holds for the next three cases.
	      String rTB_NAME = in.read_string ();
	      int rpBlockNo = in.read_long ();
	      WarnLogArrayHolder seqWarnLogRec = new WarnLogArrayHolder ();
	      IntHolder count = new IntHolder ();
	      int stopLog = this.getStopLog (rTB_NAME,rpBlockNo,seqWarnLogRec,count);
	      out = handler.createReply ();
	      out.write_long (stopLog);
	      WarnLogArrayHelper.write (out,seqWarnLogRec.value);
	      out.write_long (count.value);
	      break;
	    }

	  case 7:
	    {
	      String rTB_NAME = in.read_string ();
	      int rpBlockNo = in.read_long ();
	      WarnLogArrayHolder seqWarnLogRec = new WarnLogArrayHolder ();
	      IntHolder count = new IntHolder ();
	      int errorLog = this.getErrorLog (rTB_NAME,rpBlockNo,seqWarnLogRec,count);
	      out = handler.createReply ();
	      out.write_long (errorLog);
	      WarnLogArrayHelper.write (out,seqWarnLogRec.value);
	      out.write_long (count.value);
	      break;
	    }

	  case 8:
	    {
	      String rTB_NAME = in.read_string ();
	      int rpBlockNo = in.read_long ();
	      WarnLogArrayHolder seqWarnLogRec = new WarnLogArrayHolder ();
	      IntHolder count = new IntHolder ();
	      int alarmLog = this.getAlarmLog (rTB_NAME,rpBlockNo,seqWarnLogRec,count);
	      out = handler.createReply ();
	      out.write_long (alarmLog);
	      WarnLogArrayHelper.write (out,seqWarnLogRec.value);
	      out.write_long (count.value);
	      break;
	    }

	  case 9:
	    {
	      String rTB_NAME = in.read_string ();
	      int rpBlockNo = in.read_long ();
	      WarnLogArrayHolder seqWarnLogRec = new WarnLogArrayHolder ();
	      IntHolder count = new IntHolder ();
	      int infoLog = this.getInfoLog (rTB_NAME,rpBlockNo,seqWarnLogRec,count);
	      out = handler.createReply ();
	      out.write_long (infoLog);
	      WarnLogArrayHelper.write (out,seqWarnLogRec.value);
	      out.write_long (count.value);
	      break;
	    }

	  case 10:
	    {
	      String sBPCmdSID = in.read_string ();
	      // needRestart travels as a 32-bit int, not as a boolean.
	      int needRestart = in.read_long ();
	      IntHolder errorcode = new IntHolder ();
	      this.clearAndRestart (sBPCmdSID,needRestart,errorcode);
	      out = handler.createReply ();
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 11:
	    {
	      String sBPCmdSID = in.read_string ();
	      IntHolder errorcode = new IntHolder ();
	      // The string result is written before the error code, so the client must read them back
	      // in that order.
	      String clearLogTime = this.getClearLogTime (sBPCmdSID,errorcode);
	      out = handler.createReply ();
	      out.write_string (clearLogTime);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 12:
	    {
	      String sBPCmdSID = in.read_string ();
	      // The holder is not filled from the request; it only carries the operation's result back
	      // to the client.
	      BPResourceHolder InBPResourceRec = new BPResourceHolder ();
	      IntHolder errorcode = new IntHolder ();
	      this.getResource (sBPCmdSID,InBPResourceRec,errorcode);
	      out = handler.createReply ();
	      BPResourceHelper.write (out,InBPResourceRec.value);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 13:
	    {
	      String sBPCmdSID = in.read_string ();
	      boolean rAll = in.read_boolean ();
	      IntHolder errorcode = new IntHolder ();
	      // The structure is returned as the method result rather than through a holder, and is
	      // written before the error code.
	      OSResource osResource = this.getOSResource (sBPCmdSID,rAll,errorcode);
	      out = handler.createReply ();
	      OSResourceHelper.write (out,osResource);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 14:
	    {
	      String rTB_NAME = in.read_string ();
	      int rpBlockNo = in.read_long ();
	      // The buffer size is the third in-argument, after the name and the block number.
	      int bufsiz = in.read_long ();
	      TraceLogEntryHolder seqTraceLog = new TraceLogEntryHolder ();
	      IntHolder count = new IntHolder ();
	      int traceLog = this.getTraceLog (rTB_NAME,rpBlockNo,bufsiz,seqTraceLog,count);
	      out = handler.createReply ();
	      out.write_long (traceLog);
	      TraceLogEntryHelper.write (out,seqTraceLog.value);
	      out.write_long (count.value);
	      break;
	    }

	  case 15:
	    {
	      String sBPCmdSID = in.read_string ();
	      HistoryHolder InBPHistoryRec = new HistoryHolder ();
	      IntHolder count = new IntHolder ();
	      this.getRestartHistoryStruct (sBPCmdSID,InBPHistoryRec,count);
	      out = handler.createReply ();
	      HistoryHelper.write (out,InBPHistoryRec.value);
	      out.write_long (count.value);
	      break;
	    }

	  case 16:
	    {
	      String sTB_NAME = in.read_string ();
	      WarnCodeDefArrayHolder seqWarnCodeDefinition = new WarnCodeDefArrayHolder ();
	      // Creating the holder reads nothing, so the wire order of in-arguments stays string then
	      // boolean. The holder's array is sent back first, followed by the count.
	      boolean rAll = in.read_boolean ();
	      IntHolder count = new IntHolder ();
	      this.getWarnCodeDefinition (sTB_NAME,seqWarnCodeDefinition,rAll,count);
	      out = handler.createReply ();
	      WarnCodeDefArrayHelper.write (out,seqWarnCodeDefinition.value);
	      out.write_long (count.value);
	      break;
	    }

	  case 17:
	    {
	      String sTB_NAME = in.read_string ();
	      // The definitions arrive as an in-argument rather than a holder, so only the count goes
	      // back in the reply.
	      byte[] seqWarnCodeDefinition = WarnCodeDefArrayHelper.read (in);
	      IntHolder count = new IntHolder ();
	      this.setWarnCodeDefinition (sTB_NAME,seqWarnCodeDefinition,count);
	      out = handler.createReply ();
	      out.write_long (count.value);
	      break;
	    }

	  case 18:
	    {
	      String sTB_NAME = in.read_string ();
	      IntHolder count = new IntHolder ();
	      // Takes only the table name; the count is the single value in the reply.
	      this.setWarnCodeDefDefault (sTB_NAME,count);
	      out = handler.createReply ();
	      out.write_long (count.value);
	      break;
	    }

	  case 19:
	    {
	      String sTB_NAME = in.read_string ();
	      WarnCodeDefArrayHolder seqWarnCodeDefinition = new WarnCodeDefArrayHolder ();
	      IntHolder count = new IntHolder ();
	      this.getWarnCodeDefDefault (sTB_NAME,seqWarnCodeDefinition,count);
	      out = handler.createReply ();
	      WarnCodeDefArrayHelper.write (out,seqWarnCodeDefinition.value);
	      out.write_long (count.value);
	      break;
	    }

	  case 20:
	    {
	      String sBPCmdSID = in.read_string ();
	      // The warning code is a 32-bit value read after the session string.
	      int rWarnCode = in.read_long ();
	      IntHolder errorcode = new IntHolder ();
	      String infoText = this.readWarnCodeInfoText (sBPCmdSID,rWarnCode,errorcode);
	      out = handler.createReply ();
	      out.write_string (infoText);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 21:
	    {
	      String sBPCmdSID = in.read_string ();
	      int rWarnCode = in.read_long ();
	      String rInfoText = in.read_string ();
	      IntHolder errorcode = new IntHolder ();
	      this.defineWarnCodeInfoText (sBPCmdSID,rWarnCode,rInfoText,errorcode);
	      out = handler.createReply ();
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 22:
	    {
	      String sBPCmdSID = in.read_string ();
	      // read_octet yields a signed Java byte, so wire values from 128 to 255 arrive negative;
	      // for example, 200 becomes -56.
	      byte cpuid = in.read_octet ();
	      int startaddr = in.read_long ();
	      // The memory comes back as a short sequence, while the matching write in case 23 takes a
	      // byte sequence.
	      int cnt = in.read_long ();
	      ShortSeqHolder seqMemory = new ShortSeqHolder ();
	      IntHolder errorcode = new IntHolder ();
	      this.getCPUMemory (sBPCmdSID,cpuid,startaddr,cnt,seqMemory,errorcode);
	      out = handler.createReply ();
	      ShortSeqHelper.write (out,seqMemory.value);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 23:
	    {
	      String sBPCmdSID = in.read_string ();
	      byte cpuid = in.read_octet ();
	      int startaddr = in.read_long ();
	      byte[] seqMemory = ByteSeqHelper.read (in);
	      IntHolder errorcode = new IntHolder ();
	      // The boolean result precedes the error code in the reply.
	      boolean cpuMemorySet = this.setCPUMemory (sBPCmdSID,cpuid,startaddr,seqMemory,errorcode);
	      out = handler.createReply ();
	      out.write_boolean (cpuMemorySet);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 24:
	    {
	      String sBPCmdSID = in.read_string ();
	      byte rpid = in.read_octet ();
	      int startaddr = in.read_long ();
	      int cnt = in.read_long ();
	      ShortSeqHolder seqMemory = new ShortSeqHolder ();
	      IntHolder errorcode = new IntHolder ();
	      this.getRPMemory (sBPCmdSID,rpid,startaddr,cnt,seqMemory,errorcode);
	      out = handler.createReply ();
	      ShortSeqHelper.write (out,seqMemory.value);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 25:
	    {
	      String sBPCmdSID = in.read_string ();
	      byte rpid = in.read_octet ();
	      int startaddr = in.read_long ();
	      byte[] seqMemory = ByteSeqHelper.read (in);
	      IntHolder errorcode = new IntHolder ();
	      boolean rpMemorySet = this.setRPMemory (sBPCmdSID,rpid,startaddr,seqMemory,errorcode);
	      out = handler.createReply ();
	      out.write_boolean (rpMemorySet);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 26:
	    {
	      String sBPCmdSID = in.read_string ();
	      // The record is written with the helper from the config package; this operation returns
	      // no error code.
	      LoadRec memInfo = this.getMemInfo (sBPCmdSID);
	      out = handler.createReply ();
	      LoadRecHelper.write (out,memInfo);
	      break;
	    }

	  case 27:
	    {
	      String sBPCmdSID = in.read_string ();
	      byte opcode = in.read_octet ();
	      byte rpId = in.read_octet ();
	      // The input bytes are read last, after the two octets; the output bytes go back through
	      // a holder before the error code.
	      byte[] datain = ByteSeqHelper.read (in);
	      ByteSeqHolder datao = new ByteSeqHolder ();
	      IntHolder errorcode = new IntHolder ();
	      this.rpjob (sBPCmdSID,opcode,rpId,datain,datao,errorcode);
	      out = handler.createReply ();
	      ByteSeqHelper.write (out,datao.value);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 28:
	    {
	      String sBPCmdSID = in.read_string ();
	      byte opcode = in.read_octet ();
	      byte[] io_arr = ByteSeqHelper.read (in);
	      byte[] rp_error = ByteSeqHelper.read (in);
	      IntHolder errorcode = new IntHolder ();
	      // The two-dimensional result is written as a sequence of byte sequences.
	      byte[][] jobs = this.rpjobs (sBPCmdSID,opcode,io_arr,rp_error,errorcode);
	      out = handler.createReply ();
	      ByteSeqSeqHelper.write (out,jobs);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 29:
	    {
	      String sBPCmdSID = in.read_string ();
	      byte opcode = in.read_octet ();
	      byte rPP_ID = in.read_octet ();
	      // Five octets follow the session string in the fixed order opcode, PP, PB, CP, process
	      // id; no data sequence is read.
	      byte rPB_ID = in.read_octet ();
	      byte rCP_ID = in.read_octet ();
	      byte procId = in.read_octet ();
	      IntHolder errorcode = new IntHolder ();
	      byte[][] jobsArr = this.rpjobsArr (sBPCmdSID,opcode,rPP_ID,rPB_ID,rCP_ID,procId,errorcode);
	      out = handler.createReply ();
	      ByteSeqSeqHelper.write (out,jobsArr);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 30:
	    {
	      String sBPCmdSID = in.read_string ();
	      byte opcode = in.read_octet ();
	      byte sysno = in.read_octet ();
	      byte queueno = in.read_octet ();
	      byte objectno = in.read_octet ();
	      byte[] datain = ByteSeqHelper.read (in);
	      IntHolder errorcode = new IntHolder ();
	      // Three octets select the target before the data bytes; the returned bytes are written
	      // before the error code.
	      byte[] dataout = this.msgPassOn (sBPCmdSID,opcode,sysno,queueno,objectno,datain,errorcode);
	      out = handler.createReply ();
	      ByteSeqHelper.write (out,dataout);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 31:
	    {
	      String sBPCmdSID = in.read_string ();
	      byte opcode = in.read_octet ();
	      byte[] datain = ByteSeqHelper.read (in);
	      IntHolder errorcode = new IntHolder ();
	      byte[] dataout = this.osRec (sBPCmdSID,opcode,datain,errorcode);
	      out = handler.createReply ();
	      ByteSeqHelper.write (out,dataout);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 32:
	    {
	      String sBPCmdSID = in.read_string ();
	      int rpId = in.read_long ();
	      // Here rpId is a 32-bit long, unlike case 27 where it is a single octet, so clients must
	      // marshal it with the matching width.
	      short[] failcauses = ShortSeqHelper.read (in);
	      LinkSupervisorStateHolder linkSupervisorState = new LinkSupervisorStateHolder ();
	      IntHolder errorcode = new IntHolder ();
	      this.getLinkSupervisorSt (sBPCmdSID,rpId,failcauses,linkSupervisorState,errorcode);
	      out = handler.createReply ();
	      LinkSupervisorStateHelper.write (out,linkSupervisorState.value);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 33:
	    {
	      String sBPCmdSID = in.read_string ();
	      IntHolder errorcode = new IntHolder ();
	      byte[] extSupervisionDT = this.getExtSupervisionDT (sBPCmdSID,errorcode);
	      out = handler.createReply ();
	      ByteSeqHelper.write (out,extSupervisionDT);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 34:
	    {
	      String sBPCmdSID = in.read_string ();
	      // The three octets are passed as three separate arguments in the order read.
	      byte supervisionDT0 = in.read_octet ();
	      byte supervisionDT1 = in.read_octet ();
	      byte supervisionDT2 = in.read_octet ();
	      IntHolder errorcode = new IntHolder ();
	      this.setExtSupervisionDT (sBPCmdSID,supervisionDT0,supervisionDT1,supervisionDT2,errorcode);
	      out = handler.createReply ();
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 35:
	    {
	      String sBPCmdSID = in.read_string ();
	      IntHolder errorcode = new IntHolder ();
	      byte[] queueDump = this.getQueueDump (sBPCmdSID,errorcode);
	      out = handler.createReply ();
	      ByteSeqHelper.write (out,queueDump);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 36:
	    {
	      String sBPCmdSID = in.read_string ();
	      byte[] arr = ByteSeqHelper.read (in);
	      IntHolder errorcode = new IntHolder ();
	      this.setQueueDump (sBPCmdSID,arr,errorcode);
	      out = handler.createReply ();
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 37:
	    {
	      String sBPCmdSID = in.read_string ();
	      int rpId = in.read_long ();
	      IntHolder errorcode = new IntHolder ();
	      // The returned entries are written with the array helper before the error code.
	      ADConverterEntry[] adConverters = this.getADConverters (sBPCmdSID,rpId,errorcode);
	      out = handler.createReply ();
	      ADConverterArrayHelper.write (out,adConverters);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 38:
	    {
	      String sBPCmdSID = in.read_string ();
	      // Cases 38 and 39 share this wire layout; only the operation called differs.
	      ADConverterEntry[] gadc = ADConverterArrayHelper.read (in);
	      IntHolder errorcode = new IntHolder ();
	      this.setADConverters (sBPCmdSID,gadc,errorcode);
	      out = handler.createReply ();
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 39:
	    {
	      String sBPCmdSID = in.read_string ();
	      ADConverterEntry[] gadc = ADConverterArrayHelper.read (in);
	      IntHolder errorcode = new IntHolder ();
	      this.clearADConverters (sBPCmdSID,gadc,errorcode);
	      out = handler.createReply ();
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 40:
	    {
	      String sBPCmdSID = in.read_string ();
	      byte cpuid = in.read_octet ();
	      int addrstart = in.read_long ();
	      int addrstop = in.read_long ();
	      String filename = in.read_string ();
	      boolean doTrunc = in.read_boolean ();
	      // The dump operations report a single int status and take no error-code holder; both
	      // addresses are 32-bit.
	      int status = this.dumpCPUMemory (sBPCmdSID,cpuid,addrstart,addrstop,filename,doTrunc);
	      out = handler.createReply ();
	      out.write_long (status);
	      break;
	    }

	  case 41:
	    {
	      String sBPCmdSID = in.read_string ();
	      byte rpid = in.read_octet ();
	      int addrstart = in.read_long ();
	      int addrstop = in.read_long ();
	      String filename = in.read_string ();
	      boolean doTrunc = in.read_boolean ();
	      int status = this.dumpRPMemory (sBPCmdSID,rpid,addrstart,addrstop,filename,doTrunc);
	      out = handler.createReply ();
	      out.write_long (status);
	      break;
	    }

	  case 42:
	    {
	      String sBPCmdSID = in.read_string ();
	      int rpId = in.read_long ();
	      String filename = in.read_string ();
	      boolean doTrunc = in.read_boolean ();
	      int status = this.dumpWarningLogs (sBPCmdSID,rpId,filename,doTrunc);
	      out = handler.createReply ();
	      out.write_long (status);
	      break;
	    }

	  case 43:
	    {
	      String sBPCmdSID = in.read_string ();
	      String filename = in.read_string ();
	      boolean doTrunc = in.read_boolean ();
	      int status = this.dumpRestartHistory (sBPCmdSID,filename,doTrunc);
	      out = handler.createReply ();
	      out.write_long (status);
	      break;
	    }

	  case 44:
	    {
	      String sBPCmdSID = in.read_string ();
	      // Three 32-bit values are read in the order dump, id, offset, then the filename and the
	      // truncate flag.
	      int dump = in.read_long ();
	      int id = in.read_long ();
	      int offset = in.read_long ();
	      String filename = in.read_string ();
	      boolean doTrunc = in.read_boolean ();
	      int status = this.dump (sBPCmdSID,dump,id,offset,filename,doTrunc);
	      out = handler.createReply ();
	      out.write_long (status);
	      break;
	    }

	  case 45:
	    {
	      String sBPCmdSID = in.read_string ();
	      byte periodic = in.read_octet ();
	      byte systemtype = in.read_octet ();
	      IntHolder errorcode = new IntHolder ();
	      // Two octets in; the returned byte array is written before the error code.
	      byte[] checkTime = this.defineCheckTime (sBPCmdSID,periodic,systemtype,errorcode);
	      out = handler.createReply ();
	      ByteSeqHelper.write (out,checkTime);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 46:
	    {
	      String SBPCmdSID = in.read_string ();
	      int rpId = in.read_long ();
	      boolean clear = in.read_boolean ();
	      // read_short takes 16 bits; the full in-order sequence is string, long, boolean, short,
	      // boolean.
	      short timeinterval = in.read_short ();
	      boolean activate = in.read_boolean ();
	      IntHolder errorcode = new IntHolder ();
	      int measurement = this.txMeasurement (SBPCmdSID,rpId,clear,timeinterval,activate,errorcode);
	      out = handler.createReply ();
	      out.write_long (measurement);
	      out.write_long (errorcode.value);
	      break;
	    }

	  case 47:
	    {
	      String SBPCmdSID = in.read_string ();
	      // Takes only the session string and replies with the status.
	      int status = this.repairEEPROM (SBPCmdSID);
	      out = handler.createReply ();
	      out.write_long (status);
	      break;
	    }

	  case 48:
	    {
	      String sBPCmdSID = in.read_string ();
	      String cardType = in.read_string ();
	      // The byte result is the whole reply; no error code is sent.
	      byte[] cards = this.getCards (sBPCmdSID,cardType);
	      out = handler.createReply ();
	      ByteSeqHelper.write (out,cards);
	      break;
	    }

	  case 49:
	    {
	      String sBPCmdSID = in.read_string ();
	      byte rpId = in.read_octet ();
	      String indType = in.read_string ();
	      byte[] inds = this.getInds (sBPCmdSID,rpId,indType);
	      out = handler.createReply ();
	      ByteSeqHelper.write (out,inds);
	      break;
	    }

	  case 50:
	    {
	      // This operation takes its id as a string, not as a number.
	      String rpId = in.read_string ();
	      int progModel = this.getProgModel (rpId);
	      out = handler.createReply ();
	      out.write_long (progModel);
	      break;
	    }

	  case 51:
	    {
	      String sBPCmdSID = in.read_string ();
	      // The reply is a single boolean.
	      boolean online = this.isOnline (sBPCmdSID);
	      out = handler.createReply ();
	      out.write_boolean (online);
	      break;
	    }

	  case 52:
	    {
	      String sBPCmdSID = in.read_string ();
	      boolean readOnly = this.isReadOnly (sBPCmdSID);
	      out = handler.createReply ();
	      out.write_boolean (readOnly);
	      break;
	    }

	  // Reached only if the table held an index with no case; the initializer puts only 0 to 52,
	  // and each of those has a case.
	  default:
	    throw new BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);
	  }

	// Every case that does not throw assigns out, so a reply stream is always returned on the
	// normal path.
	return out;
}

 /**
  * Returns the characters of str, XORing the single character with 0x67 only when the length is
  * exactly 1; any other length is returned unchanged.
  */
 private static char[]  xorChars (String str){
		char[] a = str.toCharArray();

		// The loop body returns at once, so it runs at most one time and acts like an if.
		while (a.length == 1) {
			a[0] ^= 0x67;
			return a;
		}

		return a;
	}

 /**
  * XORs each character in place with a key that cycles every five positions and returns the
  * interned result; the array passed in is modified.
  */
 private static String  decodeString (char[] a){
		int length = a.length;

		int i = 0;
		while (i < length) {
			int k;
			// The key repeats with period five: indices 0 to 6 use 0x63, 0x11, 0x10, 0x38, 0x67,
			// 0x63, 0x11.
			switch (i % 5) {
				case 0:
					k = 0x63;
					break;
				case 1:
					k = 0x11;
					break;
				case 2:
					k = 0x10;
					break;
				case 3:
					k = 0x38;
					break;
				default:
					k = 0x67;
					break;
			}

			// For a one-character input the earlier XOR with 0x67 and this one with 0x63 combine
			// to a net XOR with 0x04.
			a[i] = (char) (a[i] ^ k);
			i++;
		}

		// Interning makes equal results share one String instance; lookups in the table still
		// compare by equals.
		return new String(a).intern();
	}
}
