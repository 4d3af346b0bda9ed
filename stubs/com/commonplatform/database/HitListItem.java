/*
 * Stand-in for the CommonPlatform: one item of a hit list.
 */
package com.commonplatform.database;

public class HitListItem {

	private String m_Label;

	HitListItem(String label) {
		m_Label = label;
	}

	public String getDisplayLabel() {
		return m_Label;
	}
}
