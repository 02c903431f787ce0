package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.ui.widget.CallNumberWidget;

/**
 * The root is the call number widget, so getRoot returns it. progress and inputLayout are set once
 * and never reassigned.
 */
public final class ProgressInputBinding implements ViewBinding {

    public final CallNumberWidget rootView;

    public final ProgressBar progress;

    public final TextInputLayout inputLayout;

    public ProgressInputBinding(CallNumberWidget rootView,
                                ProgressBar progress,
                                TextInputEditText input,
                                TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.progress = progress;
        this.inputLayout = inputLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
