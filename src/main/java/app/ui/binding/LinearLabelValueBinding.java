/*
 * Inflates the linear_label_value layout and binds its label and value TextViews under a
 * LinearLayout root. All the work happens in inflate, since there is no separate bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.R;

public final class LinearLabelValueBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView value;

    public LinearLabelValueBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
        @NonNull TextView value) {
        this.rootView = rootView;
        this.label = label;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearLabelValueBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params and may be null unless attachToParent is true, in which
        // case addView needs it.
        View root = inflater.inflate(R.layout.linear_label_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Neither lookup is null-checked, so a missing label or value id leaves that field null.
        return new LinearLabelValueBinding((LinearLayout) root, root.findViewById(R.id.label), root.findViewById(R.id.value));
    }
}
