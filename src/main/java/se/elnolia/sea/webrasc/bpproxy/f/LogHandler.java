package se.elnolia.sea.webrasc.bpproxy.f;

import java.util.ArrayList;
import java.util.Vector;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterAnswer;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterException;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterHandler;
import se.elnolia.sea.webrasc.bpproxy.a.OMAdapterBase;
import se.elnolia.sea.webrasc.bpproxy.a.OMAdapterLogs;
import se.elnolia.sea.webrasc.bpproxy.a.RestartHistory;

/**
 * The node's logs for its dumps: the warning logs and the restart history, read through the
 * node's OMAdapterLogs, and areas of the PBX's memory, read on the handler's own channel. A
 * failing read is reported and answered with nothing (an empty log, an empty history, null).
 * <p>
 * Memory read (adapter code 9B, operation B005), data: the memory type, the address (4 bytes)
 * and the number of bytes (at most 32); the answer: the address's low two bytes, the number of
 * bytes and the bytes; status 82 when there is nothing at the address.
 */
public class LogHandler extends OMAdapterBase {
	public static final byte AD_CODE = (byte) 0x9B;
	public static final short MEMORY_READ = (short) 0xB005;

	private final OMAdapterLogs adapter;

	public LogHandler(AdapterHandler handler) {
		super(handler);
		adapter = new OMAdapterLogs(handler);
	}

	/** The node's O&M log adapter. */
	public OMAdapterLogs getAdapter() {
		return adapter;
	}

	/** The entries (WarningLogEntry) of the warning log of that type. */
	public Vector getWarnings(int type) {
		try {
			return new Vector(adapter.readWarningLog((byte) type));
		} catch (AdapterException e) {
			Report.log(handler.getName(), 5242880, this, "getWarnings", e.getErrorCode(), 1, "" + e);
			return new Vector();
		}
	}

	public RestartHistory getRestartHistory() {
		try {
			return adapter.readRestartHistory();
		} catch (AdapterException e) {
			Report.log(handler.getName(), 5242880, this, "getRestartHistory", e.getErrorCode(), 1, "" + e);
			return new RestartHistory();
		}
	}

	/**
	 * The bytes of the memory area, in blocks of 32 (byte[]); the blocks end where the PBX has
	 * nothing. Null when nothing could be read.
	 */
	public ArrayList readMemory(byte type, int address, int length) {
		ArrayList blocks = new ArrayList();
		enter();
		try {
			for (int done = 0; done < length; done += 32) {
				channelInfo.setLength(6);
				channelInfo.setHeader(AD_CODE, MEMORY_READ);
				channelInfo.put(0, type);
				channelInfo.put(1, (short) ((address + done) >>> 16));
				channelInfo.put(3, (short) (address + done));
				channelInfo.put(5, (byte) Math.min(32, length - done));
				send();
				AdapterAnswer answer = new AdapterAnswer(receive(MEMORY_READ));
				if (checkStatus(answer.getStatus()) == 2) {
					break;
				}
				blocks.add(answer.getBytes(3, answer.getUnsignedByte(2)));
			}
		} catch (AdapterException e) {
			Report.log(handler.getName(), 5242880, this, "readMemory", e.getErrorCode(), 1, "" + e);
		} finally {
			exit();
		}
		return blocks.isEmpty() ? null : blocks;
	}
}
