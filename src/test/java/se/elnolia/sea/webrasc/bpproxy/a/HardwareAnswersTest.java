/*
 * Builds hardware answers as byte arrays and checks what HardwareEntry, IndDataQuestion and
 * IPUIRecord read from them and compute. The entry helper lays out the card answer all three
 * HardwareEntry tests parse, so those tests differ only in the result, flag, type and record bytes
 * they pass. The error cases cover a nonzero result, an answer too short to hold records, and a
 * blank title.
 */
package se.elnolia.sea.webrasc.bpproxy.a;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The hardware answers as the card link reads them, on made answers (a five-byte header, then
 * the data): a card's hardware entry (type, records, groups, lookup tables, the short type A and
 * B forms), an extension's individual data question and an IPUI record, with their error paths.
 */
class HardwareAnswersTest {

	/** A card's answer: address, result, flags, type, state, three bytes, the records. */
	private static byte[] entry(int result, int flags, int type, int[]... records) {
		// Fourteen fixed bytes, then five per record; byte 5 is always 7, the card the groups
		// report, byte 13 holds the record count, and unset bytes stay 0.
		byte[] b = new byte[14 + 5 * records.length];
		b[5] = 7;
		b[6] = (byte) result;
		b[7] = (byte) flags;
		b[8] = (byte) type;
		b[13] = (byte) records.length;
		for (int r = 0; r < records.length; r++)
			for (int i = 0; i < 5; i++)
				b[14 + 5 * r + i] = (byte) records[r][i];
		return b;
	}

	@Test
	void cardEntry() {
		// The records are of kinds 5 and 14; flags 0xC0 make the entry secured and hidden, where
		// flags 0 leave it unsecured.
		HardwareEntry he = new HardwareEntry(entry(0, 0xC0, 39, new int[] { 0, 5, 16, 2, 8 }, new int[] { 0, 14, 40, 1, 1 }), "DLC");
		assertEquals(39, he.getType(), "the type the answer reports");
		assertEquals(2, he.getCardInfos().length);
		// For kind 5 the record 0,5,16,2,8 yields two groups; the second starts at 16 + 8 = 24
		// with step 8.
		GroupInfo[] groups = he.getGroups((byte) 5);
		assertEquals(2, groups.length);
		assertEquals(7, groups[1].card);
		assertEquals(24, groups[1].address);
		assertEquals(8, groups[1].step);
		// countMatches returns one number per kind asked, and computeTotal is their sum here, 16 +
		// 1 = 17.
		assertArrayEquals(new int[] { 16, 1 }, he.countMatches(new byte[] { 5, 14 }));
		assertEquals(17, he.computeTotal());
		assertTrue(he.isSecured() && he.isHidden());
		// matchesHeaders looks for the header's kind among the records: 5 is present, 9 is not.
		assertTrue(he.matchesHeaders(new E2BaseHeader[] { new E2BaseHeader(1, 0, (byte) 5, "", false, false, false) }));
		assertFalse(he.matchesHeaders(new E2BaseHeader[] { new E2BaseHeader(1, 0, (byte) 9, "", false, false, false) }));
		assertFalse(he.isTypeA() || he.isTypeB());

		// the lookup tables: the same groups are equal, other ones not; IPU (14) records stay out
		assertEquals(he, new HardwareEntry(entry(0, 0, 39, new int[] { 0, 5, 16, 2, 8 }), "x"));
		// Only the step differs, 8 against 4, and that alone makes the entries unequal.
		assertNotEquals(he, new HardwareEntry(entry(0, 0, 39, new int[] { 0, 5, 16, 2, 4 }), "x"));
	}

	@Test
	void shortForms() {
		// Type 35 is short form A, which adds a record with subType 1; type 38 is form B with
		// subType 4.
		HardwareEntry a = new HardwareEntry(entry(0, 0, 35, new int[] { 0, 5, 16, 1, 1 }));
		assertTrue(a.isTypeA());
		assertEquals(2, a.getCardInfos().length, "the sub type record added");
		assertEquals(1, a.getCardInfos()[1].subType);
		HardwareEntry b = new HardwareEntry(entry(0, 0, 38));
		assertTrue(b.isTypeB());
		assertEquals(4, b.getCardInfos()[0].subType);
		// Two type A entries compare equal even though only one carries a record.
		assertEquals(a, new HardwareEntry(entry(0, 0, 35)), "two type A entries are equal");
		// Under type 39 the first record byte picks the form: 4 for B, 1 for A.
		assertTrue(new HardwareEntry(entry(0, 0, 39, new int[] { 4, 0, 0, 0, 0 })).isTypeB(), "generic form with sub type 4");
		assertTrue(new HardwareEntry(entry(0, 0, 39, new int[] { 1, 0, 0, 0, 0 })).isTypeA(), "generic form with sub type 1");
	}

