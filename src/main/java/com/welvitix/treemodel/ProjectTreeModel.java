package com.welvitix.treemodel;

import com.commonplatform.dataio.Project.ChemicalSpreadsheetItem;
import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectItem;
import com.commonplatform.dataio.Project.ProjectObject;
import com.welvitix.CACheFileType;
import com.welvitix.Edition;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.Util;
import com.welvitix.ui.FilenameTextField;
import com.welvitix.util.FullwidthHeuristic;

import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Swing model over project folders and items. Children are always inserted in comparator order,
 * and renames move a node by removing and reinserting it.
 */
public class ProjectTreeModel extends DefaultTreeModel {

	private enum TreeChange { NODES, STRUCTURE };	

	private static final long serialVersionUID = 1L;
	private DefaultMutableTreeNode m_Root;
	private ProjectObjectComparator m_Comparator = new ProjectObjectComparator();
	private static Logger m_log = LogManager.getLogger(ProjectTreeModel.class);

	public ProjectTreeModel(DefaultMutableTreeNode root) {
		super(root);

		this.m_Root = root;
	}

	/**
	 * Only the JP edition gets a root here. In other editions the root is null.
	 */
	public ProjectTreeModel() {
		super(null);
		if (WELVITIXPreferences.getEdition()==Edition.JP) {
			m_Root = new DefaultMutableTreeNode("Projects");
			this.setRoot(m_Root);

		}
	}


	@Override
	public DefaultMutableTreeNode getRoot() {
		return m_Root;
	}

	public Project getProject() {
		if (m_Root!=null && m_Root instanceof DefaultProjectTreeNode) {
			return ((DefaultProjectTreeNode)m_Root).getProjectItem().getProject();
		}
		return null;
	}

	public void add(String path) {
		add(new File(path));
	}

	public void add(File path){

		ProjectsFolderNode projectsFolder = new ProjectsFolderNode(path);

		m_Root.add(projectsFolder);
		this.insertNodeInto(projectsFolder, m_Root, m_Root.getChildCount());
	}


	public boolean contains(String path) {
		return(contains(new File(path)));
	}

	public boolean contains(File path) {
		return(getNode(path)!=null);
	}

	/**
	 * Test if a given name contains illegal characters
	 */
	private boolean legalPathName(String theText) {
		// Rejects empty names and names with a leading or trailing dot, for example ".x" or "x.".
		return theText.length() > 0 && FilenameTextField.legalString(theText)
				&& !theText.startsWith(".") && !theText.endsWith(".");
	}


