/*
 * Stand-in for the CommonPlatform: a project, a folder whose project.prj lists its objects,
 * one a line: leading tabs for its depth, its path, then any of the words
 * folder, ref, open, modified and a DocumentType name, tab-separated.
 */
package com.commonplatform.dataio.Project;

import com.welvitix.DocumentType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

public class Project extends ProjectObject {

	static final String PROJECT_FILE = "project.prj";

	private ProjectList m_ProjectList;

	Project(ProjectObject parent, File folder, ProjectList projectList) throws IOException {
		super(parent, folder.getAbsolutePath(), true, null);
		m_ProjectList = projectList;
		load();
	}

	private void load() throws IOException {
		// the folder that holds the objects of each depth
		List<ProjectObject> folders = new ArrayList<ProjectObject>(List.of(this));
		for (String line : Files.readAllLines(new File(getFile(), PROJECT_FILE).toPath())) {
			if (line.isBlank()) {
				continue;
			}
			int depth = 0;
			while (line.charAt(depth) == '\t') {
				depth++;
			}
			String[] fields = line.substring(depth).split("\t");
			List<String> words = Arrays.asList(fields).subList(1, fields.length);
			ProjectObject parent = folders.get(depth);
			File file = new File(fields[0]).isAbsolute() ? new File(fields[0]) : new File(parent.getFile(), fields[0]);
			boolean folder = words.contains("folder");
			DocumentType type = null;
			for (DocumentType documentType : DocumentType.values()) {
				if (words.contains(documentType.name())) {
					type = documentType;
				}
			}

			ProjectObject object;
			if (folder && new File(file, PROJECT_FILE).isFile()) {
				object = new Project(parent, file, null);
			}
			else if (type == DocumentType.SPREADSHEET) {
				object = new ChemicalSpreadsheetItem(parent, file.getPath());
			}
			else {
				object = new ProjectItem(parent, file.getPath(), folder, type);
			}
			object.m_Reference = words.contains("ref");
			object.m_Open = words.contains("open");
			object.m_Modified = words.contains("modified");
			parent.addItem(object);

			folders.subList(depth + 1, folders.size()).clear();
			if (folder && !object.isProject()) {
				folders.add(object);
			}
		}
	}

	/**
	 * Write project.prj from the project's objects
	 */
	public void save() throws IOException {
		StringBuilder text = new StringBuilder();
		write(getItems(), "", text);
		Files.writeString(new File(getFile(), PROJECT_FILE).toPath(), text);
	}

	private static void write(SortedSet<ProjectObject> items, String indent, StringBuilder text) {
		for (ProjectObject item : items) {
			text.append(indent).append(item.isReference() ? item.getPath() : item.getName());
			if (item.isFolder()) {
				text.append("\tfolder");
			}
			if (item.isReference()) {
				text.append("\tref");
			}
			if (item.isOpen()) {
				text.append("\topen");
			}
			if (item.isModified()) {
				text.append("\tmodified");
			}
			if (item.getItemType() != null) {
				text.append('\t').append(item.getItemType().name());
			}
			text.append('\n');
			// a sub-project keeps its objects in its own file
			if (item.isFolder() && !item.isProject()) {
				write(item.getItems(), indent + "\t", text);
			}
		}
	}

	@Override
	public boolean isProject() {
		return true;
	}

	@Override
	public boolean isArchived() {
		return new File(getFile(), "archive.zip").isFile();
	}

	/**
	 * The folder that holds the project's folder
	 */
	public File getProjectRoot() {
		return getFile().getParentFile();
	}

	public ProjectList getProjectList() {
		return m_ProjectList;
	}

	/**
	 * True when an object at any depth has that path
	 */
	public boolean contains(String path) {
		return holds(getItems(), path);
	}

	private static boolean holds(SortedSet<ProjectObject> items, String path) {
		for (ProjectObject item : items) {
			if (item.getPath().equals(path) || (item.isFolder() && holds(item.getItems(), path))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rename the project's folder and move the paths of its objects
	 */
	public Map<File, File> renameProject(String newName) throws IOException {
		return rename(newName);
	}
}
