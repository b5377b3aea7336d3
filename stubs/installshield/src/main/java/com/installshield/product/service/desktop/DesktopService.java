// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): the desktop service;
// its calls are recorded (this machine has no desktop to change).
package com.installshield.product.service.desktop;

import com.installshield.wizard.service.ServiceException;

import java.util.ArrayList;
import java.util.List;

public class DesktopService {
	private final List<String> calls = new ArrayList<>();

	public List<String> getCalls() { return calls; }

	public void removeDesktopItem(String folder, String item) throws ServiceException {
		calls.add("removeDesktopItem(" + folder + ", " + item + ")");
	}

	public void removeDesktopFolder(String folder) throws ServiceException {
		calls.add("removeDesktopFolder(" + folder + ")");
	}
}
