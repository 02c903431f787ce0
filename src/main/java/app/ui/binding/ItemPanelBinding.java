/*
 * Inflates a layout by numeric id and checks six child views. It wraps the top bar in a
 * DoubleRelativeBinding and keeps the two MaterialButtons, the title and the two icons with the
 * ConstraintLayout root. inflate passes parent only for layout params and never attaches the root,
 * so the caller must add it. A missing child ends in a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.beacon.ViewFinder;
import at.galvevio.android.meina1.R;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the item panel views. Every field is non-null once built, and getRoot() returns the root.
 */
public final class ItemPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DoubleRelativeBinding appBar;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView mainIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton topRightCancel;

  @NonNull
  public final MaterialButton topRightSubmit;

  /**
   * Parameter order differs from field order: bind passes cancel, submit, title, arrow and main in
   * that order. Swapping the two buttons or the two icons still compiles.
   */
  public ItemPanelBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding appBar,
      @NonNull MaterialButton topRightCancel, @NonNull MaterialButton topRightSubmit,
      @NonNull TextView title, @NonNull ImageView arrowIcon, @NonNull ImageView mainIcon) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.arrowIcon = arrowIcon;
    this.mainIcon = mainIcon;
    this.title = title;
    this.topRightCancel = topRightCancel;
    this.topRightSubmit = topRightSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(2131558532, parent, false);
    return bind(root);
  }

  @NonNull
  private static ItemPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The appBar field is looked up by the layoutTop id.
      id = R.id.layoutTop;
      View appBar = ViewFinder.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // This throws ClassCastException unless the top bar is a RelativeLayout. That view is passed
      // as both arguments to the nested binding.
      RelativeLayout appBarRoot = (RelativeLayout) appBar;
      DoubleRelativeBinding binding_appBar = new DoubleRelativeBinding(appBarRoot, appBarRoot);

      id = R.id.topRightCancel;
      MaterialButton topRightCancel = ViewFinder.findChildViewById(rootView, id);
      if (topRightCancel == null) {
        break missingId;
      }

      id = R.id.topRightSubmit;
      MaterialButton topRightSubmit = ViewFinder.findChildViewById(rootView, id);
      if (topRightSubmit == null) {
        break missingId;
      }

      // The title is found by a literal id rather than an R constant, so the error message names
      // whatever resource that number resolves to.
      id = 2131362763;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewFinder.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.main_icon;
      ImageView mainIcon = ViewFinder.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      return new ItemPanelBinding((ConstraintLayout) rootView, binding_appBar, topRightCancel,
          topRightSubmit, title, arrowIcon, mainIcon);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource entry, and that
    // exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
