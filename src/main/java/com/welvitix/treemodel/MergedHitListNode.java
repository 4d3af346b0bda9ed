/*
 * Node for a MergedHitList that, when built, adds one HitListItemNode per entry, labelled with the
 * entry's source database name, " - ", and the item label, so database "Main" and item "X1" give
 * "Main - X1". Its icon reuses List.png, resolved relative to HitListNode.
 */
package com.welvitix.treemodel;

import com.commonplatform.database.HitListItem;
import com.commonplatform.database.MergedHitList;
import com.jidesoft.icons.IconsFactory;

import javax.swing.Icon;

public class MergedHitListNode extends DefaultDatabaseNode {

	private MergedHitList m_HitList;
	
	protected static String ICON = "/com/welvitix/treemodel/images/List.png";

	public MergedHitListNode(MergedHitList theHitList)
	{
		super(theHitList.getDisplayLabel());
		m_HitList = theHitList;
		
		for (int i=0; i<m_HitList.size(); i++) {
			HitListItem item = m_HitList.getItem(i);
			String label = m_HitList.getItemDatabase(i).getDisplayName()
					+" - "
					+item.getDisplayLabel();
			HitListItemNode itemNode = new HitListItemNode(label, item);
			this.add(itemNode);
		}
	}

	public MergedHitList getHitList()
	{
		return m_HitList;
	}
	
	public String getLabel()
	{
		return m_HitList.getDisplayLabel();
	}
	
	public Icon getIcon() {
		return IconsFactory.getImageIcon(HitListNode.class, ICON);
	}
}
