/*
 * Checks that DECTIPUConnection.write reports an out-of-range slice as a ConnectionException.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;

class DECTIPUConnectionTest {

	@Test
	void aWriteOutsideTheArrayFailsWith10999() {
		DECTIPUConnection connection = new DECTIPUConnection(new SerialParameters("127.0.0.1", 6001, "33333"), null);
		// Offset 2 plus length 5 ends at index 7 of a 4-byte array; the failure must be
		// INTERNAL_CONNECTION.
		ConnectionException ex = assertThrows(ConnectionException.class, () -> connection.write(new byte[4], 2, 5));
		assertEquals(ConnectionException.INTERNAL_CONNECTION, ex.getMessageID());
	}
}
