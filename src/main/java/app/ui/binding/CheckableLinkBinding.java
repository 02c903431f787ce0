/*
 * Inflates the checkable_link_view layout, optionally attaches it to parent, and wraps the
 * LinearLayout root with its TypefaceLinkView. Inflation requires both a checkbox and a link_view
 * child, but the binding stores only the link view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.TypefaceLinkView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableLinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TypefaceLinkView linkView;

  public CheckableLinkBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceLinkView linkView) {
    this.root = rootView;
    this.linkView = linkView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CheckableLinkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params for the new root. When attachToParent is true, the root is
    // added to parent before the child lookups run, so a missing view still throws after parent
    // has gained the new child.
    View root = inflater.inflate(R.layout.checkable_link_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(root, id);
      if (checkbox == null) {
        break missingId;
      }
      id = R.id.link_view;
      TypefaceLinkView linkView = ViewBindings.findChildViewById(root, id);
      if (linkView == null) {
        break missingId;
      }
      return new CheckableLinkBinding((LinearLayout) root, linkView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
