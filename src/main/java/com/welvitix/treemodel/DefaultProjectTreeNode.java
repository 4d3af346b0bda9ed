/*
 * Tree node for one project item, a ProjectObject given directly or built from a File's path.
 * Icons are tried in order: a bundled image picked by document type or file suffix, then the host
 * system's icon for the path, then a default file image. Both lookups go through static maps
 * shared by every node. The host map also remembers paths with no icon, so they are not looked up
 * again until flushIconCache clears that map.
 */
package com.welvitix.treemodel;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectObject;
import com.jidesoft.icons.IconsFactory;
import com.welvitix.CACheFileType;
import com.welvitix.DocumentType;
import com.welvitix.util.FileSystemUtility;

import java.awt.Color;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DefaultProjectTreeNode extends DefaultTreeNode {
	
	private static final long serialVersionUID = 2209173944078813129L;

	/**
	 * Sentinel stored in the host cache when FileSystemUtility returns null; it is matched by
	 * identity and never handed to callers.
	 */
	private static final Icon HOST_ICON_NULL = new ImageIcon();

	protected ProjectObject m_ProjectObject;
	
	private static String DEFAULT_FILE 			= "/com/welvitix/treemodel/images/DefaultFile.png";
	private static String PE_SPREADSHEET 		= "/com/welvitix/treemodel/images/pe_spreadsheet.png";
	private static String PE_MAP				= "/com/welvitix/treemodel/images/pe_map.png";
	private static String PE_MD_MAP				= "/com/welvitix/treemodel/images/pe_md_map.png";
	private static String PE_MOLECULE			= "/com/welvitix/treemodel/images/pe_molecule.png";
	private static String PE_CELL				= "/com/welvitix/treemodel/images/pe_cell.png";

	private static String PE_PCF				= "/com/welvitix/treemodel/images/pe_par.png";
	private static String PE_MSD				= "/com/welvitix/treemodel/images/pe_msd.png";
	private static String PE_VOR				= "/com/welvitix/treemodel/images/pe_vor.png";
	private static String PE_ICR				= "/com/welvitix/treemodel/images/pe_icr.png";
	private static String PE_XIN				= "/com/welvitix/treemodel/images/pe_xin.png";
	private static String PE_NIN				= "/com/welvitix/treemodel/images/pe_nin.png";
	private static String PE_VSC				= "/com/welvitix/treemodel/images/pe_vsc.png";
	private static String PE_VCF				= "/com/welvitix/treemodel/images/pe_vcf.png";
	private static String PE_VSD				= "/com/welvitix/treemodel/images/pe_vsd.png";
	private static String PE_RCF				= "/com/welvitix/treemodel/images/pe_rcf.png";
	private static String PE_RSD				= "/com/welvitix/treemodel/images/pe_rsd.png";
	private static String PE_SFF				= "/com/welvitix/treemodel/images/pe_sff.png";
	private static String PE_DD					= "/com/welvitix/treemodel/images/pe_dd.png";
	
	private static String PE_TEXT				= "/com/welvitix/treemodel/images/pe_text.png";
	private static String PE_DEEPMD				= "/com/welvitix/treemodel/images/pe_deepmd.png";

	/**
	 * Keyed by full item path; LOCAL_ICON_CACHE is keyed by resource path, so each bundled image
	 * is loaded once for all nodes.
	 */
	private static Map<String, Icon> HOST_ICON_CACHE = new HashMap<String, Icon>();
	private static Map<String, Icon> LOCAL_ICON_CACHE = new HashMap<String, Icon>();

	
	public DefaultProjectTreeNode(ProjectObject object) {
		
		super(object.getName());

		m_ProjectObject = object;
	}
	
	/**
	 * Label is the bare file name, while the ProjectObject keeps the full path used for tooltips
	 * and icon lookup.
	 */
	protected DefaultProjectTreeNode(File file) {
		
		super(file.getName());

		m_ProjectObject = new ProjectObject(file.getPath());
	}

	public void refresh(ProjectTreeModel model) {
	}

	public File getFilePath() {
		return new File(m_ProjectObject.getPath());
	}

	public ProjectObject getProjectItem() {
		return m_ProjectObject;
	}
	
	public Project getProject() {
		return null;
	}

	public Color getLabelColor()
	{
		return Color.BLACK;
	}
	
	public String getTooltip()
	{
		return m_ProjectObject.getPath();
	}
	
	/**
	 * Invalid items show only their name, even when modified; a valid modified reference named
	 * "a.csf" reads "a.csf* [ref.]".
	 */
	public String getLabel() {
		if (!m_ProjectObject.isValid()) {
			return m_ProjectObject.getName();
		}
		String label = m_ProjectObject.getName();
		if (m_ProjectObject.isModified()) {
			label += "*";
		}
		if (m_ProjectObject.isReference()) {
			label += " [ref.]";
		}
		return label;
	}
	
	/**
	 * Local resource icons are kept, so only host icons and remembered misses are fetched again on
	 * the next getIcon.
	 */
	public static void flushIconCache() {
		HOST_ICON_CACHE.clear();
	}

	public Icon getIcon() {

		Icon icon = null;
		
		try {
			
			// A missing file gets the default icon at once, without checking its type or asking
			// the host.
			if (!m_ProjectObject.getFile().exists()) {
				icon = getLocalIcon(DEFAULT_FILE);
			}
			else {
				String path = getLocalIconPath(m_ProjectObject);
				if (path != null) {
					icon = getLocalIcon(path);
				}
				// Reached when no bundled image matches the type or suffix, or the matching
				// resource failed to load.
				if (icon == null) {
					icon = getHostIcon(m_ProjectObject.getPath());
				}
				if (icon == null) {
					icon = getLocalIcon(DEFAULT_FILE);
				}
			}
		}
		catch (Exception ex) {
			// Any exception from the file checks or the host utility still yields the default icon
			// instead of propagating.
			icon = getLocalIcon(DEFAULT_FILE);
		}
		
		return icon;
	}
	
	/**
	 * Only non-null results are cached, so a resource that fails to load is tried again on every
	 * call.
	 */
	private Icon getLocalIcon(String iconPath) {
		
		Icon icon = LOCAL_ICON_CACHE.get(iconPath);
		if (icon == null) {
			icon = IconsFactory.getImageIcon(DefaultProjectTreeNode.class, iconPath);
			if (icon != null) {
				LOCAL_ICON_CACHE.put(iconPath, icon);
			}
		}
		return icon;
	}
	
	/**
	 * First call for a path with no host icon stores HOST_ICON_NULL and returns null; a second
	 * call finds the sentinel and returns null without asking FileSystemUtility again.
	 */
	private Icon getHostIcon(String projectObjectPath) {
		
		Icon icon = HOST_ICON_CACHE.get(projectObjectPath);
		if (icon == null) {
			icon = FileSystemUtility.getIcon(projectObjectPath);
			if (icon != null) {
				HOST_ICON_CACHE.put(projectObjectPath, icon);
			}
			else {
				HOST_ICON_CACHE.put(projectObjectPath, HOST_ICON_NULL);
			}
		}
		// Needed because a repeat lookup can return the cached sentinel rather than a real icon.
		if (icon == HOST_ICON_NULL) {
			icon = null;
		}
		
		return icon;
	}

	/**
	 * Loads directly and skips LOCAL_ICON_CACHE.
	 */
	public static Icon getDefaultIcon() {
		return IconsFactory.getImageIcon(DefaultProjectTreeNode.class, DEFAULT_FILE);
	}
	
	/**
	 * Directories and missing files return null. Item type is checked first, then the file suffix,
	 * and the first match wins.
	 */
	private String getLocalIconPath(ProjectObject object) {
		
		File file = object.getFile();
		if (!file.isFile()) {
			return null;
		}
		
		if (object.getItemType() == DocumentType.MOLECULE) {
			return PE_MOLECULE;
		}
		else if (object.getItemType() == DocumentType.CELL) {
			return PE_CELL;
		}
		else if (object.getItemType() == DocumentType.SPREADSHEET) {
			return PE_SPREADSHEET;
		}
		else if (object.getItemType() == DocumentType.MAP) {
			return PE_MAP;
		}
		else if (object.getItemType() == DocumentType.MD_MAP) {
			return PE_MD_MAP;
		}
        else if( object.getItemType() == DocumentType.DEEPMD )
        {
            return PE_DEEPMD;
        }
		else {

			// Suffix checks apply only when the item type matched none of the cases above; PCF,
			// PAR and RIN share one image, and DPD shares the image used for the DEEPMD type.
			if (file.getName().endsWith(CACheFileType.CSF.getDotSuffix())) {
				return PE_MOLECULE;
			}
			else if (file.getName().endsWith(CACheFileType.CSS.getDotSuffix())) {
				return PE_SPREADSHEET;
			}
			else if (file.getName().endsWith(CACheFileType.MAP.getDotSuffix())) {
				return PE_MAP;
			}
			else if (file.getName().endsWith(CACheFileType.PCF.getDotSuffix())) {
				return PE_PCF;
			}
			else if (file.getName().endsWith(CACheFileType.PAR.getDotSuffix())) {
				return PE_PCF;
			}
			else if (file.getName().endsWith(CACheFileType.RIN.getDotSuffix())) {
				return PE_PCF;
			}
			else if (file.getName().endsWith(CACheFileType.MSD.getDotSuffix())) {
				return PE_MSD;
			}
			else if (file.getName().endsWith(CACheFileType.DD.getDotSuffix())) {
				return PE_DD;
			}
			else if (file.getName().endsWith(CACheFileType.VOR.getDotSuffix())) {
				return PE_VOR;
			}
			else if (file.getName().endsWith(CACheFileType.ICR.getDotSuffix())) {
				return PE_ICR;
			}
			else if (file.getName().endsWith(CACheFileType.XIN.getDotSuffix())) {
				return PE_XIN;
			}
			else if (file.getName().endsWith(CACheFileType.NIN.getDotSuffix())) {
				return PE_NIN;
			}
			else if (file.getName().endsWith(CACheFileType.VSC.getDotSuffix())) {
				return PE_VSC;
			}
			else if (file.getName().endsWith(CACheFileType.VCF.getDotSuffix())) {
				return PE_VCF;
			}
			else if (file.getName().endsWith(CACheFileType.VSD.getDotSuffix())) {
				return PE_VSD;
			}
			else if (file.getName().endsWith(CACheFileType.RCF.getDotSuffix())) {
				return PE_RCF;
			}
			else if (file.getName().endsWith(CACheFileType.RSD.getDotSuffix())) {
				return PE_RSD;
			}
			else if (file.getName().endsWith(CACheFileType.SFF.getDotSuffix())) {
				return PE_SFF;
			}
            else if (file.getName().endsWith(CACheFileType.DPD.getDotSuffix())) {
                return PE_DEEPMD;
            }
			else if (CACheFileType.endsWithTextViewableSuffix(file.getName())) {
				return PE_TEXT;
			}
			
			// Null sends getIcon on to the host icon lookup.
			return null;
		}
	}
	
}
