/*
 * Tree node for a project, which may nest sub-projects. The constructor recursively builds nodes
 * for sub-projects, folders and items in the project's set order, skipping anything the filter
 * rejects. refresh adds nodes for every item of a non-archived project through the tree model,
 * deciding folder versus item by checking the item's path on disk. The icon shows whether the
 * project is archived.
 */
package com.welvitix.treemodel;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectObject;
import com.jidesoft.icons.IconsFactory;

import java.io.File;
import java.util.SortedSet;

import javax.swing.Icon;

public class ProjectNode extends DefaultProjectTreeNode {

	private static final long serialVersionUID = 1L;

	private static String WELVITIX_PROJECT = "/com/welvitix/treemodel/images/WelvitixFolder.png";
	private static String ARCHIVED_PROJECT = "/com/welvitix/treemodel/images/ArchivedFolder.png";
		
	public ProjectNode(Project project)
	{
		this(project, null);
	}

	public ProjectNode(Project project, IProjectObjectFilter filter)
	{
		super(project);
		
		//Add nodes for sub-projects, folders and items
		SortedSet<ProjectObject> items = m_ProjectObject.getItems();
		
		if (items != null) {

			for (ProjectObject object : items) {
				
				if ((filter != null) && !filter.accept(object)) {
					continue;
				}
				
				if (object.isProject()) {
					ProjectNode node = new ProjectNode((Project)object, filter);
					// Appended directly, so children keep the order of the project's sorted item
					// set, unlike item nodes, which insert through a comparator.
					this.add(node);
				}
				else if (object.isFolder()) {
					ProjectFolderItemNode node = new ProjectFolderItemNode(object, filter);
					this.add(node);
				}
				else {
					ProjectItemNode node = new ProjectItemNode(object, filter);
					this.add(node);
				}
			}
		}
	}
	
	@Override
	public Project getProject() {
		return (Project)m_ProjectObject;
	}
	
	@Override
	public void refresh(ProjectTreeModel model) {
		
		// Archived projects get no new nodes on refresh.
		if (!getProject().isArchived()) {
			SortedSet<ProjectObject> items = m_ProjectObject.getItems();
			
			if (items != null) {
				for (ProjectObject object : items) {
					if (object.isProject()) {
						// Nodes built here get no filter, so every item and all of its contents
						// are added.
						ProjectNode node = new ProjectNode((Project)object);
						model.addNode(node, this);
					}
					else {
						// Unlike the constructor, this recognises folders by an existing directory
						// at the item's path rather than by the object's folder flag, so a missing
						// path yields an item node.
						File path = new File(object.getPath());
						if (path.isDirectory()) {
							ProjectFolderItemNode node = new ProjectFolderItemNode(object, null);
							model.addNode(node, this);
						}
						else {
							ProjectItemNode node = new ProjectItemNode(object, null);
							model.addNode(node, this);
						}
					}
				}
			}
		}
	}
	
	@Override
	public Icon getIcon() {
		
		// Both icons are loaded from classpath resources relative to this class.
		if (getProject().isArchived()) {
			return IconsFactory.getImageIcon(ProjectNode.class, ARCHIVED_PROJECT);
		}
		else {
			return IconsFactory.getImageIcon(ProjectNode.class, WELVITIX_PROJECT);
		}
	}
	
}
