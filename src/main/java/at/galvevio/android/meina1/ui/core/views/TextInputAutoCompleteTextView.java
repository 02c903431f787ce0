/*
 * AutoCompleteTextView that works together with a surrounding TextInputLayout. When an input
 * connection is created, the layout's hint is copied into EditorInfo if none is set, so the
 * keyboard can show it. setError shows the error on the layout and attaches a one-shot watcher
 * that clears it on the next edit. The hint lookup tries the parent and then the grandparent; the
 * error path checks only the grandparent.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * True while a clearing watcher is attached, so repeated setError calls add only one watcher.
     */
    protected Boolean errorShown = false;

    public TextInputAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
        // The hint is only filled when a connection exists and EditorInfo has none yet.
        if (inputConnection != null && editorInfo.hintText == null) {
            ViewParent parent = getParent();
            if (parent != null && !(parent instanceof TextInputLayout)) {
                parent = parent.getParent();
            }
            if (parent instanceof TextInputLayout) {
                TextInputLayout textInputLayout = (TextInputLayout) parent;
                editorInfo.hintText = textInputLayout.getHint();
            }
        }
        return inputConnection;
    }

    @Override
    public void setError(CharSequence error) {
        ViewParent parent = getParent().getParent();
        if (parent instanceof TextInputLayout) {
            TextInputLayout layout = (TextInputLayout) parent;

            // Only the first error since the last edit attaches a watcher; later calls just
            // replace the message.
            if (!errorShown) {
                errorShown = true;
                addTextChangedListener(new TextWatcher() {

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    // The first text change after an error clears it, removes this watcher and
                    // resets the flag so the next setError attaches a new one.
                    public void afterTextChanged(Editable s) {
                        layout.setError(null);
                        removeTextChangedListener(this);
                        errorShown = false;
                    }

                });
            }

            layout.setError(error);

        } else {
            // With no TextInputLayout as grandparent, the field's own error display is used.
            super.setError(error);
        }
    }
}
