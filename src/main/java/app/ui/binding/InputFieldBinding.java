/*
 * Fills a phone number input view with the children of a merge layout and binds the text field,
 * its layout and a progress bar; the input view itself serves as root, so there is no separate
 * bind step, only inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;

import at.galvevio.android.meina1.ui.widget.PhoneNumberInputView;

public final class InputFieldBinding implements ViewBinding {

    /**
     * Same object as the parent passed to inflate.
     */
    public final PhoneNumberInputView rootView;

    public final TextInputEditText input;

    public final TextInputLayout inputLayout;

    public final ProgressBar progress;

    public InputFieldBinding(PhoneNumberInputView rootView,
                             TextInputEditText input,
                             TextInputLayout inputLayout,
                             ProgressBar progress) {
        this.rootView = rootView;
        this.input = input;
        this.inputLayout = inputLayout;
        this.progress = progress;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The layout is a merge, inflated straight into the given PhoneNumberInputView, which becomes
     * the root. Throws NullPointerException naming the first missing view id.
     */
    @NonNull
    public static InputFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent the two-argument inflate attaches the inflated children to it, so
        // the lookups below search the parent rather than a new root.
        inflater.inflate(R.layout.input_field, parent);
        int id = R.id.input;
        TextInputEditText input = ViewBindings.findChildViewById(parent, id);
        // The nested checks go input, input_layout, progress; id keeps the last one tried, so a
        // missing progress bar with both others present yields a message naming id/progress.
        if (input != null) {
            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(parent, id);
            if (inputLayout != null) {
                id = R.id.progress;
                ProgressBar progress = ViewBindings.findChildViewById(parent, id);
                if (progress != null) {
                    // The cast happens only after all three children are found; a parent of any
                    // other type throws ClassCastException here.
                    return new InputFieldBinding((PhoneNumberInputView) parent, input, inputLayout, progress);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }
}
