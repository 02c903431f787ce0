/*
 * Clickable text span whose colour each subclass supplies; updateDrawState skips the superclass,
 * so only that colour is set on the paint.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ColorClickableSpan extends ClickableSpan {

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(getColor());
    }

    public abstract int getColor();
}
