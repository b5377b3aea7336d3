package se.elnolia.sea.webrasc.bpproxy.f;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import se.elnolia.sea.webrasc.bpproxy.a.DECTAdapter;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;

/** The DECT handler's event polling when the DECT link cannot start the event reporting. */
class DECTHandlerTest {

	@Test
	void pollingFailsWhileTheEventReportingCannotStart() {
		// a Remote Agent modem link of a type the DECT link refuses at once (10999)
		SerialParameters parameters = new SerialParameters("COM3", "33333", "DT", "789", "127.0.0.1", "127.0.0.1", 1);
		parameters.setModemConnectionType(1);
		DECTHandler handler = new DECTHandler(null, new DECTAdapter("node", parameters));
		assertNull(handler.pollEvents());
		assertNull(handler.pollEvents(), "the start is tried again");
	}
}
