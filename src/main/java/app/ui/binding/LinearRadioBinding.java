/*
 * Pairs a LinearLayout root with a single RadioButton. It is built only through the constructor,
 * and getRoot returns the root typed as View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearRadioBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RadioButton radioButton;

    public LinearRadioBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
