/*
 * Names file kinds whose suffix is the lowercase constant name after a dot, such as ".qe_atdat",
 * and matches file names against them ignoring case.
 */
package com.welvitix;

public enum CACheFileType {
	CSF, CSS, MAP, PCF, PAR, RIN, MSD, DD, VOR, ICR, XIN, NIN, VSC, VCF, VSD, RCF, RSD, SFF, DPD,
	QE_ATDAT, QE_SET, TXT, OUT, LOG;

	public static final String CSFsuffix = ".csf";

	private static final String REFERENCE = " [ref.]";

	public String getDotSuffix() {
		return "." + name().toLowerCase();
	}

	public boolean matches(String fileName) {
		return fileName.toLowerCase().endsWith(getDotSuffix());
	}

	public static boolean endsWithTextViewableSuffix(String fileName) {
		return TXT.matches(fileName) || OUT.matches(fileName) || LOG.matches(fileName);
	}

	/**
	 * Drop the CAChe suffix of a label, keeping the marks that getLabel() appends
	 */
	public static String stripSuffixForDisplaying(String label) {
		String marks = "";
		if (label.endsWith(REFERENCE)) {
			marks = REFERENCE;
			label = label.substring(0, label.length() - REFERENCE.length());
		}
		if (label.endsWith("*")) {
			marks = "*" + marks;
			label = label.substring(0, label.length() - 1);
		}
		// The "base > 0" check keeps a label that is only a suffix whole. For example, "a.csf*"
		// sets marks to "*", leaves "a.csf" with base 1, and returns "a*".
		for (CACheFileType type : values()) {
			int base = label.length() - type.getDotSuffix().length();
			if (type.matches(label) && base > 0) {
				return label.substring(0, base) + marks;
			}
		}
		return label + marks;
	}
}
