/*
 * Binds the item_section_action_link layout: a LinearLayout root with a nested LinearLayout
 * container, two TextViews and a Button. inflate builds the layout detached, adds it to parent if
 * asked, and delegates to bind. bind finds the four children by id in field order and throws a
 * NullPointerException naming the first one that is absent. The constructor and root field are
 * public, so callers may also build a binding from views they already hold.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class ItemSectionActionLinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under action_link_container; textView under action_link_text_view and button under
   * action_link_button, so field names and ids do not match one to one.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView cardLinkMessage;

  @NonNull
  public final Button button;

  public ItemSectionActionLinkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView textView, @NonNull TextView cardLinkMessage, @NonNull Button button) {
    this.rootView = rootView;
    this.container = container;
    this.textView = textView;
    this.cardLinkMessage = cardLinkMessage;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionActionLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params; if attachToParent is true it must be non-null.
    View root = inflater.inflate(R.layout.item_section_action_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionActionLinkBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure path can name it; for example a missing
    // card_link_message leaves id at R.id.card_link_message.
    int id;
    missingId: {
      id = R.id.action_link_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.action_link_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.card_link_message;
      TextView cardLinkMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardLinkMessage == null) {
        break missingId;
      }

      id = R.id.action_link_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemSectionActionLinkBinding((LinearLayout) rootView, container, textView, cardLinkMessage, button);
    }
    // The full resource name makes the error show which of the four ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
