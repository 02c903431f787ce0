/*
 * Binds the my_invoices layout under a CoordinatorLayout root. Its children are an app bar, a
 * toolbar container, a swipe-to-refresh layout, a RecyclerView, a loading view wrapped as
 * DoubleRelativeBinding, and an error screen with image, title, text and button. inflate creates
 * the tree and calls bind. bind resolves those ten children in a fixed order and constructs the
 * binding, or throws NullPointerException naming the first missing id. All eleven fields are final
 * and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import com.google.android.material.appbar.AppBarLayout;

public final class MyInvoicesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final SwipeRefreshLayout invoicesSwiperefresh;

  @NonNull
  public final RecyclerView invoicesRecyclerView;

  /**
   * Wraps the RelativeLayout with id invoices_loading, passed as both constructor arguments.
   */
  @NonNull
  public final DoubleRelativeBinding invoicesLoading;

  @NonNull
  public final LinearLayout invoicesErrorScreen;

  @NonNull
  public final ImageView invoicesErrorImage;

  @NonNull
  public final TextView invoicesErrorTitle;

  @NonNull
  public final TextView invoicesErrorText;

  @NonNull
  public final Button invoicesErrorButton;

  public MyInvoicesBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull LinearLayout toolbarContainer, @NonNull SwipeRefreshLayout invoicesSwiperefresh, @NonNull RecyclerView invoicesRecyclerView, @NonNull DoubleRelativeBinding invoicesLoading, @NonNull LinearLayout invoicesErrorScreen, @NonNull ImageView invoicesErrorImage, @NonNull TextView invoicesErrorTitle, @NonNull TextView invoicesErrorText, @NonNull Button invoicesErrorButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbarContainer = toolbarContainer;
    this.invoicesSwiperefresh = invoicesSwiperefresh;
    this.invoicesRecyclerView = invoicesRecyclerView;
    this.invoicesLoading = invoicesLoading;
    this.invoicesErrorScreen = invoicesErrorScreen;
    this.invoicesErrorImage = invoicesErrorImage;
    this.invoicesErrorTitle = invoicesErrorTitle;
    this.invoicesErrorText = invoicesErrorText;
    this.invoicesErrorButton = invoicesErrorButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent when building the root's
    // layout params. The explicit addView then attaches the view only when asked. A null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.my_invoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInvoicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.invoices_swiperefresh;
      // The SwipeRefreshLayout and the RecyclerView are each looked up from rootView, so bind does
      // not itself require one to be nested in the other.
      SwipeRefreshLayout invoicesSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (invoicesSwiperefresh == null) {
        break missingId;
      }

      id = R.id.invoices_recycler_view;
      RecyclerView invoicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (invoicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.invoices_loading;
      View invoicesLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (invoicesLoadingView == null) {
        break missingId;
      }
      // Throws ClassCastException if invoices_loading is not a RelativeLayout, even though the
      // lookup succeeded.
      DoubleRelativeBinding invoicesLoading = new DoubleRelativeBinding((RelativeLayout) invoicesLoadingView, (RelativeLayout) invoicesLoadingView);

      id = R.id.invoices_error_screen;
      LinearLayout invoicesErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (invoicesErrorScreen == null) {
        break missingId;
      }

      id = R.id.invoices_error_image;
      ImageView invoicesErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (invoicesErrorImage == null) {
        break missingId;
      }

      id = R.id.invoices_error_title;
      TextView invoicesErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (invoicesErrorTitle == null) {
        break missingId;
      }

      id = R.id.invoices_error_text;
      TextView invoicesErrorText = ViewBindings.findChildViewById(rootView, id);
      if (invoicesErrorText == null) {
        break missingId;
      }

      id = R.id.invoices_error_button;
      Button invoicesErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (invoicesErrorButton == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new MyInvoicesBinding((CoordinatorLayout) rootView, appBar, toolbarContainer, invoicesSwiperefresh, invoicesRecyclerView, invoicesLoading, invoicesErrorScreen, invoicesErrorImage, invoicesErrorTitle, invoicesErrorText, invoicesErrorButton);
    }
    // Example: with invoices_error_screen missing, five lookups succeed and the sixth breaks out,
    // so the exception names invoices_error_screen. The error image, title, text and button are
    // not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
