/*
 * Decodes one information element (IE) of a LAPD information field and hands its field decoding to
 * a more specific IE decoder. setBuffer narrows the range to the element's own octets using
 * getLastValue, which relies on getIeKind to tell single-octet elements from variable-length ones.
 * getFields builds a child decoder once, picking it by the frame's active codeset and the element
 * identifier. It passes that child the same range and codeset, returns the child's fields, and
 * then updates the frame's shift state. The frame passed to the constructor supplies the codeset
 * and shift state shared by the elements of one message.
 */
package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;
import se.elnolia.sea.webrasc.g.c.TraceDecoder;

public class LapdIE extends TraceDecoder {

	/**
	 * Owning frame: getFields reads the active codeset and the locking-shift state from it, and
	 * writes to it through setShift after each decode.
	 */
	protected LapdFrame frame;
	/**
	 * Codeset recorded by setCodeset; it starts at 0, and getFields copies it into the child
	 * decoder.
	 */
	protected int codeset;
	/**
	 * Read by getFields and getIeId here and by LapdInformation; while it is false, each chosen
	 * case ends the labelled decode block.
	 */
	public static boolean fallThrough = false;
	public static boolean branchFlag = false;
	public static boolean flowFlag = false;
	public static boolean stopEarly = false;
	public static boolean controlFlag = false;
	public static boolean expanded = false;
	public static boolean altMode = false;
	public static boolean debug = false;
	public static boolean debugFlag = false;
	public static boolean abortFlag = false;

	public LapdIE(LapdFrame _frame) {
		frame = _frame;
		codeset = 0;
	}

	@Override
	public void setBuffer(byte[] _buffer, int _start, int _end) {
		// Ends the range at the element's last octet, so decoding can't read into the next
		// element. For example, a variable element at start 10 with length octet 3 gets end 14.
		super.setBuffer(_buffer, _start, _end);
		int lastValue = getLastValue();
		if (lastValue != -1) {
			end = lastValue;
		}
	}

