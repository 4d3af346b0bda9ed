/*
 * Stand-in for the CommonPlatform: a file or folder of a project, or a reference to one.
 */
package com.commonplatform.dataio.Project;

import com.welvitix.DocumentType;

public class ProjectItem extends ProjectObject {

	public ProjectItem(ProjectObject parent, String path, boolean folder, DocumentType type) {
		super(parent, path, folder, type);
	}

	/**
	 * A reference to the source object
	 */
	public ProjectItem(ProjectObject parent, ProjectObject source, boolean folder) {
		super(parent, source.getPath(), folder, source.getItemType());
		m_Reference = true;
	}
}
