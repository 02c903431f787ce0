/*
 * Binds a row layout with a background LinearLayout, a radio option, a free-text input layout, an
 * optional-text label and a send button. inflate creates the tree from R.layout.tnps_row and hands
 * the root to bind. bind looks up each child by id and either returns a binding holding all five
 * views or throws naming the first id it could not find. Only the three-argument inflate exists,
 * so callers always state the parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import com.google.android.material.textfield.TextInputLayout;

public final class TnpsRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout tnpsListBackground;

  @NonNull
  public final RadioButton tnpsListOption;

  @NonNull
  public final TextInputLayout tnpsListFreetextLayout;

  @NonNull
  public final TextView optionalText;

  @NonNull
  public final Button tnpsSendButton;

  public TnpsRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tnpsListBackground, @NonNull RadioButton tnpsListOption, @NonNull TextInputLayout tnpsListFreetextLayout, @NonNull TextView optionalText, @NonNull Button tnpsSendButton) {
    this.rootView = rootView;
    this.tnpsListBackground = tnpsListBackground;
    this.tnpsListOption = tnpsListOption;
    this.tnpsListFreetextLayout = tnpsListFreetextLayout;
    this.optionalText = optionalText;
    this.tnpsSendButton = tnpsSendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TnpsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root while the
    // parent still supplies layout parameters; the optional attach happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tnps_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TnpsRowBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null breaks to the throw with id left at that
    // view, so a row missing both the option and the send button reports tnps_list_option.
    missingId: {
      id = R.id.tnps_list_background;
      LinearLayout tnpsListBackground = ViewBindings.findChildViewById(rootView, id);
      if (tnpsListBackground == null) {
        break missingId;
      }

      id = R.id.tnps_list_option;
      RadioButton tnpsListOption = ViewBindings.findChildViewById(rootView, id);
      if (tnpsListOption == null) {
        break missingId;
      }

      id = R.id.tnps_list_freetext_layout;
      TextInputLayout tnpsListFreetextLayout = ViewBindings.findChildViewById(rootView, id);
      if (tnpsListFreetextLayout == null) {
        break missingId;
      }

      id = R.id.optional_text;
      TextView optionalText = ViewBindings.findChildViewById(rootView, id);
      if (optionalText == null) {
        break missingId;
      }

      id = R.id.tnps_send_button;
      Button tnpsSendButton = ViewBindings.findChildViewById(rootView, id);
      if (tnpsSendButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; rootView must itself be a LinearLayout or
      // the cast throws.
      return new TnpsRowBinding((LinearLayout) rootView, tnpsListBackground, tnpsListOption, tnpsListFreetextLayout, optionalText, tnpsSendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
