package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.ui.widget.PhoneNumberInputView;

/**
 * The root is the phone number input widget itself, so getRoot returns that widget rather than a
 * plain layout. The other three views are held alongside it.
 */
public final class InputFieldBinding implements ViewBinding {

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
}
