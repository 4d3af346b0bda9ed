/*
 * Tests how ProjectNodeRenderer draws nodes, which icon a node picks, and the single-project tree
 * that SelectItemProjectTree builds. Alpha's prj marks one item open and one modified, and lists
 * Gone.csf with no file behind it. Beta holds a reference to Alpha's Water.csf by absolute path,
 * and Gamma contains an archive.zip.
 */
package com.welvitix.treemodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.jidesoft.icons.IconsFactory;

import java.awt.Font;
import java.io.File;
import java.io.IOException;

import javax.swing.JTree;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenderTest {

	private static final String IMAGES = "/com/welvitix/treemodel/images/";

	@TempDir
	File m_Folder;

	private File m_Alpha;
	private ProjectTreeModel m_Model;
	private JTree m_Tree;

	@BeforeEach
	void makeProjects() throws IOException {
		m_Alpha = ProjectFixture.project(m_Folder, "Alpha",
				"Water.csf\tMOLECULE\topen\nrun1.map\tMAP\tmodified\nGone.csf\tMOLECULE\nlog.out\nnotes.dat\n",
				"Water.csf", "run1.map", "log.out", "notes.dat");
		ProjectFixture.project(m_Folder, "Beta", m_Alpha + "/Water.csf\tref\tMOLECULE\n");
		ProjectFixture.project(m_Folder, "Gamma", "", "archive.zip");
		m_Model = new ProjectTreeModel(new ProjectsFolderNode(m_Folder));
		// The renderer call requires a JTree, and this one wraps the same model.
		m_Tree = new JTree(m_Model);
	}

	@AfterEach
	void resetEdition() {
		ProjectFixture.setEdition(null);
	}

	private DefaultTreeCellRenderer render(File file) {
		return render(m_Model.getNode(file));
	}

	/**
	 * The arguments ask for an unselected, collapsed, unfocused leaf in row 0.
	 */
	private DefaultTreeCellRenderer render(Object node) {
		return (DefaultTreeCellRenderer) new ProjectNodeRenderer().getTreeCellRendererComponent(m_Tree,
				node, false, false, true, 0, false);
	}

	@Test
	void rendersLabelsFontsToolTipsAndIcons() {
		File water = new File(m_Alpha, "Water.csf");
		DefaultTreeCellRenderer open = render(water);
		// The label drops the suffix, an open item is bold and the tool tip is the full path.
		assertEquals("Water", open.getText());
		assertEquals(Font.BOLD, open.getFont().getStyle());
		assertEquals(water.getPath(), open.getToolTipText());
		// assertSame requires that the renderer and this call get one shared icon instance from
		// IconsFactory.
		assertSame(IconsFactory.getImageIcon(DefaultProjectTreeNode.class, IMAGES + "pe_molecule.png"), open.getIcon());

		DefaultTreeCellRenderer modified = render(new File(m_Alpha, "run1.map"));
		// A modified item gets a trailing "*" and stays plain.
		assertEquals("run1*", modified.getText());
		assertEquals(Font.PLAIN, modified.getFont().getStyle());
		assertSame(IconsFactory.getImageIcon(DefaultProjectTreeNode.class, IMAGES + "pe_map.png"), modified.getIcon());

		DefaultTreeCellRenderer missing = render(new File(m_Alpha, "Gone.csf"));
		// An item whose file is missing renders in italic, with a warning tip and the default
		// icon.
		assertEquals(Font.ITALIC, missing.getFont().getStyle());
		assertEquals("Item is not valid", missing.getToolTipText());
		assertSame(DefaultProjectTreeNode.getDefaultIcon(), missing.getIcon());

		// A reference drops the suffix and keeps the " [ref.]" mark.
		assertEquals("Water [ref.]", render(m_Model.getNode(new File(m_Folder, "Beta")).getChildAt(0)).getText());
		assertSame(IconsFactory.getImageIcon(ProjectNode.class, IMAGES + "WelvitixFolder.png"), render(m_Alpha).getIcon());
		// A project folder holding archive.zip gets the archived icon instead of the usual folder
		// icon.
		assertSame(IconsFactory.getImageIcon(ProjectNode.class, IMAGES + "ArchivedFolder.png"),
				render(new File(m_Folder, "Gamma")).getIcon());

		ProjectFixture.setEdition("JP");
		// In the JP edition labels keep their suffix.
		assertEquals("Water.csf", render(water).getText());
	}

	@Test
	void iconBySuffixOrSystem() {
		File notes = new File(m_Alpha, "notes.dat");

		assertSame(IconsFactory.getImageIcon(DefaultProjectTreeNode.class, IMAGES + "pe_text.png"),
				m_Model.getNode(new File(m_Alpha, "log.out")).getIcon());
		// A suffix with no icon of its own falls back to the system icon, as
		// FileSystemUtility.getIcon gives it.
		assertEquals(FileSystemView.getFileSystemView().getSystemIcon(notes), m_Model.getNode(notes).getIcon());
	}

	@Test
	void selectItemTreeShowsOneProject() {
		ProjectNode alpha = (ProjectNode) m_Model.getNode(m_Alpha);

		SelectItemProjectTree tree = new SelectItemProjectTree(alpha.getProject());

		ProjectNode root = (ProjectNode) tree.getModel().getRoot();
		assertSame(alpha.getProject(), root.getProject());
		// The root is a project node for the given project, with its items flat and in name order,
		// and node text keeps the suffix and the "*".
		assertEquals("P:Alpha[Gone.csf log.out notes.dat run1.map* Water.csf]", ProjectFixture.describe(root));
		assertInstanceOf(ProjectNodeRenderer.class, tree.getCellRenderer());
	}
}
