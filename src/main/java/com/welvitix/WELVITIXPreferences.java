package com.welvitix;

import java.io.File;

/**
 * Preferences read from system properties each time they are asked for
 */
public class WELVITIXPreferences {

	public static Edition getEdition() {
		return Edition.valueOf(System.getProperty("welvitix.edition", Edition.EU.name()));
	}

	public static String getQueryStorePath() {
		return System.getProperty("welvitix.queries",
				new File(System.getProperty("user.home"), "WELVITIX" + File.separator + "Queries").getPath());
	}
}
