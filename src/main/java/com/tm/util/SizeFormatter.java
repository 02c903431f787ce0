/*
 * Formats a byte count with a binary unit (B, KB, MB or GB) chosen by its absolute value, using
 * US-locale decimal formats.
 */
package com.tm.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;


public abstract class SizeFormatter {
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#####.##", new DecimalFormatSymbols(Locale.US));
    public static final DecimalFormat INTEGER_FORMAT = new DecimalFormat("###", new DecimalFormatSymbols(Locale.US));
    public static final DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));

    public enum FormatStyle2 {
        INTEGER,
        DECIMAL
    }

    public enum SizeUnit {
        B,
        KB,
        MB,
        GB
    }

    public static String formatBytes(double d, FormatStyle2 formatStyle2) {
        SizeUnit sizeUnit;
        String str;
        double abs = Math.abs(d);
        // The thresholds are powers of 1024, so 1536 falls below 1048576 and is divided to 1.5 KB.
        if (abs < 1024.0d) {
            sizeUnit = SizeUnit.B;
        } else if (abs < 1048576.0d) {
            d /= 1024.0d;
            sizeUnit = SizeUnit.KB;
        } else if (abs < 1.073741824E9d) {
            d /= 1048576.0d;
            sizeUnit = SizeUnit.MB;
        } else {
            d /= 1.073741824E9d;
            sizeUnit = SizeUnit.GB;
        }
        if (formatStyle2 == FormatStyle2.DECIMAL) {
            // DECIMAL keeps up to two fraction digits and drops trailing zeros.
            str = DECIMAL_FORMAT.format(d);
        } else {
            // INTEGER keeps one decimal for scaled values under 10 (1536 gives "1.5 KB", 20480
            // gives "20 KB") and rounds plain byte counts to whole numbers.
            str = (sizeUnit != SizeUnit.B && d < 10.0d) ? ONE_DECIMAL_FORMAT.format(d) : INTEGER_FORMAT.format(d);
        }
        return str + " " + sizeUnit.name();
    }
}
