package com.welvitix.ui;

import javax.swing.JTextField;

public class FilenameTextField extends JTextField {

	private static final long serialVersionUID = 1L;

	private static final String ILLEGAL_CHARACTERS = "/:*?&><|\"";

	/**
	 * False when the text holds a character that a file name mustn't have
	 */
	public static boolean legalString(String text) {
		for (char c : ILLEGAL_CHARACTERS.toCharArray()) {
			if (text.indexOf(c) >= 0) {
				return false;
			}
		}
		return true;
	}
}
