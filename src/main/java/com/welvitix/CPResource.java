package com.welvitix;

import java.io.InputStream;
import java.util.Locale;
import java.util.ResourceBundle;

public class CPResource {

	protected ResourceBundle m_ResourceBundle;

	public CPResource(Locale locale, String bundleName) {
		m_ResourceBundle = ResourceBundle.getBundle(bundleName, locale);
	}

	/**
	 * The value of the key, or the key itself when the bundle lacks it
	 */
	public static String getResourceValue(String key, ResourceBundle bundle) {
		return bundle.containsKey(key) ? bundle.getString(key) : key;
	}

	public static InputStream getResourceAsStream(Class<?> clazz, String name) {
		return clazz.getResourceAsStream(name);
	}
}
