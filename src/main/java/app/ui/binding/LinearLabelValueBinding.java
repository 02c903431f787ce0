package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root with a label TextView and a value TextView. The constructor only
 * stores the references it receives.
 */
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
}
