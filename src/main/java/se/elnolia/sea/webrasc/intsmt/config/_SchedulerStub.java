/*
 * Acts as a client-side proxy for the scheduler operations. Each Scheduler method opens a request
 * named by an entry of operationNames and writes its in-arguments in order. It sends the request
 * with _invoke, then reads the int result and any out-parameter values into the caller's holders,
 * in the order the server writes them. Declared application exceptions become MARSHAL carrying
 * their id, and a RemarshalException retries the same call. Java serialization stores the proxy as
 * a stringified object reference and restores its delegate from that reference.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public class _SchedulerStub extends org.omg.CORBA.portable.ObjectImpl
		implements Scheduler {

	private static String[] typeIds;

	/**
	 * The indexes do not follow method order: reset uses 4, create 0, delete 6, list 7, getTask 5,
	 * viewLogs 2, clearLogs 1 and getScriptNameList 3. Reordering this array changes which remote
	 * operation each method calls.
	 */
	private static final String[] operationNames = {
			xorToString(xorToChars("")),
			xorToString(xorToChars("")),
			xorToString(xorToChars("")),
			xorToString(xorToChars("")), xorToString(xorToChars("")),
			xorToString(xorToChars("")),
			xorToString(xorToChars("")),
			xorToString(xorToChars("")) };

	public int reset() {

		InputStream in = null;

		try {
			// Passing true asks the ORB to wait for a reply stream.
			org.omg.CORBA.portable.OutputStream out = _request(
					operationNames[4], true);

			in = _invoke(out);

			int retVal = in.read_long();
			return retVal;
		} catch (ApplicationException ex) {
			in = ex.getInputStream();
			String id = ex.getId();
			// Any application exception from the server is reported as MARSHAL with its repository
			// id.
			throw new MARSHAL(id);
		} catch (RemarshalException ex) {
			// The retry is a recursive call with no limit in this code, so each further remarshal
			// request adds another stack frame.
			return reset();
		} finally {
			// Runs on success and on every exception. The stream is still null if _invoke threw
			// before returning.
			_releaseReply(in);
		}
	}

	public int create(int scheduleTaskId, SchedulerTaskAttribsHolder a) {
		InputStream in = null;

		try {
			org.omg.CORBA.portable.OutputStream out = _request(
					operationNames[0], true);

			// The task id is the only in-argument and must be written before the request is sent.
			out.write_long(scheduleTaskId);

			in = _invoke(out);

			int retVal = in.read_long();
			// The holder's previous value is replaced. It is read after the return code, matching
			// the server's write order.
			a.value = SchedulerTaskAttribsHelper.read(in);
			return retVal;
		} catch (ApplicationException ex) {
			in = ex.getInputStream();
			String id = ex.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException ex) {
			return create(scheduleTaskId, a);
		} finally {
			_releaseReply(in);
		}
	}

	public int delete(int scheduleTaskId, ErrorInfoHolder a) {
		InputStream in = null;

		try {
			org.omg.CORBA.portable.OutputStream out = _request(
					operationNames[6], true);

			out.write_long(scheduleTaskId);

			in = _invoke(out);

			int retVal = in.read_long();
			// The holder receives the error info that follows the return code.
			a.value = ErrorInfoHelper.read(in);
			return retVal;
		} catch (ApplicationException ex) {
			in = ex.getInputStream();
			String id = ex.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException ex) {
			return delete(scheduleTaskId, a);
		} finally {
			_releaseReply(in);
		}
	}

	public int list(SchedulerTaskAttribsSeqHolder a, ErrorInfoHolder b) {
		InputStream in = null;

		try {
			org.omg.CORBA.portable.OutputStream out = _request(
					operationNames[7], true);

			in = _invoke(out);

			int retVal = in.read_long();
			a.value = SchedulerTaskAttribsSeqHelper.read(in);
			// The error info is read after the task sequence, matching the server's write order.
			b.value = ErrorInfoHelper.read(in);
			return retVal;
		} catch (ApplicationException ex) {
			in = ex.getInputStream();
			String id = ex.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException ex) {
			return list(a, b);
		} finally {
			_releaseReply(in);
		}
	}

	public int getTask(int scheduleTaskId, TaskHolder a, ErrorInfoHolder b) {
		InputStream in = null;

		try {
			org.omg.CORBA.portable.OutputStream out = _request(
					operationNames[5], true);

			// Sent as a CORBA long, so any Java int value fits unchanged.
			out.write_long(scheduleTaskId);

			in = _invoke(out);

			int retVal = in.read_long();
			a.value = TaskHelper.read(in);
			b.value = ErrorInfoHelper.read(in);
			return retVal;
		} catch (ApplicationException ex) {
			in = ex.getInputStream();
			String id = ex.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException ex) {
			return getTask(scheduleTaskId, a, b);
		} finally {
			_releaseReply(in);
		}
	}

	public int viewLogs(String ipAddress, int severity, String startDate,
			String endDate, String searchString, SchedulerLogEntrySeqHolder a) {
		InputStream in = null;

		try {
			org.omg.CORBA.portable.OutputStream out = _request(
					operationNames[2], true);

			// The five arguments are written in the order the server reads them: string, long,
			// three strings.
			out.write_string(ipAddress);

			out.write_long(severity);

			out.write_string(startDate);

			out.write_string(endDate);

			out.write_string(searchString);

			in = _invoke(out);

			int retVal = in.read_long();
			// Log entries are the only out-parameter, read after the return code.
			a.value = SchedulerLogEntrySeqHelper.read(in);
			return retVal;
		} catch (ApplicationException ex) {
			in = ex.getInputStream();
			String id = ex.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException ex) {
			return viewLogs(ipAddress, severity, startDate, endDate,
					searchString, a);
		} finally {
			_releaseReply(in);
		}
	}

	public int clearLogs(String ipAddress, int severity, String startDate,
			String endDate, String searchString) {
		InputStream in = null;

		try {
			org.omg.CORBA.portable.OutputStream out = _request(
					operationNames[1], true);

			// Uses the same argument layout as viewLogs, but the reply carries only the return
			// code.
			out.write_string(ipAddress);

			out.write_long(severity);

			out.write_string(startDate);

			out.write_string(endDate);

			out.write_string(searchString);

			in = _invoke(out);

			int retVal = in.read_long();
			return retVal;
		} catch (ApplicationException ex) {
			in = ex.getInputStream();
			String id = ex.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException ex) {
			return clearLogs(ipAddress, severity, startDate, endDate,
					searchString);
		} finally {
			_releaseReply(in);
		}
	}

	public int getScriptNameList(StrSeqHolder a) {
		InputStream in = null;

		try {
			org.omg.CORBA.portable.OutputStream out = _request(
					operationNames[3], true);

			in = _invoke(out);

			int retVal = in.read_long();
			// The names sequence follows the return code in the reply.
			a.value = StrSeqHelper.read(in);
			return retVal;
		} catch (ApplicationException ex) {
			in = ex.getInputStream();
			String id = ex.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException ex) {
			return getScriptNameList(a);
		} finally {
			_releaseReply(in);
		}
	}

	// Type-specific CORBA::Object operations
	public String[] _ids() {
		// A copy keeps callers from changing the shared array.
		return (String[]) typeIds.clone();
	}

	private void readObject(java.io.ObjectInputStream is)
			throws java.io.IOException {
		// The stringified reference written by writeObject is turned back into an object through a
		// freshly initialized default ORB. Its delegate is adopted so this proxy reaches the same
		// remote object.
		String str = is.readUTF();
		org.omg.CORBA.Object obj = ORB.init((String[]) null, (Properties) null)
				.string_to_object(str);
		org.omg.CORBA.portable.Delegate del = ((org.omg.CORBA.portable.ObjectImpl) obj)
				._get_delegate();
		_set_delegate(del);
	}

	private void writeObject(java.io.ObjectOutputStream os)
			throws java.io.IOException {
		// Only the object reference string is serialized, not any other state of the proxy.
		String str = ORB.init((String[]) null, (Properties) null).object_to_string(this);
		os.writeUTF(str);
	}

	static {
		// Runs once at class load, before _ids can be called.
		typeIds = new String[] { xorToString(xorToChars("")) };
	}

	// First decoding step of an encoded string constant: a single character is
	// XORed on its own, longer input passes through unchanged.
	private static char[] xorToChars(String s) {
		char[] chars = s.toCharArray();
		int length;
		do {
			length = chars.length;
			// Because the loop body runs once, inputs longer or shorter than one character are
			// returned untouched.
			if (length != 1) {
				return chars;
			}
		} while (length == 0);
		// Here the single character is XORed with 8. For example, 'a' (0x61) becomes 0x69, which
		// is 'i'.
		chars[0] = (char) (chars[0] ^ 8);
		return chars;
	}

	// Second decoding step: XORs every character with a five-value rolling key.
	private static String xorToString(char[] chars) {
		int length = chars.length;
		int i = 0;
		while (i < length) {
			// The position-based key cycles through 50, 42, 16, 6, 8. Index 6 uses 6 % 5 = 1 and
			// therefore key 42.
			switch (i % 5) {
			case 0:
				chars[i] = (char) (chars[i] ^ 50);
				break;
			case 1:
				chars[i] = (char) (chars[i] ^ 42);
				break;
			case 2:
				chars[i] = (char) (chars[i] ^ 16);
				break;
			case 3:
				chars[i] = (char) (chars[i] ^ 6);
				break;
			default:
				chars[i] = (char) (chars[i] ^ 8);
			}
			i++;
		}

		// The result is interned so each name is shared as one pooled instance.
		return new String(chars).intern();
	}
}
