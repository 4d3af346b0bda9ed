/*
 * Tests that deleting a node removes its file along with the files and folders that belong to it,
 * and that what goes along depends on the edition and on a flag. The fixture project pairs each
 * item with companions on disk: .sheet folders for spreadsheets, .io and .iso folders and qe files
 * for the molecule, an .rst for the map, and an unlisted file inside the Results folder.
 */
package com.welvitix.treemodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeleteTest {

	@TempDir
	File m_Folder;

	private File m_Alpha;
	private ProjectTreeModel m_Model;

	@BeforeEach
	void makeProject() throws IOException {
		m_Alpha = ProjectFixture.project(m_Folder, "Alpha",
				"A.css\tSPREADSHEET\nB.css\tSPREADSHEET\nWater.csf\tMOLECULE\nrun1.map\tMAP\nResults\tfolder\n\trun1.out\n",
				"A.css", "A.sheet/data", "B.css", "B.sheet/data", "Water.csf", "Water.io/out", "Water.iso/grid",
				"Water.qe_atdat", "Water.qe_set", "run1.map", "run1.rst", "Results/run1.out", "Results/unlisted.dat");
		m_Model = new ProjectTreeModel(new ProjectsFolderNode(m_Folder));
	}

	@AfterEach
	void resetEdition() {
		// Clearing the property sends WELVITIXPreferences.getEdition back to its default, so the
		// edition set by one test does not leak into the next.
		ProjectFixture.setEdition(null);
	}

	private void delete(String name) {
		m_Model.delete(m_Model.getNode(new File(m_Alpha, name)));
	}

	private void assertGone(String... names) {
		for (String name : names) {
			assertFalse(new File(m_Alpha, name).exists(), name);
		}
	}

	private void assertKept(String... names) {
		for (String name : names) {
			assertTrue(new File(m_Alpha, name).exists(), name);
		}
	}

	@Test
	void deletesNodesWithWhatGoesAlong() throws IOException {
		ProjectNode alpha = (ProjectNode) m_Model.getNode(m_Alpha);

		delete("Results");
		delete("run1.map");
		delete("A.css");
		delete("Water.csf");
		// Saving writes the project's remaining items to project.prj, which the last assertion
		// reads.
		alpha.getProject().save();

		assertGone("Results", "run1.map", "run1.rst", "A.css", "A.sheet", "Water.csf", "Water.io", "Water.iso");
		// In the default edition the qe files outlive their molecule.
		assertKept("B.css", "B.sheet", "Water.qe_atdat", "Water.qe_set");
		assertEquals("P:Alpha[B.css]", ProjectFixture.describe(alpha));
		assertEquals("B.css\tSPREADSHEET\n", Files.readString(new File(m_Alpha, "project.prj").toPath()));
	}

	@Test
	void keepsSpreadsheetFolderWhenNotAsked() {
		// With false, the spreadsheet's .sheet folder stays on disk, unlike the one-argument
		// delete above.
		m_Model.delete(m_Model.getNode(new File(m_Alpha, "B.css")), false);

		assertGone("B.css");
		assertKept("B.sheet/data");
	}

	@Test
	void japaneseEditionDeletesQeFilesAndKeepsIoFolder() {
		ProjectFixture.setEdition("JP");

		delete("Water.csf");

		assertGone("Water.csf", "Water.qe_atdat", "Water.qe_set", "Water.iso");
		assertKept("Water.io/out");
	}

	@Test
	void deletingReferenceKeepsSource() throws IOException {
		File beta = ProjectFixture.project(m_Folder, "Beta", "");
		// The model is rebuilt so that it knows Beta, which was made after the first model loaded.
		m_Model = new ProjectTreeModel(new ProjectsFolderNode(m_Folder));
		ProjectNode betaNode = (ProjectNode) m_Model.getNode(beta);
		m_Model.createReference(m_Model.getNode(new File(m_Alpha, "Results")), betaNode);

		// Deleting the reference node empties Beta's project but leaves the source folder and even
		// its unlisted file.
		m_Model.delete((DefaultProjectTreeNode) betaNode.getChildAt(0));

		assertKept("Results/run1.out", "Results/unlisted.dat");
		assertTrue(betaNode.getProject().getItems().isEmpty());
		assertEquals("P:Beta", ProjectFixture.describe(betaNode));
	}
}
