/*
 * Drives BMSServerPropertyBeanV33 through a WizardHost together with the beans it reads and
 * changes. The searchDb action runs first because the panel takes its database host from it.
 * enter() fills the fields, the test types as a user would, and exit() writes the conf.* wizard
 * variables, switches BMSService on or off and sets the product icons' active flags. A second pass
 * after the search reports another host checks that each entry reads the values again.
 */
package se.elnolia.sea.wizardbean;

import static org.junit.jupiter.api.Assertions.*;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardHost;
import com.installshield.wizardx.actions.ExecWizardAction;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The 60 second limit bounds the wait for the host-name lookup thread as well as the wizard calls.
 */
@Timeout(60)
class BMSServerPropertyBeanV33Test {

	@Test
	void thePanelsInputReachesTheWizardVariablesAndABadPortFallsBackTo80(@TempDir Path root) throws Exception {
		WizardHost host = new WizardHost(root + "/");
		host.add("searchDb", new DBCheckAction());
		ExecWizardAction msde = host.add("msdestartup", new ExecWizardAction());
		WizardAction service = host.add("BMSService", new WizardAction());
		BMSServerPropertyBeanV33 conf = host.add("conf", new BMSServerPropertyBeanV33());
		ProductService products = (ProductService) host.getService("productService");
		// The search must have run before enter(), since the panel reads searchDb's hostName.
		host.execute((DBCheckAction) host.getBean("searchDb"));
		try {
			assertTrue(host.enter(conf));
			// The root is empty and holds no OAMServer.properties, so the oamprop checkbox is
			// never created.
			assertNull(conf.oamprop_checkbox);
			assertEquals("127.0.0.1", conf.dbHost.getText());
			assertEquals(host.resolveString("$L(se.elnolia.sea.wizardbean.MyResources,start_msde)"), msde.getDescription());
			// the host name lookup thread fills the URL field; wait for it before typing there
			for (int i = 0; i < 100 && conf.urlValue.getText().isEmpty(); i++)
				Thread.sleep(50);
			conf.lang.select(2);
			conf.notebook_checkbox.setState(true);
			conf.service_checkbox.setState(true);
			// Text that does not parse as a number makes conf.port fall back to "80".
			conf.portValue.setText("eighty");
			conf.urlValue.setText("bms.example");
			assertTrue(host.exit(conf));

			assertEquals("80", host.resolveString("$W(conf.port)"));
			assertEquals("0 true -web wwwserver.properties", host.resolveString("$W(conf.polling) $W(conf.notebook) $W(conf.startupParameters)"));
			assertEquals("es bms.example 127.0.0.1 " + root, host.resolveString("$W(conf.serverLocale) $W(conf.host) $W(conf.dbhost) $W(conf.bmsroot)"));
			assertEquals("false OAMServer.properties", host.resolveString("$W(conf.oamkept) $W(conf.oamprop)"));
			assertTrue(service.isActive());
			assertEquals(Boolean.FALSE, products.getProductBeanProperty("/product.xml", "ServerStartIcon", "active"));
			assertEquals(Boolean.FALSE, products.getProductBeanProperty("/product.xml", "ServerDesktopIcon", "active"));

			// the user went back and the search found another database host
			((DBCheckAction) host.getBean("searchDb")).hostName = "db2";
			assertTrue(host.enter(conf));
			conf.notebook_checkbox.setState(false);
			conf.service_checkbox.setState(false);
			// Surrounding spaces are trimmed, so the port becomes 8080.
			conf.portValue.setText(" 8080 ");
			assertTrue(host.exit(conf));
			assertEquals("8080 30 true", host.resolveString("$W(conf.port) $W(conf.polling) $W(conf.network)"));
			assertEquals("", conf.getStartupParameters());
			// Entering again takes the new host "db2" from the search.
			assertEquals("db2", host.resolveString("$W(conf.dbhost)"));
			assertFalse(service.isActive());
			assertEquals(Boolean.TRUE, products.getProductBeanProperty("/product.xml", "ServerStartIcon", "active"));
		} finally {
			// close() runs in finally so the panel's resources are released even when an assertion
			// fails.
			host.close();
		}
	}
}
