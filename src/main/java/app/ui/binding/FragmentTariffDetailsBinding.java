/*
 * Binds the tariff details layout: a loading wrapper, a ViewPager2 of pages, an overlay action
 * view, an error screen, and left and right arrow images. inflate creates the layout detached and
 * calls bind. bind resolves the six children in order and throws a NullPointerException with the
 * first missing id's resource name. The constructor takes its arguments in field order and stores
 * them unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import androidx.viewpager2.widget.ViewPager2;
import at.galvevio.android.meina1.ui.widget.ErrorScreenView;
import at.galvevio.android.meina1.ui.widget.OverlayActionView;
import at.galvevio.android.meina1.R;

public final class FragmentTariffDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wraps tariff_details_loading; the single RelativeLayout found there fills both wrapper slots.
   */
  @NonNull
  public final DoubleRelativeBinding doubleRelative;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final OverlayActionView overlayAction;

  @NonNull
  public final ErrorScreenView errorScreen;

  /**
   * Both arrows are ImageViews, so the compiler cannot tell them apart. Their order in the
   * constructor must match the field names.
   */
  @NonNull
  public final ImageView tariffComparisonArrowLeft;

  @NonNull
  public final ImageView tariffComparisonArrowRight;

  public FragmentTariffDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding doubleRelative, @NonNull ViewPager2 viewPager,
      @NonNull OverlayActionView overlayAction, @NonNull ErrorScreenView errorScreen,
      @NonNull ImageView tariffComparisonArrowLeft, @NonNull ImageView tariffComparisonArrowRight) {
    this.rootView = rootView;
    this.doubleRelative = doubleRelative;
    this.viewPager = viewPager;
    this.overlayAction = overlayAction;
    this.errorScreen = errorScreen;
    this.tariffComparisonArrowLeft = tariffComparisonArrowLeft;
    this.tariffComparisonArrowRight = tariffComparisonArrowRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTariffDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tariff_details, parent, false);
    // parent is nullable, but a true attachToParent calls addView on it, so parent must then be
    // set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTariffDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tariff_details_loading;
      View doubleRelativeView = ViewBindings.findChildViewById(rootView, id);
      if (doubleRelativeView == null) {
        break missingId;
      }
      // The cast requires tariff_details_loading to be a RelativeLayout. Otherwise
      // ClassCastException is thrown and the NullPointerException path is never reached.
      DoubleRelativeBinding doubleRelative = new DoubleRelativeBinding((RelativeLayout) doubleRelativeView, (RelativeLayout) doubleRelativeView);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.overlay_action;
      OverlayActionView overlayAction = ViewBindings.findChildViewById(rootView, id);
      if (overlayAction == null) {
        break missingId;
      }

      id = R.id.error_screen;
      ErrorScreenView errorScreen = ViewBindings.findChildViewById(rootView, id);
      if (errorScreen == null) {
        break missingId;
      }

      // For example, if only the right arrow is absent, five lookups succeed, id ends as
      // R.id.tariff_comparison_arrow_right, and the exception names it.
      id = R.id.tariff_comparison_arrow_left;
      ImageView tariffComparisonArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (tariffComparisonArrowLeft == null) {
        break missingId;
      }

      id = R.id.tariff_comparison_arrow_right;
      ImageView tariffComparisonArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (tariffComparisonArrowRight == null) {
        break missingId;
      }

      return new FragmentTariffDetailsBinding((ConstraintLayout) rootView, doubleRelative, viewPager,
          overlayAction, errorScreen, tariffComparisonArrowLeft, tariffComparisonArrowRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
