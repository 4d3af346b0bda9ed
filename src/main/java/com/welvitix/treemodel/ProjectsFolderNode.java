/*
 * Builds a folder tree node whose children are one project node per project loaded from the
 * folder's path, added in the order the loaded list returns them. An empty list leaves the node
 * childless.
 */
package com.welvitix.treemodel;

import com.commonplatform.dataio.Project.ProjectList;
import com.commonplatform.dataio.Project.ProjectManager;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProjectsFolderNode extends DefaultProjectTreeNode{


	private static Logger m_log = LogManager.getLogger(ProjectsFolderNode.class);

	public ProjectsFolderNode(File folder){
		this(folder, false);
	}
	
	public ProjectsFolderNode(File folder, boolean projectsOnly){
		
		super(folder);
		
		// The folder must be non-null, since its path is read before any loading happens.
		ProjectList projects = ProjectManager.loadProjects(folder.getPath());
		
		for (int p = 0; p < projects.size(); p++) {

			ProjectNode projectNode = new ProjectNode(projects.get(p), null);

			this.add(projectNode);

		}
	}
	
}
