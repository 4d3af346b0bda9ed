/*
 * Tests that loading a projects folder builds the expected tree, that a node filter leaves objects
 * out, and that the JP edition puts the folder under a Projects root.
 */
package com.welvitix.treemodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadProjectsTest {

	/**
	 * Sub is listed as a folder in Alpha's prj but has its own project.prj, so it appears as a
	 * project. Folders come first, then projects, then items.
	 */
	private static final String PROJECTS = "[P:Alpha[F:Results[run1.out] P:Sub[Benzene.csf] notes.txt Water.csf] P:beta[Sheet.css]]";

	@TempDir
	File m_Folder;

	@BeforeEach
	void makeProjects() throws IOException {
		ProjectFixture.project(m_Folder, "beta", "Sheet.css\tSPREADSHEET\n", "Sheet.css");
		ProjectFixture.project(m_Folder, "Alpha",
				"Water.csf\tMOLECULE\nnotes.txt\nSub\tfolder\nResults\tfolder\n\trun1.out\n",
				"Water.csf", "notes.txt", "Results/run1.out", "Sub/Benzene.csf");
		ProjectFixture.project(new File(m_Folder, "Alpha"), "Sub", "Benzene.csf\tMOLECULE\n");
	}

	@AfterEach
	void resetEdition() {
		ProjectFixture.setEdition(null);
	}

	@Test
	void loadsProjectsWithSubProjectsFoldersAndItemsInOrder() {
		ProjectTreeModel model = new ProjectTreeModel(new ProjectsFolderNode(m_Folder));

		assertEquals(m_Folder.getName() + PROJECTS, ProjectFixture.describe(model.getRoot()));
	}

	@Test
	void filterLeavesObjectsOut() {
		// Alpha is the first child, since projects sort by name.
		ProjectNode alpha = (ProjectNode) new ProjectsFolderNode(m_Folder).getChildAt(0);

		// The filter keeps an object when it returns true, so the .txt item is dropped while the
		// folder and the sub-project stay.
		ProjectNode filtered = new ProjectNode(alpha.getProject(), object -> !object.getName().endsWith(".txt"));

		assertEquals("P:Alpha[F:Results[run1.out] P:Sub[Benzene.csf] Water.csf]", ProjectFixture.describe(filtered));
	}

	@Test
	void japaneseEditionAddsProjectsFolder() {
		ProjectFixture.setEdition("JP");
		// As the expected string shows, add hangs the given folder under a Projects node.
		ProjectTreeModel model = new ProjectTreeModel();

		model.add(m_Folder);

		assertEquals("Projects[" + m_Folder.getName() + PROJECTS + "]", ProjectFixture.describe(model.getRoot()));
	}
}
