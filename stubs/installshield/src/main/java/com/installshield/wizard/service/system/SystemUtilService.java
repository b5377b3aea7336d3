// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): the system utility
// service; its calls are recorded (nothing is deleted or rebooted).
package com.installshield.wizard.service.system;

import java.util.ArrayList;
import java.util.List;

public class SystemUtilService {
	private final List<String> calls = new ArrayList<>();

	public List<String> getCalls() { return calls; }

	public void deleteDirectoryOnExit(String dir, boolean contents) {
		calls.add("deleteDirectoryOnExit(" + dir + ", " + contents + ")");
	}

	public void setRebootRequired(boolean required) {
		calls.add("setRebootRequired(" + required + ")");
	}
}
