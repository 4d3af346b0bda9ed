/*
 * Shows a single project's hierarchy in a Swing tree with dragging off and project-specific cell
 * rendering.
 */
package com.welvitix.treemodel;

import com.commonplatform.dataio.Project.Project;

import javax.swing.JTree;

public class SelectItemProjectTree extends JTree {

	private static final long serialVersionUID = 1L;

	public SelectItemProjectTree() {

	}

	public SelectItemProjectTree(Project project) {
		setDragEnabled(false);

		// A null project keeps JTree's default model but still gets the project renderer.
		if (project != null) {
			setModel(new ProjectTreeModel(new ProjectNode(project)));
		}

		this.setCellRenderer(new ProjectNodeRenderer());

	}

}
