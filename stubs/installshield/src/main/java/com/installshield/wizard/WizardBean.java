// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): the base of every
// wizard bean. WizardHost sets the id and the link to the host when the bean is added.
package com.installshield.wizard;

import com.installshield.wizard.service.ServiceException;

import java.io.InputStream;

public class WizardBean {
	WizardHost host;
	String beanId;
	private boolean active = true;

	public String getBeanId() { return beanId; }

	public String getDisplayName() { return beanId != null ? beanId : getClass().getName(); }

	public boolean isActive() { return active; }
	public void setActive(boolean active) { this.active = active; }

	public void build(WizardBuilderSupport support) {
	}

	/** Resolves the $P(..), $W(..) and $L(..) expressions in the text. */
	public String resolveString(String text) {
		return host.resolveString(text);
	}

	public Object getService(String name) throws ServiceException {
		return host.getService(name);
	}

	public WizardServices getServices() { return host; }
	public WizardTree getWizardTree() { return host; }
	public Wizard getWizard() { return host; }

	public InputStream getResource(String name) {
		return host.getResource(name);
	}

	public void logEvent(Object source, String type, Object info) {
		host.log(source, type, info);
	}
}
