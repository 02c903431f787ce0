/*
 * Holds direct references to the five child views of a grid item rooted in a ConstraintLayout:
 * title, amount, description, progress ring and background. bind is the only entry point. The
 * caller must inflate the layout first, because bind looks each child up by id in a fixed order
 * and either returns a fully filled holder or throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

public final class FreeunitGridItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView freeunitDescription;

  @NonNull
  public final DonutProgress freeunitProgress;

  @NonNull
  public final ImageView freeunitBackground;

  public FreeunitGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView amount, @NonNull TextView freeunitDescription, @NonNull DonutProgress freeunitProgress, @NonNull ImageView freeunitBackground) {
    this.rootView = rootView;
    this.title = title;
    this.amount = amount;
    this.freeunitDescription = freeunitDescription;
    this.freeunitProgress = freeunitProgress;
    this.freeunitBackground = freeunitBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeunitGridItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id just tried, so
    // the error names the first missing view in lookup order and later lookups are skipped. For
    // example, if freeunit_amount_value is absent, the description, progress and background
    // lookups never run.
    missingId: {
      id = R.id.freeunit_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.freeunit_amount_value;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.freeunit_description;
      TextView freeunitDescription = ViewBindings.findChildViewById(rootView, id);
      if (freeunitDescription == null) {
        break missingId;
      }

      id = R.id.freeunit_progress;
      DonutProgress freeunitProgress = ViewBindings.findChildViewById(rootView, id);
      if (freeunitProgress == null) {
        break missingId;
      }

      id = R.id.freeunit_background;
      ImageView freeunitBackground = ViewBindings.findChildViewById(rootView, id);
      if (freeunitBackground == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new FreeunitGridItemBinding((ConstraintLayout) rootView, title, amount, freeunitDescription, freeunitProgress, freeunitBackground);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like "Missing required view with ID: <package>:id/freeunit_title" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
