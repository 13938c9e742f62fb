/*
 * Arrow positions for MessagePopView. The LEFT or RIGHT prefix picks the side and the suffix picks
 * the height.
 */
package com.leo.iswipe.view;

/**
 * Where the arrow of the message bubble sits: on the side of the white dot, at the top, middle or
 * bottom of the bubble.
 */
public enum PopArrowPosition {
    LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM, RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM
}
