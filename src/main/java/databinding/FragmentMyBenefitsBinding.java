/*
 * Gives typed access to the fragment_my_benefits layout. Under a CoordinatorLayout root it holds
 * an AppBarLayout, a ConstraintLayout toolbar area, a LinearLayout for toolbar content, a header
 * ImageView and a RecyclerView. The constructor is private, so instances come only from inflate,
 * which inflates the tree and passes it to bind, or from bind on an existing root. bind resolves
 * the five ids in field order and throws a NullPointerException naming the first one that is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMyBenefitsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMyBenefitsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout toolbarLayout, @NonNull LinearLayout toolbarContent, @NonNull ImageView headerImage, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbarLayout = toolbarLayout;
    this.toolbarContent = toolbarContent;
    this.headerImage = headerImage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view after an unattached inflate keeps the parent's layout params while returning
    // the layout root itself. attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_my_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBenefitsBinding bind(@NonNull View rootView) {
    // Each assignment marks the id about to be searched, and a break leaves the failing one here.
    // For instance, this holds toolbar_content when app_bar_layout and toolbar_layout were found
    // but toolbar_content was not.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      LinearLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // ConnectionsLayoutBinding also looks up recycler_view, but each lookup searches only under
      // the root it is given.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; any other root type throws ClassCastException.
      return new FragmentMyBenefitsBinding((CoordinatorLayout) rootView, appBarLayout, toolbarLayout, toolbarContent, headerImage, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
