// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): the services by name.
package com.installshield.wizard;

import com.installshield.wizard.service.ServiceException;

public interface WizardServices {
	Object getService(String name) throws ServiceException;
}
