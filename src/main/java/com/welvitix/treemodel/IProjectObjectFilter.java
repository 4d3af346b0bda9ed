/*
 * Predicate deciding which project objects get tree nodes; a rejected object's whole subtree is
 * skipped.
 */
package com.welvitix.treemodel;

import com.commonplatform.dataio.Project.ProjectObject;

public interface IProjectObjectFilter {

	public boolean accept(ProjectObject object);
	
}
