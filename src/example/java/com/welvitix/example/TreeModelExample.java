/*
 * Opens a window with two trees side by side: on the left, the projects of the folder named by the
 * first argument (or the working directory), drawn by a custom renderer with editing allowed; on
 * the right, the database tree model after loadDatabases has been called on it.
 */
package com.welvitix.example;

import com.welvitix.treemodel.DatabaseTreeModel;
import com.welvitix.treemodel.ProjectNodeRenderer;
import com.welvitix.treemodel.ProjectTreeModel;
import com.welvitix.treemodel.ProjectsFolderNode;

import java.awt.GridLayout;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * Shows the projects of the folder given as argument beside the database tree
 */
public class TreeModelExample {

	public static void main(String[] args) {
		File folder = new File(args.length > 0 ? args[0] : ".");

		// The trees and frame are built and shown on the Swing event thread.
		SwingUtilities.invokeLater(() -> {
			JTree projectTree = new JTree(new ProjectTreeModel(new ProjectsFolderNode(folder)));
			projectTree.setCellRenderer(new ProjectNodeRenderer());
			projectTree.setEditable(true);

			DatabaseTreeModel databaseModel = new DatabaseTreeModel();
			databaseModel.loadDatabases();

			JFrame frame = new JFrame("WELVITIX trees");
			frame.setLayout(new GridLayout(1, 2));
			frame.add(new JScrollPane(projectTree));
			frame.add(new JScrollPane(new JTree(databaseModel)));
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setSize(700, 450);
			frame.setVisible(true);
		});
	}
}
