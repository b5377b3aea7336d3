// Example (not InstallShield's code): plays the installer's sequence of this project's beans on the
// stand-in WizardHost into a new temporary folder and prints what each bean did. The panels are
// left as they come up (as if Next were pressed), so it needs a display:
//   xvfb-run -a java -cp target/classes com.installshield.example.InstallerExample
package com.installshield.example;

import com.installshield.product.actions.JVMResolution;
import com.installshield.product.actions.JVMResolutionExtra;
import com.installshield.product.service.desktop.DesktopService;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardHost;
import com.installshield.wizard.WizardSequence;
import com.installshield.wizard.service.jvm.JVMService;
import com.installshield.wizardx.actions.ExecWizardAction;
import com.installshield.wizardx.ascii.AsciiFileUpdateSupport;
import com.installshield.wizardx.ascii.ModifyFile;
import com.installshield.wizardx.ascii.Update;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import se.elnolia.sea.wizardbean.BMSServerPropertyBeanV33;
import se.elnolia.sea.wizardbean.CleanUpAction21;
import se.elnolia.sea.wizardbean.DBCheckAction;
import se.elnolia.sea.wizardbean.DBSelectionBean;
import se.elnolia.sea.wizardbean.ExecWizardActionHelper;
import se.elnolia.sea.wizardbean.FileWriteableAction;
import se.elnolia.sea.wizardbean.RemoveDesktopItems;

public class InstallerExample {

	/** An update of the example: sets key=value (value resolved when it runs) in lines that are not comments. */
	static class SetValue implements Update {
		private final String key, value;
		private AsciiFileUpdateSupport support;

		SetValue(String key, String value) { this.key = key; this.value = value; }

		public void verify(AsciiFileUpdateSupport support) { this.support = support; }

		public boolean execute(ModifyFile file) {
			String line = key + "=" + support.resolveString(value);
			boolean changed = false;
			for (int i = 0; i < file.getLines().size(); i++) {
				String old = file.getLines().get(i);
				if (!file.isComment(old) && old.startsWith(key + "=") && !old.equals(line)) {
					file.getLines().set(i, line);
					changed = true;
				}
			}
			return changed;
		}
	}

	private static ExecWizardActionHelper echo(String text, String log) {
		ExecWizardActionHelper exec = new ExecWizardActionHelper();
		exec.setArguments(new String[] { "/bin/echo", text });
		exec.setStdoutDestination("$P(absoluteInstallLocation)/logs/" + log);
		return exec;
	}

	private static String read(Path file) throws Exception {
		return Files.exists(file) ? Files.readString(file).trim().replace("\n", " | ") : "(none)";
	}

