package com.welvitix.treemodel;

import com.commonplatform.database.DatabaseQuery;
import com.jidesoft.icons.IconsFactory;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.util.FileSystemUtility;

import java.io.File;
import java.util.ArrayList;

import javax.swing.Icon;

/**
 * This is a Node class with a Query icon which is a sublclass of DefaultTreeNode
 *
 */
public class QueryNodeRoot extends DefaultTreeNode {
	
	
	protected static String ICON = "/com/welvitix/treemodel/images/Query.png";

	/**
	 * Constructor, creates the root node for the tree of Queries
	 */
	public QueryNodeRoot() {
		super("Saved Queries");

		// get all files and folders in the Queries directory
		ArrayList<String> files = FileSystemUtility
				.getFilesAndFolders(WELVITIXPreferences.getQueryStorePath());

		for (int i = 0; i < files.size(); ++i) {
			File queryFile = new File(files.get(i));
			if (queryFile.getName().startsWith("Query")) {
				// this isa query file
				try {
					
					DatabaseQuery query = new DatabaseQuery(queryFile);
					if (query != null) {
						QueryNode qnode = new QueryNode(query);
						this.add(qnode);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

	}

	@Override
	public Icon getIcon() {
		
		return IconsFactory.getImageIcon(DatabaseNode.class, ICON);
	}


}
