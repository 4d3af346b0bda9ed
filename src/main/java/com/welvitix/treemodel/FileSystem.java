/*
 * Holds a class logger and path and filter methods that all have empty bodies, so each call
 * returns without effect.
 */
package com.welvitix.treemodel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileSystem {

	private static Logger m_log = LogManager.getLogger(FileSystem.class);

	public FileSystem() {
	}
	
	public void addPath(String path) {
	}

	public void removePath(String path) {
	}
	
	public void refreshPath(String path) {
	}

	public void refreshAll() {
	}
	
	public void applyFilters(boolean filter) {
	}

	
}
