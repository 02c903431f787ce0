/*
 * Pairs a ConstraintLayout root with a TextInputEditText and the TextInputLayout around it.
 * Callers build it through the constructor, since no inflate or bind exists here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ConstraintInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextInputEditText input;
    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * Argument order is input before inputLayout; the two types differ, so swapping them does not
     * compile.
     */
    public ConstraintInputBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.input = input;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
