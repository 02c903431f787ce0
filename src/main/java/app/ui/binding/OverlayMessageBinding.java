/*
 * Builds the binding for a message screen whose ConstraintLayout root holds a divider, a message
 * TextView and a support link. inflate is the only factory and searches its five children in a
 * fixed order. The three kept views and the cast root go to the constructor, while the first
 * missing child stops the search and throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverlayMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View supportLink;

  /**
   * The constructor takes the root last, after the three child views, unlike the field order.
   */
  public OverlayMessageBinding(@NonNull View divider, @NonNull TextView messageText,
      @NonNull View supportLink, @NonNull ConstraintLayout rootView) {
    this.root = rootView;
    this.divider = divider;
    this.messageText = messageText;
    this.supportLink = supportLink;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Inflates R.layout.detail_message without attaching to parent; content_frame and tbc must exist
   * for it to succeed, though only divider, messageText and
   * supportLink are kept.
   */
  @NonNull
  public static OverlayMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.detail_message, parent, false);
    int id;
    // id is updated before each search, so after a break it names the first missing view. For
    // example, if messageText is absent, the search ends on the third lookup and support_link and
    // tbc are never searched.
    missingId: {
      id = R.id.content_frame;
      FrameLayout content = ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(root, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.support_link;
      View supportLink = ViewBindings.findChildViewById(root, id);
      if (supportLink == null) {
        break missingId;
      }
      id = R.id.tbc;
      OverlayToolbar tbc = ViewBindings.findChildViewById(root, id);
      if (tbc == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new OverlayMessageBinding(divider, messageText, supportLink, (ConstraintLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
