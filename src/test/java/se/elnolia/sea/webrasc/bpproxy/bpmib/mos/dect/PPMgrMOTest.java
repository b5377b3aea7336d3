/*
 * Builds a PPMgrMO by hand, with no node connection: a DECTMO owner holding a fresh DECTDataBase,
 * an extension manager that reports a single cordless extension, and a DECTHandler over a
 * DECTAdapter whose modem link the DECT link refuses. sync then runs with both flags false and a
 * progress indicator that answers every call itself. The expected result is the code 8115, because
 * the portable's subscription fails.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.dect;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

import se.elnolia.sea.webrasc.bpproxy.a.DECTAdapter;
import se.elnolia.sea.webrasc.bpproxy.a.DECTDataBase;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension.ExtensionMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension.ExtensionMgrMO;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.bpproxy.f.DECTHandler;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorOperations;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator_Tie;

/** The portables' synchronisation when the DECT link refuses the subscription of a portable. */
class PPMgrMOTest {

	@Test
	void aSubscriptionThatFailsIsReported() {
		DECTMO owner = new DECTMO();
		owner.database = new DECTDataBase();
		PPMgrMO portables = new PPMgrMO();
		portables.owner = owner;
		// a DECT extension whose number (under the hidden attribute name) has no record yet
		portables.extensionMgr = new ExtensionMgrMO() {
			public ExtensionMO[] getExtensions() {
				return new ExtensionMO[] { new ExtensionMO(ExtensionMO.CORDLESS, (short) 0) {
					public byte getType() {
						return CORDLESS;
					}

					// Every attribute reads as the text 2001, whatever name sync asks for, so the
					// extension's number is 2001 on any lookup.
					public AttVal getAttribute(String name) {
						return AttributeUtils.createAttVal(name, "2001");
					}
				} };
			}
		};
		// a Remote Agent modem link of a type the DECT link refuses at once (10999)
		SerialParameters parameters = new SerialParameters("COM3", "33333", "DT", "789", "127.0.0.1", "127.0.0.1", 1);
		parameters.setModemConnectionType(1);
		portables.dio = new DECTHandler(null, new DECTAdapter("node", parameters));
		// The dynamic proxy answers each ProgressIndicatorOperations call with false when the
		// method returns boolean and with the Integer 0 otherwise, so sync can report progress
		// with no client behind it.
		ProgressIndicator progress = new ProgressIndicator_Tie((ProgressIndicatorOperations) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { ProgressIndicatorOperations.class },
				(p, m, a) -> m.getReturnType() == boolean.class ? (Object) false : (Object) 0));

		assertEquals(8115, portables.sync(false, false, progress), "the portable was not subscribed");
	}
}
