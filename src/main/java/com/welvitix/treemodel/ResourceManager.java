/*
 * Serves localized strings and class-relative resource streams through static methods backed by
 * one lazily created shared instance. Each public method first calls initialize, which builds the
 * instance for the default locale and the fixed bundle name only if none exists yet.
 */
package com.welvitix.treemodel;

import com.welvitix.CPResource;

import java.io.InputStream;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourceManager extends CPResource {

	private static Logger m_log = LogManager.getLogger(ResourceManager.class);
	
	private static final String BUNDLE = "com.welvitix.treemodel.resources.Resources";

	private static ResourceManager m_Instance = null;

	private ResourceManager(Locale locale, String bundle) {
		super(locale, bundle);

	}


	private static void initialize() {

		initialize(Locale.getDefault(), BUNDLE);
	}

	private static void initialize(Locale locale, String bundle) {

		// Only the first call creates the instance, so a later call with a different locale or
		// bundle has no effect.
		if (m_Instance == null) {
			m_Instance = new ResourceManager(locale, bundle);
		}
	}


	/**
	 * Returns null until getString or getResource has run at least once, because nothing else
	 * creates the instance.
	 */
	protected static CPResource getInstance() {

		return m_Instance;
	}
	
	
	/**
	 * Get the string value associated with the passed in key
	 * @param labelKey
	 * @return
	 */
	public static String getString(String labelKey) {
		initialize();
		return getResourceValue(labelKey, m_Instance.m_ResourceBundle);
	}
	


	/**
	 * Get the resource stream
	 * @param labelKey
	 * @return
	 */
	public static InputStream getResource(Class<?> clazz, String labelKey) {
		initialize();
		// The stream lookup goes through the inherited method with the given class and key, not
		// through the instance's bundle.
		return getResourceAsStream( clazz,  labelKey);
	}


}
