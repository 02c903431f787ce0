/*
 * Inflates the error_page layout and checks that seven child views are present. It then builds a
 * holder that keeps four of them: the error screen view, the top bar wrapped in a
 * DoubleRelativeBinding, the expandable list and the title. inflate never attaches the result, so
 * the caller adds the root itself. Lookups go through ViewFinder, and a missing view ends in a
 * NullPointerException naming it.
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

import at.galvevio.android.meina1.ui.core.views.MeinA1ExpandableRecyclerView;
import at.galvevio.android.meina1.ui.widget.ErrorScreenView;
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar;

import app.beacon.ViewFinder;
import at.galvevio.android.meina1.R;
import androidx.viewbinding.ViewBinding;

public final class ErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ErrorScreenView errorLayout;

  @NonNull
  public final MeinA1ExpandableRecyclerView expandableListView;

  @NonNull
  public final DoubleRelativeBinding layoutTop;

  @NonNull
  public final TextView title;

  /**
   * Argument order differs from field order: the list comes after layoutTop here but is stored
   * before it.
   */
  public ErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ErrorScreenView errorLayout,
      @NonNull DoubleRelativeBinding layoutTop,
      @NonNull MeinA1ExpandableRecyclerView expandableListView, @NonNull TextView title) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.expandableListView = expandableListView;
    this.layoutTop = layoutTop;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout params; the root is returned detached.
    View root = inflater.inflate(R.layout.error_page, parent, false);
    return bind(root);
  }

  @NonNull
  private static ErrorBinding bind(@NonNull View rootView) {
    int id;
    // container1, detailPage and line are looked up only as presence checks. Binding fails without
    // them, but the holder keeps no reference to them.
    missingId: {
      id = R.id.container1;
      LinearLayout container1 = ViewFinder.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.detailPage;
      DetailPageToolbar detailPage = ViewFinder.findChildViewById(rootView, id);
      if (detailPage == null) {
        break missingId;
      }

      id = R.id.errorLayout2;
      ErrorScreenView errorLayout2 = ViewFinder.findChildViewById(rootView, id);
      if (errorLayout2 == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      View layoutTop = ViewFinder.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // The top bar must be a RelativeLayout or this cast throws ClassCastException. The same view
      // is passed as both arguments of the nested binding.
      RelativeLayout layoutTopRoot = (RelativeLayout) layoutTop;
      DoubleRelativeBinding binding_layoutTop = new DoubleRelativeBinding(layoutTopRoot,
          layoutTopRoot);

      id = R.id.line;
      Space line = ViewFinder.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listView;
      MeinA1ExpandableRecyclerView listView = ViewFinder.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ErrorBinding((ConstraintLayout) rootView, errorLayout2, binding_layoutTop,
          listView, title);
    }
    // id holds the lookup that failed, so the message gives that view's resource name. For
    // example, if every view before line was found, it names R.id.line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
