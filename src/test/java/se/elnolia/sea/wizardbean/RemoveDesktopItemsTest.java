/*
 * Checks that RemoveDesktopItems, run through a WizardHost, fills in $P(...) product properties in
 * its icon names and asks the desktop service to remove the matching desktop and programs-menu
 * entries. It also checks that an unset name removes nothing for that icon, and that no service
 * means no calls at all.
 */
package se.elnolia.sea.wizardbean;

import static org.junit.jupiter.api.Assertions.*;

import com.installshield.product.service.desktop.DesktopService;
import com.installshield.wizard.WizardHost;

import java.util.List;

import org.junit.jupiter.api.Test;

class RemoveDesktopItemsTest {

	@Test
	void theResolvedItemsAreRemovedFromDesktopAndProgramsMenu() throws Exception {
		WizardHost host = new WizardHost("/opt/bms");
		host.getProductProperties().put("product", "BMS");
		RemoveDesktopItems remove = host.add("removeIcons", new RemoveDesktopItems());
		remove.setDesktopIcon("$P(product)\\Server Start");
		remove.setStartMenuIcon("$P(product)\\Tools");

		// getBuilt records what the build step declared; the first assertion expects the desktop
		// service among it.
		host.build();
		host.execute(remove);

		assertTrue(host.getBuilt().contains("service desktopService"));
		// Backslashes in the names come out as '/'. The start-menu name is removed twice: first as
		// an item, then as a folder under $AllUsersPrograms$.
		assertEquals(List.of("removeDesktopItem($AllUsersDesktop$, BMS/Server Start)",
				"removeDesktopItem($AllUsersPrograms$, BMS/Tools)",
				"removeDesktopFolder($AllUsersPrograms$/BMS/Tools)"),
				((DesktopService) host.getService("desktopService")).getCalls());
	}

	@Test
	void anEmptyNameOrAMissingServiceRemovesNothing() throws Exception {
		WizardHost host = new WizardHost("/opt/bms");
		// The service is fetched before the host's entry is set to null, so its call list can
		// still be read afterwards.
		DesktopService desktop = (DesktopService) host.getService("desktopService");
		RemoveDesktopItems remove = host.add("removeIcons", new RemoveDesktopItems());
		remove.setStartMenuIcon("BMS");

		// No desktop icon is set yet, so only the two programs-menu calls are expected.
		host.execute(remove);
		assertEquals(List.of("removeDesktopItem($AllUsersPrograms$, BMS)", "removeDesktopFolder($AllUsersPrograms$/BMS)"),
				desktop.getCalls());

		desktop.getCalls().clear();
		remove.setDesktopIcon("BMS");
		// With the host's service entry null, neither the now-set desktop icon nor the start-menu
		// icon gives any call.
		host.putService("desktopService", null);
		host.execute(remove);
		assertTrue(desktop.getCalls().isEmpty());
	}
}
