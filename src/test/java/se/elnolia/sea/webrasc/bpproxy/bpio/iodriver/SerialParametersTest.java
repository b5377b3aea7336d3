/*
 * Checks that setDectPortName throws for LPT1 but accepts COM3 and the empty string, with
 * getDectPortName returning each accepted value.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SerialParametersTest {

	@Test
	void theDectPortNameMustBeACommPortOrEmpty() throws Exception {
		SerialParameters parameters = new SerialParameters("COM1", "33333");
		assertThrows(Exception.class, () -> parameters.setDectPortName("LPT1"));
		parameters.setDectPortName("COM3");
		assertEquals("COM3", parameters.getDectPortName());
		parameters.setDectPortName("");
		assertEquals("", parameters.getDectPortName());
	}
}
