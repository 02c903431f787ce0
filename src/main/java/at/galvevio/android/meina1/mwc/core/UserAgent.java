/*
 * Builds one User-Agent string when the class is first loaded and keeps it in userAgent. It reuses
 * the system http.agent value when it mentions Android, escaping non-ASCII characters, and
 * otherwise writes a short form from the OS release.
 */
package at.galvevio.android.meina1.mwc.core;

import android.os.Build;

public abstract class UserAgent {
    public static final String userAgent;

    static {
        String property = System.getProperty("http.agent");
        // Missing, empty or non-Android values are replaced; a release of 13 gives "Android 13;".
        if (property == null   || property.equals("")   || !property.contains("Android")) {
            StringBuilder stringBuilder = new StringBuilder("Android ");
            try {
                stringBuilder.append(Build.VERSION.RELEASE);
                stringBuilder.append(";");
                property = stringBuilder.toString();
            } catch (Exception ignored) {
                property = "Android unknown version;";
            }
        } else {
            int length = property.length();
            StringBuilder escaped = new StringBuilder();
            for (int i = 0; i < length; i++) {
                char charAt = property.charAt(i);
                // Chars up to 127 are copied unchanged, so ASCII text passes through as is.
                if (charAt <= 127) {
                    escaped.append(charAt);
                } else {
                    // non-ASCII characters are written as unicode escapes
                    escaped.append("\\u");
                    escaped.append(String.format("%04x", Integer.valueOf(charAt)));
                }
            }
            property = escaped.toString();
        }
        userAgent = property;
    }
}
