// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): the product service.
// Tree properties are the host's product properties; bean properties are kept in memory.
package com.installshield.product.service.product;

import java.util.HashMap;
import java.util.Map;

public class ProductService {
	private final Map<String, String> treeProperties;
	private final Map<String, Object> beanProperties = new HashMap<>();

	public ProductService(Map<String, String> treeProperties) { this.treeProperties = treeProperties; }

	public Object getProductTreeProperty(String productUrl, String property) {
		return treeProperties.get(property);
	}

	public void setProductBeanProperty(String productUrl, String beanId, String property, Object value) {
		beanProperties.put(productUrl + "#" + beanId + "." + property, value);
	}

	public Object getProductBeanProperty(String productUrl, String beanId, String property) {
		return beanProperties.get(productUrl + "#" + beanId + "." + property);
	}
}
