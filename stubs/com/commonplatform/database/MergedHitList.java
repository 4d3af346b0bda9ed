/*
 * Stand-in for the CommonPlatform: a hit list over several databases, a <name>.merged file
 * in the databases folder, a line "<database>\t<item label>".
 */
package com.commonplatform.database;

import java.util.Vector;

public class MergedHitList {

	private String m_Name;
	private Vector<HitListItem> m_Items = new Vector<HitListItem>();
	private Vector<Database> m_Databases = new Vector<Database>();

	MergedHitList(String name) {
		m_Name = name;
	}

	void add(Database database, HitListItem item) {
		m_Databases.add(database);
		m_Items.add(item);
	}

	public String getDisplayLabel() {
		return m_Name;
	}

	public int size() {
		return m_Items.size();
	}

	public HitListItem getItem(int index) {
		return m_Items.get(index);
	}

	public Database getItemDatabase(int index) {
		return m_Databases.get(index);
	}
}
