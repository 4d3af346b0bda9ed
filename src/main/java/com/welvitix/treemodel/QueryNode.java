package com.welvitix.treemodel;

import com.commonplatform.database.DatabaseQuery;
import com.jidesoft.icons.IconsFactory;

import javax.swing.Icon;

/**
 * This is the Class to build a database Query node based on DefaultDatabaseNode
 *
 */
public class QueryNode extends DefaultDatabaseNode {
	

	protected static String ICON = "/com/welvitix/treemodel/images/Query.png";
	
	// data associate with this node
DatabaseQuery m_DatabaseQuery;


	/**
	 * Constructor, builds a query node from the passed query object
	 * @param query a database query
	 */	
	public QueryNode(DatabaseQuery query){
		
		super(query.getDisplayLabel());
		m_DatabaseQuery = query;
	}

	/**
	 * @return the query associated with this node
	 */
	public DatabaseQuery getQuery(){
		return m_DatabaseQuery;
	}
	


	@Override
	public Icon getIcon() {
		
		return IconsFactory.getImageIcon(DatabaseNode.class, ICON);
	}


	
	

}
