/*
 * Returns a font size from the larger of the two dimensions times 5/320, truncated and clamped to
 * 14..20.
 */
package com.belvavia.zjh;

public class TextSize {
    public static int getFontSize(int width, int height) {
        if (width <= height) {
            width = height;
        }

        // For example, a size of 800 gives 12, which is raised to 14, and 1280 gives exactly 20.
        int fontSize = (int) (5.0F * width / 320.0F);
        if (fontSize > 20) {
            fontSize = 20;
        }

        if (fontSize < 14) {
            fontSize = 14;
        }

        return fontSize;
    }
}
