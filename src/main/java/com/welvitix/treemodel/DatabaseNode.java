/*
 * Tree node for one Database, labelled with the database's display name at construction and
 * keeping the Database for later retrieval, with a bundled image as icon.
 */
package com.welvitix.treemodel;

import com.commonplatform.database.Database;
import com.jidesoft.icons.IconsFactory;

import javax.swing.Icon;

public class DatabaseNode extends DefaultTreeNode {

	
	protected Database m_Database;
	
	protected static String ICON = "/com/welvitix/treemodel/images/Database.png";
	
	public DatabaseNode(Database db)
	{
		super(db.getDisplayName());
		
		m_Database = db;
	}
	
	public Database getDatabase()
	{
		return m_Database;
	}
	
	public Icon getIcon() {
		return IconsFactory.getImageIcon(DatabaseNode.class, ICON);
	}
}
