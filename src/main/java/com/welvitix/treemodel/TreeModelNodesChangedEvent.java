/*
 * Extends the standard tree model event with a map from File to File, so listeners get the usual
 * path, child indices and children plus that file mapping. The four constructors mirror
 * TreeModelEvent's path-array and TreePath forms, with and without child data. Each constructor
 * stores the map as given.
 */
package com.welvitix.treemodel;

import java.io.File;
import java.util.Map;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

public class TreeModelNodesChangedEvent extends TreeModelEvent {

	private static final long serialVersionUID = 1L;

	private Map<File, File> updatedPaths;

	public TreeModelNodesChangedEvent(Object source, Object[] path,
			int[] childIndices, Object[] children,
			Map<File, File> updatedPaths) {
		super(source, path, childIndices, children);
		this.updatedPaths = updatedPaths;
	}

	public TreeModelNodesChangedEvent(Object source, TreePath path,
			int[] childIndices, Object[] children,
			Map<File, File> updatedPaths) {
		super(source, path, childIndices, children);
		this.updatedPaths = updatedPaths;
	}

	public TreeModelNodesChangedEvent(Object source, Object[] path,
			Map<File, File> updatedPaths) {
		super(source, path);
		this.updatedPaths = updatedPaths;
	}

	public TreeModelNodesChangedEvent(Object source, TreePath path,
			Map<File, File> updatedPaths) {
		super(source, path);
		this.updatedPaths = updatedPaths;
	}

	/**
	 * Returns the same map reference passed in, which is null if the event was built with null.
	 */
	public Map<File, File> getUpdatedPaths() {
		return updatedPaths;
	}

}
