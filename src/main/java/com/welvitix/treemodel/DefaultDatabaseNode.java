/*
 * Tree node for a database entry, built only from its label.
 */
package com.welvitix.treemodel;

public class DefaultDatabaseNode extends DefaultTreeNode {

	
	public DefaultDatabaseNode(String label)
	{
		super(label);
	}
}
