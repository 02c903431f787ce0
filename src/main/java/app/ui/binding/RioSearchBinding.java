/*
 * Holds final references to a ConstraintLayout root plus a country list, a footer, a search icon
 * and a search text field. Only the constructor and getRoot are defined here, so whoever builds it
 * must supply all five views, already found.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import at.galvevio.android.meina1.ui.core.views.SingleSelectListView;

public final class RioSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SingleSelectListView countryList;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchText;

  public RioSearchBinding(@NonNull ConstraintLayout rootView, @NonNull SingleSelectListView countryList, @NonNull LinearLayout footer, @NonNull ImageView searchIcon, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.footer = footer;
    this.searchIcon = searchIcon;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
