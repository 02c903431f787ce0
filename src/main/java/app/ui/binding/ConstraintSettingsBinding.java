/*
 * Composes two nested bindings under one ConstraintLayout root: a DoubleRelativeBinding for
 * content and a SettingsScreenBinding for settings. The caller constructs both nested bindings
 * first and passes them in, and getRoot exposes only the outer root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintSettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DoubleRelativeBinding content;
    @NonNull
    public final SettingsScreenBinding settings;

    public ConstraintSettingsBinding(@NonNull ConstraintLayout rootView,
        @NonNull DoubleRelativeBinding content, @NonNull SettingsScreenBinding settings) {
        this.rootView = rootView;
        this.content = content;
        this.settings = settings;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
