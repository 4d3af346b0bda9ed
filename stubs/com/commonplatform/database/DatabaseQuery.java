/*
 * Stand-in for the CommonPlatform: a saved query, a properties file.
 */
package com.commonplatform.database;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class DatabaseQuery {

	private String m_Label;

	public DatabaseQuery(File file) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			properties.load(in);
		}
		m_Label = properties.getProperty("name", file.getName());
	}

	public String getDisplayLabel() {
		return m_Label;
	}
}
