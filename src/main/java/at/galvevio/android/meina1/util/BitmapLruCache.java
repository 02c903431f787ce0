/*
 * An LruCache that weighs each entry by its bitmap's size in kilobytes, so maxSize is a kilobyte
 * budget.
 */
package at.galvevio.android.meina1.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<Object, Object> {
    public BitmapLruCache(final int maxSize) {
        super(maxSize);
    }

    // entry size in kilobytes
    @Override
    protected final int sizeOf(final Object key, final Object value) {
        // Integer division rounds down, so a 3,000-byte bitmap weighs 2 and one under 1,024 bytes
        // weighs 0.
        return ((Bitmap) value).getByteCount() / 1024;
    }
}
