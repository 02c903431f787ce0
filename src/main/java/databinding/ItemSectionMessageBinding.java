/*
 * Binds the item_section_message layout: a ConstraintLayout root with a TextView and a plain View.
 * inflate builds the layout detached, attaches it if asked, then calls bind. bind looks up
 * card_message_text and then card_message_fade, and throws a NullPointerException naming whichever
 * it cannot find first. The private constructor means instances come only from bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class ItemSectionMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under card_message_text.
   */
  @NonNull
  public final TextView textView;

  /**
   * Typed as plain View, so bind accepts any view class under card_message_fade.
   */
  @NonNull
  public final View cardMessageFade;

  private ItemSectionMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView, @NonNull View cardMessageFade) {
    this.rootView = rootView;
    this.textView = textView;
    this.cardMessageFade = cardMessageFade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_section_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionMessageBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the code after the block knows which of the two views was
    // absent.
    int id;
    missingId: {
      id = R.id.card_message_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.card_message_fade;
      View cardMessageFade = ViewBindings.findChildViewById(rootView, id);
      if (cardMessageFade == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSectionMessageBinding((ConstraintLayout) rootView, textView, cardMessageFade);
    }
    // The resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
