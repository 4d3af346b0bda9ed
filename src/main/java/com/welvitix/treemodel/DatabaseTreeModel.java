package com.welvitix.treemodel;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DatabaseTreeModel extends DefaultTreeModel {

	private static Logger m_log = LogManager.getLogger(ProjectTreeModel.class);
	
	private DatabasesNode m_Root;
	private LocalHost m_LocalHost;
	private HitListsNode m_HitLists;
	private QueryNodeRoot m_QueryNodeRoot;
	
	public DatabaseTreeModel() {
		super(null);
		m_Root = new DatabasesNode();
		m_LocalHost = null;
		m_HitLists = null;
		m_QueryNodeRoot = null;
		
		super.setRoot(m_Root);
	}
	
	public int addNode(DefaultMutableTreeNode newChild, DefaultMutableTreeNode parent) {
		// Add a node to the model and tree view
		insertNodeInto(newChild, parent, parent.getChildCount());
		return parent.getChildCount();
	}
	
	public void loadDatabases() {
		
		try {
			
			//set the structure of the root node for the local host.
			m_LocalHost = new LocalHost();
			m_LocalHost.loadDatabases();
			addNode(m_LocalHost, m_Root);
			
			//set the structure of the root node for the hit lists.
			m_HitLists = new HitListsNode();
			addNode(m_HitLists, m_Root);
			
			//set the structure of the root node for the queries.
			m_QueryNodeRoot = new QueryNodeRoot();
			addNode(m_QueryNodeRoot, m_Root);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public LocalHost getLocalDatabaseRoot()
	{
		return m_LocalHost;
	}
	
	public HitListsNode getHitListsRoot()
	{
		return m_HitLists;
	}
	
	public QueryNodeRoot getQueryRoot()
	{
		return m_QueryNodeRoot;
	}
}
