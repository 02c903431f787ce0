/*
 * Binds the item_section_detail layout: a FrameLayout root wrapping a LinearLayout container and a
 * TextView. inflate builds the layout detached, optionally attaches it, and calls bind. bind looks
 * up section_detail_container first and then section_detail_text, and throws a
 * NullPointerException naming whichever id it fails to find first. The constructor is private, so
 * bind is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class ItemSectionDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The LinearLayout found under section_detail_container, exposed so callers can add to or change
   * it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textView;

  private ItemSectionDetailBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_section_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionDetailBinding bind(@NonNull View rootView) {
    // id is updated before each lookup; if both children were missing, only
    // section_detail_container would be reported, because it is checked first.
    int id;
    missingId: {
      id = R.id.section_detail_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.section_detail_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's root is not a FrameLayout.
      return new ItemSectionDetailBinding((FrameLayout) rootView, container, textView);
    }
    // Reached only through a break, so id names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
