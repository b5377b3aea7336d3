// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): a bean of the product
// tree that does something on install and uninstall. WizardHost attaches it.
package com.installshield.product;

import com.installshield.wizard.WizardHost;
import com.installshield.wizard.service.ServiceException;

import java.util.Dictionary;
import java.util.Hashtable;

public class ProductAction {
	private WizardHost host;
	private String beanId;
	private Dictionary extendedProperties = new Hashtable();

	/** Called by the host when the bean is added. */
	public void attach(WizardHost host, String beanId) {
		this.host = host;
		this.beanId = beanId;
	}

	public String getBeanId() { return beanId; }

	public boolean isActive() { return true; }

	/** The platform-specific properties: platform key to its extra. */
	public Object getExtendedProperties() { return extendedProperties; }

	public void setExtendedProperties(Dictionary properties) { extendedProperties = properties; }

	public ProductTree getProductTree() { return host; }

	public Object getService(String name) throws ServiceException { return host.getService(name); }

	public void logEvent(Object source, String type, Object info) { host.log(source, type, info); }

	public void build(ProductBuilderSupport support) {
	}

	public void install(ProductActionSupport support) throws ProductException {
	}

	public void uninstall(ProductActionSupport support) throws ProductException {
	}

	public int getEstimatedTimeToInstall() { return 0; }
}
