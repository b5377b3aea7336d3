/*
 * Serves the TraceAgent remote interface on the server side of a CORBA ORB. The ORB hands each
 * incoming request to _invoke with an operation name and an argument stream. _invoke looks the
 * name up in a static table to get a case number, then reads that operation's arguments from the
 * stream in declaration order. It calls the matching interface method, which a concrete subclass
 * supplies, and writes the return value and then any out parameters into a reply. The table keys
 * and the repository ID list are built once, at class load, by two private character-XOR helpers;
 * after that, _invoke calls only read that shared state.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

/**
 * Extending ObjectImpl lets the ORB treat an instance as a CORBA object. Implementing
 * InvokeHandler makes the ORB route each request to _invoke. The class is abstract because the
 * TraceAgent methods that _invoke calls are left for a subclass to implement.
 */
abstract public class _TraceAgentImplBase extends org.omg.CORBA.portable.ObjectImpl
        implements se.elnolia.sea.webrasc.intsmt.trace.TraceAgent, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Sets up nothing beyond what ObjectImpl does; any ObjectImpl method that needs a delegate works
   * only after an ORB has attached one to the instance.
   */
  public _TraceAgentImplBase()
  {
  }

  /**
   * Maps operation names to the case numbers of the switch in _invoke. It is static, so all
   * instances share it, and it is filled only in the static block below. It is a raw Hashtable, so
   * _invoke casts each value back to Integer.
   */
  private static java.util.Hashtable _klass_table = new java.util.Hashtable();
  static {
    // Each key is a literal passed through toScrambledChars and then fromScrambledChars. Each
    // value is a case label of the switch in _invoke. A new operation needs both an entry here and
    // a case with the same number.
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(0));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(1));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(2));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(3));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(4));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(5));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(6));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(7));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(8));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(9));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(10));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(11));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(12));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(13));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(14));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(15));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(16));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(17));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(18));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(19));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(20));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(21));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(22));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(23));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(24));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(25));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(26));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(27));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(28));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(29));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(30));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(31));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(32));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(33));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(34));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(35));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(36));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(37));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(38));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(39));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(40));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(41));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(42));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(43));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(44));
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(45));
    // Index 46 is the highest; it matches the last case before default in _invoke.
    _klass_table.put(fromScrambledChars(toScrambledChars("")), new Integer(46));
  }

  /**
   * The in stream holds the request arguments in declaration order. $rh builds the reply stream,
   * which this method returns. Every reply holds the return value first, if there is one, then
   * each out parameter in declaration order. A client stub must marshal and unmarshal in exactly
   * that order, because both streams are read sequentially.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    // Each case that completes assigns this through $rh.createReply(). Unknown operations throw
    // before that. So the stream returned at the end is always a reply the handler created.
    org.omg.CORBA.portable.OutputStream out = null;
    // Hashtable.get returns null for a name not in the table, which is handled just below.
    java.lang.Integer __method = (java.lang.Integer)_klass_table.get($method);
    // The name is rejected before any argument is read from in. The minor code is 0, and
    // COMPLETED_MAYBE tells the caller the server does not state whether work was done.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Unboxes the table value so it can select a case; the numbers here must match the ones stored
    // in the static block.
    switch (__method.intValue())
    {

       case 0:
       {

          // Inside this block (and in case 1) a local variable named org hides the org package, so
          // a fully qualified org.omg name cannot be written in these two cases without renaming
          // the variable.
          int org[];
		// LongSeqHelper reads an IDL sequence of long, which maps to Java int[]; the length comes
		// from the stream.
		org = se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper.read(in);
		int index[] = null;
		boolean $result = false;
		$result = this.hasRight(org);
		out = $rh.createReply();
		// A boolean return goes out with write_boolean, not write_long, so the client must read it
		// as a boolean too.
		out.write_boolean($result);
		 
		break;
       }

       case 1:
       {

          int org[];
		org = se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper.read(in);
		int moId[];
		// The second sequence follows the first on the wire; swapping these reads would give each
		// parameter the other's data.
		moId = se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper.read(in);
		int index[] = null;
		boolean $result = false;
		$result = this.hasOneRight(org, moId);
		out = $rh.createReply();
		out.write_boolean($result);
		 
		break;
       }

       case 2:
       {

          // This operation takes no arguments. The holder starts out empty for getNodeList to
          // fill, and its value is marshalled after the int result.
          se.elnolia.sea.webrasc.intsmt.config.NodeSeqHolder Ids = new se.elnolia.sea.webrasc.intsmt.config.NodeSeqHolder();
		int index[] = null;
		int $result = 0;
		$result = this.getNodeList(Ids);
		out = $rh.createReply();
		// write_long writes a 32-bit IDL long, which maps to the Java int returned by getNodeList.
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.config.NodeSeqHelper.write(out,Ids.value);
		 
		break;
       }

       case 3:
       {

          String nodeId;
		// The node identifier is the first argument read by most cases below this point, so
		// clients always send it first.
		nodeId = in.read_string();
		se.elnolia.sea.webrasc.intsmt.trace.TraceCardRecSeqHolder traceCardsList = new se.elnolia.sea.webrasc.intsmt.trace.TraceCardRecSeqHolder();
		int index[] = null;
		int $result = 0;
		$result = this.getTraceCards(nodeId, traceCardsList);
		out = $rh.createReply();
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.trace.TraceCardRecSeqHelper.write(out,traceCardsList.value);
		 
		break;
       }

       case 4:
       {

          String nodeId;
		nodeId = in.read_string();
		// TraceCommandHelper reads the whole structure from the stream after the string; the
		// method receives it as a plain input value, not a holder.
		se.elnolia.sea.webrasc.intsmt.trace.TraceCommand traceCmd = se.elnolia.sea.webrasc.intsmt.trace.TraceCommandHelper.read(in);
		int index[] = null;
		int $result = 0;
		$result = this.submitTraceCmd(nodeId, traceCmd);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 5:
       {

          String nodeId;
		nodeId = in.read_string();
		se.elnolia.sea.webrasc.intsmt.trace.TraceCommand commands[];
		// The same structure as in case 4 arrives here as a sequence, read through a separate
		// sequence helper.
		commands = se.elnolia.sea.webrasc.intsmt.trace.TraceCmdSeqHelper.read(in);
		int index[] = null;
		int $result = 0;
		$result = this.submitTraceCmds(nodeId, commands);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 6:
       {

          String nodeId;
		nodeId = in.read_string();
		byte cardType;
		// read_octet returns a Java byte, which is signed. An octet of 200 arrives as -56, so the
		// implementation must mask with 0xFF to get the unsigned value.
		cardType = in.read_octet();
		String slots;
		slots = in.read_string();
		se.elnolia.sea.webrasc.intsmt.trace.StatusInfoRecHolder statusInfo = new se.elnolia.sea.webrasc.intsmt.trace.StatusInfoRecHolder();
		int index[] = null;
		int $result = 0;
		// The status record goes back through a holder that getTraceStatus fills, after the int
		// result.
		$result = this.getTraceStatus(nodeId, cardType, slots, statusInfo);
		out = $rh.createReply();
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.trace.StatusInfoRecHelper.write(out,statusInfo.value);
		 
		break;
       }

       case 7:
       {

          String nodeId;
		nodeId = in.read_string();
		byte cardType;
		cardType = in.read_octet();
		String slots;
		slots = in.read_string();
		boolean doReset;
		// The boolean is the last input argument, read after the slots string.
		doReset = in.read_boolean();
		org.omg.CORBA.StringHolder errorInfoH = new org.omg.CORBA.StringHolder();
		se.elnolia.sea.webrasc.intsmt.common.ByteSeqHolder bufferH = new se.elnolia.sea.webrasc.intsmt.common.ByteSeqHolder();
		int index[] = null;
		int $result = 0;
		// This operation has two out holders. They are written after the result in the order they
		// are declared: the error text, then the byte buffer.
		$result = this.getTraceDump(nodeId, cardType, slots, doReset, errorInfoH, bufferH);
		out = $rh.createReply();
		out.write_long($result);
		// The error string is written before the byte sequence, so a client must read it first.
		out.write_string(errorInfoH.value);
		se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.write(out,bufferH.value);
		 
		break;
       }

       case 8:
       {

          String nodeId;
		nodeId = in.read_string();
		byte cardType;
		cardType = in.read_octet();
		String slots;
		slots = in.read_string();
		int index[] = null;
		int $result = 0;
		$result = this.startTrace(nodeId, cardType, slots);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 9:
       {

          String nodeId;
		nodeId = in.read_string();
		byte cardType;
		cardType = in.read_octet();
		String slots;
		slots = in.read_string();
		int index[] = null;
		int $result = 0;
		$result = this.stopTrace(nodeId, cardType, slots);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 10:
       {

          String nodeId;
		nodeId = in.read_string();
		byte cardType;
		cardType = in.read_octet();
		String slots;
		slots = in.read_string();
		int index[] = null;
		int $result = 0;
		$result = this.getStatus(nodeId, cardType, slots);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 11:
       {

          String userId;
		userId = in.read_string();
		String settings[];
		settings = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);
		int index[] = null;
		int $result = 0;
		$result = this.storeSettings(userId, settings);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 12:
       {

          String userId;
		userId = in.read_string();
		se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder settings = new se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder();
		int index[] = null;
		int $result = 0;
		$result = this.retrieveSettings(userId, settings);
		out = $rh.createReply();
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(out,settings.value);
		 
		break;
       }

       case 13:
       {

          String nodeId;
		nodeId = in.read_string();
		byte cardType;
		cardType = in.read_octet();
		String slots;
		slots = in.read_string();
		// Case 13 returns a DECT record through a holder. Case 15 reads one from the request
		// instead and returns only an int.
		se.elnolia.sea.webrasc.intsmt.trace.DectInfoRecHolder dectInfo = new se.elnolia.sea.webrasc.intsmt.trace.DectInfoRecHolder();
		int index[] = null;
		int $result = 0;
		$result = this.getDECTCardInfo(nodeId, cardType, slots, dectInfo);
		out = $rh.createReply();
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.trace.DectInfoRecHelper.write(out,dectInfo.value);
		 
		break;
       }

       case 14:
       {

          String nodeId;
		nodeId = in.read_string();
		byte cardType;
		cardType = in.read_octet();
		String slots;
		slots = in.read_string();
		se.elnolia.sea.webrasc.intsmt.trace.IsdnInfoRecHolder isdnInfo = new se.elnolia.sea.webrasc.intsmt.trace.IsdnInfoRecHolder();
		int index[] = null;
		int $result = 0;
		$result = this.getDISDNCardInfo(nodeId, cardType, slots, isdnInfo);
		out = $rh.createReply();
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.trace.IsdnInfoRecHelper.write(out,isdnInfo.value);
		 
		break;
       }

       case 15:
       {

          String nodeId;
		nodeId = in.read_string();
		byte cardType;
		cardType = in.read_octet();
		String slots;
		slots = in.read_string();
		// Here the record is read from the request by DectInfoRecHelper, after nodeId, cardType
		// and slots.
		se.elnolia.sea.webrasc.intsmt.trace.DectInfoRec dectInfo = se.elnolia.sea.webrasc.intsmt.trace.DectInfoRecHelper.read(in);
		int index[] = null;
		int $result = 0;
		$result = this.setDECTCardInfo(nodeId, cardType, slots, dectInfo);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 16:
       {

          String nodeId;
		nodeId = in.read_string();
		byte cardType;
		cardType = in.read_octet();
		String slots;
		slots = in.read_string();
		// Same pattern as case 15: the ISDN record is an input, read after the three common
		// arguments.
		se.elnolia.sea.webrasc.intsmt.trace.IsdnInfoRec isdnInfo = se.elnolia.sea.webrasc.intsmt.trace.IsdnInfoRecHelper.read(in);
		int index[] = null;
		int $result = 0;
		$result = this.setDISDNCardInfo(nodeId, cardType, slots, isdnInfo);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 17:
       {

          String nodeId;
		nodeId = in.read_string();
		byte cardType;
		cardType = in.read_octet();
		String slots;
		slots = in.read_string();
		se.elnolia.sea.webrasc.intsmt.trace.DectInfoRecHolder dectInfo = new se.elnolia.sea.webrasc.intsmt.trace.DectInfoRecHolder();
		int index[] = null;
		int $result = 0;
		// The wire format is the same as case 13; only the implementation method called differs.
		$result = this.getDefaultDECTCardInfo(nodeId, cardType, slots, dectInfo);
		out = $rh.createReply();
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.trace.DectInfoRecHelper.write(out,dectInfo.value);
		 
		break;
       }

       case 18:
       {

          String nodeId;
		nodeId = in.read_string();
		byte cardType;
		cardType = in.read_octet();
		String slots;
		slots = in.read_string();
		se.elnolia.sea.webrasc.intsmt.trace.IsdnInfoRecHolder isdnInfo = new se.elnolia.sea.webrasc.intsmt.trace.IsdnInfoRecHolder();
		int index[] = null;
		int $result = 0;
		$result = this.getDefaultDISDNCardInfo(nodeId, cardType, slots, isdnInfo);
		out = $rh.createReply();
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.trace.IsdnInfoRecHelper.write(out,isdnInfo.value);
		 
		break;
       }

       case 19:
       {

          String nodeId;
		nodeId = in.read_string();
		se.elnolia.sea.webrasc.intsmt.trace.TraceCardRecSeqHolder traceTHCardsList = new se.elnolia.sea.webrasc.intsmt.trace.TraceCardRecSeqHolder();
		int index[] = null;
		int $result = 0;
		// Uses the same holder and helper types as case 3, so both replies share one layout: int
		// result, then a TraceCardRec sequence.
		$result = this.getTraceTHCards(nodeId, traceTHCardsList);
		out = $rh.createReply();
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.trace.TraceCardRecSeqHelper.write(out,traceTHCardsList.value);
		 
		break;
       }

       case 20:
       {

          String nodeId;
		nodeId = in.read_string();
		byte cardType;
		cardType = in.read_octet();
		String slots;
		slots = in.read_string();
		String path;
		// The three strings path, fileName and traceLocation are read in that order after the
		// slots string.
		path = in.read_string();
		String fileName;
		fileName = in.read_string();
		String traceLocation;
		traceLocation = in.read_string();
		int index[] = null;
		int $result = 0;
		$result = this.readMemAndSaveIt(nodeId, cardType, slots, path, fileName, traceLocation);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 21:
       {

          String nodeId;
		nodeId = in.read_string();
		byte cardType;
		cardType = in.read_octet();
		String slots;
		slots = in.read_string();
		String path;
		path = in.read_string();
		String fileName;
		fileName = in.read_string();
		org.omg.CORBA.StringHolder errorInfoH = new org.omg.CORBA.StringHolder();
		int index[] = null;
		int $result = 0;
		// Only the error text comes back as an out value; no data buffer is returned.
		$result = this.getTraces(nodeId, cardType, slots, path, fileName, errorInfoH);
		out = $rh.createReply();
		out.write_long($result);
		out.write_string(errorInfoH.value);
		 
		break;
       }

       case 22:
       {

          String nodeId;
		nodeId = in.read_string();
		byte chassis;
		// The octet argument here is named chassis, in place of the cardType and slots pair used
		// by the card cases.
		chassis = in.read_octet();
		int index[] = null;
		int $result = 0;
		$result = this.initVMUHD(nodeId, chassis);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 23:
       {

          String nodeId;
		nodeId = in.read_string();
		org.omg.CORBA.ByteHolder vmuhdCardsH = new org.omg.CORBA.ByteHolder();
		int index[] = null;
		int $result = 0;
		$result = this.findVMUHD_Cards(nodeId, vmuhdCardsH);
		out = $rh.createReply();
		out.write_long($result);
		// A ByteHolder result is written as a single octet, not as a sequence.
		out.write_octet(vmuhdCardsH.value);
		 
		break;
       }

       case 24:
       {

          String nodeId;
		nodeId = in.read_string();
		org.omg.CORBA.BooleanHolder isTracingH = new org.omg.CORBA.BooleanHolder();
		int index[] = null;
		int $result = 0;
		$result = this.hasActiveVMUHD(nodeId, isTracingH);
		out = $rh.createReply();
		out.write_long($result);
		// The BooleanHolder value is written after the int result as a boolean.
		out.write_boolean(isTracingH.value);
		 
		break;
       }

       case 25:
       {

          String nodeId;
		nodeId = in.read_string();
		String directoryName;
		directoryName = in.read_string();
		se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder traceDirList = new se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder();
		int index[] = null;
		int $result = 0;
		$result = this.getTraceDirectory(nodeId, directoryName, traceDirList);
		out = $rh.createReply();
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(out,traceDirList.value);
		 
		break;
       }

       case 26:
       {

          String nodeId;
		nodeId = in.read_string();
		int index[] = null;
		int $result = 0;
		$result = this.getVMUHD_Status(nodeId);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 27:
       {

          String nodeId;
		nodeId = in.read_string();
		boolean memoryTraceOnly;
		memoryTraceOnly = in.read_boolean();
		int index[] = null;
		int $result = 0;
		// The boolean argument follows nodeId; startVMUHD_Trace receives both as plain values.
		$result = this.startVMUHD_Trace(nodeId, memoryTraceOnly);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 28:
       {

          String nodeId;
		nodeId = in.read_string();
		int index[] = null;
		int $result = 0;
		$result = this.stopVMUHD_Trace(nodeId);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 29:
       {

          String nodeId;
		nodeId = in.read_string();
		se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder traceScript = new se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder();
		int index[] = null;
		int $result = 0;
		// A string sequence comes back through a holder here; case 30 sends one in the other
		// direction as an input.
		$result = this.getTraceScript(nodeId, traceScript);
		out = $rh.createReply();
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(out,traceScript.value);
		 
		break;
       }

       case 30:
       {

          String nodeId;
		nodeId = in.read_string();
		String traceScript[];
		// StrSeqHelper reads the sequence length and then each string.
		traceScript = se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.read(in);
		int index[] = null;
		int $result = 0;
		$result = this.putTraceScript(nodeId, traceScript);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 31:
       {

          String nodeId;
		nodeId = in.read_string();
		String logName;
		logName = in.read_string();
		se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder log = new se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder();
		int index[] = null;
		int $result = 0;
		$result = this.getLog(nodeId, logName, log);
		out = $rh.createReply();
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(out,log.value);
		 
		break;
       }

       case 32:
       {

          String nodeId;
		nodeId = in.read_string();
		org.omg.CORBA.StringHolder logFileH = new org.omg.CORBA.StringHolder();
		se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder log = new se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder();
		int index[] = null;
		int $result = 0;
		// There are two out values: the log file name string first, then the string sequence.
		$result = this.getLastLog(nodeId, logFileH, log);
		out = $rh.createReply();
		out.write_long($result);
		out.write_string(logFileH.value);
		se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(out,log.value);
		 
		break;
       }

       case 33:
       {

          String nodeId;
		nodeId = in.read_string();
		se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder logs = new se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder();
		int index[] = null;
		int $result = 0;
		$result = this.getLogList(nodeId, logs);
		out = $rh.createReply();
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper.write(out,logs.value);
		 
		break;
       }

       case 34:
       {

          String nodeId;
		nodeId = in.read_string();
		byte mask[];
		// A byte sequence maps to Java byte[], and each element is signed in the same way as
		// read_octet.
		mask = se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read(in);
		int index[] = null;
		int $result = 0;
		$result = this.defineStopMessage(nodeId, mask);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 35:
       {

          String nodeId;
		nodeId = in.read_string();
		se.elnolia.sea.webrasc.intsmt.trace.CardIndividualsHolder inds = new se.elnolia.sea.webrasc.intsmt.trace.CardIndividualsHolder();
		int index[] = null;
		int $result = 0;
		$result = this.getInds(nodeId, inds);
		out = $rh.createReply();
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.trace.CardIndividualsHelper.write(out,inds.value);
		 
		break;
       }

       case 36:
       {

          String nodeId;
		nodeId = in.read_string();
		org.omg.CORBA.ByteHolder slotH = new org.omg.CORBA.ByteHolder();
		int index[] = null;
		int $result = 0;
		$result = this.getVMUHDSlot(nodeId, slotH);
		out = $rh.createReply();
		out.write_long($result);
		out.write_octet(slotH.value);
		 
		break;
       }

       case 37:
       {

          String nodeId;
		nodeId = in.read_string();
		int index[] = null;
		int $result = 0;
		$result = this.deleteAllLogs(nodeId);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 38:
       {

          String nodeId;
		nodeId = in.read_string();
		int index[] = null;
		int $result = 0;
		$result = this.restoreTraceScript(nodeId);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 39:
       {

          String nodeId;
		nodeId = in.read_string();
		boolean logLocal;
		// Three booleans are read in the order logLocal, logAll, seqOnly, and then the mask
		// sequence.
		logLocal = in.read_boolean();
		boolean logAll;
		logAll = in.read_boolean();
		boolean seqOnly;
		seqOnly = in.read_boolean();
		byte mask[];
		mask = se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.read(in);
		int index[] = null;
		int $result = 0;
		$result = this.startMsgTrace(nodeId, logLocal, logAll, seqOnly, mask);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 40:
       {

          String nodeId;
		nodeId = in.read_string();
		// clearMsgTraceData returns nothing, so there is no result variable and nothing is written
		// to the reply.
		this.clearMsgTraceData(nodeId);
		// A reply is still created so the client gets a normal empty reply, and so out is not null
		// when returned.
		out = $rh.createReply();
		break;
       }

       case 41:
       {

          String nodeId;
		nodeId = in.read_string();
		int index[] = null;
		int $result = 0;
		$result = this.stopMsgTrace(nodeId);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 42:
       {

          String nodeId;
		nodeId = in.read_string();
		se.elnolia.sea.webrasc.intsmt.common.ByteSeqHolder maskH = new se.elnolia.sea.webrasc.intsmt.common.ByteSeqHolder();
		int index[] = null;
		int $result = 0;
		$result = this.getTraceMask(nodeId, maskH);
		out = $rh.createReply();
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.common.ByteSeqHelper.write(out,maskH.value);
		 
		break;
       }

       case 43:
       {

          String nodeId;
		nodeId = in.read_string();
		int index[] = null;
		boolean $result = false;
		// A boolean result, written with write_boolean as in cases 0, 1 and 46.
		$result = this.getMsgTraceStatus(nodeId);
		out = $rh.createReply();
		out.write_boolean($result);
		 
		break;
       }

       case 44:
       {

          String nodeId;
		nodeId = in.read_string();
		int index[] = null;
		int $result = 0;
		$result = this.getMsgTraceLength(nodeId);
		out = $rh.createReply();
		out.write_long($result);
		 
		break;
       }

       case 45:
       {

          String nodeId;
		nodeId = in.read_string();
		se.elnolia.sea.webrasc.intsmt.trace.MsgTraceDataSeqHolder buffer = new se.elnolia.sea.webrasc.intsmt.trace.MsgTraceDataSeqHolder();
		int index[] = null;
		int $result = 0;
		// The message-trace sequence that readBuffer fills is written after its int result.
		$result = this.readBuffer(nodeId, buffer);
		out = $rh.createReply();
		out.write_long($result);
		se.elnolia.sea.webrasc.intsmt.trace.MsgTraceDataSeqHelper.write(out,buffer.value);
		 
		break;
       }

       case 46:
       {

          String nodeId;
		nodeId = in.read_string();
		int index[] = null;
		boolean $result = false;
		// Takes only the node identifier and returns a bare boolean with no out parameters.
		$result = this.haveData(nodeId);
		out = $rh.createReply();
		out.write_boolean($result);
		 
		break;
       }

       default:
         // This is reached only if the table holds an index with no case. It throws the same
         // exception as an unknown name.
         throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }
    // The ORB sends this reply stream back to the caller.
    return out;
  }  
// Type-specific CORBA::Object operations
  private static String[] __ids = {
    fromScrambledChars(toScrambledChars(""))};

  /**
   * ObjectImpl calls this to get the repository IDs the object supports. Cloning the array stops
   * callers from changing the shared static copy.
   */
  public String[] _ids()
  {
    return (String[])__ids.clone();
  }

  // Only single-character strings are masked here; longer ones are returned unchanged.
  private static char [] toScrambledChars(String str)
  {
	  // toCharArray returns a new array, so the in-place change below does not touch the string
	  // that was passed in.
	  char[] $var = str.toCharArray();
	  int $length;
	  do
	  {
		  // The loop body in effect runs once. Any length other than 1, including 0, returns the
		  // array at once; for length 1 the while test is false, so control falls through to the
		  // change below.
		  $length = $var.length;
		  if ($length != 1)
		  {
			  return $var;
		  }
	  } while ($length == 0);
	  // Flips bit 0x10 of the only character. For example, 'a' (0x61) becomes 'q' (0x71).
	  $var[0] ^= 0x10;
	  return $var;
  }

  /**
   * XORs each character with a key picked by its index modulo 5. The keys cycle 0x38, 0x6F, 0x1D,
   * 0x47, 0x10, and the result is returned as an interned String. An empty array gives an empty
   * string.
   */
  private static String fromScrambledChars(char [] $var)
  {
  	 int $key;
	 // This is an alias, not a copy, so the loop below changes the caller's array in place.
	 char [] $origArray = $var;
	 int $loop = 0;

	 while ($loop<$origArray.length)
	 {
	  	// For example, index 6 gives 6 % 5 = 1 and key 0x6F, while indexes 4 and 9 fall to the
	  	// default key 0x10. For a one-character input coming from toScrambledChars, the two XORs
	  	// at index 0 combine to 0x10 ^ 0x38 = 0x28.
	  	switch ($loop%5)
		{
		case 0:
			$key = 0x38;
			break;
		
		case 1:
			$key = 0x6F;
			break;
		
		case 2:
			$key = 0x1D;
			break;
		
		case 3:
			$key = 0x47;
			break;
		
		default:
			$key = 0x10;
			break;
		}
		
		// XOR undoes itself, so applying the same key at the same index twice restores the
		// original character.
		$origArray[$loop] ^= $key;
		$loop++;
	 }
	 
	// intern returns the pool's single instance for equal contents. Hashtable lookups use equals
	// and hashCode, so this changes only object identity, not whether _invoke finds a key.
	return new String($var).intern();
  }

}
