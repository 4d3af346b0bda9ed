/*
 * Tree node for a project item. The constructor recursively builds child nodes for the item's
 * contents, choosing folder or item nodes and skipping objects the filter rejects, and inserts
 * them through a comparator rather than in set order. The label and colour reflect the object's
 * modified, reference and valid flags, and the owning project is found by searching up the tree.
 */
package com.welvitix.treemodel;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectObject;

import java.awt.Color;
import java.util.SortedSet;

import javax.swing.tree.TreeNode;

public class ProjectItemNode extends DefaultProjectTreeNode {

	private static final long serialVersionUID = 1L;

	public ProjectItemNode(ProjectObject object)
	{
		this(object, null);
	}
	
	public ProjectItemNode(ProjectObject object, IProjectObjectFilter filter)
	{
		super(object);
		
		SortedSet<ProjectObject> children = object.getItems();
		
		if (children != null) {
			
			ProjectObjectComparator comparator = new ProjectObjectComparator();
			
			for (ProjectObject child : children) {

				// A null filter accepts every child.
				if ((filter != null) && !filter.accept(child)) {
					continue;
				}

				//Folders get a folder node
				if (child.isFolder()) {
					ProjectFolderItemNode node = new ProjectFolderItemNode(child, filter);
					// Inserted through the comparator so that siblings follow its ordering; the
					// child's own subtree is already complete here, because its constructor ran
					// first.
					comparator.insertNodeInto(node, this);
				}
				else {
					ProjectItemNode node = new ProjectItemNode(child, filter);
					comparator.insertNodeInto(node, this);
				}
			}
		}
	}
	
	/**
	 * Returns the nearest ancestor project node's project, or null if there is none. For an item
	 * under a folder under a project, the direct-parent test fails on the folder, and the first
	 * loop step reaches the project node.
	 */
	public Project getProject() {
		
		//Check if the direct parent is a project node.
		TreeNode parent = this.getParent();
		if ((parent != null) && (parent instanceof ProjectNode)) {
			return ((ProjectNode)parent).getProject();
		}

		//Check the parent's ancestors
		parent = this.getParent();
		while (parent != null) {
			parent = parent.getParent();
			if (parent instanceof ProjectNode) {
				return ((ProjectNode)parent).getProject();
			}
		}
		
		return null;
	}
	
	public String getLabel() {
		// For example, a modified reference named a yields "a* [ref.]".
		String label = m_ProjectObject.getName();
		if (m_ProjectObject.isModified()) {
			label += "*";
		}
		if (m_ProjectObject.isReference()) {
			label += " [ref.]";
		}
		return label;
	}

	@Override
	public Color getLabelColor() {
		// Invalid objects are shown in red, all others in black.
		if (!m_ProjectObject.isValid()) {
			return Color.RED;
		}
		else {
			return Color.BLACK;
		}
	}
	
	/**
	 * Returning the label lets Swing's default tree renderer show the same decorated text.
	 */
	public String toString() {
		return getLabel();
	}
}
