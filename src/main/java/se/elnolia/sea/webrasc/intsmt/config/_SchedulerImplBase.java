/*
 * Dispatches incoming remote calls to a scheduler implementation. The ORB calls _invoke with an
 * operation name. That name is looked up in a static name-to-index table, and the arguments are
 * unmarshalled from the request in declared order. The matching abstract Scheduler method supplied
 * by a subclass is then called, and its int result followed by any out-parameter values is written
 * to the reply. The static block fills the table and the type-id array once, passing each constant
 * through xorToChars and then xorToString.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.util.Hashtable;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public abstract class _SchedulerImplBase extends org.omg.CORBA.portable.ObjectImpl
		implements Scheduler, org.omg.CORBA.portable.InvokeHandler {

	/**
	 * Shared by every instance and filled only by the static block, so it needs no synchronization
	 * beyond Hashtable's own.
	 */
	private static Hashtable operationIndex = new Hashtable<>();
	private static String[] typeIds;

	public org.omg.CORBA.portable.OutputStream _invoke(String operationName, org.omg.CORBA.portable.InputStream in,
			org.omg.CORBA.portable.ResponseHandler ph) {
		org.omg.CORBA.portable.OutputStream out = null;
		// A name missing from the table gives null and is rejected before any argument is read
		// from the request.
		Integer operationKey = (Integer) operationIndex.get(operationName);
		if (operationKey == null)
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch (operationKey.intValue()) {

		case 0:
			// reset
			int retVal = reset();

			out = ph.createReply();
			out.write_long(retVal);
			break;

		case 1:
			// create
			int scheduleTaskId = in.read_long();
			// The holder starts empty, the implementation sets its value, and that value is
			// marshalled after the return code in the reply.
			SchedulerTaskAttribsHolder a = new SchedulerTaskAttribsHolder();

			retVal = create(scheduleTaskId, a);

			out = ph.createReply();
			out.write_long(retVal);
			SchedulerTaskAttribsHelper.write(out, a.value);
			break;

		case 2:
			// delete
			scheduleTaskId = in.read_long();
			ErrorInfoHolder k = new ErrorInfoHolder();

			retVal = delete(scheduleTaskId, k);

			out = ph.createReply();
			out.write_long(retVal);
			// Reply fields must follow the order the client reads them: return code first, then
			// the error info.
			ErrorInfoHelper.write(out, k.value);
			break;

		case 3:
			// list
			SchedulerTaskAttribsSeqHolder j = new SchedulerTaskAttribsSeqHolder();
			ErrorInfoHolder l = new ErrorInfoHolder();

			retVal = list(j, l);

			out = ph.createReply();
			out.write_long(retVal);
			SchedulerTaskAttribsSeqHelper.write(out, j.value);
			// The sequence is written before the error info; swapping them would make the caller
			// misparse the reply.
			ErrorInfoHelper.write(out, l.value);
			break;

		case 4:
			// getTask
			scheduleTaskId = in.read_long();
			TaskHolder b = new TaskHolder();
			ErrorInfoHolder c = new ErrorInfoHolder();

			retVal = getTask(scheduleTaskId, b, c);

			out = ph.createReply();
			out.write_long(retVal);
			TaskHelper.write(out, b.value);
			ErrorInfoHelper.write(out, c.value);
			break;

		case 5:
			// viewLogs
			String ipAddress = in.read_string();
			int severity = in.read_long();
			String startDate = in.read_string();
			String endDate = in.read_string();
			String searchString = in.read_string();
			SchedulerLogEntrySeqHolder f = new SchedulerLogEntrySeqHolder();

			retVal = viewLogs(ipAddress, severity, startDate, endDate, searchString, f);

			out = ph.createReply();
			out.write_long(retVal);
			SchedulerLogEntrySeqHelper.write(out, f.value);
			break;

		case 6:
			// clearLogs
			ipAddress = in.read_string();
			severity = in.read_long();
			startDate = in.read_string();
			endDate = in.read_string();
			searchString = in.read_string();

			retVal = clearLogs(ipAddress, severity, startDate, endDate, searchString);

			out = ph.createReply();
			out.write_long(retVal);
			break;

		case 7:
			// getScriptNameList
			StrSeqHolder scriptNameList = new StrSeqHolder();

			retVal = getScriptNameList(scriptNameList);

			out = ph.createReply();
			out.write_long(retVal);
			StrSeqHelper.write(out, scriptNameList.value);
			break;
		// Reached only if the table holds an index outside 0 to 7.
		default:
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		return out;
	} // _invoke

	// Type-specific CORBA::Object operations
	public String[] _ids() {
		// A copy is returned so callers cannot alter the shared array.
		return (String[]) typeIds.clone();
	}

	static {
		// Each decoded key must equal the name clients send, and its number must match a case
		// label in _invoke.
		operationIndex.put(xorToString(xorToChars("")), new Integer(0));
		operationIndex.put(xorToString(xorToChars("")), new Integer(1));
		operationIndex.put(xorToString(xorToChars("")), new Integer(2));
		operationIndex.put(xorToString(xorToChars("")), new Integer(3));
		operationIndex.put(xorToString(xorToChars("")), new Integer(4));
		operationIndex.put(xorToString(xorToChars("")), new Integer(5));
		operationIndex.put(xorToString(xorToChars("")), new Integer(6));
		operationIndex.put(xorToString(xorToChars("")), new Integer(7));
		typeIds = new String[] { xorToString(xorToChars("")) };
	}

	// First decoding step of an encoded string constant: a single character is
	// XORed on its own, longer input passes through unchanged.
	private static char[] xorToChars(String s) {
		char[] chars = s.toCharArray();
		int length;
		// The loop body runs only once: any length other than 1 returns the array unchanged.
		do {
			length = chars.length;
			if (length != 1) {
				return chars;
			}
		} while (length == 0);
		// Only a one-character input is XORed here. For example, 'a' (0x61) becomes 0x61 ^ 0x5b =
		// 0x3a, which is ':'.
		chars[0] = (char) (chars[0] ^ 0x5b);
		return chars;
	}

	// Second decoding step: XORs every character with a five-value rolling key.
	private static String xorToString(char[] chars) {
		int length = chars.length;
		int i = 0;
		while (i < length) {
			// The key cycles by position through 49, 62, 5, 28, 91. Index 7 uses 7 % 5 = 2 and
			// therefore key 5. XOR is its own inverse, so applying the same key twice restores the
			// input.
			switch (i % 5) {
			case 0:
				chars[i] = (char) (chars[i] ^ 49);
				break;
			case 1:
				chars[i] = (char) (chars[i] ^ 62);
				break;
			case 2:
				chars[i] = (char) (chars[i] ^ 5);
				break;
			case 3:
				chars[i] = (char) (chars[i] ^ 28);
				break;
			default:
				chars[i] = (char) (chars[i] ^ 91);
			}
			i++;
		}

		// Interning makes each result the canonical pooled instance of its text.
		return new String(chars).intern();
	}
}
