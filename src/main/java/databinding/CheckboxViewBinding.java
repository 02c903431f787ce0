/*
 * Gives typed access to the checkbox_view layout: its LinearLayout root, a CheckBox, a
 * TypefaceLinkView and a warning TextView. The constructor is private, so instances come only from
 * the static inflate or bind methods. inflate always hands the newly inflated root to bind. bind
 * checks the three child ids in order and throws on the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.TypefaceLinkView;

public final class CheckboxViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TypefaceLinkView linkView;

  @NonNull
  public final TextView warningText;

  private CheckboxViewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox, @NonNull TypefaceLinkView linkView, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.linkView = linkView;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when attachToParent is true and is added only
    // afterwards. This way the parent supplies layout params, but the returned root is still the
    // layout's root. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.checkbox_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup. Breaking out of the labeled block leaves this
    // variable pointing at the missing view, which the exception message then names.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.link_view;
      TypefaceLinkView linkView = ViewBindings.findChildViewById(rootView, id);
      if (linkView == null) {
        break missingId;
      }

      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CheckboxViewBinding((LinearLayout) rootView, checkbox, linkView, warningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
