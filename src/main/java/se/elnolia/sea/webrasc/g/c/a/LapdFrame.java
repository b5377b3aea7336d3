package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;
import se.elnolia.sea.webrasc.g.c.TraceDecoder;

/**
 * Decodes one D-channel frame: the address (two octets), the control (one octet for unnumbered
 * frames, else two) and the information after them. It also holds the state the information
 * elements share while they are decoded in order: the active codeset and whether the last shift
 * was a locking one, and whether the interface is a basic one.
 */
public class LapdFrame extends TraceDecoder {

	protected LapdAddress address;
	protected LapdControl control;
	protected LapdInformation information;

	protected boolean allSapis;
	protected int activeCodeset;
	protected boolean lockingShift;
	protected boolean basicInterface;

	public LapdFrame() {
		this(false);
	}

	/**
	 * @param _allSapis
	 *            false decodes the information of SAPI 0 and 63 only
	 */
	public LapdFrame(boolean _allSapis) {
		allSapis = _allSapis;
	}

	@Override
	public void setBuffer(byte[] _buffer, int _start, int _end) {
		super.setBuffer(_buffer, _start, _end);
		setShift(true, 0);
		basicInterface = true;
		address = new LapdAddress(this);
		address.setBuffer(_buffer, _start, Math.min(_end, _start + 1));
		control = new LapdControl(this);
		control.setBuffer(_buffer, _start + 2, _end);
		information = new LapdInformation(this);
		// A frame without information octets leaves the information empty.
		if (control.getEnd() < _end) {
			information.setBuffer(_buffer, control.getEnd() + 1, _end);
		}
		children = new TraceDecoder[] { address, control, information };
	}

	/**
	 * Returns the fields of address, control and information; the elements of the information are
	 * its children (getInformation().getIes()).
	 */
	@Override
	public DataField[] getFields() {
		if (this.fields != null) {
			return this.fields;
		}
		List<DataField> list = new ArrayList<DataField>();
		for (int i = 0; children != null && i < children.length; i++) {
			appendFields(list, children[i].getFields());
		}
		return setFields(list);
	}

	public LapdAddress getAddress() {
		return address;
	}

	public LapdControl getControl() {
		return control;
	}

	public LapdInformation getInformation() {
		return information;
	}

	public boolean decodeAllSapis() {
		return allSapis;
	}

	public int getActiveCodeset() {
		return activeCodeset;
	}

	public boolean isLockingShift() {
		return lockingShift;
	}

	/**
	 * Sets the codeset for the elements that follow. A non-locking shift holds for the next
	 * element only (LapdIE sets codeset 0 again after it).
	 */
	public void setShift(boolean locking, int codeset) {
		lockingShift = locking;
		activeCodeset = codeset;
	}

	public void setBasicInterface(boolean basic) {
		basicInterface = basic;
	}

	/**
	 * Decodes the frame given in hex (spaces allowed, in one or more arguments) and prints the
	 * fields of address, control, information and each element, one line a field: offset, octet
	 * label, mask, type id, value and the octets chained after it.
	 */
	public static void main(String[] args) {
		String hex = String.join("", args).replace(" ", "");
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		LapdFrame frame = new LapdFrame();
		frame.setBuffer(bytes, 0, bytes.length - 1);
		print(frame.getAddress(), frame.getAddress().getFields());
		print(frame.getControl(), frame.getControl().getFields());
		print(frame.getInformation(), frame.getInformation().getFields());
		LapdIE[] ies = frame.getInformation().getIes();
		for (int i = 0; ies != null && i < ies.length; i++) {
			DataField[] fields = ies[i].getFields();
			print(ies[i].getChildren()[0] != null ? ies[i].getChildren()[0] : ies[i], fields);
		}
	}

	private static void print(TraceDecoder decoder, DataField[] fields) {
		System.out.println(decoder.getClass().getSimpleName());
		for (int i = 0; fields != null && i < fields.length; i++) {
			DataField field = fields[i];
			StringBuilder chain = new StringBuilder();
			for (DataField next = field.getNext(); next != null; next = next.getNext()) {
				chain.append(String.format(" %02X", next.getRawValue() & 0xFF));
			}
			System.out.println(String.format("  @%d %2d %02X type %d = %d%s", field.getOffset(),
					field.getOctet(), field.getMask() & 0xFF, field.getType(), field.getValue(),
					chain.length() > 0 ? " +" + chain : ""));
		}
	}
}
