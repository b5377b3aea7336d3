// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): what a product bean's
// build step hands to the installer being built. Resources go into the host (see WizardHost).
package com.installshield.product;

import com.installshield.wizard.WizardHost;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ProductBuilderSupport {
	private final WizardHost host;

	public ProductBuilderSupport(WizardHost host) { this.host = host; }

	public void putRequiredService(String name) { host.getBuilt().add("service " + name); }

	public void putClass(String className) throws IOException { host.getBuilt().add("class " + className); }

	public void putResource(InputStream data, String resourceName) throws IOException {
		try (InputStream in = data) {
			host.putResource(resourceName, in.readAllBytes());
		}
	}

	public void putResource(String file, String resourceName) throws IOException {
		host.putResource(resourceName, Files.readAllBytes(Paths.get(file)));
	}

	public void excludeUninstallerResource(String resourceName) {
		host.getBuilt().add("not for the uninstaller " + resourceName);
	}

	public void logEvent(Object source, String type, Object info) { host.log(source, type, info); }
}
