/*
 * Binds the button_text layout: inflate creates the view tree and bind finds its Button and
 * TextView under the ConstraintLayout root. Both paths end in the same lookup, which throws rather
 * than return a partial holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class ButtonTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button separatorButton;

  @NonNull
  public final TextView textView;

  public ButtonTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button separatorButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.separatorButton = separatorButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so the returned View is the layout root, not the parent. The
    // parent still supplies layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.button_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonTextBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup, so the
    // exception names the first missing view. For example, if only the button was found, the
    // message names textView.
    missingId: {
      id = R.id.separatorButton;
      Button separatorButton = ViewBindings.findChildViewById(rootView, id);
      if (separatorButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ButtonTextBinding((ConstraintLayout) rootView, separatorButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
