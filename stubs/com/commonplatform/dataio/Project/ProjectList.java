/*
 * Stand-in for the CommonPlatform: the projects of a projects folder.
 */
package com.commonplatform.dataio.Project;

import java.util.ArrayList;
import java.util.List;

public class ProjectList {

	private List<Project> m_Projects = new ArrayList<Project>();

	void add(Project project) {
		m_Projects.add(project);
	}

	public int size() {
		return m_Projects.size();
	}

	public Project get(int index) {
		return m_Projects.get(index);
	}

	/**
	 * True when a project has that name
	 */
	public boolean contains(String name) {
		for (Project project : m_Projects) {
			if (project.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}
}
