/*
 * Stand-in for the CommonPlatform: a hit list, a <name>.hits file in a database's folder,
 * one item label a line.
 */
package com.commonplatform.database;

import java.util.Vector;

public class HitList {

	private String m_Name;
	private Vector<HitListItem> m_Items = new Vector<HitListItem>();

	HitList(String name, Iterable<String> labels) {
		m_Name = name;
		for (String label : labels) {
			m_Items.add(new HitListItem(label));
		}
	}

	public String getDisplayLabel() {
		return m_Name;
	}

	public Vector<HitListItem> getList() {
		return m_Items;
	}

	public HitListItem getItem(int index) {
		return m_Items.get(index);
	}
}
