/*
 * Reads small text files either as one string or as a single long value, returning an empty string
 * or zero instead of throwing when a file is missing, unreadable or malformed.
 */
package com.tm.power;

import com.tm.log.SdkCore;
import com.tm.util.BinaryUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public abstract class FileUtils {

    /**
     * Returns 0 when the file is missing, empty, or not one plain decimal long, and logs parse
     * errors. A file holding 42 and a newline gives 42 because readLine drops the line ending, but
     * two lines are joined with a separator and then fail to parse.
     */
    public static long readLong(final File file) {
        try {
            String data;
            long value = 0L;
            if (file.exists()) {
                data = readFile(file);
                if (data != null && data.length() > 0) {
                    value = Long.parseLong(data);
                }
            }
            return value;
        } catch (final Exception e) {
            SdkCore.logException(e);
            return 0;
        }
    }


    /**
     * Returns an empty string for a missing or unreadable file; otherwise it joins the lines with
     * the platform line separator, with no separator after the last line.
     */
    public static String readFile(final File file) {
        final StringBuilder builder = new StringBuilder();

        if (file.exists() && file.canRead()) {
            FileReader fileReader = null;
            BufferedReader in = null;
            try {
                fileReader = new FileReader(file);
                in = new BufferedReader(fileReader);
                String line = null;
                boolean first = true;
                while ((line = in.readLine()) != null) {
                    if (!first) {
                        builder.append(System.getProperty("line.separator"));
                    } else {
                        first = false;
                    }
                    builder.append(line);
                }
                return builder.toString();
            } catch (Exception e) {
                SdkCore.logException(e);
            } finally {
                // Both readers are closed on every path, including after a read error.
                BinaryUtils.closeQuietly(fileReader);
                BinaryUtils.closeQuietly(in);
            }
            // On a read error the lines read so far are returned
            return builder.toString();
        }
        return "";
    }
}
