/*
 * Client-side CORBA proxy for a remote script engine. Each public method writes its arguments into
 * a request named by one fixed entry of operationNames and sends it through the delegate inherited
 * from ObjectImpl. It then reads the reply in order: an int result (a boolean for canModify), then
 * any out values, which are stored in the caller's holders. Every method follows the same pattern:
 * a server user exception becomes a MARSHAL carrying that exception's id, a RemarshalException
 * makes the method call itself again with the same arguments, and the reply stream is released in
 * finally. The name tables are built at class load through maskChars and unmask, and Java
 * serialization stores the remote reference as an IOR string.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

/**
 * Keeps no per-call state of its own; the connection lives in the delegate held by ObjectImpl,
 * which the ORB or readObject attaches before any remote method can be used.
 */
public class _ScriptEngineStub extends ObjectImpl implements ScriptEngine {
	/**
	 * Repository ids reported by _ids; filled once by the static block below and not reassigned
	 * anywhere in this class.
	 */
	private static String[] repoIds;

	/**
	 * Wire names of the remote operations, chosen by fixed index in each stub method; the 27
	 * entries map one-to-one onto the 27 stub methods, so reordering this array silently changes
	 * which remote operation every method calls.
	 */
	private static final String[] operationNames = { unmask(maskChars("")), unmask(maskChars("")),
			unmask(maskChars("")), unmask(maskChars("")),
			unmask(maskChars("")), unmask(maskChars("")), unmask(maskChars("")),
			unmask(maskChars("")), unmask(maskChars("")), unmask(maskChars("")),
			unmask(maskChars("")), unmask(maskChars("")), unmask(maskChars("")),
			unmask(maskChars("")), unmask(maskChars("")),
			unmask(maskChars("")), unmask(maskChars("")), unmask(maskChars("")), unmask(maskChars("")),
			unmask(maskChars("")), unmask(maskChars("")), unmask(maskChars("")),
			unmask(maskChars("")), unmask(maskChars("")), unmask(maskChars("")),
			unmask(maskChars("")), unmask(maskChars("")) };

	static {
		// Static initializers run in source order, so operationNames is already built here; both
		// tables depend only on the static helpers maskChars and unmask.
		repoIds = new String[] { unmask(maskChars("")),
				unmask(maskChars("")) };
	}

