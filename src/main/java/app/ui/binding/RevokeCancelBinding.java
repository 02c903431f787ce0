/*
 * Binds an already inflated subscription-cancel screen under a ConstraintLayout root: a wrapped
 * loading container, a title text, a body text and a cancel button. bind is the only factory. It
 * looks up the four children in order, wraps the first in a nested binding, and throws a
 * NullPointerException naming the first missing ID if any lookup fails.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class RevokeCancelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding around the loading view, not the view itself.
   */
  @NonNull
  public final DoubleRelativeBinding doubleLayout;

  @NonNull
  public final TextView revokeCancelSubscriptionTitle;

  @NonNull
  public final TextView revokeCancelSubscriptionText;

  @NonNull
  public final Button cancelButton;

  public RevokeCancelBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding doubleLayout, @NonNull TextView revokeCancelSubscriptionTitle, @NonNull TextView revokeCancelSubscriptionText, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.doubleLayout = doubleLayout;
    this.revokeCancelSubscriptionTitle = revokeCancelSubscriptionTitle;
    this.revokeCancelSubscriptionText = revokeCancelSubscriptionText;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RevokeCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search lets the break leave the failing ID for the message. For
      // example, if revoke_cancel_loading is missing, no other view is searched and the message
      // names it.
      id = R.id.revoke_cancel_loading;
      View doubleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (doubleLayoutView == null) {
        break missingId;
      }
      // The same view is cast to RelativeLayout and passed as both arguments, so both references
      // in the nested binding share one layout. A view of another type throws ClassCastException
      // here.
      DoubleRelativeBinding doubleLayout = new DoubleRelativeBinding((RelativeLayout) doubleLayoutView, (RelativeLayout) doubleLayoutView);

      id = R.id.revoke_cancel_subscription_title;
      TextView revokeCancelSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (revokeCancelSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.revoke_cancel_subscription_text;
      // Title and text share the TextView type and are told apart only by their IDs.
      TextView revokeCancelSubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (revokeCancelSubscriptionText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      // The button is assigned to a Button, so a view of another type with this ID throws on
      // assignment.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new RevokeCancelBinding((ConstraintLayout) rootView, doubleLayout, revokeCancelSubscriptionTitle, revokeCancelSubscriptionText, cancelButton);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
