/*
 * A Handler whose messages run on the looper passed to the constructor, plus a shared TOKEN
 * instance of an empty marker type.
 */
package com.tm.ims;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to a given looper.
 */
public final class EventHandler extends Handler {

    public static final Token TOKEN = new Token();

    public static final class Token {
    }

    public EventHandler(Looper looper) {
        super(looper);
    }

}