	public static void main(String[] args) throws Exception {
		// The build machine's files and the product's files (as the install copies them).
		Path build = Files.createTempDirectory("bms-build");
		Path msdeStart = Files.writeString(build.resolve("msdestart.sh"), "#!/bin/sh\necho \"database engine started for $1\"\n");
		Path root = Files.createTempDirectory("bms-install");
		Path i18n = Files.createDirectories(root.resolve("Templates/I18n"));
		Files.writeString(i18n.resolve("srvStrings.properties"), "title=BMS Server\n");
		Files.writeString(i18n.resolve("srvStrings_de.properties"), "title=BMS-Server\n");
		Path help = Files.createDirectories(root.resolve("resources/help"));
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(help.resolve("user_en.zip").toFile()))) {
			zip.putNextEntry(new ZipEntry("properties.ini"));
			zip.write("SYSTEM=bp\nSUBJECT=user\nRELEASE=r3\nLANGUAGE=en\nSUBJECTV=User Guide\n".getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry("table.ids"));
			zip.write("1=start.htm\n".getBytes(StandardCharsets.UTF_8));
		}
		Path www = Files.writeString(root.resolve("wwwserver.properties"), "# web server of the BMS\nport=8080\n");
		www.toFile().setWritable(false);

		WizardHost host = new WizardHost(root.toString());
		host.getProductProperties().put("uninstallerArchive", root + "/_uninst/uninstall.jar");
		DBCheckAction searchDb = host.add("searchDb", new DBCheckAction());
		DBSelectionBean dbselect = host.add("dbselect", new DBSelectionBean());
		host.add("dbsetup", new WizardSequence());
		host.add("dbsetup", "dbinst", echo("installing the database into $P(absoluteInstallLocation)/MSDE", "dbinst.txt")).setActive(false);
		host.add("dbsetup", "dbupgrade", echo("upgrading the database", "dbupgrade.txt")).setActive(false);
		BMSServerPropertyBeanV33 conf = host.add("conf", new BMSServerPropertyBeanV33());
		ExecWizardAction msde = host.add("msdestartup", new ExecWizardAction());
		msde.setCommand(msdeStart.toString());
		msde.setArguments(new String[] { "$P(absoluteInstallLocation)" });
		msde.setStdoutDestination("$P(absoluteInstallLocation)/logs/msdestartup.txt");
		host.add("BMSService", echo("registering the BMS service", "service.txt"));
		JVMResolution jvm = host.add("jvm", new JVMResolution());
		JVMService jvms = (JVMService) host.getService("jvmService");
		Hashtable<String, Object> extras = new Hashtable<>();
		extras.put(jvms.getPlatformId(), new JVMResolutionExtra(jvms.getPlatformId(), JVMResolution.CURRENT_SEARCH_INSTALL, true, 30));
		jvm.setExtendedProperties(extras);
		CleanUpAction21 cleanup = host.add("cleanup", new CleanUpAction21());
		FileWriteableAction writeWww = host.add("writeWww", new FileWriteableAction());
		writeWww.setAsciiFile("$P(absoluteInstallLocation)/wwwserver.properties");
		writeWww.setCommentChars("#");
		writeWww.addAction(new SetValue("port", "$W(conf.port)"));
		RemoveDesktopItems removeIcons = host.add("removeIcons", new RemoveDesktopItems());
		removeIcons.setDesktopIcon("BMS Server");
		removeIcons.setStartMenuIcon("BMS\\Old Tools");

		System.out.println("install folder: " + root);
		host.build();
		System.out.println("build: " + host.getBuilt());
		try {
			host.run(id -> {
				try {
					System.out.println(id + ": " + report(host, id, root));
				} catch (Exception ex) {
					System.out.println(id + ": " + ex);
				}
			});
		} finally {
			host.close();
		}
		for (String event : host.getEvents())
			System.out.println("log: " + event);
		System.exit(0);
	}

	private static String report(WizardHost host, String id, Path root) throws Exception {
		switch (id) {
		case "searchDb":
			DBCheckAction search = (DBCheckAction) host.getBean(id);
			return search.getState().getStatusDescription() + " -> " + search.getDbStatus().replace("\n", " ");
		case "dbselect":
			return "dbinst active=" + host.isActive("dbinst") + ", dbupgrade active=" + host.isActive("dbupgrade")
					+ (host.getUserInputRequests().isEmpty() ? "" : ", told: " + host.getUserInputRequests().get(0).getMessage().replace("\n", " "));
		case "dbinst":
		case "dbupgrade":
		case "BMSService":
			ExecWizardActionHelper exec = (ExecWizardActionHelper) host.getBean(id);
			return "exit " + exec.getReturnValue() + ", wrote " + read(Path.of(host.resolveString(exec.getStdoutDestination())));
		case "conf":
			ProductService products = (ProductService) host.getService("productService");
			return host.resolveString("bmsroot=$W(conf.bmsroot) host=$W(conf.host) port=$W(conf.port) polling=$W(conf.polling) "
					+ "dbhost=$W(conf.dbhost) locale=$W(conf.serverLocale) service=$W(conf.service) oamkept=$W(conf.oamkept)")
					+ ", start icon active=" + products.getProductBeanProperty("/product.xml", "ServerStartIcon", "active")
					+ ", BMSService active=" + host.isActive("BMSService");
		case "msdestartup":
			ExecWizardAction msde = (ExecWizardAction) host.getBean(id);
			return "\"" + msde.getDescription() + "\" exit " + msde.getReturnValue() + ", wrote " + read(root.resolve("logs/msdestartup.txt"));
		case "jvm":
			JVMService jvms = (JVMService) host.getService("jvmService");
			return "JVM " + jvms.getJVMFile("jvm") + " (home " + jvms.getJVMHome("jvm") + ")";
		case "cleanup":
			return "srvStrings.properties: " + read(root.resolve("srvStrings.properties"))
					+ ", help index: " + read(root.resolve("resources/help/IndexTable.txt")).replace("\r", "")
					+ ", uninstaller " + ((CleanUpAction21) host.getBean(id)).getUninstallArchive();
		case "writeWww":
			return "wwwserver.properties " + PosixFilePermissions.toString(Files.getPosixFilePermissions(root.resolve("wwwserver.properties")))
					+ ": " + read(root.resolve("wwwserver.properties"));
		case "removeIcons":
			return ((DesktopService) host.getService("desktopService")).getCalls().toString();
		default:
			return "done";
		}
	}
}
