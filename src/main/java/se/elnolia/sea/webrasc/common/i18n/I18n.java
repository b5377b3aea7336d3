package se.elnolia.sea.webrasc.common.i18n;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Translates text keys through the resource bundles the program registers. A bundle is given by
 * its base path: <code>base_locale.properties</code> or <code>base.properties</code> in the file
 * system, or else the bundle of that name on the class path. A key no bundle holds translates to
 * itself.
 */
public class I18n
{
	private static I18n instance;

	private final Vector bundles = new Vector();

	public static synchronized I18n getInstance() {
		if (instance == null)
			instance = new I18n();
		return instance;
	}

	/** Registers the bundles at the given base paths for a locale (empty: the default locale). */
	public synchronized void addBundles(String name, String[] paths, String locale) {
		for (int i = 0; i < paths.length; i++) {
			ResourceBundle bundle = open(paths[i], locale);
			if (bundle != null) {
				bundles.addElement(bundle);
			}
		}
	}

	/** Replaces the registered bundles with the given ones. */
	public synchronized void load(String name, String[] paths, String locale) {
		bundles.removeAllElements();
		addBundles(name, paths, locale);
	}

	public String translate(String key, String locale) {
		String text = lookup(key);
		return text != null ? text : key;
	}

	/** The text of a key in the registered bundles; a key no bundle holds is missing. */
	public String getText(String key, String locale) throws MissingResourceException {
		String text = lookup(key);
		if (text == null)
			throw new MissingResourceException(key, I18n.class.getName(), key);
		return text;
	}

	/** The text of the first registered bundle that holds the key, or null. */
	private synchronized String lookup(String key) {
		for (int i = 0; i < bundles.size(); i++) {
			ResourceBundle bundle = (ResourceBundle) bundles.elementAt(i);
			if (bundle.containsKey(key))
				return bundle.getString(key);
		}
		return null;
	}

	/** A form's template text, held in the bundles under the template's name. */
	public String getFormText(String name, String locale) throws MissingResourceException {
		return getText(name, locale);
	}

	public static String format(String pattern, Object arg) {
		return format(pattern, new Object[] { arg });
	}

	public static String format(String pattern, Object[] args) {
		return MessageFormat.format(pattern, args);
	}

	private static ResourceBundle open(String base, String locale) {
		String[] names = (locale == null || locale.length() == 0)
			? new String[] { base + ".properties" }
			: new String[] { base + "_" + locale + ".properties", base + ".properties" };
		for (int i = 0; i < names.length; i++) {
			File file = new File(names[i]);
			if (file.isFile()) {
				try (InputStream in = new FileInputStream(file)) {
					return new PropertyResourceBundle(in);
				} catch (IOException e) {
					return null;
				}
			}
		}
		try {
			Locale loc = (locale == null || locale.length() == 0) ? Locale.getDefault() : new Locale(locale);
			return ResourceBundle.getBundle(base, loc);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
