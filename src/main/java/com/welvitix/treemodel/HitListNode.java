/*
 * Node for one HitList that, when built, adds one HitListItemNode child per entry, labelled with
 * the item's display label. Children stay fixed after construction, while getLabel reads the
 * list's label anew each call.
 */
package com.welvitix.treemodel;

import com.commonplatform.database.HitList;
import com.commonplatform.database.HitListItem;
import com.jidesoft.icons.IconsFactory;

import javax.swing.Icon;

public class HitListNode extends DefaultDatabaseNode {

	private HitList m_HitList;
	
	protected static String ICON = "/com/welvitix/treemodel/images/List.png";

	public HitListNode(HitList theHitList)
	{
		super(theHitList.getDisplayLabel());
		m_HitList = theHitList;
		
		for (int i=0; i<m_HitList.getList().size(); i++) {
			HitListItem item = m_HitList.getItem(i);
			HitListItemNode itemNode = new HitListItemNode(item.getDisplayLabel(), item);
			this.add(itemNode);
		}
	}
	
	public HitList getHitList()
	{
		return m_HitList;
	}
	
	public Icon getIcon() {
		return IconsFactory.getImageIcon(HitListNode.class, ICON);
	}
	
	public String getLabel()
	{
		return m_HitList.getDisplayLabel();
	}
}
