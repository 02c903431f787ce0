/*
 * Binds a LinearLayout that holds a rating row and a button container. bind looks up both children
 * by ID, passes the row to RatingRowBinding.bind, and wraps the container in FrameRootBinding. A
 * missing ID stops the lookups and throws with that ID's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import databinding.RatingRowBinding;

public final class RatingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RatingRowBinding ratingRow;

  @NonNull
  public final FrameRootBinding ratingButtons;

  public RatingBinding(@NonNull LinearLayout rootView, @NonNull RatingRowBinding ratingRow, @NonNull FrameRootBinding ratingButtons) {
    this.rootView = rootView;
    this.ratingRow = ratingRow;
    this.ratingButtons = ratingButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rating_row;
      // The row is fetched as a plain View because a separate binding takes it over below.
      View ratingRowView = ViewBindings.findChildViewById(rootView, id);
      if (ratingRowView == null) {
        break missingId;
      }
      // RatingRowBinding.bind is called before the buttons are looked up, so anything it rejects
      // fails first.
      RatingRowBinding ratingRow = RatingRowBinding.bind(ratingRowView);

      id = R.id.rating_buttons;
      View ratingButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtonsView == null) {
        break missingId;
      }
      // The buttons view is cast to FrameLayout; another type throws ClassCastException instead of
      // the missing-ID error.
      FrameRootBinding ratingButtons = new FrameRootBinding((FrameLayout) ratingButtonsView);

      // The root itself must be a LinearLayout.
      return new RatingBinding((LinearLayout) rootView, ratingRow, ratingButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