	/**
	 * Sends the script as the only in argument; the reply is read as the int result followed by
	 * one ErrorInfo, and that read order must match the server's reply layout or later fields
	 * decode from the wrong bytes.
	 */
	public int loadScript(String script, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			// The true flag asks for a response; without it _invoke would give back no reply
			// stream to read the result from.
			OutputStream request = _request(operationNames[20], true);
			request.write_string(script);
			// Blocks until the reply arrives; throws ApplicationException when the server raised a
			// user exception, or RemarshalException when the ORB wants the request sent again.
			stream = _invoke(request);
			int result = stream.read_long();
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			// Keeps the exception's reply stream so the finally block releases it as well.
			stream = e.getInputStream();
			String id = e.getId();
			// The user exception body is never decoded; only its repository id survives, inside a
			// CORBA system exception, so callers see any server user exception as MARSHAL.
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			// Retries by recursion with unchanged arguments; _invoke throws before any holder is
			// written, so each retry starts from the caller's original state, and there is no
			// retry limit.
			return loadScript(script, errorInfo);
		} finally {
			// Runs on success and on failure; stream is still null here if _request or _invoke
			// threw a system exception.
			_releaseReply(stream);
		}
	}

	/**
	 * Takes no in arguments, so building and invoking the request fit in one expression.
	 */
	public int run(ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			stream = _invoke(_request(operationNames[16], true));
			int result = stream.read_long();
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return run(errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	/**
	 * Same request and reply shape as run; only the operation index differs.
	 */
	public int cancel(ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			stream = _invoke(_request(operationNames[9], true));
			int result = stream.read_long();
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return cancel(errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	public int _continue(ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			stream = _invoke(_request(operationNames[18], true));
			int result = stream.read_long();
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return _continue(errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	public int getStatus(ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			stream = _invoke(_request(operationNames[22], true));
			int result = stream.read_long();
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return getStatus(errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	/**
	 * Unlike most methods, the error detail comes back as a sequence of ErrorInfo read with
	 * ErrorInfoSeqHelper rather than a single entry.
	 */
	public int getError(ErrorInfoSeqHolder errors) {
		InputStream stream = null;
		try {
			stream = _invoke(_request(operationNames[6], true));
			int result = stream.read_long();
			errors.value = ErrorInfoSeqHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return getError(errors);
		} finally {
			_releaseReply(stream);
		}
	}

	/**
	 * Two out values follow the result: first the parameter sequence, then the error info.
	 */
	public int getParameters(AttValSeqHolder parameters, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			stream = _invoke(_request(operationNames[17], true));
			int result = stream.read_long();
			parameters.value = AttValSeqHelper.read(stream);
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return getParameters(parameters, errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	/**
	 * AttValSeqHelper.write marshals the array as a CORBA sequence, a length followed by each
	 * element in array order.
	 */
	public int setParameters(AttVal[] parameters, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			OutputStream request = _request(operationNames[25], true);
			AttValSeqHelper.write(request, parameters);
			stream = _invoke(request);
			int result = stream.read_long();
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return setParameters(parameters, errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	/**
	 * Reply layout is identical to getListOfUserScripts; the two differ only in which operation
	 * name is sent.
	 */
	public int getListOfDefaultScripts(AttValSeqHolder scripts, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			stream = _invoke(_request(operationNames[13], true));
			int result = stream.read_long();
			scripts.value = AttValSeqHelper.read(stream);
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return getListOfDefaultScripts(scripts, errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	public int getListOfUserScripts(AttValSeqHolder scripts, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			stream = _invoke(_request(operationNames[2], true));
			int result = stream.read_long();
			scripts.value = AttValSeqHelper.read(stream);
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return getListOfUserScripts(scripts, errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	/**
	 * Writes name, then the boolean; the write order must follow the remote operation's parameter
	 * order.
	 */
	public int getListOfTemplates(String name, boolean flag, AttValSeqHolder templates, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			OutputStream request = _request(operationNames[23], true);
			request.write_string(name);
			request.write_boolean(flag);
			stream = _invoke(request);
			int result = stream.read_long();
			templates.value = AttValSeqHelper.read(stream);
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return getListOfTemplates(name, flag, templates, errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	/**
	 * Same wire layout as getListOfTemplates, sent under a different operation name.
	 */
	public int getListOfSubTemplates(String name, boolean flag, AttValSeqHolder templates, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			OutputStream request = _request(operationNames[12], true);
			request.write_string(name);
			request.write_boolean(flag);
			stream = _invoke(request);
			int result = stream.read_long();
			templates.value = AttValSeqHelper.read(stream);
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return getListOfSubTemplates(name, flag, templates, errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	public int viewScript(String script, StringHolder content, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			OutputStream request = _request(operationNames[24], true);
			request.write_string(script);
			stream = _invoke(request);
			int result = stream.read_long();
			// The string content sits between the result and the error info in the reply.
			content.value = stream.read_string();
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return viewScript(script, content, errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	/**
	 * Log lines arrive as a string sequence decoded by StrSeqHelper.
	 */
	public int getLogs(StrSeqHolder logs, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			stream = _invoke(_request(operationNames[8], true));
			int result = stream.read_long();
			logs.value = StrSeqHelper.read(stream);
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return getLogs(logs, errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	/**
	 * The only operation besides canModify whose reply holds just the return value, so there is
	 * nothing to store in holders.
	 */
	public int clear() {
		InputStream stream = null;
		try {
			stream = _invoke(_request(operationNames[11], true));
			return stream.read_long();
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return clear();
		} finally {
			_releaseReply(stream);
		}
	}

	/**
	 * Two string sequences arrive back to back; firstList always receives the one that comes first
	 * on the wire.
	 */
	public int analyzeHardware(StrSeqHolder firstList, StrSeqHolder secondList, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			stream = _invoke(_request(operationNames[26], true));
			int result = stream.read_long();
			firstList.value = StrSeqHelper.read(stream);
			secondList.value = StrSeqHelper.read(stream);
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return analyzeHardware(firstList, secondList, errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	public int createTemplate(byte type, String name, String source, String target, ErrorInfoSeqHolder errors) {
		InputStream stream = null;
		try {
			OutputStream request = _request(operationNames[3], true);
			// A Java byte goes out as a CORBA octet, i.e. its 8-bit pattern, so -1 is sent as
			// 0xFF.
			request.write_octet(type);
			request.write_string(name);
			request.write_string(source);
			request.write_string(target);
			stream = _invoke(request);
			int result = stream.read_long();
			errors.value = ErrorInfoSeqHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return createTemplate(type, name, source, target, errors);
		} finally {
			_releaseReply(stream);
		}
	}

	/**
	 * Same argument layout as createTemplate without the source string, with errors again returned
	 * as a sequence.
	 */
	public int applyTemplate(byte type, String name, String target, ErrorInfoSeqHolder errors) {
		InputStream stream = null;
		try {
			OutputStream request = _request(operationNames[0], true);
			request.write_octet(type);
			request.write_string(name);
			request.write_string(target);
			stream = _invoke(request);
			int result = stream.read_long();
			errors.value = ErrorInfoSeqHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return applyTemplate(type, name, target, errors);
		} finally {
			_releaseReply(stream);
		}
	}

	public int getSessionName(StringHolder sessionName, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			stream = _invoke(_request(operationNames[19], true));
			int result = stream.read_long();
			// The session name string is read before the error info, matching the reply layout.
			sessionName.value = stream.read_string();
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return getSessionName(sessionName, errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	/**
	 * Mixed arguments are written in parameter order: two strings, the attribute sequence, then
	 * the boolean.
	 */
	public int add2Session(String name, String value, AttVal[] attributes, boolean flag, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			OutputStream request = _request(operationNames[21], true);
			request.write_string(name);
			request.write_string(value);
			AttValSeqHelper.write(request, attributes);
			request.write_boolean(flag);
			stream = _invoke(request);
			int result = stream.read_long();
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return add2Session(name, value, attributes, flag, errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	public int getAttribute(String name, AttValHolder attribute, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			OutputStream request = _request(operationNames[10], true);
			request.write_string(name);
			stream = _invoke(request);
			int result = stream.read_long();
			// A single attribute is decoded with AttValHelper, not the sequence helper used by
			// getAttributes.
			attribute.value = AttValHelper.read(stream);
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return getAttribute(name, attribute, errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	public int getAttributes(String[] names, AttValSeqHolder attributes, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			OutputStream request = _request(operationNames[1], true);
			// The requested names are sent as a string sequence; the attributes come back as one
			// AttVal sequence.
			StrSeqHelper.write(request, names);
			stream = _invoke(request);
			int result = stream.read_long();
			attributes.value = AttValSeqHelper.read(stream);
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return getAttributes(names, attributes, errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	/**
	 * Sends no names at all and reads the same reply layout as getAttributes.
	 */
	public int getAllAttributes(AttValSeqHolder attributes, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			stream = _invoke(_request(operationNames[14], true));
			int result = stream.read_long();
			attributes.value = AttValSeqHelper.read(stream);
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return getAllAttributes(attributes, errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	public int setAttribute(AttVal attribute, ErrorInfoHolder errorInfo) {
		InputStream stream = null;
		try {
			OutputStream request = _request(operationNames[7], true);
			// Marshals one attribute in place of a sequence; the reply holds the result and one
			// ErrorInfo.
			AttValHelper.write(request, attribute);
			stream = _invoke(request);
			int result = stream.read_long();
			errorInfo.value = ErrorInfoHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return setAttribute(attribute, errorInfo);
		} finally {
			_releaseReply(stream);
		}
	}

	/**
	 * The bulk form of setAttribute returns its errors as a sequence instead of a single
	 * ErrorInfo.
	 */
	public int setAttributes(AttVal[] attributes, ErrorInfoSeqHolder errors) {
		InputStream stream = null;
		try {
			OutputStream request = _request(operationNames[5], true);
			AttValSeqHelper.write(request, attributes);
			stream = _invoke(request);
			int result = stream.read_long();
			errors.value = ErrorInfoSeqHelper.read(stream);
			return result;
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return setAttributes(attributes, errors);
		} finally {
			_releaseReply(stream);
		}
	}

	public int dump(String name, boolean flag, String[] names, ProgressIndicator indicator) {
		InputStream stream = null;
		try {
			// Arguments are written in the order name, flag, names, indicator; the reply carries
			// only the int result.
			OutputStream request = _request(operationNames[15], true);
			request.write_string(name);
			request.write_boolean(flag);
			StrSeqHelper.write(request, names);
			ProgressIndicatorHelper.write(request, indicator);
			stream = _invoke(request);
			return stream.read_long();
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return dump(name, flag, names, indicator);
		} finally {
			_releaseReply(stream);
		}
	}

	public boolean canModify() {
		InputStream stream = null;
		try {
			stream = _invoke(_request(operationNames[4], true));
			// The only method whose return value is read as a CORBA boolean instead of a long.
			return stream.read_boolean();
		} catch (ApplicationException e) {
			stream = e.getInputStream();
			String id = e.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException e) {
			return canModify();
		} finally {
			_releaseReply(stream);
		}
	}

	@Override
	public String[] _ids() {
		// Returns a copy so callers cannot alter the shared static array seen by every stub
		// instance.
		return (String[]) repoIds.clone();
	}

	private void readObject(ObjectInputStream stream) throws IOException {
		// Expects exactly the UTF string written by writeObject, the stringified object reference
		// of the serialized stub.
		String ior = stream.readUTF();
		// ORB.init with null arguments builds an ORB from default settings; string_to_object turns
		// the IOR back into a reference, and adopting its delegate points this stub at the same
		// remote object.
		_set_delegate(((ObjectImpl) ORB.init((String[]) null, (Properties) null).string_to_object(ior))._get_delegate());
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		// writeUTF caps the encoded string at 65535 bytes and throws UTFDataFormatException beyond
		// that, so a longer IOR cannot be serialized this way.
		stream.writeUTF(ORB.init((String[]) null, (Properties) null).object_to_string(this));
	}

	// Short strings get their first character masked.
	private static char[] maskChars(String s) {
		char[] chars = s.toCharArray();
		int length;
		do {
			length = chars.length;
			// Any length other than one returns the array unchanged; for a one-character array the
			// loop condition is false, so the body runs once and execution falls through to the
			// XOR below.
			if (length != 1) {
				return chars;
			}
		} while (length == 0);
		// Only reached for a single-character array; XORing with 0x6a flips bits of that one
		// character, and unmask then applies its own key on top.
		chars[0] ^= 0x6a;
		return chars;
	}

	// XORs every character with a five-step key and interns the result.
	private static String unmask(char[] chars) {
		// Works in place on the array it is given; arrays from maskChars come from toCharArray,
		// which returns a fresh copy, so no shared data is changed.
		int length = chars.length;
		int i = 0;
		while (i < length) {
			int key;
			// The key depends on the position modulo 5 and repeats every five characters; for
			// example i = 7 gives 7 % 5 = 2 and key 29, while i = 4 falls to the default and uses
			// 106.
			switch (i % 5) {
			case 0:
				key = 41;
				break;
			case 1:
				key = 30;
				break;
			case 2:
				key = 29;
				break;
			case 3:
				key = 89;
				break;
			default:
				key = 106;
				break;
			}
			// XOR is its own inverse, so running unmask twice over the same array restores the
			// original characters.
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		// Interning returns the canonical instance, so equal decoded names share one String object
		// across the class.
		return new String(chars).intern();
	}
}
