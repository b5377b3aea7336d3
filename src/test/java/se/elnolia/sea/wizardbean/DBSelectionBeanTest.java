/*
 * Checks that each of DBSelectionBean's three options on exit sets which nested dbsetup sequence
 * runs. Option 0 turns off both install and upgrade, option 1 turns on install and queues one
 * reboot warning, and option 2 turns on upgrade alone. The search runs first and supplies the
 * status text and host label that the panel shows.
 */
package se.elnolia.sea.wizardbean;

import static org.junit.jupiter.api.Assertions.*;

import com.installshield.wizard.WizardHost;
import com.installshield.wizard.WizardSequence;

import java.awt.Label;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

@Timeout(60)
class DBSelectionBeanTest {

	@Test
	void eachOptionActivatesItsBean(@TempDir Path root) throws Exception {
		WizardHost host = new WizardHost(root.toString());
		DBCheckAction search = host.add("searchDb", new DBCheckAction());
		DBSelectionBean select = host.add("dbselect", new DBSelectionBean());
		host.add("dbsetup", new WizardSequence());
		// Both sequences are added under the "dbsetup" parent.
		WizardSequence install = host.add("dbsetup", "dbinst", new WizardSequence());
		WizardSequence upgrade = host.add("dbsetup", "dbupgrade", new WizardSequence());
		host.add("conf", new BMSServerPropertyBeanV33());
		// Both start inactive, so each exit's effect is visible.
		install.setActive(false);
		upgrade.setActive(false);
		host.execute(search);
		try {
			assertTrue(host.enter(select));
			assertEquals(host.resolveString("$L(se.elnolia.sea.wizardbean.MyResources,bmsdbinst)"),
					((Label) select.outer1.getComponent(0)).getText());
			// With no database found, option 1 is preselected.
			assertSame(select.options[1], select.cbg.getSelectedCheckbox());
			assertEquals(search.getDbStatus(), select.dbStatus.getText());
			// The host label shows searchdb2 with an empty argument.
			assertEquals(host.resolveString("$L(se.elnolia.sea.wizardbean.MyResources,searchdb2,)"), select.host.getText());

			select.options[0].setState(true);
			assertTrue(host.exit(select));
			assertFalse(install.isActive() || upgrade.isActive());

			select.options[2].setState(true);
			assertTrue(host.exit(select));
			assertTrue(upgrade.isActive());
			assertFalse(install.isActive());
			// Choosing upgrade queues no request for the user.
			assertTrue(host.getUserInputRequests().isEmpty());

			select.options[1].setState(true);
			assertTrue(host.exit(select));
			assertTrue(install.isActive());
			// Choosing install queues exactly one request, the warnreboot message.
			assertEquals(1, host.getUserInputRequests().size());
			assertEquals(host.resolveString("$L(se.elnolia.sea.wizardbean.MyResources,warnreboot)"),
					host.getUserInputRequests().get(0).getMessage());

			// back again to the existing server: the install chosen before must not run
			select.options[0].setState(true);
			assertTrue(host.exit(select));
			assertFalse(install.isActive() || upgrade.isActive());
		} finally {
			host.close();
		}
	}
}
