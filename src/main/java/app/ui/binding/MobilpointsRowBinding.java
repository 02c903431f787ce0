/*
 * Holds a LinearLayout root and one TextView, built only through bind since no inflate method is
 * provided.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.R;

/** Binding of mobilpoints_row: a row showing the mobilpoints value. */
public final class MobilpointsRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView valueText;

    public MobilpointsRowBinding(@NonNull LinearLayout rootView, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MobilpointsRowBinding bind(@NonNull View rootView) {
        // Unlike the ViewBindings lookup used elsewhere, View.findViewById also checks the root
        // view itself, so a root carrying value_text would match.
        TextView valueText = rootView.findViewById(R.id.value_text);
        if (valueText == null) {
            // The message uses the same prefix as the other bindings, followed by the resource
            // name of value_text.
            throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(R.id.value_text)));
        }
        // A root that is not a LinearLayout makes this cast throw ClassCastException after the
        // child check has passed.
        return new MobilpointsRowBinding((LinearLayout) rootView, valueText);
    }
}