	/**
	 * Message sent when the user edited the node's value.
	 * If an item was renamed, update its path recursively.
	 * If a project was renamed, update paths of all of its items recursively.
	 */
	@Override
	public void valueForPathChanged(TreePath oldPath,Object newValue) {

		m_log.debug("old: "+oldPath.getLastPathComponent()+" new: "+newValue);

		DefaultProjectTreeNode changedNode = (DefaultProjectTreeNode) oldPath.getLastPathComponent();
		String newFileName = ((String)newValue).trim();

		if (!legalPathName(newFileName)) {
			Toolkit.getDefaultToolkit().beep();
			JOptionPane.showMessageDialog(null,
					"Name cannot be empty, nor start/end with \".\", nor contain any of these characters: /: * ? & > < | \"",
					"Invalid name",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// in the JP edition, names mustn't contain fullwidth characters
		if (WELVITIXPreferences.getEdition() == Edition.JP && FullwidthHeuristic.hasFullwidth(newFileName)) {
			String message = ResourceManager.getString("NAMING_ERROR_FULLWIDTH");
			JOptionPane.showMessageDialog(null, message,
					ResourceManager.getString("NAMING_ERROR_TITLE"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// The comparison is case-sensitive, so a change of case alone still goes through as a
		// rename.
		if (changedNode.getLabel().compareTo(newFileName) == 0)
		{
			return;
		}

		try
		{
			Map<File,File> updatedPaths = null;
			if (changedNode instanceof ProjectNode) {

				// changing a project name

				// rename the project name and all its children existing paths to use the new path name
				ProjectNode projectNode = (ProjectNode) changedNode;
				Project project = projectNode.getProject();
				File projectFolder = new File(project.getProjectRoot(),newFileName);

				// The new name must not clash with a listed project or with an existing folder
				// under the project root.
				if ((project.getProjectList()!=null && project.getProjectList().contains(newFileName))
						|| projectFolder.exists()) {

					Toolkit.getDefaultToolkit().beep();
					String message = ResourceManager.getString("NAMING_ERROR_PRE_PROJECT")+" "+newFileName+" "+ResourceManager.getString("NAMING_ERROR_POST");
					JOptionPane.showMessageDialog(null, message,
							ResourceManager.getString("NAMING_ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
					return;
				}

				// must remove from here first, then re-insert with changed name
				// (so that new place in the tree sort order is found)
				MutableTreeNode parentNode = (MutableTreeNode) changedNode.getParent();
				if (parentNode!=null) {
					this.removeNodeFromParent(changedNode);
				}

				// rename project (ProjectItem and its children)
				updatedPaths = project.renameProject(newFileName);

				// Reinsert even when the rename returned null, so the node is not lost. The label
				// is updated only on success.
				if (parentNode!=null) insertNodeInto(changedNode, parentNode);
				if (updatedPaths!=null)	changedNode.setUserObject(newFileName);

			}
			else if (changedNode instanceof ProjectFolderItemNode || changedNode instanceof ProjectItemNode) {

				// changing a folder or document name

				ProjectObject renamedObject = changedNode.getProjectItem();

				// get the extension and make sure the name has the extension
				if (changedNode instanceof ProjectItemNode) {
					File oldFile = new File(changedNode.getProjectItem().getPath());
					String oldFileName = oldFile.getName();
					// dotIndex > 0 means a name with only a leading dot has no extension. For
					// example, with old name "Mol.CSF" the edit "Benzene" becomes "Benzene.csf",
					// while "benzene.CSF" is kept as typed.
					int dotIndex = oldFileName.lastIndexOf('.');
					String extension = dotIndex > 0 ? oldFileName.substring(dotIndex).toLowerCase() : null;


					if (extension != null && !newFileName.toLowerCase().endsWith(extension)) {
						newFileName = newFileName.concat(extension);
					}
				}

				File targetFile = new File(renamedObject.getFile().getParentFile(),newFileName);

				// check if there is an item with the given name already
				if (renamedObject.getProject().contains(targetFile.getAbsolutePath())) {

					Toolkit.getDefaultToolkit().beep();
					String message = ResourceManager.getString("NAMING_ERROR_PRE_ITEM")+" "+newFileName+" "+ResourceManager.getString("NAMING_ERROR_POST");
					JOptionPane.showMessageDialog(null, message,
							ResourceManager.getString("NAMING_ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
					return;
				}

				// Keep the pre-rename location, because processSubfolder and processIsoRename need
				// both the old and the new name.
				File sourceFile = renamedObject.getFile();

				updatedPaths = renamedObject.rename(newFileName);
				// A null result means the rename failed. The tree and project are left untouched
				// and nothing is saved.
				if (updatedPaths==null) {

					Toolkit.getDefaultToolkit().beep();
					String message = ResourceManager.getString("NAMING_ERROR_PRE_ITEM")+" "+newFileName+" "+ResourceManager.getString("NAMING_ERROR_CLEANUP");
					JOptionPane.showMessageDialog(null, message,
							ResourceManager.getString("NAMING_ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
					return;
				}

				// have to remove node from parent, then reinsert into parent
				// (so that its new place in the sort order is found)
				MutableTreeNode parentNode = (MutableTreeNode) changedNode.getParent();
				this.removeNodeFromParent(changedNode);
				insertNodeInto(changedNode, parentNode);

				// Rename io and map folders too
				if (WELVITIXPreferences.getEdition() == Edition.JP
						&& CACheFileType.CSF.matches(targetFile.getName())) {
					processSubfolder(sourceFile, targetFile, updatedPaths, "io");
					processSubfolder(sourceFile, targetFile, updatedPaths, "map");
					ProjectObject.processIsoRename(sourceFile, targetFile);
				}

				// Save the project so the new name is persistent
				changedNode.getProject().save();
			}

			if (updatedPaths!=null) {
				fireTreeChanged(TreeChange.STRUCTURE, oldPath.getParentPath(), null, null, updatedPaths);
			}
			else  {
				Toolkit.getDefaultToolkit().beep();
				String message = ResourceManager.getString("PROJECT_RENAME_FAILED");
				JOptionPane.showMessageDialog(null, message,
						ResourceManager.getString("NAMING_ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);

			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
			String message = ResourceManager.getString("NAMING_EXCEPTION") + e.getMessage();
			JOptionPane.showMessageDialog(null, message, ResourceManager.getString("NAMING_ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Rename the subfolder of the given type associated with a renamed file
	 */
	private void processSubfolder(File sourceFile, File targetFile, Map<File,File> updatedPaths,
			String subfolderType) {

		// The node is looked up before the rename. A subfolder with no node is renamed on disk
		// only, and no entry is added to updatedPaths.
		File subfolder = Util.getAssociatedSubDir(sourceFile,
				false, subfolderType);
		DefaultProjectTreeNode subNode = getNode(subfolder);

		if (subfolder.exists() && subfolder.isDirectory()) {
			File subfolderRenamed = Util.getAssociatedSubDir(targetFile,
					false, subfolderType);
			if (subNode != null) {
				Map<File,File> subUpdatedPaths = subNode.getProjectItem().rename(subfolderRenamed.getName());
				if (subUpdatedPaths != null) {

					// The caller's map is extended here, so it must be mutable.
					updatedPaths.putAll(subUpdatedPaths);

					// once renamed, move the old node to the new one and update paths
					MutableTreeNode parentNode = (MutableTreeNode) subNode.getParent();
					this.removeNodeFromParent(subNode);
					insertNodeInto(subNode, parentNode);
				}
			}
			else {
				// no node exists for the folder, just rename folder
				subfolder.renameTo(subfolderRenamed);
			}
		}
	}

	/**
	 * Notify the listeners that nodes or structure have changed
	 */
	private void fireTreeChanged(TreeChange scope,TreePath parentPath, int[] childIndices, Object[] children,
			Map<File,File> updatedPaths) {

		// Both scopes send a TreeModelNodesChangedEvent so that listeners receive the old-to-new
		// path map.
		TreeModelEvent event = new TreeModelNodesChangedEvent(this,parentPath,childIndices,children,updatedPaths);

		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();

		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==TreeModelListener.class) {
				if (scope==TreeChange.NODES) {
					((TreeModelListener)listeners[i+1]).treeNodesChanged(event);
				}
				else if (scope==TreeChange.STRUCTURE) {
					((TreeModelListener)listeners[i+1]).treeStructureChanged(event);
				}
			}
		}
	}

	/**
	 * EU: returns the first case-insensitive match in a depth-first search of the whole tree. JP:
	 * searches only subtrees whose path is an ancestor of the file. Other editions always return
	 * null.
	 */
	public DefaultProjectTreeNode getNode(File file) {

		if (WELVITIXPreferences.getEdition() == Edition.EU) {
			if (m_Root==null) {
				return null;
			}
			ArrayList<DefaultProjectTreeNode> foundNodes = new ArrayList<DefaultProjectTreeNode>();
			findNodes(m_Root, file, foundNodes);
			return (foundNodes.size()>0?foundNodes.get(0):null);
		}

		if (WELVITIXPreferences.getEdition() == Edition.JP) {

			// the root itself may be the node being looked for
			if (m_Root instanceof DefaultProjectTreeNode) {
				File rootFile = ((DefaultProjectTreeNode)m_Root).getFilePath();
				if(rootFile.equals(file)) return (DefaultProjectTreeNode) m_Root;
			}

			// look through all children of the root recursively
			@SuppressWarnings("unchecked")
			Enumeration<TreeNode> e = m_Root.children();
			while (e.hasMoreElements()) {
				DefaultProjectTreeNode child = (DefaultProjectTreeNode) e.nextElement();
				DefaultProjectTreeNode node = findNode(child, file);
				if (node != null) return node;
			}

			return null;
		}

		return null;
	}

	/**
	 * Returns the first node whose path equals findPath, ignoring case. A subtree is descended
	 * only when its path contains findPath.
	 */
	private DefaultProjectTreeNode findNode(DefaultProjectTreeNode parent, File findPath) {

		String filePath = findPath.getPath();
		String testPath = parent.getFilePath().getPath();

		// compare two path names ignoring case
		if (filePath.compareToIgnoreCase(testPath)==0) {
			return parent; 
		}

		if (parent.getChildCount() >= 0) {

			// Only look at child items if this node's path
			// is an ancestor of the path being looked for
			if(!Util.isChildOrEquals(parent.getFilePath(), findPath)) {
				return null;
			}

			@SuppressWarnings("unchecked")
			Enumeration<TreeNode> e = parent.children();
			while (e.hasMoreElements()) {
				DefaultProjectTreeNode child = (DefaultProjectTreeNode) e.nextElement();
				child = findNode(child, findPath);
				if (child != null) {
					return child;
				}
			}
		}

		return null;
	}

	public ArrayList<DefaultProjectTreeNode> getNodes(File file) {

		if (m_Root==null) {
			return new ArrayList<DefaultProjectTreeNode>();
		}

		ArrayList<DefaultProjectTreeNode> foundNodes = new ArrayList<DefaultProjectTreeNode>();
		findNodes(m_Root, file, foundNodes);

		return foundNodes;
	}

	/**
	 * Collects every matching node with no pruning. A root that is not a project node is not
	 * compared, but its children are still searched.
	 */
	private void findNodes(DefaultMutableTreeNode parent, File findPath,
			ArrayList<DefaultProjectTreeNode> foundNodes) {

		if (parent instanceof DefaultProjectTreeNode)
		{
			String filePath = findPath.getPath();
			String testPath = ((DefaultProjectTreeNode)parent).getFilePath().getPath();

			// compare two path names ignoring case
			if (filePath.compareToIgnoreCase(testPath)==0) {
				foundNodes.add(((DefaultProjectTreeNode)parent));
			}
		}

		if (parent.getChildCount() >= 0) {

			Enumeration e = parent.children();
			while (e.hasMoreElements()) {
				// Every child is assumed to be a DefaultProjectTreeNode.
				DefaultProjectTreeNode child = (DefaultProjectTreeNode) e.nextElement();
				findNodes(child, findPath, foundNodes);
			}
		}
	}

	/**
	 * Returns the parent's child count after the insert, not the index of the new child.
	 */
	public int addNode(DefaultProjectTreeNode newChild, DefaultProjectTreeNode parent)
	{
		int index = m_Comparator.findIndexFor(newChild, parent);

		this.insertNodeInto(newChild, parent, index);
		return parent.getChildCount();
	}

	/**
	 * Inserts the child at the position that keeps the parent's children in comparator order, and
	 * returns that index.
	 */
	public int insertNodeInto(MutableTreeNode child, MutableTreeNode parent) {

		int index = m_Comparator.findIndexFor(child, parent);

		super.insertNodeInto(child, parent, index);
		return index;
	}

	/**
	 * The index argument is ignored. Every insertion, including the one in add(File), goes to the
	 * comparator's sorted slot.
	 */
	@Override
	public void insertNodeInto(MutableTreeNode child, MutableTreeNode parent, int index) {
		insertNodeInto(child,parent);
	}

	/**
	 * Delete the specified node as well as its children if it has any
	 */
	public void delete(DefaultProjectTreeNode node)
	{
		delete(node,true);
	}

	/**
	 * Delete the specified node as well as its children if it has any
	 */
	public void delete(DefaultProjectTreeNode node, boolean deleteSpreadsheetInternalFolder)
	{
		// delete children first (last to first, since each one is removed from this node)
		for (int i=node.getChildCount()-1; i>=0; i--)
		{
			// repeat the whole method (recursively) for every child

			delete((DefaultProjectTreeNode)node.getChildAt(i),deleteSpreadsheetInternalFolder);
		}

		// For references, no files are touched. The node is only removed from the project and the
		// tree.
		if (!node.getProjectItem().isReference()) {		
			// remove the file

			if (node.getFilePath().isDirectory()) {
				Util.deleteDirectory(node.getFilePath());
			}
			else {
				// remove the spreadsheet's internal folder
				if (node.getProjectItem() instanceof ChemicalSpreadsheetItem && deleteSpreadsheetInternalFolder) {
					ChemicalSpreadsheetItem.deleteInternalFolder(node.getFilePath());
				}
				else if (node.getFilePath().getName().endsWith(".map")) {
					// remove matching .rst file for .map
					File rstFile = Util.getMatchingRst(node.getFilePath());
					if (rstFile!=null) {
						rstFile.delete();
					}
				}
				// Remove accompanying .iso folder
				String itemName = node.getFilePath().getName();
				// The .iso name is taken from the text before the first dot, so "a.b.csf" gives
				// "a.iso". Names that start with a dot are skipped.
				if (itemName.indexOf('.')>0) {
					String isoFolderName = itemName.substring(0,itemName.indexOf('.')) + ".iso";
					File isoFolder = new File(node.getFilePath().getParentFile(),isoFolderName);
					if (isoFolder.exists())	Util.deleteDirectory(isoFolder);
				}

				if (WELVITIXPreferences.getEdition() != Edition.JP) {
					// Remove .io folder/files
					File ioFolder = Util.getIODir(node.getFilePath(), false);
					if (ioFolder.exists()) {
						Util.deleteDirectory(ioFolder);
					}
				}
				else {
					if (CACheFileType.CSF.matches(itemName)) {
						// Remove qe_atdat
						File qeAtomTypesFile = Util.getAssociatedFile(node.getFilePath(), 
								CACheFileType.QE_ATDAT.getDotSuffix());
						if(qeAtomTypesFile.exists()) qeAtomTypesFile.delete();

						// Remove qe_settings
						File qeSettingsFile = Util.getAssociatedFile(node.getFilePath(), 
								CACheFileType.QE_SET.getDotSuffix());
						if(qeSettingsFile.exists()) qeSettingsFile.delete();
					}
				}

				node.getFilePath().delete();
			}
		}

		// remove from the project
		ProjectObject item = node.getProjectItem();
		// The item must have a parent object.
		item.getParentObject().removeItem(item);

		this.removeNodeFromParent(node);
	}

	/**
	 * The target must be a directory, otherwise an empty list is returned. The result lists the
	 * source paths that produced a copy, not the new paths.
	 */
	public List<TreePath> copyNodes(TreePath[] pathsBeingCopied, TreePath target,
			boolean fireTreeNodeChanged, boolean csfOnly, boolean copyOpen) throws IOException {

		ArrayList<TreePath> copiedPaths = new ArrayList<TreePath>();

		DefaultProjectTreeNode targetNode = (DefaultProjectTreeNode) target.getLastPathComponent();
		ProjectObject targetItem = targetNode.getProjectItem();
		if (!targetItem.getFile().isDirectory()) {
			return copiedPaths;
		}
		String targetBasePath = targetItem.getFile().getAbsolutePath();

		for (TreePath copiedPath : pathsBeingCopied) {
			DefaultProjectTreeNode sourceNode = (DefaultProjectTreeNode) copiedPath.getLastPathComponent();
			// The base is the source's parent, so the relative path starts with the source's own
			// name. For example, /p/a/x.csf with target base /q gives /q/x.csf.
			String sourceBasePath = sourceNode.getFilePath().getParentFile().getAbsolutePath();

			// Don't copy node into itself 
			if (!sourceNode.getFilePath().equals(targetNode.getFilePath())) {
				// copy node and all its folders/files one by one
				TreeNode copiedNode = copyTo(sourceNode, sourceBasePath,
						targetNode, targetBasePath, fireTreeNodeChanged, csfOnly, copyOpen, false);

				if (copiedNode!=null)
				{
					copiedPaths.add(copiedPath);
				}
			}
		}
		return copiedPaths;
	}

	public DefaultProjectTreeNode copyTo(DefaultProjectTreeNode sourceNode, String sourceBasePath,
			DefaultProjectTreeNode targetNode, String targetBasePath,
			boolean fireTreeNodeChanged, boolean csfOnly, boolean copyOpen, boolean copyExisting)
					throws IOException
	{
		// when only CSF files are to be copied, skip anything else
		if (csfOnly && !sourceNode.getFilePath().getName().endsWith(CACheFileType.CSFsuffix))
		{
			return null;
		}

		// the source item to copy
		ProjectObject sourceItem = sourceNode.getProjectItem();
		File sourceFile = sourceItem.getFile();

		// the destination item for the source item to be copied into
		ProjectObject targetItem = targetNode.getProjectItem();

		// the relative path of the source file
		String sourceSubPath = sourceItem.getFile().getAbsolutePath().substring(sourceBasePath.length());

		// the path of the item being copied
		File referencedInCopy = new File(targetBasePath,sourceSubPath);

		ProjectItem itemCopy = null;
		DefaultProjectTreeNode nodeCopy = getNode(referencedInCopy);
		// If a node for the target path already exists, the copy is skipped unless copyExisting is
		// set. In that case a unique name is tried, and the copy gives up if that name is also
		// taken.
		if (nodeCopy!=null)
		{
			if (!copyExisting)
			{
				// don't create duplicate nodes when copying existing files into project
				return null;
			}

			// modify the file name to be unique
			referencedInCopy = Util.createUniqueFile(referencedInCopy);

			nodeCopy = getNode(referencedInCopy);

			// if a unique file name can't be created, then give up
			if (nodeCopy!=null)
			{
				return null;
			}
		}

		// create the item in this project

		if (sourceNode instanceof ProjectFolderItemNode)
		{
			referencedInCopy.mkdirs();

			// create folder item
			itemCopy = new ProjectItem(targetItem,referencedInCopy.getAbsolutePath(),true,null);

			// and corresponding tree node
			nodeCopy = new ProjectFolderItemNode(itemCopy);

		}
		else if (sourceNode instanceof ProjectItemNode)
		{
			referencedInCopy.getParentFile().mkdirs();

			if (sourceItem.getProject().isArchived()) {
				// An archived source is extracted first, and the extracted file is what gets
				// copied and recorded in updatedPaths.
				sourceFile = Util.extractArchived(sourceFile,false);
			}
			FileUtils.copyFile(sourceFile, referencedInCopy);

			// create file item
			itemCopy = new ProjectItem(targetItem,referencedInCopy.getAbsolutePath(),false,sourceItem.getItemType());

			if (copyOpen) {
				itemCopy.setOpen(sourceItem.isOpen());
			}

			// and corresponding tree node
			nodeCopy = new ProjectItemNode(itemCopy);
		}

		targetItem.addItem(itemCopy);

		// update tree model
		insertNodeInto(nodeCopy, targetNode);
		if (fireTreeNodeChanged) {
			TreePath parentPath = new TreePath(targetNode.getPath());
			int[] indices = new int[] {targetNode.getIndex(nodeCopy)};
			Object[] children = new Object[] {nodeCopy};
			Map<File,File> updatedPaths = new HashMap<File,File>();
			updatedPaths.put(sourceFile, referencedInCopy);

			// only fire on destination path changed
			fireTreeChanged(TreeChange.NODES, parentPath, indices, children, updatedPaths);
		}

		// recurse thru all children of this node
		for (int i=0; i<sourceNode.getChildCount(); i++)
		{
			// repeat the whole method (recursively) for every child
			DefaultProjectTreeNode child = (DefaultProjectTreeNode) sourceNode.getChildAt(i);

			// Children reuse the same base paths, so their relative layout is kept under the
			// target.
			copyTo(child, sourceBasePath, nodeCopy, targetBasePath, fireTreeNodeChanged, csfOnly, copyOpen, copyExisting);

		}

		return nodeCopy;
	}

	/**
	 * Create tree model references to nodes in source project
	 */
	public void createReferenceChildNodes(DefaultProjectTreeNode sourceNode,
			DefaultProjectTreeNode targetNode) throws IOException {

		for (int i = 0; i < sourceNode.getChildCount(); i++) {
			TreeNode child = sourceNode.getChildAt(i);
			if (!(child instanceof DefaultProjectTreeNode)) {
				m_log.warn("Unexpected node class: "+child.getClass()
						.getName());
				continue;
			}
			DefaultProjectTreeNode childNode = (DefaultProjectTreeNode) child;

			createReference(childNode, targetNode);
		}
	}

	/**
	 * Builds reference items that point at the source items. No files are copied.
	 */
	public DefaultProjectTreeNode createReference(DefaultProjectTreeNode sourceNode, DefaultProjectTreeNode targetNode)
			throws IOException
	{

		// the source item to copy
		ProjectObject sourceItem = sourceNode.getProjectItem();

		// the destination item for the source item to be referenced into
		ProjectObject targetItem = targetNode.getProjectItem();

		// create the item in this project

		ProjectObject itemCopy = null;
		DefaultProjectTreeNode nodeCopy = null;

		if (sourceNode instanceof ProjectFolderItemNode) {
			// create reference folder item
			itemCopy = new ProjectItem(targetItem, sourceItem, true);

			// and corresponding tree node
			nodeCopy = new ProjectFolderItemNode(itemCopy);

		} else if (sourceNode instanceof ProjectItemNode) {
			File sourceFile = sourceItem.getFile();
			if (sourceItem.getProject().isArchived()) {
				sourceFile = Util.extractArchived(sourceFile, false);
			}

			// create reference file item
			itemCopy = new ProjectItem(targetItem, sourceItem, false);

			// and corresponding tree node
			nodeCopy = new ProjectItemNode(itemCopy);
		}

		targetItem.addItem(itemCopy);
		// update tree model
		insertNodeInto(nodeCopy, targetNode);

		// recurse thru all children of this node
		for (int i=0; i<sourceNode.getChildCount(); i++)
		{
			// repeat the whole method (recursively) for every child

			DefaultProjectTreeNode child = (DefaultProjectTreeNode) sourceNode.getChildAt(i);

			createReference(child, nodeCopy);

		}

		return nodeCopy;
	}

	/**
	 * Return the parent node for a given file, even if there is no such node in the tree.
	 * Recurse up until the parent is found, or project root is reached.
	 */
	public DefaultProjectTreeNode getParentNode(File file) {
		DefaultProjectTreeNode parentNode = null;
		if (file.getParentFile()!=null) {
			parentNode = getNode(file.getParentFile());
			if (parentNode==null) {
				parentNode = getParentNode(file.getParentFile());
			}
		}
		else {
			parentNode = (DefaultProjectTreeNode) (this.getRoot());
		}
		return parentNode;
	}

}
