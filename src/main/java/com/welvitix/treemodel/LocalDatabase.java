/*
 * DatabaseNode subtype for databases listed under the local host.
 */
package com.welvitix.treemodel;

import com.commonplatform.database.Database;

public class LocalDatabase extends DatabaseNode {

	public LocalDatabase(Database db)
	{
		super(db);
	}
	
}
