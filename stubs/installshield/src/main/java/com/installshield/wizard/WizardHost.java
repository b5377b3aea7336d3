// Stand-in (not InstallShield's code): a minimal wizard host for the installer beans. It holds the
// beans by id (in the order of the install) and the services by name, resolves $P(name),
// $W(beanId.property) and $L(bundle,key[,arg...]), and plays the life cycle: build, execute of
// actions, install/uninstall of product actions and the panel cycle createUI/entered/queryExit.
package com.installshield.wizard;

import com.installshield.product.Locatable;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.ProductTree;
import com.installshield.product.service.desktop.DesktopService;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.FileUtils;
import com.installshield.util.UserInputRequest;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.jvm.JVMService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.awt.Frame;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.function.Consumer;

public class WizardHost implements WizardTree, Wizard, WizardServices, ProductTree {
	private final Map<String, Object> beans = new LinkedHashMap<>();
	private final Map<String, String> parents = new HashMap<>();
	private final Map<String, Object> services = new HashMap<>();
	private final Map<String, String> productProperties = new HashMap<>();
	final Map<String, byte[]> resources = new HashMap<>();
	final List<String> built = new ArrayList<>();
	private final List<String> events = new ArrayList<>();
	private final List<UserInputRequest> requests = new ArrayList<>();
	private Locale locale = Locale.getDefault();
	private Frame frame;

	/** A host installing into the given folder ($P(absoluteInstallLocation)). */
	public WizardHost(String installLocation) {
		productProperties.put("absoluteInstallLocation", installLocation);
		services.put("fileService", new FileService());
		services.put("productService", new ProductService(productProperties));
		services.put("desktopService", new DesktopService());
		services.put("systemUtilService", new SystemUtilService());
		services.put("jvmService", new JVMService(this));
	}

	/** The product properties that $P(..) and the product tree properties read. */
	public Map<String, String> getProductProperties() { return productProperties; }

	public void setLocale(Locale locale) { this.locale = locale; }

	/** Adds a bean (a WizardBean or a ProductAction) at the end of the install. */
	public <T> T add(String id, T bean) { return add(null, id, bean); }

	/** Adds a bean that runs only while the bean parentId (a WizardSequence) is active. */
	public <T> T add(String parentId, String id, T bean) {
		if (bean instanceof WizardBean) {
			((WizardBean) bean).host = this;
			((WizardBean) bean).beanId = id;
		} else
			((ProductAction) bean).attach(this, id);
		beans.put(id, bean);
		if (parentId != null)
			parents.put(id, parentId);
		return bean;
	}

	public WizardBean getBean(String beanId) {
		Object bean = beans.get(beanId);
		return bean instanceof WizardBean ? (WizardBean) bean : null;
	}

	public void putService(String name, Object service) { services.put(name, service); }

	public Object getService(String name) throws ServiceException {
		Object service = services.get(name);
		if (service == null)
			throw new ServiceException(1, "no service " + name);
		return service;
	}

	public void putResource(String name, byte[] data) { resources.put(name, data); }

	public InputStream getResource(String name) {
		byte[] data = resources.get(name);
		return data == null ? null : new ByteArrayInputStream(data);
	}

	/** What the build steps put into the installer: "class X", "resource R", "service S"... */
	public List<String> getBuilt() { return built; }

	/** The logged events, one line each: "type bean: info". */
	public List<String> getEvents() { return events; }

	public List<UserInputRequest> getUserInputRequests() { return requests; }

	public void userInputRequested(UserInputRequest request) { requests.add(request); }

	public void log(Object source, String type, Object info) {
		String name = source instanceof WizardBean ? ((WizardBean) source).getDisplayName()
				: source instanceof ProductAction ? ((ProductAction) source).getBeanId() : String.valueOf(source);
		events.add(type + " " + name + ": " + info);
	}

	public String getInstallLocation(Object bean) {
		String root = productProperties.get("absoluteInstallLocation");
		return bean instanceof Locatable ? FileUtils.createFileName(root, ((Locatable) bean).getInstallLocation()) : root;
	}

	// ----- life cycle

	/** Runs the build step of every bean. */
	public void build() {
		for (Object bean : beans.values()) {
			if (bean instanceof WizardBean)
				((WizardBean) bean).build(new WizardBuilderSupport(this));
			else
				((ProductAction) bean).build(new ProductBuilderSupport(this));
		}
	}

