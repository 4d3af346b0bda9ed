/*
 * Tests copying tree nodes between projects, making reference items and refreshing project nodes.
 * Each test starts from three project folders under a temporary folder: Alpha with a typed
 * molecule, a typeless text file and a folder holding one file, an empty Beta, and Gamma whose
 * only item exists solely inside archive.zip. The model is built after all files exist, so it sees
 * them when it first loads. Assertions read both the files on disk and the tree as
 * ProjectFixture.describe renders it.
 */
package com.welvitix.treemodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CopyReferenceRefreshTest {

	@TempDir
	File m_Folder;

	private File m_Alpha;
	private File m_Beta;
	private File m_Gamma;
	private ProjectTreeModel m_Model;

	@BeforeEach
	void makeProjects() throws IOException {
		// Alpha's prj marks Water.csf as open and lists run1.out indented under the Results folder
		// entry; each fixture file holds its own relative path as text, which later assertions
		// compare against.
		m_Alpha = ProjectFixture.project(m_Folder, "Alpha",
				"Water.csf\tMOLECULE\topen\nnotes.txt\nResults\tfolder\n\trun1.out\n",
				"Water.csf", "notes.txt", "Results/run1.out");
		m_Beta = ProjectFixture.project(m_Folder, "Beta", "");
		// an archived project keeps its files in archive.zip
		m_Gamma = ProjectFixture.project(m_Folder, "Gamma", "Salt.csf\tMOLECULE\n");
		// Gamma's folder holds no Salt.csf, so any copy of it must come from this zip entry.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(m_Gamma, "archive.zip")))) {
			zip.putNextEntry(new ZipEntry("Salt.csf"));
			zip.write("archived salt".getBytes());
		}
		m_Model = new ProjectTreeModel(new ProjectsFolderNode(m_Folder));
	}

	private TreePath path(File project, String name) {
		return new TreePath(m_Model.getNode(new File(project, name)).getPath());
	}

	private ProjectNode node(File project) {
		return (ProjectNode) m_Model.getNode(project);
	}

	@Test
	void copiesFilesAndFoldersIntoTarget() throws IOException {
		// Copying the Results folder carries its file along and registers it in Beta's project,
		// while with these flags the open state of Water.csf is not carried over.
		List<TreePath> copied = m_Model.copyNodes(new TreePath[] {path(m_Alpha, "Water.csf"), path(m_Alpha, "Results")},
				new TreePath(node(m_Beta).getPath()), false, false, false);

		assertEquals(2, copied.size());
		assertEquals("Water.csf", Files.readString(new File(m_Beta, "Water.csf").toPath()));
		assertEquals("Results/run1.out", Files.readString(new File(m_Beta, "Results/run1.out").toPath()));
		assertEquals("P:Beta[F:Results[run1.out] Water.csf]", ProjectFixture.describe(node(m_Beta)));
		assertTrue(node(m_Beta).getProject().contains(new File(m_Beta, "Results/run1.out").getPath()));
		assertFalse(m_Model.getNode(new File(m_Beta, "Water.csf")).getProjectItem().isOpen());
	}

	@Test
	void copyOptionsAndUniqueNameAndEvent() throws IOException {
		TreePath[] sources = {path(m_Alpha, "Water.csf"), path(m_Alpha, "notes.txt")};
		TreePath target = new TreePath(node(m_Beta).getPath());

		// With these flags the typeless notes.txt is left out and the open state is kept; a second
		// identical copy returns an empty list.
		m_Model.copyNodes(sources, target, false, true, true);
		assertEquals("P:Beta[Water.csf]", ProjectFixture.describe(node(m_Beta)));
		assertTrue(m_Model.getNode(new File(m_Beta, "Water.csf")).getProjectItem().isOpen());
		assertTrue(m_Model.copyNodes(sources, target, false, true, true).isEmpty());

		List<TreeModelNodesChangedEvent> events = ProjectFixture.listen(m_Model);
		// Copying onto a name already taken makes "Water (2).csf", the pattern
		// Util.createUniqueFile produces, and the event maps the source path to that new file.
		m_Model.copyTo(m_Model.getNode(new File(m_Alpha, "Water.csf")), m_Alpha.getPath(),
				node(m_Beta), m_Beta.getPath(), true, false, false, true);

		File unique = new File(m_Beta, "Water (2).csf");
		assertTrue(unique.isFile());
		assertEquals("P:Beta[Water (2).csf Water.csf]", ProjectFixture.describe(node(m_Beta)));
		assertEquals(unique, events.get(0).getUpdatedPaths().get(new File(m_Alpha, "Water.csf")));
	}

	@Test
	void copyFromArchivedProjectTakesFileOutOfArchive() throws IOException {
		m_Model.copyNodes(new TreePath[] {path(m_Gamma, "Salt.csf")}, new TreePath(node(m_Beta).getPath()),
				false, false, false);

		assertEquals("archived salt", Files.readString(new File(m_Beta, "Salt.csf").toPath()));
	}

	@Test
	void createsReferencesToSourceFiles() throws IOException {
		// Reference items point to Alpha's files by absolute path and carry a ref flag in Beta's
		// prj, while Beta's folder on disk still holds nothing but project.prj.
		m_Model.createReferenceChildNodes(node(m_Alpha), node(m_Beta));
		node(m_Beta).getProject().save();

		assertEquals("P:Beta[F:Results [ref.][run1.out [ref.]] notes.txt [ref.] Water.csf [ref.]]",
				ProjectFixture.describe(node(m_Beta)));
		assertEquals(m_Alpha + "/Results\tfolder\tref\n\t" + m_Alpha + "/Results/run1.out\tref\n"
				+ m_Alpha + "/notes.txt\tref\n" + m_Alpha + "/Water.csf\tref\tMOLECULE\n",
				Files.readString(new File(m_Beta, "project.prj").toPath()));
		assertEquals(List.of("project.prj"), List.of(m_Beta.list()));
	}

	@Test
	void refreshAddsNodesForEachObjectExceptWhenArchived() {
		// A filter that returns false leaves out every object when a node is built, so any
		// children checked below come from refresh.
		ProjectNode alpha = new ProjectNode(node(m_Alpha).getProject(), object -> false);
		ProjectNode gamma = new ProjectNode(node(m_Gamma).getProject(), object -> false);

		alpha.refresh(new ProjectTreeModel(alpha));
		gamma.refresh(new ProjectTreeModel(gamma));

		assertEquals("P:Alpha[F:Results[run1.out] notes.txt Water.csf]", ProjectFixture.describe(alpha));
		// Gamma has an archive.zip, and refresh adds nothing to it even though its prj lists
		// Salt.csf.
		assertEquals("P:Gamma", ProjectFixture.describe(gamma));
	}
}
