/*
 * Leaf node for one hit-list item: it keeps the HitListItem, takes its label from the caller
 * rather than the item, and shows a bundled image.
 */
package com.welvitix.treemodel;

import com.commonplatform.database.HitListItem;
import com.jidesoft.icons.IconsFactory;

import javax.swing.Icon;

public class HitListItemNode extends DefaultDatabaseNode {

	protected static String ICON = "/com/welvitix/treemodel/images/HitItem.png";
		
	private HitListItem m_Item;
	
	public HitListItemNode(String label, HitListItem item)
	{
		super(label);
		
		m_Item = item;
	}

	public HitListItem getItem()
	{
		return m_Item;
	}
	
	public Icon getIcon() {
		return IconsFactory.getImageIcon(HitListItemNode.class, ICON);
	}
}
