/*
 * Sets level 0, 0 on a PulseCostLevelMO whose proxy is a BPRoot that was never connected.
 * sendLevelUpdate must then throw AttributeException, and the test fails if that takes more than
 * 30 seconds.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.facility;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPRoot;
import se.elnolia.sea.webrasc.e.AttributeException;

/** The request for a pulse cost level's records anew. */
class PulseCostLevelMOTest {
	@Test
	@Timeout(30)
	void aFailedRequestIsReported() {
		PulseCostLevelMO level = new PulseCostLevelMO();
		level.setLevel(0, 0);
		level.setProxy(new BPRoot("node", null, 14, 0));
		assertThrows(AttributeException.class, level::sendLevelUpdate, "the node is not connected");
	}
}
