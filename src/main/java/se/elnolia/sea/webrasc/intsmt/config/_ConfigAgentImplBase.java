/*
 * Routes incoming remote requests to the abstract ConfigAgent operations that a subclass
 * implements, and marshals their results back. At class load, two static blocks build the lookup
 * data through the private pair of char-transforming helpers: a table from operation name to case
 * index, and a one-entry array of repository ids. For each call, the ORB hands _invoke the
 * operation name, the request stream and a response handler. The name selects a switch case, which
 * reads the in-arguments in declared order and calls the matching method on this object. The case
 * then writes the status or return value, followed by any out-values, into a reply stream.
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

import se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqSeqHelper;

/**
 * Abstract server-side skeleton: ObjectImpl supplies the delegate that ties an instance to an ORB,
 * and implementing InvokeHandler makes the ORB route each request for this object into _invoke. A
 * concrete subclass must implement every ConfigAgent method the switch calls. The skeleton holds
 * no per-instance state, so all instances share the static tables below.
 */
public abstract class _ConfigAgentImplBase extends ObjectImpl implements
		ConfigAgent, InvokeHandler {

	/**
	 * Maps each operation name, as it arrives on the wire, to the Integer that picks a case in
	 * _invoke. It is filled once in the static initializer and only read afterwards, and
	 * Hashtable's synchronized methods let several ORB threads look names up at the same time.
	 */
	private static Hashtable operationCodes = null;

	static {
		// Each name is built by passing a literal through xorChars and then xorString, and the
		// Integer values 0 to 99 must line up with the case labels in _invoke. Names must be
		// distinct, because put with a key equal to an existing one replaces its value, leaving
		// the earlier index with no name that reaches it.
		operationCodes = new Hashtable();
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(0));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(1));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(2));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(3));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(4));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(5));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(6));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(7));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(8));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(9));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(10));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(11));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(12));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(13));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(14));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(15));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(16));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(17));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(18));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(19));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(20));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(21));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(22));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(23));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(24));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(25));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(26));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(27));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(28));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(29));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(30));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(31));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(32));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(33));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(34));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(35));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(36));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(37));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(38));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(39));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(40));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(41));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(42));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(43));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(44));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(45));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(46));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(47));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(48));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(49));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(50));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(51));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(52));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(53));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(54));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(55));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(56));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(57));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(58));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(59));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(60));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(61));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(62));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(63));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(64));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(65));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(66));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(67));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(68));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(69));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(70));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(71));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(72));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(73));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(74));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(75));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(76));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(77));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(78));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(79));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(80));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(81));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(82));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(83));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(84));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(85));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(86));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(87));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(88));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(89));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(90));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(91));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(92));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(93));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(94));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(95));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(96));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(97));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(98));
		operationCodes.put(xorString(xorChars("")), new java.lang.Integer(99));
	}

	/**
	 * Repository ids that this servant reports through _ids; the array holds one entry, built by
	 * the same two helpers at class load.
	 */
	private static String[] repositoryIds = null;

	static {
		// Static blocks run in textual order, so this one runs after the operation table is
		// filled, but neither depends on the other since both helpers keep no state.
		repositoryIds = new String[] { xorString(xorChars("")) };
	}

	/**
	 * Entry point the ORB calls for every request on this object. opName picks the operation, _in
	 * holds the marshalled in-arguments positioned at the first one, and handler creates the reply
	 * stream, which is returned with the marshalled results. Reads from _in and writes to the
	 * reply must follow the exact order and types the calling stub uses, or both sides misread the
	 * byte stream.
	 */
	public OutputStream _invoke(String opName, InputStream _in,
			ResponseHandler handler) {
		// Every case assigns this before breaking and the default branch throws, so a normal
		// return never hands back null.
		org.omg.CORBA.portable.OutputStream _out = null;

		// A name absent from the table yields null here rather than an exception; the next check
		// turns that into a CORBA system exception.
		java.lang.Integer methodId = (java.lang.Integer) operationCodes.get(opName);
		if (methodId == null) {
			// BAD_OPERATION with minor code 0 and COMPLETED_MAYBE goes back to the caller as a
			// system exception; no reply stream is created and no implementation method runs.
			throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		}
		int _method_id = methodId.intValue();

		// Each case follows one pattern: declare locals and holders, read in-arguments from _in,
		// call the implementation, then create the reply and write the results. The reply is
		// created only after the call returns, so an exception thrown by the implementation leaves
		// no partial reply behind.
		switch (_method_id) {
		case 0: { // getScheduler
			// The holder is an out-parameter that getScheduler fills through a.value, and it is
			// written after the int status, so the reply reads status then Scheduler.
			SchedulerHolder a = new SchedulerHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			// The zero preset is overwritten by the call's return value, and it never reaches the
			// reply on its own because an exception from the call skips createReply.
			b.value = (int) 0;
			b.value = this.getScheduler(a);
			_out = handler.createReply();
			// write_long writes a 32-bit IDL long, which maps to Java int; for example, a status
			// of 3 goes out as four bytes in the stream's byte order.
			_out.write_long(b.value);
			SchedulerHelper.write(_out, a.value);
			break;
		}
		case 1: { // getMyRights
			// getMyRights fills a two-level sequence of int rows, and LongSeqSeqHelper writes it
			// after the status.
			LongSeqSeqHolder a = new LongSeqSeqHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			b.value = this.getMyRights(a);
			_out = handler.createReply();
			_out.write_long(b.value);
			LongSeqSeqHelper.write(_out, a.value);
			break;
		}
		case 2: { // hasRight
			int[] a = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			// LongSeqHelper reads the length-prefixed sequence of 32-bit longs into an int[],
			// which is the only in-argument; the answer is a single boolean.
			a = LongSeqHelper.read(_in);
			b.value = this.hasRight(a);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 3: { // hasOneRight
			int[] a = null;
			int[] b = null;
			org.omg.CORBA.BooleanHolder c = new org.omg.CORBA.BooleanHolder();
			c.value = false;
			// The two sequences arrive back to back, so they must be read in this order; swapping
			// the reads would pass the second sequence as the first argument.
			a = LongSeqHelper.read(_in);
			b = LongSeqHelper.read(_in);
			c.value = this.hasOneRight(a, b);
			_out = handler.createReply();
			_out.write_boolean(c.value);
			break;
		}
		case 4: { // getUS
			// getUS fills the USRec out-holder, and the reply carries the status followed by the
			// record.
			USRecHolder a = new USRecHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			b.value = this.getUS(a);
			_out = handler.createReply();
			_out.write_long(b.value);
			USRecHelper.write(_out, a.value);
			break;
		}
		case 5: { // setUS
			USRec a = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			// setUS takes the record as an in-argument only, so the reply holds just the status.
			a = USRecHelper.read(_in);
			b.value = this.setUS(a);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 6: { // getNodeListSearch
			NodeSeqHolder a = new NodeSeqHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			// The seven in-arguments of getNodeListSearch are read strictly in wire order: three
			// strings, a long, a boolean, then two longs.
			java.lang.String bdId = null;
			bdId = _in.read_string();
			java.lang.String bdVendor = null;
			bdVendor = _in.read_string();
			java.lang.String bdVersion = null;
			bdVersion = _in.read_string();
			int bdMaxNumber = (int) 0;
			bdMaxNumber = _in.read_long();
			boolean bdIO = false;
			bdIO = _in.read_boolean();
			int bdMinVersion = (int) 0;
			bdMinVersion = _in.read_long();
			int bdMaxVersion = (int) 0;
			bdMaxVersion = _in.read_long();
			// td is an out-parameter preset to 0 that the implementation may set; it is written
			// last, after the node sequence.
			org.omg.CORBA.IntHolder td = new org.omg.CORBA.IntHolder();
			td.value = (int) 0;
			b.value = this.getNodeListSearch(a, bdId, bdVendor, bdVersion,
					bdMaxNumber, bdIO, bdMinVersion, bdMaxVersion, td);
			_out = handler.createReply();
			// The reply order is status, node sequence, then td, and the caller's stub must read
			// them in the same order.
			_out.write_long(b.value);
			NodeSeqHelper.write(_out, a.value);
			_out.write_long(td.value);
			break;
		}
		case 7: { // getNodeList
			// Same shape as the search case but with no in-arguments, so the node sequence is the
			// only out-value.
			NodeSeqHolder a = new NodeSeqHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			b.value = this.getNodeList(a);
			_out = handler.createReply();
			_out.write_long(b.value);
			NodeSeqHelper.write(_out, a.value);
			break;
		}
		case 8: { // getRefresh
			java.lang.String swugId = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			// Many cases below take one id string as their only in-argument and answer with either
			// an int status or a boolean.
			swugId = _in.read_string();
			b.value = this.getRefresh(swugId);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 9: { // checkRefresh
			java.lang.String swugId = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			swugId = _in.read_string();
			// Boolean results go out through write_boolean as a single octet rather than a 32-bit
			// long.
			b.value = this.checkRefresh(swugId);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 10: { // lock
			java.lang.String swugId = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			// lock answers with an int status written as a long, while isLocked below answers with
			// a boolean.
			b.value = this.lock(swugId);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 11: { // isLocked
			java.lang.String swugId = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			swugId = _in.read_string();
			b.value = this.isLocked(swugId);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 12: { // getVersions
			java.lang.String swugId = null;
			// getVersions has two out-holders, written after the status in the order the call
			// declares them: the version sequence first, then the error info.
			VerSeqHolder a = new VerSeqHolder();
			ErrorInfoHolder b = new ErrorInfoHolder();
			org.omg.CORBA.IntHolder c = new org.omg.CORBA.IntHolder();
			c.value = (int) 0;
			swugId = _in.read_string();
			c.value = this.getVersions(swugId, a, b);
			_out = handler.createReply();
			_out.write_long(c.value);
			VerSeqHelper.write(_out, a.value);
			ErrorInfoHelper.write(_out, b.value);
			break;
		}
		case 13: { // updateVersion
			java.lang.String swugId = null;
			VerRec a = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			// VerRecHelper reads the structured record right after the id string; its fields must
			// follow in the order the helper defines.
			a = VerRecHelper.read(_in);
			b.value = this.updateVersion(swugId, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 14: { // getNodeSerial
			java.lang.String swugId = null;
			// getNodeSerial fills the record holder, and the reply is status then NodeSerialRec.
			NodeSerialRecHolder a = new NodeSerialRecHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			b.value = this.getNodeSerial(swugId, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			NodeSerialRecHelper.write(_out, a.value);
			break;
		}
		case 15: { // setNodeSerial
			java.lang.String swugId = null;
			NodeSerialRec nodeSerial = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			// The serial record is an in-argument here, so nothing beyond the status goes back.
			nodeSerial = NodeSerialRecHelper.read(_in);
			b.value = this.setNodeSerial(swugId, nodeSerial);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 16: { // getNodeCust
			java.lang.String swugId = null;
			// getNodeCust fills its record holder, which is written after the status, mirroring
			// the serial getter above.
			NodeCustRecHolder a = new NodeCustRecHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			b.value = this.getNodeCust(swugId, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			NodeCustRecHelper.write(_out, a.value);
			break;
		}
		case 17: { // setNodeCust
			java.lang.String swugId = null;
			NodeCustRec nodeCust = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			// The NodeCustRec is read after the id and passed in, and the reply carries only the
			// status.
			nodeCust = NodeCustRecHelper.read(_in);
			b.value = this.setNodeCust(swugId, nodeCust);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 18: { // updatePswd
			java.lang.String swugId = null;
			java.lang.String pswd = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			// The second string is read after the id; both are in-arguments, and only the int
			// status is returned.
			pswd = _in.read_string();
			b.value = this.updatePswd(swugId, pswd);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 19: { // getPswd
			java.lang.String swugId = null;
			// The String out-holder starts as null, and the reply writes whatever a.value holds
			// after the call, placed after the status via write_string.
			org.omg.CORBA.StringHolder a = new org.omg.CORBA.StringHolder();
			a.value = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			b.value = this.getPswd(swugId, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			_out.write_string(a.value);
			break;
		}
		case 20: { // addConnect
			java.lang.String id = null;
			java.lang.String mim = null;
			ProgressIndicator pi = null;
			NodeRecHolder a = new NodeRecHolder();
			ErrorInfoHolder b = new ErrorInfoHolder();
			org.omg.CORBA.IntHolder c = new org.omg.CORBA.IntHolder();
			c.value = (int) 0;
			// addConnect reads two strings and then a ProgressIndicator through its helper, and
			// answers with the status, the filled node record and the error info, in that order.
			id = _in.read_string();
			mim = _in.read_string();
			pi = ProgressIndicatorHelper.read(_in);
			c.value = this.addConnect(id, mim, pi, a, b);
			_out = handler.createReply();
			_out.write_long(c.value);
			NodeRecHelper.write(_out, a.value);
			ErrorInfoHelper.write(_out, b.value);
			break;
		}
		case 21: { // disconnectAndRemove
			java.lang.String swugId = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			swugId = _in.read_string();
			// disconnectAndRemove reports through a boolean rather than an int status.
			b.value = this.disconnectAndRemove(swugId);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 22: { // addLoad
			java.lang.String id = null;
			NodeRecHolder a = new NodeRecHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			id = _in.read_string();
			// addLoad, addLoadVersion and addNew each fill a NodeRec out-holder that follows the
			// status in the reply.
			b.value = this.addLoad(id, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			NodeRecHelper.write(_out, a.value);
			break;
		}
		case 23: { // addLoadVersion
			java.lang.String id = null;
			int version = (int) 0;
			NodeRecHolder a = new NodeRecHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			id = _in.read_string();
			// The version long is read after the id string, matching the call's argument order.
			version = _in.read_long();
			b.value = this.addLoadVersion(id, version, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			NodeRecHelper.write(_out, a.value);
			break;
		}
		case 24: { // addNew
			java.lang.String id = null;
			NodeRecHolder a = new NodeRecHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			id = _in.read_string();
			b.value = this.addNew(id, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			NodeRecHelper.write(_out, a.value);
			break;
		}
		case 25: { // addNewPM
			java.lang.String id = null;
			int major = (int) 0;
			int minor = (int) 0;
			NodeRecHolder a = new NodeRecHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			id = _in.read_string();
			// major and minor are read in that order; reversing the two reads would swap them
			// silently, since both are 32-bit longs.
			major = _in.read_long();
			minor = _in.read_long();
			b.value = this.addNewPM(id, major, minor, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			NodeRecHelper.write(_out, a.value);
			break;
		}
		case 26: { // connect
			java.lang.String swugId = null;
			java.lang.String mimName = null;
			ProgressIndicator pi = null;
			ErrorInfoHolder a = new ErrorInfoHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			mimName = _in.read_string();
			// connect reads the same three in-arguments as addConnect but returns only the error
			// info after the status.
			pi = ProgressIndicatorHelper.read(_in);
			b.value = this.connect(swugId, mimName, pi, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			ErrorInfoHelper.write(_out, a.value);
			break;
		}
		case 27: { // remove
			java.lang.String swugId = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			b.value = this.remove(swugId);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 28: { // removeAll
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			// removeAll reads nothing from _in, and the status is the whole reply.
			b.value = this.removeAll();
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 29: { // disconnect
			java.lang.String swugId = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			b.value = this.disconnect(swugId);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 30: { // store
			java.lang.String swugId = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			b.value = this.store(swugId);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 31: { // startLoad
			java.lang.String swugId = null;
			LoadRec loadRec = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			// startLoad and startStore both read a LoadRec after the id and differ only in the
			// method they call.
			loadRec = LoadRecHelper.read(_in);
			b.value = this.startLoad(swugId, loadRec);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 32: { // startStore
			java.lang.String swugId = null;
			LoadRec loadRec = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			loadRec = LoadRecHelper.read(_in);
			b.value = this.startStore(swugId, loadRec);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 33: { // storeBP
			java.lang.String swugId = null;
			boolean switchConn = false;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			// The boolean flag follows the id string on the wire and is read with read_boolean.
			switchConn = _in.read_boolean();
			b.value = this.storeBP(swugId, switchConn);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 34: { // delete
			java.lang.String swugId = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			b.value = this.delete(swugId);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 35: { // isConnexionOk
			java.lang.String swugId = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			swugId = _in.read_string();
			// The run of predicate cases from here on each read one id and answer with a single
			// boolean.
			b.value = this.isConnexionOk(swugId);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 36: { // isOnline
			java.lang.String swugId = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			swugId = _in.read_string();
			b.value = this.isOnline(swugId);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 37: { // isReadOnly
			java.lang.String swugId = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			swugId = _in.read_string();
			b.value = this.isReadOnly(swugId);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 38: { // isComplete
			java.lang.String swugId = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			swugId = _in.read_string();
			b.value = this.isComplete(swugId);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 39: { // isRemote
			java.lang.String swugId = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			swugId = _in.read_string();
			b.value = this.isRemote(swugId);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 40: { // getConnectionType
			java.lang.String swugId = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			// getConnectionType returns an int that is written as a long, not a boolean like the
			// cases around it.
			b.value = this.getConnectionType(swugId);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 41: { // isBusy
			java.lang.String swugId = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			swugId = _in.read_string();
			b.value = this.isBusy(swugId);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 42: { // isLabMode
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			// isLabMode takes no arguments, so nothing is read from _in before the call.
			b.value = this.isLabMode();
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 43: { // isSWUG
			java.lang.String swugId = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			swugId = _in.read_string();
			b.value = this.isSWUG(swugId);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 44: { // isLoaded
			java.lang.String swugId = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			swugId = _in.read_string();
			b.value = this.isLoaded(swugId);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 45: { // isModified
			java.lang.String swugId = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			swugId = _in.read_string();
			b.value = this.isModified(swugId);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 46: { // isModifiedAll
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			b.value = this.isModifiedAll();
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 47: { // isActive
			java.lang.String swugId = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			swugId = _in.read_string();
			b.value = this.isActive(swugId);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 48: { // checkActive
			java.lang.String swugId = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			// checkActive returns an int status, while checkActiveAll below takes no argument and
			// returns a boolean.
			b.value = this.checkActive(swugId);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 49: { // checkActiveAll
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			b.value = this.checkActiveAll();
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 50: { // canModify
			java.lang.String swugId = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			swugId = _in.read_string();
			b.value = this.canModify(swugId);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 51: { // getProgModel
			java.lang.String swugId = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			b.value = this.getProgModel(swugId);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 52: { // getOwner
			java.lang.String swugId = null;
			// getOwner's result is a plain return value, not an out-parameter: the holder only
			// carries it to write_string, and no status precedes it.
			org.omg.CORBA.StringHolder b = new org.omg.CORBA.StringHolder();
			b.value = null;
			swugId = _in.read_string();
			b.value = this.getOwner(swugId);
			_out = handler.createReply();
			_out.write_string(b.value);
			break;
		}
		case 53: { // getUserList
			java.lang.String swugId = null;
			java.lang.String[] a = null;
			swugId = _in.read_string();
			// getUserList returns the array directly, so the reply holds only the string sequence
			// with no status code.
			a = this.getUserList(swugId);
			_out = handler.createReply();
			StrSeqHelper.write(_out, a);
			break;
		}
		case 54: { // checkAlive
			java.lang.String swugId = null;
			ErrorInfoHolder b = new ErrorInfoHolder();
			org.omg.CORBA.IntHolder c = new org.omg.CORBA.IntHolder();
			c.value = (int) 0;
			swugId = _in.read_string();
			// checkAlive returns a status and fills an ErrorInfo holder that is written after it.
			c.value = this.checkAlive(swugId, b);
			_out = handler.createReply();
			_out.write_long(c.value);
			ErrorInfoHelper.write(_out, b.value);
			break;
		}
		case 55: { // isDECT
			java.lang.String swugId = null;
			org.omg.CORBA.BooleanHolder b = new org.omg.CORBA.BooleanHolder();
			b.value = false;
			swugId = _in.read_string();
			b.value = this.isDECT(swugId);
			_out = handler.createReply();
			_out.write_boolean(b.value);
			break;
		}
		case 56: { // getMO
			java.lang.String swugId = null;
			// getMO and getMO2 read the same argument and write the same reply shape, status then
			// ManagedObject; only the called method differs.
			ManagedObjectHolder a = new ManagedObjectHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			b.value = this.getMO(swugId, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			ManagedObjectHelper.write(_out, a.value);
			break;
		}
		case 57: { // getMO2
			java.lang.String swugId = null;
			ManagedObjectHolder a = new ManagedObjectHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			b.value = this.getMO2(swugId, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			ManagedObjectHelper.write(_out, a.value);
			break;
		}
		case 58: { // getTree
			// getTree reads no arguments, and the status plus the whole MO sequence form the
			// reply.
			MOSeqHolder b = new MOSeqHolder();
			org.omg.CORBA.IntHolder c = new org.omg.CORBA.IntHolder();
			c.value = (int) 0;
			c.value = this.getTree(b);
			_out = handler.createReply();
			_out.write_long(c.value);
			MOSeqHelper.write(_out, b.value);
			break;
		}
		case 59: { // getSubTree
			java.lang.String swugId = null;
			MOSeqHolder a = new MOSeqHolder();
			org.omg.CORBA.IntHolder c = new org.omg.CORBA.IntHolder();
			c.value = (int) 0;
			swugId = _in.read_string();
			// getSubTree, like getTopLevelSubTree below, takes an id and fills an MO sequence
			// out-holder written after the status.
			c.value = this.getSubTree(swugId, a);
			_out = handler.createReply();
			_out.write_long(c.value);
			MOSeqHelper.write(_out, a.value);
			break;
		}
		case 60: { // getTopLevelTree
			MOSeqHolder a = new MOSeqHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			b.value = this.getTopLevelTree(a);
			_out = handler.createReply();
			_out.write_long(b.value);
			MOSeqHelper.write(_out, a.value);
			break;
		}
		case 61: { // getTopLevelSubTree
			java.lang.String swugId = null;
			MOSeqHolder a = new MOSeqHolder();
			org.omg.CORBA.IntHolder c = new org.omg.CORBA.IntHolder();
			c.value = (int) 0;
			swugId = _in.read_string();
			c.value = this.getTopLevelSubTree(swugId, a);
			_out = handler.createReply();
			_out.write_long(c.value);
			MOSeqHelper.write(_out, a.value);
			break;
		}
		case 62: { // addSWUG
			java.lang.String version = null;
			org.omg.CORBA.StringHolder a = new org.omg.CORBA.StringHolder();
			a.value = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			// addSWUG reads a version string and returns a status plus a string out-value.
			version = _in.read_string();
			b.value = this.addSWUG(version, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			_out.write_string(a.value);
			break;
		}
		case 63: { // sendSWUG
			java.lang.String mim = null;
			java.lang.String swugId = null;
			org.omg.CORBA.StringHolder a = new org.omg.CORBA.StringHolder();
			a.value = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			// sendSWUG reads mim before swugId, and the call takes them in that same order.
			mim = _in.read_string();
			swugId = _in.read_string();
			b.value = this.sendSWUG(mim, swugId, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			_out.write_string(a.value);
			break;
		}
		case 64: { // sendSWUGFile
			java.lang.String swugId = null;
			java.lang.String fileName = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			fileName = _in.read_string();
			// sendSWUGFile reads the id and a file name and returns only a status.
			b.value = this.sendSWUGFile(swugId, fileName);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 65: { // createSWUGDiffFile
			java.lang.String mim = null;
			java.lang.String oldVersion = null;
			java.lang.String newVersion = null;
			java.lang.String newPath = null;
			java.lang.String destPath = null;
			java.lang.String cmdFile = null;
			java.lang.String diffFile = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			// The seven strings are read in exactly the order createSWUGDiffFile takes them;
			// reordering any read here passes a path into the wrong parameter.
			mim = _in.read_string();
			oldVersion = _in.read_string();
			newVersion = _in.read_string();
			newPath = _in.read_string();
			destPath = _in.read_string();
			cmdFile = _in.read_string();
			diffFile = _in.read_string();
			b.value = this.createSWUGDiffFile(mim, oldVersion, newVersion,
					newPath, destPath, cmdFile, diffFile);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 66: { // createFWUGFile
			java.lang.String mim = null;
			java.lang.String swugId = null;
			java.lang.String cmdFile = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			mim = _in.read_string();
			swugId = _in.read_string();
			cmdFile = _in.read_string();
			// createFWUGFile takes three strings in call order and returns only a status.
			b.value = this.createFWUGFile(mim, swugId, cmdFile);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 67: { // createMarketFile
			java.lang.String mim = null;
			java.lang.String swugId = null;
			java.lang.String fileType = null;
			java.lang.String fileName = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			mim = _in.read_string();
			swugId = _in.read_string();
			fileType = _in.read_string();
			fileName = _in.read_string();
			// createMarketFile reads four strings in call order and returns only the status.
			b.value = this
					.createMarketFile(mim, swugId, fileType, fileName);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 68: { // addIPUUP
			java.lang.String swugId = null;
			java.lang.String ipuInfo = null;
			org.omg.CORBA.StringHolder a = new org.omg.CORBA.StringHolder();
			a.value = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			ipuInfo = _in.read_string();
			// The IPU cases from here on read the id and an info string, and answer with a status
			// followed by a string out-value.
			b.value = this.addIPUUP(swugId, ipuInfo, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			_out.write_string(a.value);
			break;
		}
		case 69: { // getSysInfo
			java.lang.String swugId = null;
			java.lang.String ipuInfo = null;
			org.omg.CORBA.StringHolder a = new org.omg.CORBA.StringHolder();
			a.value = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			ipuInfo = _in.read_string();
			b.value = this.getSysInfo(swugId, ipuInfo, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			_out.write_string(a.value);
			break;
		}
		case 70: { // restartIPU
			java.lang.String swugId = null;
			java.lang.String ipuInfo = null;
			org.omg.CORBA.StringHolder a = new org.omg.CORBA.StringHolder();
			a.value = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			ipuInfo = _in.read_string();
			b.value = this.restartIPU(swugId, ipuInfo, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			_out.write_string(a.value);
			break;
		}
		case 71: { // removeIPUUP
			java.lang.String swugId = null;
			java.lang.String ipuInfo = null;
			org.omg.CORBA.StringHolder a = new org.omg.CORBA.StringHolder();
			a.value = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			ipuInfo = _in.read_string();
			b.value = this.removeIPUUP(swugId, ipuInfo, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			_out.write_string(a.value);
			break;
		}
		case 72: { // checkImage
			java.lang.String swugId = null;
			java.lang.String upgroupName = null;
			java.lang.String parameterString = null;
			java.lang.String imageString = null;
			org.omg.CORBA.StringHolder a = new org.omg.CORBA.StringHolder();
			a.value = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			// The image cases read four strings in order and reply with the status then one
			// string. checkImage, checkDiscSpace, removeImage and setActiveImage take an upgroup
			// name as the second argument, while sendImage takes a file name there.
			swugId = _in.read_string();
			upgroupName = _in.read_string();
			parameterString = _in.read_string();
			imageString = _in.read_string();
			b.value = this.checkImage(swugId, upgroupName, parameterString,
					imageString, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			_out.write_string(a.value);
			break;
		}
		case 73: { // checkDiscSpace
			java.lang.String swugId = null;
			java.lang.String upgroupName = null;
			java.lang.String parameterString = null;
			java.lang.String imageString = null;
			org.omg.CORBA.StringHolder a = new org.omg.CORBA.StringHolder();
			a.value = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			upgroupName = _in.read_string();
			parameterString = _in.read_string();
			imageString = _in.read_string();
			b.value = this.checkDiscSpace(swugId, upgroupName,
					parameterString, imageString, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			_out.write_string(a.value);
			break;
		}
		case 74: { // sendImage
			java.lang.String swugId = null;
			java.lang.String fileName = null;
			java.lang.String parameterString = null;
			java.lang.String imageString = null;
			org.omg.CORBA.StringHolder a = new org.omg.CORBA.StringHolder();
			a.value = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			fileName = _in.read_string();
			parameterString = _in.read_string();
			imageString = _in.read_string();
			b.value = this.sendImage(swugId, fileName, parameterString,
					imageString, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			_out.write_string(a.value);
			break;
		}
		case 75: { // removeImage
			java.lang.String swugId = null;
			java.lang.String upgroupName = null;
			java.lang.String parameterString = null;
			java.lang.String imageString = null;
			org.omg.CORBA.StringHolder a = new org.omg.CORBA.StringHolder();
			a.value = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			upgroupName = _in.read_string();
			parameterString = _in.read_string();
			imageString = _in.read_string();
			b.value = this.removeImage(swugId, upgroupName,
					parameterString, imageString, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			_out.write_string(a.value);
			break;
		}
		case 76: { // setActiveImage
			java.lang.String swugId = null;
			java.lang.String upgroupName = null;
			java.lang.String parameterString = null;
			java.lang.String imageString = null;
			org.omg.CORBA.StringHolder a = new org.omg.CORBA.StringHolder();
			a.value = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			upgroupName = _in.read_string();
			parameterString = _in.read_string();
			imageString = _in.read_string();
			b.value = this.setActiveImage(swugId, upgroupName,
					parameterString, imageString, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			_out.write_string(a.value);
			break;
		}
		case 77: { // listImages
			java.lang.String swugId = null;
			java.lang.String upgroupName = null;
			org.omg.CORBA.StringHolder a = new org.omg.CORBA.StringHolder();
			a.value = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			upgroupName = _in.read_string();
			// listImages reads only two strings but keeps the same reply shape as the other image
			// cases.
			b.value = this.listImages(swugId, upgroupName, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			_out.write_string(a.value);
			break;
		}
		case 78: { // disconnectIPU
			java.lang.String swugId = null;
			java.lang.String ipuInfo = null;
			org.omg.CORBA.StringHolder a = new org.omg.CORBA.StringHolder();
			a.value = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			ipuInfo = _in.read_string();
			b.value = this.disconnectIPU(swugId, ipuInfo, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			_out.write_string(a.value);
			break;
		}
		case 79: { // getProgress
			java.lang.String taskId = null;
			// getProgress looks up progress by a task id and returns a ProgressRec after the
			// status.
			ProgressRecHolder pr = new ProgressRecHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			taskId = _in.read_string();
			b.value = this.getProgress(taskId, pr);
			_out = handler.createReply();
			_out.write_long(b.value);
			ProgressRecHelper.write(_out, pr.value);
			break;
		}
		case 80: { // compare
			java.lang.String swugId = null;
			DiffhwSeqHolder b = new DiffhwSeqHolder();
			DiffdirSeqHolder c = new DiffdirSeqHolder();
			DifffacSeqHolder d = new DifffacSeqHolder();
			org.omg.CORBA.IntHolder e = new org.omg.CORBA.IntHolder();
			e.value = (int) 0;
			swugId = _in.read_string();
			// compare fills three sequence holders, written after the status in the order
			// DiffhwSeq, DiffdirSeq, DifffacSeq; the client must read them in that order.
			e.value = this.compare(swugId, b, c, d);
			_out = handler.createReply();
			_out.write_long(e.value);
			DiffhwSeqHelper.write(_out, b.value);
			DiffdirSeqHelper.write(_out, c.value);
			DifffacSeqHelper.write(_out, d.value);
			break;
		}
		case 81: { // cancel
			java.lang.String taskId = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			taskId = _in.read_string();
			// cancel takes a task id and returns only a status.
			b.value = this.cancel(taskId);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 82: { // doimport
			java.lang.String taskId = null;
			java.lang.String importRec = null;
			ErrorInfoHolder errorInfoRec = new ErrorInfoHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			taskId = _in.read_string();
			importRec = _in.read_string();
			// doimport passes the ErrorInfo holder as its third argument and writes it after the
			// status.
			b.value = this
					.doimport(taskId, importRec, errorInfoRec);
			_out = handler.createReply();
			_out.write_long(b.value);
			ErrorInfoHelper.write(_out, errorInfoRec.value);
			break;
		}
		case 83: { // doexport
			java.lang.String taskId = null;
			java.lang.String exportRec = null;
			int majorVersion = (int) 0;
			boolean plugOut = false;
			ErrorInfoHolder a = new ErrorInfoHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			taskId = _in.read_string();
			exportRec = _in.read_string();
			// The long and the boolean follow the two strings on the wire, and the ErrorInfo
			// out-value trails the status in the reply.
			majorVersion = _in.read_long();
			plugOut = _in.read_boolean();
			b.value = this.doexport(taskId, exportRec, majorVersion,
					plugOut, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			ErrorInfoHelper.write(_out, a.value);
			break;
		}
		case 84: { // doimport_rasc
			java.lang.String swugId = null;
			java.lang.String importRec = null;
			ErrorInfoHolder a = new ErrorInfoHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			importRec = _in.read_string();
			// Same reply shape as doimport, but the first string is read into swugId.
			b.value = this.doimport_rasc(swugId, importRec, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			ErrorInfoHelper.write(_out, a.value);
			break;
		}
		case 85: { // copy
			java.lang.String fromSWug = null;
			java.lang.String toSWug = null;
			ErrorInfoHolder a = new ErrorInfoHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			fromSWug = _in.read_string();
			toSWug = _in.read_string();
			// copy reads the source id and then the destination id; swapping the reads would
			// reverse the copy.
			b.value = this.copy(fromSWug, toSWug, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			ErrorInfoHelper.write(_out, a.value);
			break;
		}
		case 86: { // rename
			java.lang.String swugId = null;
			java.lang.String newswugId = null;
			ErrorInfoHolder a = new ErrorInfoHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			newswugId = _in.read_string();
			// rename reads the current id before the new one.
			b.value = this.rename(swugId, newswugId, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			ErrorInfoHelper.write(_out, a.value);
			break;
		}
		case 87: { // changePM
			java.lang.String swugId = null;
			int majorVersion = (int) 0;
			ErrorInfoHolder a = new ErrorInfoHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			swugId = _in.read_string();
			majorVersion = _in.read_long();
			// changePM reads a major version long after the id, and the ErrorInfo out-value
			// follows the status.
			b.value = this.changePM(swugId, majorVersion, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			ErrorInfoHelper.write(_out, a.value);
			break;
		}
		case 88: { // getIPAddress
			java.lang.String ipuId = null;
			org.omg.CORBA.StringHolder b = new org.omg.CORBA.StringHolder();
			b.value = null;
			ipuId = _in.read_string();
			// getIPAddress returns its string directly with no status, as getOwner does.
			b.value = this.getIPAddress(ipuId);
			_out = handler.createReply();
			_out.write_string(b.value);
			break;
		}
		case 89: { // connectIPUTracer
			java.lang.String progId = null;
			java.lang.String ipuId = null;
			int ipuMask = (int) 0;
			boolean dmdWridMsg = false;
			int channel = (int) 0;
			int rcvBuffSize = (int) 0;
			java.lang.String file = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			// The seven tracer arguments are read in call order: two strings, a long, a boolean,
			// two longs, then a string.
			progId = _in.read_string();
			ipuId = _in.read_string();
			ipuMask = _in.read_long();
			dmdWridMsg = _in.read_boolean();
			channel = _in.read_long();
			rcvBuffSize = _in.read_long();
			file = _in.read_string();
			b.value = this.connectIPUTracer(progId, ipuId, ipuMask,
					dmdWridMsg, channel, rcvBuffSize, file);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 90: { // connectIPUFilter
			java.lang.String progId = null;
			java.lang.String ipuId = null;
			int ipuMask = (int) 0;
			boolean dmdWridMsg = false;
			int channel = (int) 0;
			int rcvBuffSize = (int) 0;
			java.lang.String file = null;
			IPUFilterRec[] expression = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			progId = _in.read_string();
			ipuId = _in.read_string();
			ipuMask = _in.read_long();
			dmdWridMsg = _in.read_boolean();
			channel = _in.read_long();
			rcvBuffSize = _in.read_long();
			file = _in.read_string();
			// connectIPUFilter reads the same seven values as the tracer case and then reads an
			// IPUFilterRec sequence last.
			expression = IPUFilterSeqHelper.read(_in);
			b.value = this.connectIPUFilter(progId, ipuId, ipuMask,
					dmdWridMsg, channel, rcvBuffSize, file, expression);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 91: { // disconnectIPUTracer
			java.lang.String progId = null;
			java.lang.String ipuId = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			progId = _in.read_string();
			ipuId = _in.read_string();
			// disconnectIPUTracer reads two strings and returns only the status.
			b.value = this.disconnectIPUTracer(progId, ipuId);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 92: { // getIPUTraceState
			java.lang.String ipuId = null;
			IPUTracerStateRecHolder a = new IPUTracerStateRecHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			ipuId = _in.read_string();
			// The tracer state record is written after the status.
			b.value = this.getIPUTraceState(ipuId, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			IPUTracerStateRecHelper.write(_out, a.value);
			break;
		}
		case 93: { // setIPUDefault
			java.lang.String ipuId = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			ipuId = _in.read_string();
			b.value = this.setIPUDefault(ipuId);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 94: { // getIPUFilter
			java.lang.String ipuId = null;
			IPUFilterSeqHolder a = new IPUFilterSeqHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			ipuId = _in.read_string();
			// getIPUFilter and setIPUFilter mirror each other: the same IPUFilterSeqHelper writes
			// the sequence here and reads it in the setter.
			b.value = this.getIPUFilter(ipuId, a);
			_out = handler.createReply();
			_out.write_long(b.value);
			IPUFilterSeqHelper.write(_out, a.value);
			break;
		}
		case 95: { // setIPUFilter
			java.lang.String ipuId = null;
			IPUFilterRec[] b = null;
			org.omg.CORBA.IntHolder c = new org.omg.CORBA.IntHolder();
			c.value = (int) 0;
			ipuId = _in.read_string();
			b = IPUFilterSeqHelper.read(_in);
			c.value = this.setIPUFilter(ipuId, b);
			_out = handler.createReply();
			_out.write_long(c.value);
			break;
		}
		case 96: { // getNewProgressIndicator
			org.omg.CORBA.StringHolder a = new org.omg.CORBA.StringHolder();
			a.value = null;
			// Both a string and a ProgressIndicator are out-parameters; the only in-argument, a
			// long, is read after the holders are set up.
			ProgressIndicatorHolder pi = new ProgressIndicatorHolder();
			org.omg.CORBA.IntHolder c = new org.omg.CORBA.IntHolder();
			c.value = (int) 0;
			int precentage = (int) 0;
			precentage = _in.read_long();
			c.value = this.getNewProgressIndicator(a, pi, precentage);
			_out = handler.createReply();
			// The reply order is status, the string out-value, then the indicator.
			_out.write_long(c.value);
			_out.write_string(a.value);
			ProgressIndicatorHelper.write(_out, pi.value);
			break;
		}
		case 97: { // getProgressIndicator
			java.lang.String progId = null;
			ProgressIndicatorHolder pi = new ProgressIndicatorHolder();
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			progId = _in.read_string();
			// getProgressIndicator fills the indicator for the given id, written after the status.
			b.value = this.getProgressIndicator(progId, pi);
			_out = handler.createReply();
			_out.write_long(b.value);
			ProgressIndicatorHelper.write(_out, pi.value);
			break;
		}
		case 98: { // finishedProgress
			java.lang.String progId = null;
			org.omg.CORBA.IntHolder b = new org.omg.CORBA.IntHolder();
			b.value = (int) 0;
			progId = _in.read_string();
			// finishedProgress reads an id and returns only a status.
			b.value = this.finishedProgress(progId);
			_out = handler.createReply();
			_out.write_long(b.value);
			break;
		}
		case 99: { // getDynamicTextHistory
			java.lang.String[][] strSeq = (String[][]) null;
			// getDynamicTextHistory returns a two-level string array directly, so the reply holds
			// only that nested sequence and no status.
			strSeq = this.getDynamicTextHistory();
			_out = handler.createReply();
			StrSeqSeqHelper.write(_out, strSeq);
			break;
		}
		// Every index stored in operationCodes has a case above, so this branch is reached only if
		// the table gains an index with no matching case; it answers the same way as an unknown
		// name.
		default:
			throw new org.omg.CORBA.BAD_OPERATION(0,
					org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		// The ORB sends this stream back to the caller as the reply.
		return _out;
	}

	// Type-specific CORBA::Object operations
	@Override
	public String[] _ids() {
		// clone gives each caller its own array, so changing the result cannot alter the shared
		// static ids; the strings inside are shared, but strings are immutable.
		return (String[]) repositoryIds.clone();
	}

	// Second stage of string decoding: XOR each char with a 5-char rolling key.
	private static String xorString(char[] cs) {
		// cs is modified in place and then copied into a new String.
		int size = cs.length;
		int i = 0;
		for (i = 0; i < size; ++i) {
			// i % 5 picks one of five values by position, '0', 'A', 'W', '#' or 0x19; for i = 7, 7
			// % 5 = 2, so that char is XORed with 'W'. XOR undoes itself, so running the same pass
			// twice over an array restores its original chars.
			cs[i] ^= (i % 5 == 0) ? '0' : (i % 5 == 1) ? 'A'
					: (i % 5 == 2) ? 'W' : (i % 5 == 3) ? '#' : 0x19;
		}
		// intern returns the canonical String for this content, so equal names built here share
		// one instance.
		return new String(cs).intern();
	}

	// First stage of string decoding: single-char strings get their char flipped.
	private static char[] xorChars(String s) {
		// toCharArray returns a fresh array, so the in-place changes in xorString never touch s.
		char[] cs = s.toCharArray();
		// Only length-1 input changes here, and input of any other length passes through as is. A
		// single char therefore ends up XORed with 0x19 here and then with '0' at position 0 in
		// xorString.
		if (cs.length == 1) {
			cs[0] ^= 0x19;
		}
		return cs;
	}

}
