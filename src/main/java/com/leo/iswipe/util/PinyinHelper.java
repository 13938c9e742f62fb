/*
 * Turns a string into an ordered list of tokens. Each character that pinyin4j can read becomes its
 * own CHINESE token with one reading, and every run of other characters between them becomes a
 * single OTHER token. One lazily made instance holds the output format, and reading lookups lock
 * that instance.
 */
package com.leo.iswipe.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * Splits a name into {@link PinyinToken}s, with the pinyin of Chinese characters from pinyin4j.
 */
public final class PinyinHelper {
	private static PinyinHelper instance;

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinHelper() {
		// Readings come out lowercase, carry no tone number, and write ü as v.
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static synchronized PinyinHelper getInstance() {
		if (instance == null) {
			instance = new PinyinHelper();
		}
		return instance;
	}

	public ArrayList<PinyinToken> getTokens(String input) {
		ArrayList<PinyinToken> tokens = new ArrayList<>();
		StringBuilder other = new StringBuilder();
		// For "ab张c" the loop gives OTHER "ab", then CHINESE "张" with "zhang", then OTHER "c".
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			String pinyin = pinyinOf(c);
			if (pinyin == null) {
				other.append(c);
				continue;
			}
			if (other.length() > 0) {
				tokens.add(new PinyinToken(PinyinToken.OTHER, other.toString(), other.toString()));
				other.setLength(0);
			}
			tokens.add(new PinyinToken(PinyinToken.CHINESE, String.valueOf(c), pinyin));
		}
		// A trailing run is flushed here. An empty input gives an empty list, and a null input
		// throws at input.length().
		if (other.length() > 0) {
			tokens.add(new PinyinToken(PinyinToken.OTHER, other.toString(), other.toString()));
		}
		return tokens;
	}

	/** The first reading of a Chinese character, or null for any other character. */
	private synchronized String pinyinOf(char c) {
		try {
			String[] readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			// A null or empty array means the character has no reading, so it joins the OTHER run.
			return readings == null || readings.length == 0 ? null : readings[0];
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return null;
		}
	}
}
