package com.welvitix.treemodel;

import java.util.Comparator;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Orders tree nodes by their project objects
 */
public class ProjectObjectComparator implements Comparator<TreeNode> {

	@Override
	public int compare(TreeNode node1, TreeNode node2) {
		return ((DefaultProjectTreeNode) node1).getProjectItem()
				.compareTo(((DefaultProjectTreeNode) node2).getProjectItem());
	}

	/**
	 * The index where the child belongs among the parent's other children
	 */
	public int findIndexFor(MutableTreeNode child, MutableTreeNode parent) {
		int index = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			TreeNode other = parent.getChildAt(i);
			if (other != child && compare(other, child) <= 0) {
				index++;
			}
		}
		return index;
	}

	public void insertNodeInto(MutableTreeNode child, MutableTreeNode parent) {
		parent.insert(child, findIndexFor(child, parent));
	}
}
