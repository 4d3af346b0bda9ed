package com.welvitix;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;

public class Util {

	private static final String ARCHIVE = "archive.zip";

	/**
	 * The name of the file less its last suffix
	 */
	private static String getBaseName(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	/**
	 * The folder <base>.<type> beside the file, made when asked
	 */
	public static File getAssociatedSubDir(File file, boolean create, String type) {
		File dir = new File(file.getParentFile(), getBaseName(file) + "." + type);
		if (create) {
			dir.mkdirs();
		}
		return dir;
	}

	public static File getIODir(File file, boolean create) {
		return getAssociatedSubDir(file, create, "io");
	}

	public static File getAssociatedFile(File file, String dotSuffix) {
		return new File(file.getParentFile(), getBaseName(file) + dotSuffix);
	}

	/**
	 * The .rst file of a .map file, or null when there is none
	 */
	public static File getMatchingRst(File mapFile) {
		File rst = getAssociatedFile(mapFile, ".rst");
		return rst.exists() ? rst : null;
	}

	/**
	 * True when the file is the parent or lies under it, ignoring case
	 */
	public static boolean isChildOrEquals(File parent, File file) {
		String parentPath = parent.getAbsolutePath().toLowerCase();
		String filePath = file.getAbsolutePath().toLowerCase();
		return filePath.equals(parentPath) || filePath.startsWith(parentPath + File.separator);
	}

	public static void deleteDirectory(File dir) {
		FileUtils.deleteQuietly(dir);
	}

	/**
	 * The file itself when it does not exist, else the first free <base> (n)<suffix>
	 */
	public static File createUniqueFile(File file) {
		String base = getBaseName(file);
		String suffix = file.getName().substring(base.length());
		File unique = file;
		for (int n = 2; unique.exists(); n++) {
			unique = new File(file.getParentFile(), base + " (" + n + ")" + suffix);
		}
		return unique;
	}

	/**
	 * Take the file out of the archive.zip of the nearest folder above it that has one
	 */
	public static File extractArchived(File file, boolean keep) throws IOException {
		File folder = file.getAbsoluteFile().getParentFile();
		while (folder != null && !new File(folder, ARCHIVE).isFile()) {
			folder = folder.getParentFile();
		}
		if (folder == null) {
			throw new IOException("No archive holds " + file);
		}
		String entryName = folder.toPath().relativize(file.getAbsoluteFile().toPath()).toString()
				.replace(File.separatorChar, '/');
		try (ZipFile zip = new ZipFile(new File(folder, ARCHIVE))) {
			ZipEntry entry = zip.getEntry(entryName);
			if (entry == null) {
				throw new IOException("The archive of " + folder + " has no " + entryName);
			}
			File dir = Files.createTempDirectory("archived").toFile();
			File extracted = new File(dir, file.getName());
			try (InputStream in = zip.getInputStream(entry)) {
				FileUtils.copyInputStreamToFile(in, extracted);
			}
			if (!keep) {
				dir.deleteOnExit();
				extracted.deleteOnExit();
			}
			return extracted;
		}
	}
}
