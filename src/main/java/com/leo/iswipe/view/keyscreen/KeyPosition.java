/*
 * Maps short stored codes to six positions for a key: the left or right side, at the top, center
 * or bottom.
 */
package com.leo.iswipe.view.keyscreen;

public enum KeyPosition {
    LEFT_TOP("l_t"), LEFT_CENTER("l_c"), LEFT_BOTTOM("l_b"), RIGHT_TOP("r_t"), RIGHT_CENTER(
            "r_c"), RIGHT_BOTTOM("r_b");

    private final String value;

    private KeyPosition(String value) {
        this.value = value;
    }

    /**
     * Parses a stored code. Null, empty and unrecognised strings all fall back to RIGHT_CENTER, so
     * callers never get null; for example, "x" gives RIGHT_CENTER.
     */
    public static KeyPosition fromValue(String value) {
        if ((value == null) || ("".equals(value))) {
            return RIGHT_CENTER;
        } else if ("l_t".equals(value)) {
            return LEFT_TOP;
        } else if ("l_c".equals(value)) {
            return LEFT_CENTER;
        } else if ("l_b".equals(value)) {
            return LEFT_BOTTOM;
        } else if ("r_t".equals(value)) {
            return RIGHT_TOP;
        } else if ("r_c".equals(value)) {
            return RIGHT_CENTER;
        } else if ("r_b".equals(value)) {
            return RIGHT_BOTTOM;
        } else {
            return RIGHT_CENTER;
        }
    }
}
