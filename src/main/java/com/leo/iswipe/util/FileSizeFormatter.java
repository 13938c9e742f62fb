/*
 * Formats a byte count with binary units: plain bytes below 1024, whole KB or MB rounded half-even
 * (1536 bytes gives "2KB"), and GB with two decimals.
 */
package com.leo.iswipe.util;

import java.text.DecimalFormat;

public final class FileSizeFormatter {

    public static String formatFileSize(long bytes) {
        DecimalFormat decimalFormat = new DecimalFormat("####.00");
        DecimalFormat decimalFormat2 = new DecimalFormat("####");
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return decimalFormat2.format(((float) bytes) / 1024.0f) + "KB";
        }
        if (bytes < 1024 * 1024 * 1024) {
            return decimalFormat2.format(((float) bytes) / 1048576.0f) + "MB";
        }
        // The divisor is 1024 cubed as a float.
        return decimalFormat.format(((float) bytes) / 1.07374182E9f) + "GB";
    }
}
