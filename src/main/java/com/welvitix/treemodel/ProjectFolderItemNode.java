/*
 * Tree node for a folder inside a project. Its construction and labelling come from the item node,
 * and the filter is passed down so that the folder's children are filtered the same way.
 */
package com.welvitix.treemodel;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectObject;

import javax.swing.tree.TreeNode;

public class ProjectFolderItemNode extends ProjectItemNode {
	
	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_FILE 			= "/com/welvitix/treemodel/images/DefaultFile.png";

	public ProjectFolderItemNode(ProjectObject object)
	{
		this(object, null);
	}

	public ProjectFolderItemNode(ProjectObject object, IProjectObjectFilter filter)
	{
		super(object, filter);
	}
	
	/**
	 * Walks up the ancestors, starting at the direct parent, and returns the nearest project
	 * node's project. It returns null when the node is detached or when no ancestor is a project
	 * node.
	 */
	@Override
	public Project getProject() {
		
		//Check if any parent is a project node.
		TreeNode parent = this.getParent();
		while (parent != null) {
			if (parent instanceof ProjectNode) {
				return ((ProjectNode)parent).getProject();
			}
			parent = parent.getParent();
		}
		return null;
	}
	
}
