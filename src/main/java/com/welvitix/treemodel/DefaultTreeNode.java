/*
 * Base tree node that keeps its label both as the Swing user object and in its own field, and
 * supplies no icon by default.
 */
package com.welvitix.treemodel;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

public class DefaultTreeNode extends DefaultMutableTreeNode
{
	private static final long serialVersionUID = -4919609650929996645L;

	private String m_Label;
	
	public DefaultTreeNode(String label) {
		super(label);
		m_Label = label;
	}
	
	public String getLabel()
	{
		return m_Label;
	}
	
	public Icon getIcon() {
		return null;
	}
}
