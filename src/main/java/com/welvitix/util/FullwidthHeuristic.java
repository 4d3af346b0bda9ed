package com.welvitix.util;

import java.lang.Character.UnicodeScript;

public class FullwidthHeuristic {

	/**
	 * True when a character of the text is full-width or wide (CJK, kana, Hangul, full-width forms)
	 */
	public static boolean hasFullwidth(String text) {
		return text.codePoints().anyMatch(FullwidthHeuristic::isFullwidth);
	}

	private static boolean isFullwidth(int c) {
		// CJK symbols and punctuation, full-width forms
		if ((c >= 0x3000 && c <= 0x303F) || (c >= 0xFF01 && c <= 0xFF60) || (c >= 0xFFE0 && c <= 0xFFE6)) {
			return true;
		}
		// half-width kana and Hangul
		if (c >= 0xFF61 && c <= 0xFFDC) {
			return false;
		}
		UnicodeScript script = UnicodeScript.of(c);
		return script == UnicodeScript.HAN || script == UnicodeScript.HIRAGANA
				|| script == UnicodeScript.KATAKANA || script == UnicodeScript.HANGUL;
	}
}
