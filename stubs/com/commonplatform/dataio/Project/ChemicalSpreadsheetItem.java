/*
 * Stand-in for the CommonPlatform: a spreadsheet item, whose internal folder is <base>.sheet.
 */
package com.commonplatform.dataio.Project;

import com.welvitix.DocumentType;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class ChemicalSpreadsheetItem extends ProjectItem {

	ChemicalSpreadsheetItem(ProjectObject parent, String path) {
		super(parent, path, false, DocumentType.SPREADSHEET);
	}

	public static void deleteInternalFolder(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		FileUtils.deleteQuietly(new File(file.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".sheet"));
	}
}
