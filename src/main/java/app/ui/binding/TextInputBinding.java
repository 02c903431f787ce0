/*
 * Inflates the text_input layout without a parent and binds its TextInputEditText under a
 * LinearLayout root. bind is private, so inflate is the only way in, and lookups go through
 * ViewFinder. A missing child ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.beacon.ViewFinder;
import at.galvevio.android.meina1.R;
import androidx.viewbinding.ViewBinding;

public final class TextInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText inputText;

  // the same field under the name the dialogs use
  @NonNull
  public final TextInputEditText inputEditText;

  public TextInputBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText inputText) {
    this.rootView = rootView;
    this.inputText = inputText;
    // Both fields hold one reference, so text read or set through either affects the same edit
    // text.
    this.inputEditText = inputText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.text_input, null, false);
    return bind(root);
  }

  @NonNull
  private static TextInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inputText;
      TextInputEditText inputText = ViewFinder.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // The wrapping layout must exist for binding to succeed, but the holder keeps no reference
      // to it.
      id = R.id.inputTextLayout;
      TextInputLayout inputTextLayout = ViewFinder.findChildViewById(rootView, id);
      if (inputTextLayout == null) {
        break missingId;
      }

      return new TextInputBinding((LinearLayout) rootView, inputText);
    }
    // id names the failed lookup, for example R.id.inputTextLayout when only the edit text was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
