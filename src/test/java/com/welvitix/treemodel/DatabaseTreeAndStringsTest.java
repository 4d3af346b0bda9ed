/*
 * Tests the database tree that DatabaseTreeModel loads from two folders named by system
 * properties, and the strings and images that ResourceManager hands out. The properties are set
 * before the model loads and cleared after each test, so other tests see the defaults again.
 */
package com.welvitix.treemodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatabaseTreeAndStringsTest {

	@TempDir
	File m_Folder;

	@AfterEach
	void resetSettings() {
		System.clearProperty("commonplatform.databases");
		System.clearProperty("welvitix.queries");
	}

	private static void write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	@Test
	void loadsDatabasesHitListsAndQueries() throws IOException {
		File databases = new File(m_Folder, "Databases");
		File queries = new File(m_Folder, "Queries");
		write(new File(databases, "Chem/Top.hits"), "aspirin\ncaffeine\n");
		write(new File(databases, "Bio/Genes.hits"), "brca1\n");
		write(new File(databases, "All.merged"), "Chem\taspirin\nBio\tbrca1\n");
		// In the expected tree Query1 is labelled by its name= line, the empty Query2 by its file
		// name, and Other does not appear.
		write(new File(queries, "Query1"), "name=Boiling point\n");
		write(new File(queries, "Query2"), "");
		write(new File(queries, "Other"), "name=Not a query\n");
		// a query entry that can't be read is skipped
		new File(queries, "Query3").mkdirs();
		System.setProperty("commonplatform.databases", databases.getPath());
		System.setProperty("welvitix.queries", queries.getPath());

		DatabaseTreeModel model = new DatabaseTreeModel();
		model.loadDatabases();

		// Database folders appear under Local Host. Each .hits file becomes a list named without
		// its suffix, with one child per line, and the .merged file's tab-separated lines read as
		// "database - entry".
		assertEquals("Databases[Local Host[Bio Chem] Hit Lists[Genes[brca1] Top[aspirin caffeine] All[Chem - aspirin Bio - brca1]]"
				+ " Saved Queries[Boiling point Query2]]", ProjectFixture.describe((TreeNode) model.getRoot()));
		Enumeration<TreeNode> nodes = ((DefaultTreeNode) model.getRoot()).depthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			TreeNode node = nodes.nextElement();
			// Every node, root included, must carry a 16-pixel-wide icon.
			assertEquals(16, ((DefaultTreeNode) node).getIcon().getIconWidth(), node.toString());
		}
	}

	@Test
	void givesStringsAndResources() throws IOException {
		for (String key : new String[] {"NAMING_ERROR_TITLE", "NAMING_ERROR_PRE_PROJECT", "NAMING_ERROR_PRE_ITEM",
				"NAMING_ERROR_POST", "NAMING_ERROR_CLEANUP", "NAMING_ERROR_FULLWIDTH", "PROJECT_RENAME_FAILED",
				"NAMING_EXCEPTION"}) {
			// Comparing against the key catches a lookup that falls back to handing the key back
			// unchanged.
			assertNotEquals(key, ResourceManager.getString(key));
		}
		try (InputStream in = ResourceManager.getResource(ProjectNode.class, "/com/welvitix/treemodel/images/Query.png")) {
			assertNotNull(in);
		}
	}
}
