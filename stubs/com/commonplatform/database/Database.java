/*
 * Stand-in for the CommonPlatform: a local database, a folder of the databases folder.
 */
package com.commonplatform.database;

import java.io.File;

public class Database {

	private File m_Folder;

	Database(File folder) {
		m_Folder = folder;
	}

	File getFolder() {
		return m_Folder;
	}

	public String getDisplayName() {
		return m_Folder.getName();
	}
}
