/*
 * Branch labelled "Local Host" that gets one LocalDatabase child per database the DatabaseManager
 * singleton reports as local, once loadDatabases is called.
 */
package com.welvitix.treemodel;

import com.commonplatform.database.Database;
import com.commonplatform.database.DatabaseManager;
import com.jidesoft.icons.IconsFactory;

import java.util.Vector;

import javax.swing.Icon;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LocalHost extends DefaultTreeNode  {

	private static Logger m_log = LogManager.getLogger(LocalHost.class);

	protected static String LOCALHOST = "/com/welvitix/treemodel/images/Database.png";

	public LocalHost() {
		super("Local Host");
	}
	
	/**
	 * Appends without clearing, so a second call adds every database again; DatabaseTreeModel
	 * calls it once, before attaching this node.
	 */
	public void loadDatabases() {
		// Find the databases.
		Vector<Database> local = DatabaseManager.getInstance().getLocalDatabases();
		
		// Add a node for each local database.
		for (int i=0; i<local.size(); i++) {
			Database database = local.get(i);
			DatabaseNode node = new LocalDatabase(database);
			add(node);
		}
	}

	public Icon getIcon() {
		// Same image path as DatabaseNode, resolved relative to DatabaseTreeModel.
		return IconsFactory.getImageIcon(DatabaseTreeModel.class, LOCALHOST);
	}
	
}
