/*
 * Inflates the include_root layout, optionally attaches it to parent, and wraps its
 * ConstraintLayout root with a DoubleRelativeBinding built from its content child. Only one child
 * view is required, so a missing content id throws at once with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;

/**
 * Holds a ConstraintLayout root with the binding of its included content; getRoot() returns the root.
 */
public final class IncludeRootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DoubleRelativeBinding content;

  public IncludeRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull DoubleRelativeBinding content) {
    this.root = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static IncludeRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id = R.id.content;
    // findChildViewById returns a generic type that is cast on assignment, so a content view that
    // is not a RelativeLayout fails with ClassCastException rather than returning null.
    RelativeLayout content = ViewBindings.findChildViewById(root, id);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    // The same RelativeLayout is passed as both DoubleRelativeBinding arguments, and the root must
    // be a ConstraintLayout for the cast to succeed.
    return new IncludeRootBinding((ConstraintLayout) root, new DoubleRelativeBinding(content, content));
  }
}
