package com.welvitix.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

public class FileSystemUtility {

	/**
	 * The system's icon for the file
	 */
	public static Icon getIcon(String path) {
		return FileSystemView.getFileSystemView().getSystemIcon(new File(path));
	}

	/**
	 * The sorted paths of what the folder holds; empty when it is no folder
	 */
	public static ArrayList<String> getFilesAndFolders(String dir) {
		ArrayList<String> paths = new ArrayList<String>();
		File[] files = new File(dir).listFiles();
		if (files != null) {
			for (File file : files) {
				paths.add(file.getPath());
			}
			Collections.sort(paths);
		}
		return paths;
	}
}
