/*
 * No-op ValueCallback for Boolean results, for android.webkit calls that require a callback
 * object.
 */
package at.galvevio.android.meina1.app.controller;

import android.webkit.ValueCallback;

public final class BooleanResultCallback implements ValueCallback<Boolean> {
    @Override
    public final void onReceiveValue(Boolean value) {
        // The result is ignored.
    }
}
