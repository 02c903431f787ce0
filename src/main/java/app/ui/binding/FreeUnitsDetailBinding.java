/*
 * Holds typed references to a free-units detail view: icons, two add buttons, hint texts, an
 * amount, a DonutProgress ring, a background frame and a DoubleRelativeBinding wrapper. The class
 * has only a constructor and getRoot, so callers pass the views already found. One image view is
 * exposed under two field names, favouriteIcon and freeunitDetailsFavourite, both set from the
 * same constructor argument.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.github.lzyzsd.circleprogress.DonutProgress;

public final class FreeUnitsDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView favouriteIcon;

  /** The favourite icon, under the name the favourite toggle uses. */
  @NonNull
  public final ImageView freeunitDetailsFavourite;

  @NonNull
  public final ImageView freeunitInfoIconHeader;

  @NonNull
  public final Button freeunitDetailsAdd;

  @NonNull
  public final Button freeunitDetailsAddCritical;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout freeunitDetailsHeadlineHint;

  @NonNull
  public final TextView headlineHintText;

  @NonNull
  public final TextView hintInfoText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView freeunitAmount;

  /**
   * Only the reference is stored here; the progress value is set by whoever uses the binding.
   */
  @NonNull
  public final DonutProgress freeunitDetailsProgress;

  @NonNull
  public final FrameLayout freeunitBackground;

  @NonNull
  public final ImageView freeunitDetailsUnlimitedIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final DoubleRelativeBinding contentBinding;

  /**
   * hintText is the last parameter, although its field sits between hintInfoText and
   * freeunitAmount, so callers must pass it after contentBinding. Because many neighbouring
   * parameters are TextViews, a misplaced argument still compiles.
   */
  public FreeUnitsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView favouriteIcon, @NonNull ImageView freeunitInfoIconHeader, @NonNull Button freeunitDetailsAdd, @NonNull Button freeunitDetailsAddCritical, @NonNull TextView labelText, @NonNull LinearLayout freeunitDetailsHeadlineHint, @NonNull TextView headlineHintText, @NonNull TextView hintInfoText, @NonNull TextView freeunitAmount, @NonNull DonutProgress freeunitDetailsProgress, @NonNull FrameLayout freeunitBackground, @NonNull ImageView freeunitDetailsUnlimitedIcon, @NonNull TextView amountText, @NonNull DoubleRelativeBinding contentBinding, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.favouriteIcon = favouriteIcon;
    // Both fields point to the same object, so a change made through either one shows through the
    // other.
    this.freeunitDetailsFavourite = favouriteIcon;
    this.freeunitInfoIconHeader = freeunitInfoIconHeader;
    this.freeunitDetailsAdd = freeunitDetailsAdd;
    this.freeunitDetailsAddCritical = freeunitDetailsAddCritical;
    this.labelText = labelText;
    this.freeunitDetailsHeadlineHint = freeunitDetailsHeadlineHint;
    this.headlineHintText = headlineHintText;
    this.hintInfoText = hintInfoText;
    this.hintText = hintText;
    this.freeunitAmount = freeunitAmount;
    this.freeunitDetailsProgress = freeunitDetailsProgress;
    this.freeunitBackground = freeunitBackground;
    this.freeunitDetailsUnlimitedIcon = freeunitDetailsUnlimitedIcon;
    this.amountText = amountText;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
