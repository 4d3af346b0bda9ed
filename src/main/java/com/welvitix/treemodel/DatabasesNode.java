/*
 * Fixed node labelled "Databases" that DatabaseTreeModel uses as its root, shown with a bundled
 * image icon.
 */
package com.welvitix.treemodel;

import com.jidesoft.icons.IconsFactory;

import javax.swing.Icon;

public class DatabasesNode extends DefaultTreeNode {

	protected static String ICON = "/com/welvitix/treemodel/images/Databases.png";
	
	public DatabasesNode()
	{
		super("Databases");
	}
	
	public Icon getIcon() {
		return IconsFactory.getImageIcon(DatabasesNode.class, ICON);
	}
}
