/*
 * Binds an existing call number widget to three required children: a progress bar, a text input
 * field and its input layout. bind checks them in that order and throws naming the first one
 * absent; the widget itself is the root.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.ui.widget.CallNumberWidget;

public final class ProgressInputBinding implements ViewBinding {

    public final CallNumberWidget rootView;

    public final ProgressBar progress;

    public final TextInputLayout inputLayout;

    /**
     * Holds the view found under sms_tan_input_edit_text, which the constructor receives as input.
     */
    public final TextInputEditText smsTanInputEditText;

    /**
     * Parameter order is progress, input, inputLayout, while the fields are filled in a different
     * order.
     */
    public ProgressInputBinding(CallNumberWidget rootView,
                                ProgressBar progress,
                                TextInputEditText input,
                                TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.progress = progress;
        this.inputLayout = inputLayout;
        this.smsTanInputEditText = input;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Binds the children that progress_and_input2 put into the widget. Throws NullPointerException
     * naming the first missing view id.
     */
    @NonNull
    public static ProgressInputBinding bind(@NonNull CallNumberWidget rootView) {
        int id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        // id is reassigned before each nested check; with progress and input found but no input
        // layout, the message names id/input_layout.
        if (progress != null) {
            id = R.id.sms_tan_input_edit_text;
            TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input != null) {
                id = R.id.input_layout;
                TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
                if (inputLayout != null) {
                    // No cast is needed here since the widget comes in already typed.
                    return new ProgressInputBinding(rootView, progress, input, inputLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
