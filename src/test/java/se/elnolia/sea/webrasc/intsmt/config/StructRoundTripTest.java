/*
 * Checks that each config Helper's read undoes its write for five struct types filled by
 * StructCheck, and that reading a hardware-diff sequence refuses a bad length prefix. One ORB,
 * created before the first test and destroyed after the last, serves every test.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import static se.elnolia.sea.webrasc.intsmt.StructCheck.assertSameFields;
import static se.elnolia.sea.webrasc.intsmt.StructCheck.filled;
import static se.elnolia.sea.webrasc.intsmt.StructCheck.roundTrip;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;

import se.elnolia.sea.webrasc.intsmt.StructCheck;

/** Config structs written by their Helper to a CDR stream of the ORB and read back. */
class StructRoundTripTest
{
	private static ORB orb;

	@BeforeAll
	static void startOrb()
	{
		orb = StructCheck.orb();
	}

	@AfterAll
	static void stopOrb()
	{
		orb.destroy();
	}

	@Test
	void taskAttributesWithNestedSequencesComeBackEqual()
	{
		SchedulerTaskAttribs sent = filled(SchedulerTaskAttribs.class);
		// The label starts each failure path, so a failure message shows the way from attribs down
		// to the field that differs.
		assertSameFields(sent, roundTrip(orb, sent, SchedulerTaskAttribsHelper::write, SchedulerTaskAttribsHelper::read), "attribs");
	}

	@Test
	void directoryEntryCarriesTheFieldsOfBothDirectoryForms()
	{
		DirInfo sent = filled(DirInfo.class);
		assertSameFields(sent, roundTrip(orb, sent, DirInfoHelper::write, DirInfoHelper::read), "dirInfo");
	}

	@Test
	void extensionComesBackEqual()
	{
		ExtInfo sent = filled(ExtInfo.class);
		assertSameFields(sent, roundTrip(orb, sent, ExtInfoHelper::write, ExtInfoHelper::read), "extInfo");
	}

	@Test
	void ipTerminalWithFirmwareComesBackEqual()
	{
		IpeXInfo sent = filled(IpeXInfo.class);
		assertSameFields(sent, roundTrip(orb, sent, IpeXInfoHelper::write, IpeXInfoHelper::read), "ipeXInfo");
	}

	@Test
	void nodeComesBackEqual()
	{
		NodeRec sent = filled(NodeRec.class);
		assertSameFields(sent, roundTrip(orb, sent, NodeRecHelper::write, NodeRecHelper::read), "node");
	}

	@Test
	void hardwareDiffsWithANegativeOrAnUnbackedLengthAreRefused()
	{
		// Only the four-byte length prefix is written. -1 is negative, and Integer.MAX_VALUE
		// promises far more elements than the zero bytes that follow, so reading either one must
		// end in MARSHAL.
		for (int length : new int[] { -1, Integer.MAX_VALUE }) {
			OutputStream out = orb.create_output_stream();
			out.write_long(length);
			assertThrows(MARSHAL.class, () -> DiffhwSeqHelper.read(out.create_input_stream()), "length " + length);
		}
	}
}
