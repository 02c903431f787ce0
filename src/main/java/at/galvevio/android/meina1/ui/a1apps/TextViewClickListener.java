/*
 * Forwards a click on any view to the stored TextView via performClick, so that text view's own
 * click handling runs; the clicked view itself is ignored.
 */
package at.galvevio.android.meina1.ui.a1apps;

import android.view.View;
import android.widget.TextView;

public final class TextViewClickListener implements View.OnClickListener {
    public final TextView textView;

    public TextViewClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        this.textView.performClick();
    }
}