	@Override
	public DataField[] getFields() {
		// children is filled lazily and then reused, so the child is built and given its buffer
		// only on the first call.
		if (children == null) {
			children = new TraceDecoder[1];
		}
		if (children[0] == null) {
			int codeset = frame.getActiveCodeset();
			setCodeset(codeset);
			int ieid = getIeId();
			// The codeset goes in the high byte and the identifier in the low one. Codeset 5 with
			// identifier 0x1A gives 0x051A, which selects ChargeAdviceIE; codeset 0 with 0x04
			// gives 0x0004, which selects BearerCapIE.
			int key = (codeset << 8) | ieid;
			// A case only falls through to the next one while fallThrough is set
			decode: {
				// Single-octet type 1 elements carry a 3-bit identifier; for example, octet 0x90
				// gives identifier 1, which in codeset 0 selects ShiftIE. Keys that match no case
				// fall to the generic Single1IE.
				if (isSingle1()) {
					switch (key) {
					case (0x0000 | 0x00):
						children[0] = new ReservedIE(frame);
						if (!fallThrough)
							break decode;
					case (0x0000 | 0x01):
						children[0] = new ShiftIE(frame);
						if (!fallThrough)
							break decode;
					case (0x0000 | 0x03):
						children[0] = new CongLevelIE(frame);
						if (!fallThrough)
							break decode;
					case (0x0400 | 0x00):
						children[0] = new ReservedIE(frame);
						if (!fallThrough)
							break decode;
					case (0x0400 | 0x01):
						children[0] = new ShiftIE(frame);
						if (!fallThrough)
							break decode;
					case (0x0500 | 0x00):
						children[0] = new ReservedIE(frame);
						if (!fallThrough)
							break decode;
					case (0x0500 | 0x01):
						children[0] = new ShiftIE(frame);
						if (!fallThrough)
							break decode;
					default:
						children[0] = new Single1IE(frame);
						if (!fallThrough)
							break decode;
					}
				}
				// Type 2 elements use the 7-bit identifier; for example, octet 0xA1 gives 0x21,
				// which selects SendComplIE in codeset 0.
				if (isSingle2()) {
					switch (key) {
					case (0x0000 | 0x20):
						children[0] = new MoreDataIE(frame);
						if (!fallThrough)
							break decode;
					case (0x0000 | 0x21):
						children[0] = new SendComplIE(frame);
						if (!fallThrough)
							break decode;
					default:
						children[0] = new Single2IE(frame);
						if (!fallThrough)
							break decode;
					}
				}
				// Only an invalid start index (kind 3) gets here without a match. Returning null
				// leaves children[0] unset, so a later call tries again.
				if (!isVariable()) {
					return null;
				}
				// Variable-length identifiers can map differently per codeset; for example, 0x7C
				// is LLCompIE in codeset 0 but CONNPNumIE in codeset 5.
				switch (key) {
				case (0x0000 | 0x00):
					children[0] = new SegmentedMsgIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x04):
					children[0] = new BearerCapIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x08):
					children[0] = new CauseIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x0D):
					children[0] = new ExtFacilityIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x10):
					children[0] = new CallIdIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x14):
					children[0] = new CallStateIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x18):
					children[0] = new ChannelIdIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x1C):
					children[0] = new FacilityIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x1E):
					children[0] = new ProgIndIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x20):
					children[0] = new NetFacIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x27):
					children[0] = new NotifIndIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x28):
					children[0] = new DisplayIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x29):
					children[0] = new DateTimeIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x2C):
					children[0] = new KeypadIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x32):
					children[0] = new InfoReqIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x34):
					children[0] = new SignalIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x38):
					children[0] = new FeatureActIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x4A):
					children[0] = new ReverseChargeIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x4C):
					children[0] = new CONNPNumIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x4D):
					children[0] = new CONNPSubIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x6C):
					children[0] = new CPNumIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x6D):
					children[0] = new CPSubIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x70):
					children[0] = new CLDPNumIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x71):
					children[0] = new CLDPSubIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x74):
					children[0] = new RedirectingNumIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x76):
					children[0] = new RedirectionNumIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x78):
					children[0] = new TransNetSelIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x79):
					children[0] = new RestIndIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x7C):
					children[0] = new LLCompIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x7D):
					children[0] = new HLCompIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0000 | 0x7E):
					children[0] = new UserUserIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0400 | 0x31):
					children[0] = new TransitCounterIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0500 | 0x1A):
					children[0] = new ChargeAdviceIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0500 | 0x20):
					children[0] = new NetFacIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0500 | 0x29):
					children[0] = new DateTimeIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0500 | 0x31):
					children[0] = new TransitCounterIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0500 | 0x32):
					children[0] = new PartyCategoryIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0500 | 0x7C):
					children[0] = new CONNPNumIE(frame);
					if (!fallThrough)
						break decode;
				case (0x0500 | 0x7D):
					children[0] = new CONNPSubIE(frame);
					if (!fallThrough)
						break decode;
				default:
					// Variable-length identifiers not listed above get the generic VariableIE.
					children[0] = new VariableIE(frame);
					if (fallThrough)
						return null;
				}
			}
			// The child gets this element's already trimmed range and the codeset the key was
			// built from.
			children[0].setBuffer(data, start, end);
			((LapdIE) children[0]).setCodeset(codeset);
		}
		DataField[] df = children[0].getFields();
		// This runs on every call, whether the child is new or cached. Unless this element is a
		// ShiftIE or the frame reports a locking shift, the frame's shift is reset with
		// setShift(true, 0); a ShiftIE leaves it untouched for the element that follows.
		if ((children[0] instanceof ShiftIE) || frame.isLockingShift()) {
			// Keep the current shift state
		} else {
			frame.setShift(true, 0);
		}
		return df;
	}

	/**
	 * Returns the index of the element's last octet: start for single-octet elements, otherwise
	 * start + 1 + the length octet, so start 10 with length octet 3 gives 14. It falls back to end
	 * when the length octet is outside the range or the start index is invalid.
	 */
	public int getLastValue() {
		if (isSingle1() || isSingle2()) {
			return start;
		}
		if (isVariable()) {
			int offset = (start + 1);
			if (isValidIndex(offset)) {
				int i = Util.extractBits(data[offset], 0xFF);
				if (i < 0) {
					i = 0;
				}
				return (start + 1 + i);
			}
		}
		return end;
	}

	/**
	 * Returns the identifier used in the lookup key: the 0x70 bits for single-octet type 1
	 * elements, otherwise the low seven bits. It returns -1 when start is outside the range.
	 */
	public int getIeId() {
		int i = start;
		if (isValidIndex(i)) {
			if (isSingle1()) {
				int j = Util.extractBits(data[i], 0x70);
				if (!fallThrough)
					return j;
			}
			i = Util.extractBits(data[i], 0x7F);
		} else {
			i = -1;
		}
		return i;
	}

	/**
	 * @see #getIeKind()
	 */
	public boolean isSingle1() {
		return (getIeKind() == 0);
	}

	/**
	 * @see #getIeKind()
	 */
	public boolean isSingle2() {
		return (getIeKind() == 1);
	}

	/**
	 * @see #getIeKind()
	 */
	public boolean isVariable() {
		return (getIeKind() == 2);
	}

	/**
	 * 
	 * @return 0 for single1, 1 for single2, 2 for variable or 3 if the
	 *         start index is invalid
	 */
	protected int getIeKind() {
		int i = start;
		if (isValidIndex(i)) {
			// Bit 8 set marks a single-octet element. Type value 0, 1, 3 or 5 in the 0x70 bits
			// gives kind 0 and any other value gives kind 1, so 0x90 (type 1) is kind 0 and 0xA1
			// (type 2) is kind 1. With bit 8 clear the element is variable length (kind 2).
			int j = Util.extractBits(data[i], 0x80);
			if (j == 1) {
				i = Util.extractBits(data[i], 0x70);
				switch (i) {
				case 0:
				case 1:
				case 3:
				case 5:
					return 0;
				default:
					return 1;
				}
			} else {
				i = 2;
			}
		} else {
			i = 3;
		}
		return i;
	}

	/**
	 * getFields calls this on both this decoder and its child with the codeset used to build the
	 * key.
	 */
	protected void setCodeset(int _codeset) {
		codeset = _codeset;
	}

	public int getCodeset() {
		return codeset;
	}
}
