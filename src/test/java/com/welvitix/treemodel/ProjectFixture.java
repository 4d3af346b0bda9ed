package com.welvitix.treemodel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * Makes project folders for the tests and describes trees
 */
class ProjectFixture {

	/**
	 * A project folder with its project.prj and files ("name/" is a folder)
	 */
	static File project(File folder, String name, String prj, String... files) throws IOException {
		File projectFolder = new File(folder, name);
		projectFolder.mkdirs();
		// The project.prj text is written as given: one object a line, leading tabs for depth.
		Files.writeString(new File(projectFolder, "project.prj").toPath(), prj);
		for (String file : files) {
			File created = new File(projectFolder, file);
			// Parent folders are made first so nested names such as "Results/run1.out" work.
			created.getParentFile().mkdirs();
			if (file.endsWith("/")) {
				created.mkdirs();
			}
			else {
				// The content is the relative name, so a copied file can be told by its text.
				Files.writeString(created.toPath(), file);
			}
		}
		return projectFolder;
	}

	/**
	 * The labels of a tree, P: before a project, F: before a folder
	 */
	static String describe(TreeNode node) {
		String kind = node instanceof ProjectNode ? "P:" : node instanceof ProjectFolderItemNode ? "F:" : "";
		StringBuilder text = new StringBuilder(kind + node);
		// A node with no children gives only its label, e.g. "P:Beta".
		if (node.getChildCount() > 0) {
			text.append('[');
			for (int i = 0; i < node.getChildCount(); i++) {
				// Example: "P:Beta[F:Results[run1.out] Water.csf]".
				text.append(i > 0 ? " " : "").append(describe(node.getChildAt(i)));
			}
			text.append(']');
		}
		return text.toString();
	}

	static void setEdition(String edition) {
		if (edition == null) {
			// null clears the property, so the default edition applies.
			System.clearProperty("welvitix.edition");
		}
		else {
			System.setProperty("welvitix.edition", edition);
		}
	}

	/**
	 * Each file and folder under the folder, with the size of each file
	 */
	static List<String> listing(File folder) throws IOException {
		// Files.walk keeps directories open until its stream is closed.
		try (Stream<Path> paths = Files.walk(folder.toPath())) {
			// Example entries: ".../Alpha/notes.txt:9" and ".../Alpha/Results/". Sorting makes
			// comparisons independent of walk order.
			return paths.map(path -> path + (path.toFile().isFile() ? ":" + path.toFile().length() : "/"))
					.sorted().collect(Collectors.toList());
		}
	}

	/**
	 * The TreeModelNodesChangedEvents that the model sends
	 */
	static List<TreeModelNodesChangedEvent> listen(TreeModel model) {
		// The list fills as the model fires; only TreeModelNodesChangedEvents are kept, from any
		// listener method.
		List<TreeModelNodesChangedEvent> events = new ArrayList<TreeModelNodesChangedEvent>();
		model.addTreeModelListener(new TreeModelListener() {
			private void collect(TreeModelEvent event) {
				if (event instanceof TreeModelNodesChangedEvent) {
					events.add((TreeModelNodesChangedEvent) event);
				}
			}
			public void treeNodesChanged(TreeModelEvent event) { collect(event); }
			public void treeNodesInserted(TreeModelEvent event) { collect(event); }
			public void treeNodesRemoved(TreeModelEvent event) { collect(event); }
			public void treeStructureChanged(TreeModelEvent event) { collect(event); }
		});
		return events;
	}
}
