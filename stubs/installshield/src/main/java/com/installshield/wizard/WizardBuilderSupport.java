// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): what a bean's build
// step hands to the installer being built. Resources go into the host, where getResource finds
// them at run time; the rest is recorded.
package com.installshield.wizard;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class WizardBuilderSupport {
	private final WizardHost host;

	WizardBuilderSupport(WizardHost host) { this.host = host; }

	public void putClass(String className) throws IOException {
		host.built.add("class " + className);
	}

	public void putPackage(String packageName) throws IOException {
		host.built.add("package " + packageName);
	}

	public void putResource(String file, String resourceName) throws IOException {
		host.resources.put(resourceName, Files.readAllBytes(Paths.get(file)));
		host.built.add("resource " + resourceName);
	}

	public void putRequiredService(String name) {
		host.built.add("service " + name);
	}

	public void logEvent(Object source, String type, Object info) {
		host.log(source, type, info);
	}
}
