/*
 * Divides a byte count by 1024³ and formats it with one decimal in Austrian German style, then
 * appends " GB". Negatives become 0; 1610612736 bytes gives "1,5 GB".
 */
package app.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class DataSizeFormatter {
    public static final String[] units = {"Byte", "KB", "MB", "GB", "TB"};

    public static String formatGigabytes(double bytes) {
        double value = bytes < 0.0 ? 0.0 : bytes;
        return new DecimalFormat("#,##0.0", new DecimalFormatSymbols(new Locale("de", "at")))
                .format(value / Math.pow(1024.0, 3)) + " " + units[3];
    }
}
