/*
 * Binds the item_section_action_button layout, a RelativeLayout root with one Button. inflate
 * builds the layout without attaching it, optionally adds it to parent, and passes it to bind.
 * bind resolves the Button by R.id.card_action_button, or throws a NullPointerException with that
 * id's resource name. The constructor is private, so instances come only from bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class ItemSectionActionButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under card_action_button, not under an id named button.
   */
  @NonNull
  public final Button button;

  private ItemSectionActionButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_section_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionActionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_action_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new ItemSectionActionButtonBinding((RelativeLayout) rootView, button);
    }
    // Runs only when the lookup returned null, with id still naming card_action_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