	/** True when the bean and every sequence holding it are active. */
	public boolean isActive(String id) {
		for (String at = id; at != null; at = parents.get(at)) {
			Object bean = beans.get(at);
			if (bean instanceof WizardBean ? !((WizardBean) bean).isActive() : !((ProductAction) bean).isActive())
				return false;
		}
		return true;
	}

	/** Plays every active bean in order (panels are left with their defaults, as on Next); tells done of each. */
	public void run(Consumer<String> done) throws ProductException {
		for (String id : new ArrayList<>(beans.keySet())) {
			if (!isActive(id))
				continue;
			Object bean = beans.get(id);
			if (bean instanceof WizardPanel) {
				enter((WizardPanel) bean);
				exit((WizardPanel) bean);
			} else if (bean instanceof WizardAction)
				execute((WizardAction) bean);
			else if (bean instanceof ProductAction)
				install((ProductAction) bean);
			done.accept(id);
		}
	}

	public void execute(WizardAction action) {
		action.execute(new WizardBeanEvent());
	}

	/** Shows the panel: createUI the first time, then entered. */
	public boolean enter(WizardPanel panel) {
		WizardBeanEvent event = new WizardBeanEvent();
		if (!panel.uiCreated) {
			panel.createUI(event);
			panel.uiCreated = true;
		}
		if (frame == null)
			frame = new Frame("Installer");
		frame.removeAll();
		frame.add(panel.getContentPane());
		frame.pack();
		frame.setVisible(true);
		return panel.entered(event);
	}

	/** The user pressed Next: true when the panel lets the wizard go on. */
	public boolean exit(WizardPanel panel) {
		return panel.queryExit(new WizardBeanEvent());
	}

	public void install(ProductAction action) throws ProductException {
		action.install(new ProductActionSupport());
	}

	public void uninstall(ProductAction action) throws ProductException {
		action.uninstall(new ProductActionSupport());
	}

	/** Closes the wizard window, if one was shown. */
	public void close() {
		if (frame != null)
			frame.dispose();
		frame = null;
	}

	// ----- expressions

	public String resolveString(String text) {
		if (text == null)
			return null;
		StringBuilder out = new StringBuilder();
		int at = 0;
		while (at < text.length()) {
			int start = next(text, at);
			int end = start < 0 ? -1 : closing(text, start + 3);
			if (end < 0) {
				out.append(text, at, text.length());
				break;
			}
			out.append(text, at, start);
			String inner = resolveString(text.substring(start + 3, end));
			out.append(evaluate(text.charAt(start + 1), inner));
			at = end + 1;
		}
		return out.toString();
	}

	private static int next(String text, int from) {
		int best = -1;
		for (String kind : new String[] { "$P(", "$W(", "$L(" }) {
			int i = text.indexOf(kind, from);
			if (i >= 0 && (best < 0 || i < best))
				best = i;
		}
		return best;
	}

	private static int closing(String text, int from) {
		int depth = 0;
		for (int i = from; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '(')
				depth++;
			else if (c == ')' && depth-- == 0)
				return i;
		}
		return -1;
	}

	private String evaluate(char kind, String inner) {
		if (kind == 'P') {
			String value = productProperties.get(inner.trim());
			return value == null ? "" : value;
		}
		if (kind == 'W')
			return beanProperty(inner.trim());
		String[] parts = inner.split(",", -1);
		try {
			String text = ResourceBundle.getBundle(parts[0].trim(), locale).getString(parts[1].trim());
			if (parts.length == 2)
				return text;
			Object[] args = new Object[parts.length - 2];
			System.arraycopy(parts, 2, args, 0, args.length);
			return new MessageFormat(text, locale).format(args);
		} catch (MissingResourceException | ArrayIndexOutOfBoundsException ex) {
			log("wizard", "err", "cannot resolve $L(" + inner + "): " + ex);
			return "$L(" + inner + ")";
		}
	}

	private String beanProperty(String expression) {
		int dot = expression.indexOf('.');
		Object bean = dot < 0 ? null : beans.get(expression.substring(0, dot));
		if (bean == null) {
			log("wizard", "err", "no bean for $W(" + expression + ")");
			return "";
		}
		try {
			for (PropertyDescriptor p : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
				if (p.getName().equals(expression.substring(dot + 1)) && p.getReadMethod() != null) {
					Object value = p.getReadMethod().invoke(bean);
					return value == null ? "" : value.toString();
				}
			}
			log("wizard", "err", "no property for $W(" + expression + ")");
		} catch (Exception ex) {
			log("wizard", "err", "$W(" + expression + "): " + ex);
		}
		return "";
	}
}
