/*
 * Binds an already inflated media box fragment view. Under a ConstraintLayout root it holds a
 * header LinearLayout, header title and action description TextViews, an expandable recycler view
 * listing booked media boxes, an empty-state TextView and a button. With no inflate method, the
 * caller inflates the layout and passes its root to bind. bind checks the six child ids in field
 * order and returns an instance only when every id resolves; otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.MeinA1ExpandableRecyclerView;

public final class FixedProductMediaBoxFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView textviewHeaderTitle;

  @NonNull
  public final TextView textviewActionButtonDescription;

  @NonNull
  public final MeinA1ExpandableRecyclerView listviewBookedMediaboxes;

  @NonNull
  public final TextView emptyMediaboxes;

  @NonNull
  public final Button mediaboxAvailableButton;

  public FixedProductMediaBoxFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout headerContainer, @NonNull TextView textviewHeaderTitle, @NonNull TextView textviewActionButtonDescription, @NonNull MeinA1ExpandableRecyclerView listviewBookedMediaboxes, @NonNull TextView emptyMediaboxes, @NonNull Button mediaboxAvailableButton) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.textviewHeaderTitle = textviewHeaderTitle;
    this.textviewActionButtonDescription = textviewActionButtonDescription;
    this.listviewBookedMediaboxes = listviewBookedMediaboxes;
    this.emptyMediaboxes = emptyMediaboxes;
    this.mediaboxAvailableButton = mediaboxAvailableButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedProductMediaBoxFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the labeled block can report it.
    // For example, if listview_booked_mediaboxes is absent, the three header ids have already
    // resolved and the break leaves this set to listview_booked_mediaboxes. empty_mediaboxes and
    // mediabox_available_button are then never checked.
    int id;
    missingId: {
      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.textview_header_title;
      TextView textviewHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeaderTitle == null) {
        break missingId;
      }

      id = R.id.textview_action_button_description;
      TextView textviewActionButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewActionButtonDescription == null) {
        break missingId;
      }

      id = R.id.listview_booked_mediaboxes;
      MeinA1ExpandableRecyclerView listviewBookedMediaboxes = ViewBindings.findChildViewById(rootView, id);
      if (listviewBookedMediaboxes == null) {
        break missingId;
      }

      // The empty-state text and the button are resolved last. No field here is optional, so a
      // layout missing either one still fails bind outright.
      id = R.id.empty_mediaboxes;
      TextView emptyMediaboxes = ViewBindings.findChildViewById(rootView, id);
      if (emptyMediaboxes == null) {
        break missingId;
      }

      id = R.id.mediabox_available_button;
      Button mediaboxAvailableButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaboxAvailableButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FixedProductMediaBoxFragmentBinding((ConstraintLayout) rootView, headerContainer, textviewHeaderTitle, textviewActionButtonDescription, listviewBookedMediaboxes, emptyMediaboxes, mediaboxAvailableButton);
    }
    // getResourceName converts the failing id to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
