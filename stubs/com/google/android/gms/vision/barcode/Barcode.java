// Stand-in for Google Play services Vision (not served here): a decoded barcode.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int ALL_FORMATS = 0;
    public static final int QR_CODE = 256;

    public static final int TEXT = 7;
    public static final int URL = 8;

    public int format;
    public int valueFormat;
    public String rawValue;
    public String displayValue;
    public UrlBookmark url;

    public static class UrlBookmark {
        public String title;
        public String url;
    }
}
