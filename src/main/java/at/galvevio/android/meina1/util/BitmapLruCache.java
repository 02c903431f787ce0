package at.galvevio.android.meina1.util;

import android.graphics.Bitmap;

public final class BitmapLruCache extends u.m_2 {
    public BitmapLruCache(final int maxSize) {
        super(maxSize);
    }

    // entry size in kilobytes
    @Override
    public final int d(final Object key, final Object value) {
        // Rounds down: 4096 bytes gives 4, and anything under 1024 bytes gives 0.
        return ((Bitmap) value).getByteCount() / 1024;
    }
}
