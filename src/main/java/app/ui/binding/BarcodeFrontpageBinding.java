/*
 * Inflates the barcode_frontpage layout and wraps its ConstraintLayout root with the title,
 * subtitle, list container and expandable recycler view. inflate is the only factory here: it
 * searches for each required child in a fixed order and either passes the found views to the
 * constructor or throws with the name of the first missing id. The toolbar, error view, included
 * RelativeLayout, spacer and header must also be present for inflation to succeed, even though the
 * binding keeps none of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.MeinA1ExpandableRecyclerView;
import at.galvevio.android.meina1.ui.widget.ErrorScreenView;
import at.galvevio.android.meina1.ui.widget.ProductInfoHeader;
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BarcodeFrontpageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final MeinA1ExpandableRecyclerView recyclerView;

  /**
   * The parameter order differs from the field order: rootView comes fourth, after the list
   * container and the two texts, so callers must pass the ConstraintLayout in that position.
   */
  public BarcodeFrontpageBinding(@NonNull LinearLayout listContainer,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout rootView,
      @NonNull MeinA1ExpandableRecyclerView recyclerView) {
    this.root = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BarcodeFrontpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the new tree is not added to parent here and parent, which may be
    // null, only supplies layout params; the caller must add getRoot() to a container itself.
    View root = inflater.inflate(R.layout.barcode_frontpage, parent, false);
    int id;
    // Each step sets id before its search, so a break leaves id naming the first view that was not
    // found; for example, a missing list_subtitle stops the search after two of the nine lookups
    // and skips the other seven.
    missingId: {
      id = R.id.list_title;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.list_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(root, id);
      if (listContainer == null) {
        break missingId;
      }
      id = R.id.content;
      MeinA1ExpandableRecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      DetailPageToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.error_view;
      ErrorScreenView errorView = ViewBindings.findChildViewById(root, id);
      if (errorView == null) {
        break missingId;
      }
      id = R.id.inc_double_relative;
      View incDoubleRelative = ViewBindings.findChildViewById(root, id);
      if (incDoubleRelative == null) {
        break missingId;
      }
      // the included layout's root must be a RelativeLayout
      RelativeLayout incDoubleRelativeRoot = (RelativeLayout) incDoubleRelative;
      id = R.id.spacerView;
      Space spacerView = ViewBindings.findChildViewById(root, id);
      if (spacerView == null) {
        break missingId;
      }
      id = R.id.titleHeader;
      ProductInfoHeader headerImage = ViewBindings.findChildViewById(root, id);
      if (headerImage == null) {
        break missingId;
      }
      // The cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws ClassCastException instead of the missing-view exception.
      return new BarcodeFrontpageBinding(listContainer, titleText, subtitleText,
          (ConstraintLayout) root, recyclerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
