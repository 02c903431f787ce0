/*
 * Binds the circle_progress layout to typed fields: a circle progress view, a counter TextView,
 * and title and label TextViews under a ConstraintLayout root. The constructor is private, so
 * inflate and bind are the only ways to get an instance. inflate creates the view tree and passes
 * it to bind. bind looks the four ids up in field order and returns an instance only when every
 * one resolves; otherwise it throws a NullPointerException naming the first id that does not.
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
import at.galvevio.android.meina1.ui.widget.MeinA1CircleProgress;

public final class CircleProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MeinA1CircleProgress progress;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView circleDetailsTitle;

  @NonNull
  public final TextView circleDetailsLabel;

  private CircleProgressBinding(@NonNull ConstraintLayout rootView, @NonNull MeinA1CircleProgress progress, @NonNull TextView counter, @NonNull TextView circleDetailsTitle, @NonNull TextView circleDetailsLabel) {
    this.rootView = rootView;
    this.progress = progress;
    this.counter = counter;
    this.circleDetailsTitle = circleDetailsTitle;
    this.circleDetailsLabel = circleDetailsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating first and adding afterwards keeps the parent's layout params while still returning
    // the layout's own root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.circle_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleProgressBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved. For example, if progress and counter resolve but
    // circle_details_title does not, the break leaves this set to circle_details_title. The thrown
    // message names it, and circle_details_label is never checked.
    int id;
    missingId: {
      id = R.id.progress;
      MeinA1CircleProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.circle_details_title;
      TextView circleDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleDetailsTitle == null) {
        break missingId;
      }

      id = R.id.circle_details_label;
      TextView circleDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (circleDetailsLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new CircleProgressBinding((ConstraintLayout) rootView, progress, counter, circleDetailsTitle, circleDetailsLabel);
    }
    // Converts the failing id into its resource name, so the message shows a name rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
