/*
 * Renders project tree cells by letting the base Swing renderer set defaults, then restyling
 * project nodes by item state. Invalid items get italic text, a default icon and a "not valid"
 * tooltip; open items get bold text and a path tooltip; others get plain text and a path tooltip.
 * The fonts are derived once from the first rendered font and reused after that.
 */
package com.welvitix.treemodel;

import com.welvitix.CACheFileType;
import com.welvitix.Edition;
import com.welvitix.WELVITIXPreferences;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ProjectNodeRenderer extends DefaultTreeCellRenderer {
	private static final long serialVersionUID = 1L;

	/**
	 * All three fonts are set together on the first render, so a null italicFont means none are
	 * set yet.
	 */
	private Font italicFont;
	private Font boldFont;
	private Font baseFont;

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, 
			boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

		Component retval = super.getTreeCellRendererComponent(tree, value, sel,
				expanded, leaf, row, hasFocus);
		DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer) retval;

		if (italicFont == null) {
			baseFont = renderer.getFont();
			italicFont = baseFont.deriveFont(Font.ITALIC);
			boldFont = baseFont.deriveFont(Font.BOLD);
		}
		// The renderer component is reused for every row, so a bold or italic font left from an
		// earlier row must be reset here.
		this.setFont(baseFont);
		if (value instanceof DefaultProjectTreeNode) {
			DefaultProjectTreeNode node = (DefaultProjectTreeNode) value;
			String text = node.getLabel();
			// Outside the JP edition, file item labels drop their type suffix, while folders and
			// other nodes keep the full label.
			if (WELVITIXPreferences.getEdition()!=Edition.JP && node instanceof ProjectItemNode && !(node instanceof ProjectFolderItemNode)) {
				text = CACheFileType.stripSuffixForDisplaying(text);
			}
			if (!node.getProjectItem().isValid()) {
				renderer.setIcon(DefaultProjectTreeNode.getDefaultIcon());
				renderer.setText(text);
				renderer.setFont(italicFont);
				renderer.setToolTipText("Item is not valid");
			}
			else if (node.getProjectItem().isOpen()) {
				// Archived items that are not projects keep the icon chosen by the base renderer.
				if ((node instanceof ProjectNode) || !node.getProjectItem().isArchived()) {
					renderer.setIcon(node.getIcon());
				}
				renderer.setText(text);
				renderer.setFont(boldFont);
				renderer.setToolTipText(node.getProjectItem().getPath());
			}
			else {
				if ((node instanceof ProjectNode) || !node.getProjectItem().isArchived()) {
					renderer.setIcon(node.getIcon());
				}
				renderer.setText(text);
				renderer.setToolTipText(node.getProjectItem().getPath());
			}
		}


		return renderer ;
	}
}