	@Test
	void cardEntryErrors() {
		// Result 5 skips type handling: the type reads 39 though 35 was sent, and no records are
		// read.
		HardwareEntry missing = new HardwareEntry(entry(5, 0, 35));
		assertEquals(39, missing.getType(), "result 5: no type handling");
		assertEquals(0, missing.getCardInfos().length);
		// Ten bytes end before the record count at byte 13, so no records are read.
		assertEquals(0, new HardwareEntry(new byte[10]).getCardInfos().length, "an answer without records");
		// A title of one blank counts as empty and sets result code 6.
		HardwareEntry untitled = new HardwareEntry(entry(0, 0, 39), " ");
		assertEquals(6, untitled.getResultCode(), "an empty title");
		assertFalse(new HardwareEntry(entry(0, 0, 39)).isSecured());
	}

	@Test
	void indDataQuestion() {
		IndDataQuestion q = new IndDataQuestion(2, 1, 18);
		assertEquals(2, q.getMessageType());
		q.setFirstFlags(true, true, false, true);
		assertTrue(q.isFlagOne() && q.isFlagTwo() && !q.isFlagThree() && q.isFlagFour());
		q.setSecondFlags(true, false, true, false);
		assertEquals(2, q.countSetBits());
		assertTrue(q.hasPayload());
		// The slot state depends on the code and on the slot-position nibble of byte 16: with
		// neither it is STATUS_UNDEFINED, with code 39 alone it is 2.
		assertEquals(IndDataQuestion.STATUS_UNDEFINED, q.getSlotState((byte) 1), "no slot positions, no code");
		q.setCode((byte) 39);
		assertEquals(2, q.getSlotState((byte) 1));
		// The test writes into this array, and the following reads see the change.
		byte[] raw = q.getRawBytes();
		raw[16] = (byte) 0x10 | 0x0B; // high nibble: slot positions; flags one, two, four
		raw[17] = 0x21; // slot 2 set (bit 5), bit 0
		assertEquals(IndDataQuestion.STATUS_OK, q.getSlotState((byte) 1));
		assertEquals(IndDataQuestion.STATUS_SET, q.getSlotState((byte) 2));
		raw[16] = (byte) 0x20 | 0x03;
		assertEquals(0, q.getPriority(), "priority 1 with flags one and two counts as 0");
		// A question copied through the constructor equals the original; a different second
		// argument makes it unequal.
		assertEquals(q, new IndDataQuestion(q));
		assertNotEquals(q, new IndDataQuestion(2, 2, 18));

		// parseProtocol accepts lower-case sip and maps unknown text and null to UNDEFINED.
		assertEquals(IndDataQuestion.Protocol.SIP, IndDataQuestion.parseProtocol("sip"));
		assertEquals(IndDataQuestion.Protocol.UNDEFINED, IndDataQuestion.parseProtocol("x"));
		assertEquals(IndDataQuestion.Protocol.UNDEFINED, IndDataQuestion.parseProtocol(null));
	}

	@Test
	void ipuiRecord() {
		IPUIRecord r = new IPUIRecord((byte) 3, new byte[] { 0x12, 0x34, 0x56 });
		// The three value bytes read as one big-endian number, 0x123456, and toBytes puts the
		// first argument in front of them.
		assertEquals(0x123456, r.getValue());
		assertArrayEquals(new byte[] { 3, 0x12, 0x34, 0x56 }, r.toBytes());
		// padValue keeps the given leading byte and fills the rest with 0xFF; trimmedValueHex
		// drops that fill to give 12.
		r.padValue(0x12);
		assertEquals(0x12ffff, r.getValue());
		assertEquals("12", r.trimmedValueHex());
		assertEquals("3 12", r.toString());
		// The value needs three bytes, so two make the constructor throw.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> new IPUIRecord((byte) 1, new byte[2]));
	}
}
