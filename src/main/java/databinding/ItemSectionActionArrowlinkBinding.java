/*
 * Binds the item_section_action_arrowlink layout, a RelativeLayout root with one TextView. bind
 * resolves that TextView by R.id.card_arrow_link_text and returns a new binding, or throws a
 * NullPointerException naming the id when it is absent. inflate builds the layout detached,
 * attaches it if asked, then calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class ItemSectionActionArrowlinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Called textView here but looked up under card_arrow_link_text.
   */
  @NonNull
  public final TextView textView;

  private ItemSectionActionArrowlinkBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionActionArrowlinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true, in which case it must be
    // non-null.
    View root = inflater.inflate(R.layout.item_section_action_arrowlink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionActionArrowlinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_arrow_link_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemSectionActionArrowlinkBinding((RelativeLayout) rootView, textView);
    }
    // Reached only after the break, with id still set to card_arrow_link_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
