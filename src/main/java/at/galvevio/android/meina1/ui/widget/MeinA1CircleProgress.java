/*
 * A DonutProgress that keeps the last Bundle it saved and, once it has one, restores from it
 * instead of from the state it is given.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.github.lzyzsd.circleprogress.DonutProgress;

public class MeinA1CircleProgress extends DonutProgress {
    public Bundle savedBundle = null;

    public MeinA1CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Until this instance has saved state once, savedBundle is null and the incoming state is
        // used.
        if (savedBundle != null) {
            super.onRestoreInstanceState(savedBundle);
        } else super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The cast requires the parent to save its state as a Bundle; any other Parcelable throws
        // ClassCastException.
        savedBundle = (Bundle) super.onSaveInstanceState();
        return savedBundle;
    }
}
