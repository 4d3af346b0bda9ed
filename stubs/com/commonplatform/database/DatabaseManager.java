/*
 * Stand-in for the CommonPlatform: reads the databases folder (system property
 * commonplatform.databases, default <user.home>/CommonPlatform/Databases) each time it is asked.
 */
package com.commonplatform.database;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class DatabaseManager {

	private static final DatabaseManager m_Instance = new DatabaseManager();

	public static DatabaseManager getInstance() {
		return m_Instance;
	}

	private File getFolder() {
		return new File(System.getProperty("commonplatform.databases",
				new File(System.getProperty("user.home"), "CommonPlatform" + File.separator + "Databases").getPath()));
	}

	private static File[] list(File folder, FileFilter filter) {
		File[] files = folder.listFiles(filter);
		files = files == null ? new File[0] : files;
		Arrays.sort(files, (file1, file2) -> file1.getName().compareTo(file2.getName()));
		return files;
	}

	private static String getName(File file) {
		return file.getName().substring(0, file.getName().lastIndexOf('.'));
	}

	private static List<String> readLines(File file) {
		try {
			return Files.readAllLines(file.toPath());
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Vector<Database> getLocalDatabases() {
		Vector<Database> databases = new Vector<Database>();
		for (File folder : list(getFolder(), File::isDirectory)) {
			databases.add(new Database(folder));
		}
		return databases;
	}

	public Vector<HitList> getHitLists() {
		Vector<HitList> hitLists = new Vector<HitList>();
		for (Database database : getLocalDatabases()) {
			for (File file : list(database.getFolder(), file -> file.getName().endsWith(".hits"))) {
				hitLists.add(new HitList(getName(file), readLines(file)));
			}
		}
		hitLists.sort((list1, list2) -> list1.getDisplayLabel().compareTo(list2.getDisplayLabel()));
		return hitLists;
	}

	public Vector<MergedHitList> getMergedHitLists() {
		Vector<MergedHitList> mergedLists = new Vector<MergedHitList>();
		File folder = getFolder();
		for (File file : list(folder, file -> file.getName().endsWith(".merged"))) {
			MergedHitList mergedList = new MergedHitList(getName(file));
			for (String line : readLines(file)) {
				String[] fields = line.split("\t", 2);
				if (fields.length == 2) {
					mergedList.add(new Database(new File(folder, fields[0])), new HitListItem(fields[1]));
				}
			}
			mergedLists.add(mergedList);
		}
		return mergedLists;
	}
}
