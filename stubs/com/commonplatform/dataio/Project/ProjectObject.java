/*
 * Stand-in for the CommonPlatform: a project object on a real file or folder.
 * Only the members that the tree-model library calls.
 */
package com.commonplatform.dataio.Project;

import com.welvitix.DocumentType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class ProjectObject implements Comparable<ProjectObject> {

	private String m_Path;
	private ProjectObject m_Parent;
	private SortedSet<ProjectObject> m_Items;
	private DocumentType m_Type;
	boolean m_Reference;
	boolean m_Open;
	boolean m_Modified;

	/**
	 * An object for a folder on a path alone
	 */
	public ProjectObject(String path) {
		this(null, path, true, null);
	}

	ProjectObject(ProjectObject parent, String path, boolean folder, DocumentType type) {
		m_Parent = parent;
		m_Path = path;
		m_Items = folder ? new TreeSet<ProjectObject>() : null;
		m_Type = type;
	}

	/**
	 * Folders and projects first, then by name ignoring case, then by path
	 */
	@Override
	public int compareTo(ProjectObject other) {
		if (isFolder() != other.isFolder()) {
			return isFolder() ? -1 : 1;
		}
		int order = getName().compareToIgnoreCase(other.getName());
		return order != 0 ? order : getPath().compareTo(other.getPath());
	}

	public String getName() {
		return getFile().getName();
	}

	public String getPath() {
		return m_Path;
	}

	public File getFile() {
		return new File(m_Path);
	}

	public ProjectObject getParentObject() {
		return m_Parent;
	}

	/**
	 * The nearest project up from this object
	 */
	public Project getProject() {
		for (ProjectObject object = this; object != null; object = object.m_Parent) {
			if (object.isProject()) {
				return (Project) object;
			}
		}
		return null;
	}

	public SortedSet<ProjectObject> getItems() {
		return m_Items;
	}

	public void addItem(ProjectObject item) {
		m_Items.add(item);
	}

	public void removeItem(ProjectObject item) {
		m_Items.remove(item);
	}

	public boolean isFolder() {
		return m_Items != null;
	}

	public boolean isProject() {
		return false;
	}

	public boolean isReference() {
		return m_Reference;
	}

	public boolean isOpen() {
		return m_Open;
	}

	public void setOpen(boolean open) {
		m_Open = open;
	}

	public boolean isModified() {
		return m_Modified;
	}

	public DocumentType getItemType() {
		return m_Type;
	}

	public boolean isValid() {
		return getFile().exists() || isArchived();
	}

	public boolean isArchived() {
		Project project = getProject();
		return project != null && project.isArchived();
	}

	/**
	 * Rename on disk and move the paths of this object and those below it.
	 * Returns each old path with its new one, or null when the rename on disk fails.
	 */
	public Map<File, File> rename(String newName) {
		File oldFile = getFile();
		File newFile = new File(oldFile.getParentFile(), newName);
		try {
			Files.move(oldFile.toPath(), newFile.toPath());
		}
		catch (IOException e) {
			return null;
		}
		// re-add to the parent so that the new name finds its sorted place
		if (m_Parent != null) {
			m_Parent.removeItem(this);
		}
		Map<File, File> movedPaths = new HashMap<File, File>();
		move(oldFile.getPath(), newFile.getPath(), movedPaths);
		if (m_Parent != null) {
			m_Parent.addItem(this);
		}
		return movedPaths;
	}

	private void move(String from, String to, Map<File, File> movedPaths) {
		if (m_Path.equals(from) || m_Path.startsWith(from + File.separator)) {
			String path = to + m_Path.substring(from.length());
			movedPaths.put(new File(m_Path), new File(path));
			m_Path = path;
		}
		if (m_Items != null) {
			for (ProjectObject item : m_Items) {
				item.move(from, to, movedPaths);
			}
		}
	}

	/**
	 * Rename the source's <name up to the first dot>.iso folder to the target's
	 */
	public static void processIsoRename(File source, File target) {
		File isoFolder = getIsoFolder(source);
		if (isoFolder.isDirectory()) {
			isoFolder.renameTo(getIsoFolder(target));
		}
	}

	private static File getIsoFolder(File file) {
		String name = file.getName();
		int dot = name.indexOf('.');
		return new File(file.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".iso");
	}
}
