/*
 * Checks that a CtrlMessage written with write2socket and parsed back keeps its type and
 * reproduces the same bytes.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.jupiter.api.Test;

class CtrlMessageTest {

	@Test
	void aControlMessageReadBackFromTheSocketKeepsTypeAndData() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new CtrlMessage(CtrlMessage.PIND_SET_STATUS_IS, new byte[] { 2, 0, 7 }).write2socket(new DataOutputStream(bytes));
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		// write2socket puts a CONTROL_MESSAGE byte first, and the test reads that byte itself
		// before the reading constructor parses the rest.
		assertEquals(CtrlMessage.CONTROL_MESSAGE, in.readByte());

		CtrlMessage read = new CtrlMessage(in);
		assertEquals(CtrlMessage.PIND_SET_STATUS_IS, read.getType());
		ByteArrayOutputStream again = new ByteArrayOutputStream();
		read.write2socket(new DataOutputStream(again));
		assertArrayEquals(bytes.toByteArray(), again.toByteArray());
	}
}
