/*
 * A ValueAccessor that holds its value weakly, so getValue returns null once the referent has been
 * collected.
 */
package at.galvevio.android.meina1.util;

import app.util.ValueAccessor;

import java.lang.ref.WeakReference;

public final class WeakValueHolder extends ValueAccessor {
    public WeakReference weakRef;

    @Override
    public final Object getValue() {
        // weakRef must be assigned before this call, since it is dereferenced directly.
        return weakRef.get();
    }
}
