/*
 * Builds small E2 records from int lists and runs each attribute kind over them. writeRecord
 * followed by readValue must give back the written text and leave exactly the bytes shown.
 * validate, through code, must give the expected error code or 0. Each kind's test also tries a
 * place or value the field cannot hold, which must throw AttributeException or yield an error
 * code.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.attrib;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPRoot;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Record;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

/**
 * How the attribute kinds encode their values in an E2 record and decode them, and the error codes
 * of bad values.
 */
class AttributeEncodingTest {
	/**
	 * Every record shares this ID; the tests vary only the bytes.
	 */
	private static final RecordId ID = RecordId.get((byte) 0x10, (byte) 1, (short) 0);

	/**
	 * Each int is narrowed to its low eight bits, so values such as 0xFF need no byte casts at the
	 * call sites.
	 */
	private static E2Record record(int... bytes) {
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) bytes[i];
		}
		return new E2Record(ID, data);
	}

	private static String read(E2Attribute attribute, E2Record record) throws AttributeException {
		return attribute.readValue(record).value;
	}

	/**
	 * Maps a null from validate to 0, so 0 means the value passes.
	 */
	private static int code(Attribute attribute, String value) {
		ErrorInfo error = attribute.validate(AttributeUtils.createAttVal("a", value));
		return error == null ? 0 : error.code;
	}

	@Test
	void integers() throws Exception {
		// Two bytes at offset 1 with range 0 to 9999: 1234 is 0x04D2, written high byte first into
		// bytes 1 and 2, while bytes 0 and 3 keep their 9.
		IntAttribute attribute = new IntAttribute("i", ID, (byte) 1, (byte) 2, (byte) 1, 0, 9999, "");
		E2Record record = record(9, 0, 0, 9);
		attribute.writeRecord("1234", record);
		assertArrayEquals(new byte[] { 9, 0x04, (byte) 0xD2, 9 }, record.getBytes());
		assertEquals("1234", read(attribute, record));
		assertEquals(8003, code(attribute, "12a"));
		assertEquals(8000, code(attribute, "10000"));
		assertEquals(0, code(attribute, "9999"));
		// 3 lies inside 0 to 99, yet it fails with 8000 because of the type.
		assertEquals(8000, code(new IntAttribute("i", ID, (byte) 0, (byte) 1, (byte) 106, 0, 99, ""), "3"), "type 106 takes even values");
		// type 0: any number, shown as wide as the largest value of its bytes (65535: 5 digits)
		IntAttribute plain = new IntAttribute("i", ID, (byte) 0, (byte) 2, (byte) 0, 0, 0, "");
		assertEquals(5, plain.emptyValue().secondCode);
		// 65535 passes although min and max are both 0, so type 0 does not check against that
		// range.
		assertEquals(0, code(plain, "65535"));
		// a place outside the record
		assertThrows(AttributeException.class, () -> new IntAttribute("i", ID, (byte) 3, (byte) 2, (byte) 1, 0, 9, "").readValue(record));
		// Offset 3 plus two bytes reaches index 4 of a four-byte record, so both the read and the
		// write must throw.
		assertThrows(AttributeException.class, () -> new IntAttribute("i", ID, (byte) 3, (byte) 2, (byte) 1, 0, 9, "").writeRecord("1", record));
	}

	@Test
	void numberDigits() throws Exception {
		// Four digits in two bytes, two per byte, high half first: 1 and 2 give 0x12, and * and #
		// give 0xAB. The third byte, 0x77, lies outside the field and stays.
		NumberAttribute four = new NumberAttribute("n", ID, (byte) 0, (byte) 4, (byte) 0, false, (byte) 0, "");
		E2Record record = record(0, 0, 0x77);
		four.writeRecord("12*#", record);
		assertArrayEquals(new byte[] { 0x12, (byte) 0xAB, 0x77 }, record.getBytes());
		assertEquals("12*#", read(four, record));
		// The shorter 9 reads back alone, so no digit of the earlier 12*# leaks into the value.
		four.writeRecord("9", record);
		assertEquals("9", read(four, record));

		// three digits: the unused half byte keeps its value
		NumberAttribute left = new NumberAttribute("n", ID, (byte) 0, (byte) 3, (byte) 0, false, (byte) 0, "");
		// With the flag false, the three digits start in the high half of byte 0. The low half of
		// byte 1 keeps its 5, giving 0x12, 0x35.
		record = record(0, 0x05);
		left.writeRecord("123", record);
		assertArrayEquals(new byte[] { 0x12, 0x35 }, record.getBytes());
		assertEquals("123", read(left, record));
		// With the flag true, the digits end in the low half of byte 1. The high half of byte 0
		// keeps its 5, giving 0x51, 0x23.
		NumberAttribute right = new NumberAttribute("n", ID, (byte) 0, (byte) 3, (byte) 0, true, (byte) 0, "");
		record = record(0x50, 0);
		right.writeRecord("123", record);
		assertArrayEquals(new byte[] { 0x51, 0x23 }, record.getBytes());
		assertEquals("123", read(right, record));

		// Five digits exceed the four the field holds, giving 8004. The same text 1* gives 8077
		// under type 12 but 8127 under type 40; type 13 takes * and # but not -, and type 14 takes
		// -.
		assertEquals(8004, code(four, "12345"));
		assertEquals(8077, code(new NumberAttribute("n", ID, (byte) 0, (byte) 4, (byte) 12, false, (byte) 0, ""), "1*"));
		assertEquals(8127, code(new NumberAttribute("n", ID, (byte) 0, (byte) 4, (byte) 40, false, (byte) 0, ""), "1*"));
		NumberAttribute type13 = new NumberAttribute("n", ID, (byte) 0, (byte) 4, (byte) 13, false, (byte) 0, "");
		assertEquals(0, code(type13, "1*#"));
		assertEquals(8077, code(type13, "1-"));
		assertEquals(0, code(new NumberAttribute("n", ID, (byte) 0, (byte) 4, (byte) 14, false, (byte) 0, ""), "1-2"));
		// a place outside the record
		assertThrows(AttributeException.class, () -> four.writeRecord("12", record(0)));
		// Under type 0, a and F pass while g fails with 8077.
		assertEquals(8077, code(four, "1g"));
		assertEquals(0, code(four, "1aF"));
	}

	@Test
	void stringKinds() throws Exception {
		// Each string attribute gets this owner before writeRecord; its BPRoot has null parameters
		// and is never connected.
		BPMO owner = new BPMO();
		owner.setProxy(new BPRoot("node", null, 14, 0));
		// Each row is the record after writing ab into five bytes at offset 0 of six 9s. The sixth
		// byte shows which kinds write past the field: plain puts 4 there, padded and length-first
		// put 0, and fixed, binary and trimmed leave the 9.
		int[][] stored = {
				{ 'a', 'b', 0, 0, 0, 9 },          // fixed
				{ 'a', 'b', 0, 0, 0, 4 },          // plain: ended by EOT
				{ 'a', 'b', 0, 0, 0, 0 },          // padded: ended by 0
				{ 'a', 'b', 0xFF, 0xFF, 0xFF, 9 }, // binary
				{ 2, 'a', 'b', 0, 0, 0 },          // length first
				{ 'a', 'b', ' ', ' ', ' ', 9 } };  // trimmed
		// The loop index is passed as the kind, so each row must sit at the index of the kind it
		// shows.
		for (int kind = 0; kind < stored.length; kind++) {
			StrAttribute attribute = new StrAttribute("s", ID, (byte) 0, (byte) 5, (byte) 0, kind, "");
			attribute.setOwner(owner);
			E2Record record = record(9, 9, 9, 9, 9, 9);
			attribute.writeRecord("ab", record);
			assertArrayEquals(record(stored[kind]).getBytes(), record.getBytes(), "kind " + kind);
			assertEquals("ab", read(attribute, record), "kind " + kind);
		}
		StrAttribute attribute = new StrAttribute("s", ID, (byte) 0, (byte) 5, (byte) 0, StrAttribute.KIND_FIXED, "");
		// Five characters fit the five bytes; six give 8004.
		assertEquals(8004, code(attribute, "abcdef"));
		assertEquals(0, code(attribute, "abcde"));
		// a character the field cannot hold: the write fails, it is not taken as done
		attribute.setOwner(owner);
		// validate lets é through, so the bad character only shows when writing, which must then
		// throw.
		assertEquals(0, code(attribute, "caf\u00e9"));
		assertThrows(AttributeException.class, () -> attribute.writeRecord("caf\u00e9", record(9, 9, 9, 9, 9)));
		// Under type 12, the text -1 fails with 8003 and 12 passes.
		StrAttribute number = new StrAttribute("s", ID, (byte) 0, (byte) 5, (byte) 12, StrAttribute.KIND_FIXED, "");
		assertEquals(8003, code(number, "-1"));
		assertEquals(0, code(number, "12"));
	}

	@Test
	void marker() throws Exception {
		// Slots at bytes 1, 3 and 5, the value being the marked slot's number from 0: writing 1
		// puts * at byte 3 and - at the other two.
		MarkerAttribute attribute = new MarkerAttribute("m", ID, (byte) 1, (byte) 2, (byte) 3, "");
		E2Record record = record(0, 0, 0, 0, 0, 0);
		// All-zero bytes mark no slot, and that reads back as the empty string.
		assertEquals("", read(attribute, record));
		attribute.writeRecord("1", record);
		assertArrayEquals(new byte[] { 0, '-', 0, '*', 0, '-' }, record.getBytes());
		assertEquals("1", read(attribute, record));
		assertEquals(8003, code(attribute, "x"));
		// a number, but no byte: the write fails, it is not taken as done
		assertThrows(AttributeException.class, () -> attribute.writeRecord("200", record));
		// only the numbers of the slots pass: a number of no slot would mark none
		assertEquals(0, code(attribute, "2"));
		// Each of these fails validation with 8000, while the direct write of 200 above throws
		// instead.
		for (String noSlot : new String[] { "3", "-1", "200", "256" }) {
			assertEquals(8000, code(attribute, noSlot), noSlot);
		}
	}
}
