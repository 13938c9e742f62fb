/*
 * Carries one token from PinyinHelper.getTokens: its kind, its text and its reading. For an OTHER
 * token the same run fills both strings.
 */
package com.leo.iswipe.util;

/**
 * One piece of a name: a Chinese character with its pinyin, or a run of other characters.
 */
public class PinyinToken {
	public static final int CHINESE = 1;
	/** Not Chinese: the text is kept as it is, in {@link #character}. */
	public static final int OTHER = 2;

	public int type;
	public String character;
	public String pinyin;

	/**
	 * Package-private, so tokens are made only inside this package.
	 */
	PinyinToken(int type, String character, String pinyin) {
		this.type = type;
		this.character = character;
		this.pinyin = pinyin;
	}
}
