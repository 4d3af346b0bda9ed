/*
 * Six document kinds, whose names the tests write as item types in project.prj.
 */
package com.welvitix;

public enum DocumentType {
	MOLECULE, CELL, SPREADSHEET, MAP, MD_MAP, DEEPMD
}
