/*
 * Branch labelled "Hit Lists" that, when built, asks the DatabaseManager singleton for hit lists
 * and merged hit lists and adds one child per list, plain lists first, then merged ones. Later
 * changes in the manager appear only in a newly built node.
 */
package com.welvitix.treemodel;

import com.commonplatform.database.DatabaseManager;
import com.commonplatform.database.HitList;
import com.commonplatform.database.MergedHitList;
import com.jidesoft.icons.IconsFactory;

import java.util.Vector;

import javax.swing.Icon;

public class HitListsNode extends DefaultTreeNode {

	protected static String ICON = "/com/welvitix/treemodel/images/Lists.png";

	public HitListsNode()
	{
		super("Hit Lists");
		
		Vector<HitList> lists = DatabaseManager.getInstance().getHitLists();
		for (int i=0; i<lists.size(); i++) {
			HitListNode node = new HitListNode(lists.get(i));
			this.add(node);
		}
		
		Vector<MergedHitList> mergedLists = DatabaseManager.getInstance().getMergedHitLists();
		for (int i=0; i<mergedLists.size(); i++) {
			MergedHitListNode node = new MergedHitListNode(mergedLists.get(i));
			this.add(node);
		}
	}
	
	public Icon getIcon() {
		return IconsFactory.getImageIcon(HitListsNode.class, ICON);
	}
	
}
