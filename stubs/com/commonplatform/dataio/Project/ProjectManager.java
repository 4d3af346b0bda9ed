/*
 * Stand-in for the CommonPlatform: loads the projects of a projects folder.
 */
package com.commonplatform.dataio.Project;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Comparator;

public class ProjectManager {

	/**
	 * The projects in the folder's sub-folders that hold project.prj, by name
	 */
	public static ProjectList loadProjects(String folder) {
		File dir = new File(folder).getAbsoluteFile();
		ProjectObject folderObject = new ProjectObject(dir.getPath());
		ProjectList projects = new ProjectList();
		File[] projectFolders = dir.listFiles(file -> new File(file, Project.PROJECT_FILE).isFile());
		if (projectFolders != null) {
			Arrays.sort(projectFolders, Comparator.comparing(File::getName, String.CASE_INSENSITIVE_ORDER));
			for (File projectFolder : projectFolders) {
				try {
					Project project = new Project(folderObject, projectFolder, projects);
					folderObject.addItem(project);
					projects.add(project);
				}
				catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		}
		return projects;
	}
}
