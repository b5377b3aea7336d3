package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.c.DataField;
import se.elnolia.sea.webrasc.g.c.TraceDecoder;

/**
 * Decodes one UUIE, the exchange's own elements carried in a User-user element of data type 254:
 * bit 8 of the first octet set is a one-octet element (identifier in bits 7-5), else the octet is
 * the identifier and a length octet follows. getFields hands the work to the decoder chosen for the
 * identifier; unknown identifiers get SingleUUIE or VariableUUIE.
 * <p>
 * The identifier of each UUIE is not in the code. The table below is a choice made here, not the
 * exchange's numbering: the one-octet elements are numbered 1 to 7 and the others from 0x01 in
 * the alphabetical order of their class names.
 */
public class LapdUUIE extends LapdIE {

	public LapdUUIE(LapdFrame _frame) {
		super(_frame);
	}

	@Override
	public DataField[] getFields() {
		// The chosen decoder is built once and cached, like LapdIE does.
		if (children == null) {
			if (!isValidIndex(start)) {
				return null;
			}
			children = new TraceDecoder[] { newDecoder(byteAt(start)) };
			children[0].setBuffer(data, start, end);
		}
		return children[0].getFields();
	}

	private LapdUUIE newDecoder(int octet) {
		if ((octet & 0x80) != 0) {
			switch ((octet & 0x70) >> 4) {
			case 1:
				return new ClcUUIE(frame);
			case 2:
				return new GrSingleUUIE(frame);
			case 3:
				return new RtiUUIE(frame);
			case 4:
				return new SodUUIE(frame);
			case 5:
				return new SorUUIE(frame);
			case 6:
				return new TcmUUIE(frame);
			case 7:
				return new TfrdUUIE(frame);
			default:
				return new SingleUUIE(frame);
			}
		}
		switch (octet) {
		case 0x01:
			return new AcoUUIE(frame);
		case 0x02:
			return new AddnamUUIE(frame);
		case 0x03:
			return new AddnumUUIE(frame);
		case 0x04:
			return new AsfUUIE(frame);
		case 0x05:
			return new AuthUUIE(frame);
		case 0x06:
			return new CcnUUIE(frame);
		case 0x07:
			return new CcnamUUIE(frame);
		case 0x08:
			return new CidUUIE(frame);
		case 0x09:
			return new ClravaUUIE(frame);
		case 0x0A:
			return new CmpnamUUIE(frame);
		case 0x0B:
			return new CmpnumUUIE(frame);
		case 0x0C:
			return new CpnUUIE(frame);
		case 0x0D:
			return new DflnumUUIE(frame);
		case 0x0E:
			return new DraUUIE(frame);
		case 0x0F:
			return new ErsUUIE(frame);
		case 0x10:
			return new GrUUIE(frame);
		case 0x11:
			return new IsfUUIE(frame);
		case 0x12:
			return new IssUUIE(frame);
		case 0x13:
			return new NsnUUIE(frame);
		case 0x14:
			return new PrirUUIE(frame);
		case 0x15:
			return new RopUUIE(frame);
		case 0x16:
			return new RtrUUIE(frame);
		case 0x17:
			return new TcUUIE(frame);
		case 0x18:
			return new UuiUUIE(frame);
		default:
			return new VariableUUIE(frame);
		}
	}
}
