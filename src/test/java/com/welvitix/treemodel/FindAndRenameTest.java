/*
 * Tests node lookup by file, and renaming through valueForPathChanged for projects, items and
 * folders in the default and the JP edition. Alpha lists Water.csf, notes.csf, a Water.map folder
 * entry and Results, while stray.csf sits on disk without being listed and Water.io, Water.iso and
 * Water.map exist as empty folders. Refused renames surface as HeadlessException here. Each such
 * test compares a full listing of the temporary folder before and after, to show that nothing on
 * disk moved.
 */
package com.welvitix.treemodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.HeadlessException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FindAndRenameTest {

	@TempDir
	File m_Folder;

	private File m_Alpha;
	private File m_Water;
	private ProjectTreeModel m_Model;

	@BeforeEach
	void makeProjects() throws IOException {
		m_Alpha = ProjectFixture.project(m_Folder, "Alpha",
				"Water.csf\tMOLECULE\nnotes.csf\tMOLECULE\nWater.map\tfolder\nResults\tfolder\n\trun1.out\n",
				"Water.csf", "notes.csf", "stray.csf", "Results/run1.out", "Water.io/", "Water.iso/", "Water.map/");
		ProjectFixture.project(m_Folder, "Beta", "");
		m_Water = new File(m_Alpha, "Water.csf");
		m_Model = new ProjectTreeModel(new ProjectsFolderNode(m_Folder));
	}

	@AfterEach
	void resetEdition() {
		ProjectFixture.setEdition(null);
	}

	/**
	 * Renaming goes through the Swing TreeModel edit hook, the same call a tree cell editor makes.
	 */
	private void rename(File file, String newName) {
		m_Model.valueForPathChanged(new TreePath(m_Model.getNode(file).getPath()), newName);
	}

	@Test
	void findsNodes() throws IOException {
		DefaultProjectTreeNode water = m_Model.getNode(m_Water);
		DefaultProjectTreeNode results = m_Model.getNode(new File(m_Alpha, "Results"));

		assertEquals("Water.csf", water.toString());
		// Lookup ignores case, so an upper-cased path finds the very same node.
		assertSame(water, m_Model.getNode(new File(m_Water.getPath().toUpperCase())));
		assertTrue(m_Model.contains(m_Water.getPath()));
		assertFalse(m_Model.contains(new File(m_Alpha, "Gone.csf")));
		// For a path that does not exist yet, getParentNode returns the Results folder node that
		// would hold it.
		assertSame(results, m_Model.getParentNode(new File(results.getFilePath(), "new/deeper.out")));
		// A model built on one project node shares that node's project object.
		assertSame(water.getProject(), new ProjectTreeModel((ProjectNode) m_Model.getNode(m_Alpha)).getProject());

		m_Model.createReference(water, m_Model.getNode(new File(m_Folder, "Beta")));
		// After a reference is added, the same file is reached through two nodes, the item and its
		// reference.
		assertEquals(2, m_Model.getNodes(m_Water).size());
	}

	@Test
	void findsNodesInJapaneseEdition() {
		ProjectFixture.setEdition("JP");

		// In the JP edition the projects folder itself maps to the root, and a file outside it
		// finds no node.
		assertSame(m_Model.getRoot(), m_Model.getNode(m_Folder));
		assertEquals("Water.csf", m_Model.getNode(new File(m_Water.getPath().toUpperCase())).toString());
		assertEquals("run1.out", m_Model.getNode(new File(m_Alpha, "Results/run1.out")).toString());
		assertNull(m_Model.getNode(new File(m_Folder.getParentFile(), "Water.csf")));
	}

	@Test
	void renamesProject() {
		List<TreeModelNodesChangedEvent> events = ProjectFixture.listen(m_Model);

		rename(m_Alpha, "Zeta");

		File zeta = new File(m_Folder, "Zeta");
		assertTrue(new File(zeta, "Results/run1.out").isFile());
		assertFalse(m_Alpha.exists());
		// The renamed project sorts after Beta, and its contents keep their order with folders
		// first.
		assertEquals(m_Folder.getName() + "[P:Beta P:Zeta[F:Results[run1.out] F:Water.map notes.csf Water.csf]]",
				ProjectFixture.describe(m_Model.getRoot()));
		assertEquals(new File(zeta, "Water.csf"), m_Model.getNode(new File(zeta, "Water.csf")).getFilePath());
		// The event maps old paths to new ones, both for the project folder and for files below
		// it.
		Map<File, File> updatedPaths = events.get(0).getUpdatedPaths();
		assertEquals(zeta, updatedPaths.get(m_Alpha));
		assertEquals(new File(zeta, "Results/run1.out"), updatedPaths.get(new File(m_Alpha, "Results/run1.out")));
	}

	@Test
	void refusesTakenOrIllegalProjectName() throws IOException {
		List<String> before = ProjectFixture.listing(m_Folder);

		// Refused in turn: a taken project name, a blank, a name with ':', which FilenameTextField
		// counts illegal, and names with a leading or trailing dot.
		for (String name : new String[] {"Beta", " ", "a:b", ".Alpha", "Alpha."}) {
			assertThrows(HeadlessException.class, () -> rename(m_Alpha, name), name);
		}

		assertEquals(before, ProjectFixture.listing(m_Folder));
		assertEquals("Alpha", m_Model.getNode(m_Alpha).toString());
	}

	@Test
	void renamesItemAndFolderAndSavesProject() throws IOException {
		List<TreeModelNodesChangedEvent> events = ProjectFixture.listen(m_Model);

		// The new name gets the old suffix back, so "Ice" yields Ice.csf.
		rename(m_Water, "Ice");
		rename(new File(m_Alpha, "Results"), "Output");

		File ice = new File(m_Alpha, "Ice.csf");
		assertTrue(ice.isFile());
		assertFalse(m_Water.exists());
		assertEquals(ice, events.get(0).getUpdatedPaths().get(m_Water));
		assertTrue(new File(m_Alpha, "Output/run1.out").isFile());
		assertEquals("P:Alpha[F:Output[run1.out] F:Water.map Ice.csf notes.csf]",
				ProjectFixture.describe(m_Model.getNode(m_Alpha)));
		assertEquals(new File(m_Alpha, "Output/run1.out"), m_Model.getNode(new File(m_Alpha, "Output/run1.out")).getFilePath());
		// project.prj is rewritten in tree order, folders first, so the renamed Output now leads.
		assertEquals("Output\tfolder\n\trun1.out\nWater.map\tfolder\nIce.csf\tMOLECULE\nnotes.csf\tMOLECULE\n",
				Files.readString(new File(m_Alpha, "project.prj").toPath()));
	}

	@Test
	void refusesNameTakenInProjectOrOnDisk() throws IOException {
		List<String> before = ProjectFixture.listing(m_Folder);

		// "notes" would become notes.csf, which another item already has; "stray.csf" is unlisted
		// but already on disk.
		assertThrows(HeadlessException.class, () -> rename(m_Water, "notes"));
		assertThrows(HeadlessException.class, () -> rename(m_Water, "stray.csf"));

		assertEquals(before, ProjectFixture.listing(m_Folder));
		assertEquals("Water.csf", m_Model.getNode(m_Water).toString());
	}

	@Test
	void japaneseEditionRefusesFullwidthAndRenamesCsfWithItsFolders() throws IOException {
		ProjectFixture.setEdition("JP");
		List<String> before = ProjectFixture.listing(m_Folder);
		// A Han character and a full-width letter are both refused, and both are ones that
		// FullwidthHeuristic.hasFullwidth flags.
		assertThrows(HeadlessException.class, () -> rename(m_Water, "\u6c34"));
		assertThrows(HeadlessException.class, () -> rename(m_Water, "\uff29ce"));
		assertEquals(before, ProjectFixture.listing(m_Folder));
		List<TreeModelNodesChangedEvent> events = ProjectFixture.listen(m_Model);

		// In this edition the molecule's .io, .map and .iso folders are renamed with it, and the
		// Water.map folder entry in project.prj follows.
		rename(m_Water, "Ice");

		for (String name : new String[] {"Ice.csf", "Ice.io", "Ice.map", "Ice.iso"}) {
			assertTrue(new File(m_Alpha, name).exists(), name);
		}
		for (String name : new String[] {"Water.csf", "Water.io", "Water.map", "Water.iso"}) {
			assertFalse(new File(m_Alpha, name).exists(), name);
		}
		assertEquals(new File(m_Alpha, "Ice.map"), events.get(0).getUpdatedPaths().get(new File(m_Alpha, "Water.map")));
		assertEquals("Ice.map\tfolder\nResults\tfolder\n\trun1.out\nIce.csf\tMOLECULE\nnotes.csf\tMOLECULE\n",
				Files.readString(new File(m_Alpha, "project.prj").toPath()));
	}
}
