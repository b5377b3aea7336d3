/*
 * Decodes LAPD frames written in hex and checks the fields the decoders produce. For the address,
 * control and information parts, and for each information element in turn, it checks each
 * DataField's byte offset, bit mask, octet label and masked value. Values that span several octets
 * are read by following a field's next chain, and chars joins such a chain as text. The last test
 * runs LapdFrame.main on hex split across two arguments and checks its printed lines.
 */
package se.elnolia.sea.webrasc.g.c.a;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;
import se.elnolia.sea.webrasc.g.c.TraceDecoder;

class LapdFrameTest {

	/**
	 * Spaces are dropped and each pair of hex digits becomes one byte; with an odd digit count,
	 * the integer division drops the last digit.
	 */
	static LapdFrame decode(String hex) {
		String h = hex.replace(" ", "");
		byte[] bytes = new byte[h.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			// Parsed in radix 16, then narrowed to a byte, so "FF" keeps its bit pattern as -1.
			bytes[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
		}
		LapdFrame frame = new LapdFrame();
		// The third argument is the index of the last byte, not a count: "02 81 03" passes 2.
		frame.setBuffer(bytes, 0, bytes.length - 1);
		return frame;
	}

	/** The element decoders of the frame, each decoded in order (so that shifts apply). */
	static TraceDecoder[] elements(LapdFrame frame) {
		LapdIE[] ies = frame.getInformation().getIes();
		TraceDecoder[] result = new TraceDecoder[ies.length];
		for (int i = 0; i < ies.length; i++) {
			// The fields are requested only so that this element is decoded now, in frame order.
			// The result is dropped, and the element's decoder is then taken from its first child.
			ies[i].getFields();
			result[i] = ies[i].getChildren()[0];
		}
		return result;
	}

	static DataField field(TraceDecoder decoder, int type) {
		// findFieldIn gives null when no field has the type; the assertion turns that into a
		// message naming the decoder class.
		DataField field = TraceDecoder.findFieldIn(type, decoder.getFields());
		assertNotNull(field, "no field of type " + type + " in " + decoder.getClass().getSimpleName());
		return field;
	}

	/**
	 * The value is the masked bits shifted down. For the TEI, 0x81 & 0xFE is 0x80, which shifted
	 * by one gives 64. An octet label of 0 marks a field without a label.
	 */
	static void assertField(TraceDecoder decoder, int type, int offset, int mask, int octet, int value) {
		DataField field = field(decoder, type);
		assertEquals(offset, field.getOffset(), "offset");
		assertEquals(mask, field.getMask(), "mask");
		assertEquals(octet, field.getOctet(), "octet label");
		assertEquals(value, field.getValue(), "value");
	}

	static String chars(DataField first) {
		// collectChain gathers the field and its next fields; fieldsToChars turns the values 31 32
		// 33 into "123".
		return Util.fieldsToChars(TraceDecoder.collectChain(first));
	}

	@Test
	void setupGivesAddressControlHeaderChannelIdAndCalledNumber() {
		// Offsets 0 and 1 hold the address, 2 and 3 the control, 4 the discriminator, 5 the call
		// reference length, 6 the call reference and 7 the message type. Elements begin at 8.
		LapdFrame frame = decode("02 81 00 00 08 01 05 05 A1 18 01 89 70 04 81 31 32 33");
		// SAPI is 0x02 & 0xFC = 0, and CR is 0x02 & 0x02 shifted to 1.
		assertField(frame.getAddress(), LapdAddress.Field.SAPI, 0, 0xFC, 10, 0);
		assertField(frame.getAddress(), LapdAddress.Field.CR, 0, 0x02, 0, 1);
		assertField(frame.getAddress(), LapdAddress.Field.TEI, 1, 0xFE, 20, 64);
		assertTrue(frame.getControl().isInformation());
		assertField(frame.getControl(), LapdControl.Field.SEND_SEQUENCE, 2, 0xFE, 10, 0);
		assertField(frame.getControl(), LapdControl.Field.RECEIVE_SEQUENCE, 3, 0xFE, 20, 0);
		LapdInformation info = frame.getInformation();
		assertField(info, LapdInformation.I_Field.PROTOCOL_DISCRIMINATOR, 4, 0xFF, 10, 8);
		assertField(info, LapdInformation.I_Field.CALL_REF_LENGTH, 5, 0x0F, 0, 1);
		assertField(info, LapdInformation.I_Field.CALL_REF_FLAG, 6, 0x80, 30, 0);
		assertField(info, LapdInformation.I_Field.CALL_REF_VALUE, 6, 0x7F, 0, 5);
		assertField(info, LapdInformation.I_Field.MESSAGE_TYPE, 7, 0x7F, 0, 5);

		TraceDecoder[] ies = elements(frame);
		assertEquals(3, ies.length);
		assertInstanceOf(SendComplIE.class, ies[0]);
		// A single-octet element: 0xA1 & 0x7F gives 0x21.
		assertField(ies[0], SendComplIE$Field.OCTET1_BITS7_1, 8, 0x7F, 0, 0x21);
		assertInstanceOf(ChannelIdIE.class, ies[1]);
		assertField(ies[1], ChannelIdIE$Field.IDENTIFIER, 9, 0x7F, 0, 0x18);
		assertField(ies[1], ChannelIdIE$Field.LENGTH, 10, 0xFF, 20, 1);
		assertField(ies[1], ChannelIdIE$Field.OCTET3_EXT, 11, 0x80, 30, 1);
		assertField(ies[1], ChannelIdIE$Field.PREFERRED_EXCLUSIVE, 11, 0x08, 0, 1);
		assertField(ies[1], ChannelIdIE$Field.INFO_CHANNEL_SELECTION, 11, 0x03, 0, 1);
		assertEquals(10, ies[1].getFields().length);
		assertInstanceOf(CLDPNumIE.class, ies[2]);
		assertField(ies[2], CLDPNumIE$Field.IE_LENGTH, 13, 0xFF, 20, 4);
		assertField(ies[2], CLDPNumIE$Field.TYPE_OF_NUMBER, 14, 0x70, 0, 0);
		assertField(ies[2], CLDPNumIE$Field.NUMBERING_PLAN, 14, 0x0F, 0, 1);
		// The field holds the first digit, 0x31, and chains the remaining digits.
		assertField(ies[2], CLDPNumIE$Field.NUMBER_DIGITS, 15, 0x7F, 0, 0x31);
		assertEquals("123", chars(field(ies[2], CLDPNumIE$Field.NUMBER_DIGITS)));
		assertEquals(8, ies[2].getFields().length);
	}

	@Test
	void numbersTellPlanNineAndReadOctet3a() {
		// Octet 3 is 0x89, so the plan is 0x89 & 0x0F = 9. The type is then listed as
		// PRIVATE_TYPE_OF_NUMBER and TYPE_OF_NUMBER is absent.
		TraceDecoder called = elements(decode("02 81 00 00 08 01 05 05 70 04 89 31 32 33"))[0];
		assertEquals(0, field(called, CLDPNumIE$Field.PRIVATE_TYPE_OF_NUMBER).getValue());
		assertNull(TraceDecoder.findFieldIn(CLDPNumIE$Field.TYPE_OF_NUMBER, called.getFields()));

		// Octet 3 is 0x01, whose extension bit is 0, so octet 3a at 11 is read (0x81: extension 1,
		// screening 1). Octet 4 at 12, labelled 40, starts the digits.
		TraceDecoder calling = elements(decode("02 81 00 00 08 01 05 05 6C 05 01 81 31 32 33"))[0];
		assertInstanceOf(CPNumIE.class, calling);
		assertField(calling, CPNumIE$Field.OCTET3_EXT, 10, 0x80, 30, 0);
		assertField(calling, CPNumIE$Field.OCTET3A_EXT, 11, 0x80, 31, 1);
		assertField(calling, CPNumIE$Field.SCREENING_INDICATOR, 11, 0x03, 0, 1);
		assertField(calling, CPNumIE$Field.OCTET4_EXT, 12, 0x80, 40, 0);
		assertEquals("123", chars(field(calling, CPNumIE$Field.DIGITS)));
	}

	@Test
	void disconnectGivesCauseAndItsVariants() {
		// Call reference 0x85 gives flag 1 and value 5; the message type is 0x45.
		LapdFrame frame = decode("02 81 02 02 08 01 85 45 08 02 80 90");
		assertField(frame.getInformation(), LapdInformation.I_Field.CALL_REF_FLAG, 6, 0x80, 30, 1);
		assertField(frame.getInformation(), LapdInformation.I_Field.MESSAGE_TYPE, 7, 0x7F, 0, 0x45);
		TraceDecoder cause = elements(frame)[0];
		assertInstanceOf(CauseIE.class, cause);
		// Octet 3 is 0x80: extension 1, so there is no octet 3a, and the location is 0. Octet 4 is
		// 0x90, and 0x90 & 0x7F = 16.
		assertField(cause, CauseIE$Field.OCTET3_EXT, 10, 0x80, 30, 1);
		assertField(cause, CauseIE$Field.LOCATION, 10, 0x0F, 0, 0);
		assertField(cause, CauseIE$Field.OCTET4_EXT, 11, 0x80, 40, 1);
		assertField(cause, CauseIE$Field.CAUSE_VALUE, 11, 0x7F, 0, 16);
		assertEquals(9, cause.getFields().length);

		// With octet 3 at 0x00 (extension 0), octet 3a at 11 comes in and the cause value moves to
		// 12.
		cause = elements(decode("02 81 02 02 08 01 85 45 08 03 00 80 90"))[0];
		assertField(cause, CauseIE$Field.OCTET3A_EXT, 11, 0x80, 31, 1);
		assertField(cause, CauseIE$Field.RECOMMENDATION, 11, 0x7F, 0, 0);
		assertField(cause, CauseIE$Field.CAUSE_VALUE, 12, 0x7F, 0, 16);

		// For 0xC2, (0xC2 & 0x60) >> 5 = 2 and the location is 2. The cause is then listed as
		// NATIONAL_CAUSE_VALUE instead of CAUSE_VALUE.
		cause = elements(decode("02 81 02 02 08 01 85 45 08 02 C2 90"))[0];
		assertField(cause, CauseIE$Field.CODING_STANDARD, 10, 0x60, 0, 2);
		assertField(cause, CauseIE$Field.LOCATION, 10, 0x0F, 0, 2);
		assertField(cause, CauseIE$Field.NATIONAL_CAUSE_VALUE, 11, 0x7F, 0, 16);
		assertNull(TraceDecoder.findFieldIn(CauseIE$Field.CAUSE_VALUE, cause.getFields()));

		cause = elements(decode("02 81 02 02 08 01 85 45 08 03 80 90 01"))[0];
		// The length of 3 leaves a third octet after octets 3 and 4; it becomes the diagnostic at
		// 12, labelled 50.
		assertField(cause, CauseIE$Field.DIAGNOSTIC, 12, 0xFF, 50, 1);
	}

	@Test
	void teiManagementGivesTheUiLayout() {
		// SAPI is 0xFC >> 2 = 63 and TEI is 0xFF & 0xFE >> 1 = 127. With control 03, the
		// information takes the management layout: entity, a two-octet reference, message type,
		// then action and extension sharing octet 7.
		LapdFrame frame = decode("FC FF 03 0F 12 34 01 FF");
		assertField(frame.getAddress(), LapdAddress.Field.SAPI, 0, 0xFC, 10, 63);
		assertField(frame.getAddress(), LapdAddress.Field.TEI, 1, 0xFE, 20, 127);
		assertTrue(frame.getControl().isUnnumbered());
		assertField(frame.getControl(), LapdControl.U_Field.TYPE, 2, 0xEC, 10, 0);
		LapdInformation info = frame.getInformation();
		assertField(info, LapdInformation.UI_Field.ENTITY, 3, 0xFF, 10, 15);
		DataField reference = field(info, LapdInformation.UI_Field.REFERENCE);
		assertEquals(20, reference.getOctet());
		assertEquals(0x12, reference.getValue());
		assertEquals(0x34, reference.getNext().getValue());
		assertEquals(5, reference.getNext().getOffset());
		assertField(info, LapdInformation.UI_Field.MESSAGE_TYPE, 6, 0xFF, 40, 1);
		assertField(info, LapdInformation.UI_Field.ACTION, 7, 0xFE, 50, 127);
		assertField(info, LapdInformation.UI_Field.EXTENSION, 7, 0x01, 0, 1);
		// Exactly five fields are listed, and with this layout there is no element list at all.
		assertEquals(5, info.getFields().length);
		assertNull(info.getIes());
	}

	@Test
	void otherSapisFrmrAndShortFramesAreDecodedByTheirRules() {
		// SAPI 0x40 >> 2 = 16 fits no layout, so the information part has neither fields nor
		// elements.
		LapdFrame sapi16 = decode("40 FF 03 0F 12 34 01 FF");
		assertEquals(16, sapi16.getAddress().getField(LapdAddress.Field.SAPI).getValue());
		assertNull(sapi16.getInformation().getFields());
		assertNull(sapi16.getInformation().getIes());

		// Control 87 gives the FRMR layout. Octet 5 (0x04) shifted gives send sequence 2, octet 6
		// (0x06 & 0x01) gives 0, and octet 7 ((0x0A & 0x02) >> 1) gives 1.
		LapdInformation frmr = decode("00 81 87 0F 02 04 06 0A").getInformation();
		DataField rejected = field(frmr, LapdInformation.FRMR_Field.REJECTED_CONTROL);
		assertEquals(0x0F, rejected.getValue());
		assertEquals(0x02, rejected.getNext().getValue());
		assertField(frmr, LapdInformation.FRMR_Field.SEND_SEQUENCE, 5, 0xFE, 30, 2);
		assertField(frmr, LapdInformation.FRMR_Field.COMMAND_RESPONSE, 6, 0x01, 0, 0);
		assertField(frmr, LapdInformation.FRMR_Field.FLAG_X, 7, 0x02, 0, 1);

		// Address and control only: no information, and nothing read past the buffer.
		LapdFrame shortFrame = decode("02 81 03");
		// Three bytes give just the address and control fields, eight in all.
		assertEquals(8, shortFrame.getFields().length);
		assertNull(shortFrame.getInformation().getFields());
		// The called number claims nine octets but only 0x81 and 0x31 follow, so the digits stop
		// at the buffer's end after "1".
		LapdFrame truncated = decode("02 81 00 00 08 01 05 05 70 09 81 31");
		assertEquals("1", chars(field(elements(truncated)[0], CLDPNumIE$Field.NUMBER_DIGITS)));
	}

	@Test
	void facilityGivesTheCallingNameInvoke() {
		// Offset 10 holds profile 0x91 & 0x1F = 17 and offset 11 the invoke header A1 0B. The
		// invoke id INTEGER has its value at 15 and the operation at 18, then the name 80 03 at 19
		// with its characters from 21.
		TraceDecoder facility = elements(decode(
				"02 81 00 00 08 01 05 62 1C 0E 91 A1 0B 02 01 01 02 01 00 80 03 41 42 43"))[0];
		assertInstanceOf(FacilityIE.class, facility);
		assertField(facility, FacilityIE$Field.IE_IDENTIFIER, 8, 0x7F, 0, 0x1C);
		assertField(facility, FacilityIE$Field.LENGTH, 9, 0xFF, 20, 14);
		assertField(facility, FacilityIE$Field.PROTOCOL_PROFILE, 10, 0x1F, 0, 17);
		assertField(facility, Asn1InvokePDU$Field.INVOKE_ID, 15, 0xFF, 0, 1);
		assertField(facility, Asn1InvokePDU$Field.OPERATION, 18, 0xFF, 0, 0);
		assertNull(TraceDecoder.findFieldIn(Asn1InvokePDU$Field.ARGUMENT, facility.getFields()));
		DataField nameHeader = field(facility, Asn1Name$Field.VALUE);
		assertEquals(19, nameHeader.getOffset());
		assertEquals(0x80, nameHeader.getValue());
		assertEquals(3, nameHeader.getNext().getValue());
		DataField name = field(facility, Asn1NameData$Field.VALUE);
		assertEquals(21, name.getOffset());
		assertEquals("ABC", chars(name));
		// The invoke header (A1 0B) is listed untyped, with its length chained.
		DataField first = facility.getFields()[6];
		// Offset 11 is the A1 tag; its type of -1 marks a field with no assigned type.
		assertEquals(11, first.getOffset());
		assertEquals(-1, first.getType());
		assertEquals(0x0B, first.getNext().getValue());
	}

	@Test
	void anOperationWhoseFirstDecoderDoesNotCompleteIsDecodedAsArgument() {
		// Operation 1 is first tried as the called name; the argument is no name, so the called
		// name does not complete and the user-user service decodes it.
		TraceDecoder facility = elements(decode(
				"02 81 00 00 08 01 05 62 1C 11 91 A1 0E 02 01 07 02 01 01 30 06 81 01 01 82 01 FF"))[0];
		// Offset 18 holds operation 1, listed as the argument because the called name did not
		// complete. SERVICE and PREFERRED are read from 23 and 26.
		assertField(facility, Asn1InvokePDU$Field.ARGUMENT, 18, 0xFF, 0, 1);
		assertNull(TraceDecoder.findFieldIn(Asn1InvokePDU$Field.OPERATION, facility.getFields()));
		assertField(facility, Asn1UserUserService$Field.SERVICE, 23, 0xFF, 0, 1);
		assertField(facility, Asn1UserUserService$Field.PREFERRED, 26, 0xFF, 0, 0xFF);
	}

	@Test
	void berElementsOfTheComponentRange() {
		// A high tag number ([31], two octets) and a long-form length are read; an element that
		// runs past the range is not valid and ends the list.
		TraceDecoder facility = elements(decode(
				"02 81 00 00 08 01 05 62 1C 0B 91 9F 1F 81 02 41 42 04 05 01 02"))[0];
		DataField[] fields = facility.getFields();
		// The header chain is 9F 1F 81 02: tag octets, then a long-form length of 2. The name "AB"
		// sits at 15. The 04 05 that follows claims five octets where two remain, so only eight
		// fields are listed.
		assertEquals(8, fields.length);
		DataField header = fields[6];
		assertEquals(0x9F, header.getValue());
		assertEquals(4, TraceDecoder.collectChain(header).length);
		assertEquals("AB", chars(fields[7]));
		assertEquals(15, fields[7].getOffset());
	}

	@Test
	void callDeflectionListsTheSubaddressAndBothIndicators() {
		// Operation 13: address (number "12", user-specified subaddress 55 with odd count TRUE),
		// then the presentation-allowed BOOLEAN.
		TraceDecoder facility = elements(decode("02 81 00 00 08 01 05 62 1C 1C 91 A1 19 02 01 01 02 01 0D"
				+ "30 11 30 0C 80 02 31 32 30 06 04 01 55 01 01 FF 01 01 FF"))[0];
		// Offsets count from the frame start: the subaddress octet 55 at 31, then the BOOLEAN
		// values FF at 34 and 37.
		assertField(facility, Asn1NSAPSubaddress$Field.VALUE, 31, 0xFF, 0, 0x55);
		assertField(facility, Asn1UserSpecifiedSubaddress$Field.ODD_COUNT, 34, 0xFF, 0, 0xFF);
		assertField(facility, Asn1CallDeflection$Field.indicator, 37, 0xFF, 0, 0xFF);
	}

	@Test
	void aocsCurrencyInfoGivesChargedItemAndSpecialChargingCode() {
		// Operation 31: a list of one currency info, charged item ENUMERATED 0, special code INTEGER 5.
		TraceDecoder facility = elements(decode(
				"02 81 00 00 08 01 05 62 1C 13 91 A1 10 02 01 01 02 01 1F 30 08 30 06 0A 01 00 02 01 05"))[0];
		// The ENUMERATED value sits at 25 and the INTEGER 5 at 28, each after its tag and length
		// octets.
		assertField(facility, Asn1AocsCurrencyInfo$Field.currency, 25, 0xFF, 0, 0);
		assertField(facility, Asn1AocsCurrencyInfo$Field.rateCode, 28, 0xFF, 0, 5);
	}

	@Test
	void networkFacilitiesKeepEveryCharacterOfTheNetworkIdentification() {
		TraceDecoder netFac = elements(decode("02 81 00 00 08 01 05 62 20 05 03 A1 41 42 05"))[0];
		assertInstanceOf(NetFacIE.class, netFac);
		// The identification's chain yields both characters, 41 and 42.
		assertEquals("AB", chars(field(netFac, NetFacIE$Field.NETWORK_ID)));
	}

	@Test
	void lockingAndNonLockingShiftsChooseTheCodeset() {
		// 0x95 has bit 4 clear and codeset 0x95 & 0x07 = 5, so both following 1A elements are read
		// in codeset 5.
		TraceDecoder[] locking = elements(decode("02 81 00 00 08 01 05 62 95 1A 02 81 81 1A 02 81 81"));
		assertInstanceOf(ShiftIE.class, locking[0]);
		assertField(locking[0], ShiftIE$Field.OCTET1_BIT4, 8, 0x08, 0, 0);
		assertField(locking[0], ShiftIE$Field.OCTET1_BITS3_1, 8, 0x07, 0, 5);
		assertInstanceOf(ChargeAdviceIE.class, locking[1]);
		assertInstanceOf(ChargeAdviceIE.class, locking[2]);

		// 0x9D sets bit 4, so codeset 5 covers only the next element. The second 1A falls back to
		// codeset 0, where it is decoded as a VariableIE.
		TraceDecoder[] nonLocking = elements(decode("02 81 00 00 08 01 05 62 9D 1A 02 81 81 1A 02 81 81"));
		assertField(nonLocking[0], ShiftIE$Field.OCTET1_BIT4, 8, 0x08, 0, 1);
		assertInstanceOf(ChargeAdviceIE.class, nonLocking[1]);
		assertInstanceOf(VariableIE.class, nonLocking[2]);
		assertEquals(0, ((LapdIE) nonLocking[2]).getCodeset());
		assertEquals(5, ((LapdIE) nonLocking[1]).getCodeset());
	}

	@Test
	void userUserElementCarriesTwoUuies() {
		// Offset 10 holds discriminator 00 and offset 11 data type FE. At 12, 0x91 & 0x0F = 1
		// forms a one-octet UUIE, then identifier 08, length 02 and the octets 12 34.
		TraceDecoder uui = elements(decode("02 81 00 00 08 01 05 20 7E 07 00 FE 91 08 02 12 34"))[0];
		assertInstanceOf(UserUserIE.class, uui);
		assertField(uui, UserUserIE$Field.PROTOCOL_DISCRIMINATOR, 10, 0xFF, 30, 0);
		assertField(uui, UserUserIE$Field.DATA_TYPE, 11, 0xFF, 40, 254);
		// The one-octet UUIE at 12, then the UUIE with identifier 8 and two octets at 13.
		assertField(uui, ClcUUIE$Field.VALUE, 12, 0x0F, 0, 1);
		assertField(uui, CidUUIE$Field.IDENTIFIER, 13, 0x7F, 0, 8);
		assertField(uui, CidUUIE$Field.LENGTH, 14, 0xFF, 20, 2);
		DataField digits = field(uui, CidUUIE$Field.DIGIT);
		assertEquals(15, digits.getOffset());
		// The two octets 12 and 34 give four chained digit fields.
		assertEquals(4, TraceDecoder.collectChain(digits).length);
		assertEquals(12, uui.getFields().length);
	}

	@Test
	void progressIndicatorLabelsOctet4As40() {
		// Octet 3 (0x81) has bit 8 set, labelled 30. Octet 4 (0x88) is labelled 40, with 0x88 &
		// 0x7F = 8.
		TraceDecoder progress = elements(decode("02 81 00 00 08 01 05 05 1E 02 81 88"))[0];
		assertInstanceOf(ProgIndIE.class, progress);
		assertField(progress, ProgIndIE$Field.OCTET3_BIT8, 10, 0x80, 30, 1);
		assertField(progress, ProgIndIE$Field.OCTET4_BIT8, 11, 0x80, 40, 1);
		assertField(progress, ProgIndIE$Field.OCTET4_BITS7_1, 11, 0x7F, 0, 8);
	}

	@Test
	void unknownElementsKeepTheirContent() {
		// Identifier 7F has no decoder of its own, so VariableIE chains both content octets.
		TraceDecoder unknown = elements(decode("02 81 00 00 08 01 05 05 7F 02 0A 0B"))[0];
		assertInstanceOf(VariableIE.class, unknown);
		DataField content = field(unknown, VariableIE$Field.CONTENT);
		assertEquals(0x0A, content.getValue());
		assertEquals(0x0B, content.getNext().getValue());
	}

	@Test
	void mainPrintsTheFieldsOfAFrameGivenInHex() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			// The two arguments are read together as one frame.
			LapdFrame.main(new String[] { "02 81 02 02 08 01 85 45", "08 02 80 90" });
		} finally {
			System.setOut(old);
		}
		String text = out.toString();
		assertTrue(text.startsWith("LapdAddress"), text);
		assertTrue(text.contains("CauseIE"), text);
		// Each line is the offset, the octet label, the mask in hex, the type and the value. A
		// label of 0 is padded to " 0", as the next assertion shows.
		assertTrue(text.contains("  @11 40 80 type " + CauseIE$Field.OCTET4_EXT + " = 1"), text);
		assertTrue(text.contains("  @11  0 7F type " + CauseIE$Field.CAUSE_VALUE + " = 16"), text);
	}
}
