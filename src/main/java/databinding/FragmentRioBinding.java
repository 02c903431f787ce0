package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.SingleSelectListView;

public final class FragmentRioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SingleSelectListView list;

  @NonNull
  public final LinearLayout footerButtons;

  @NonNull
  public final LinearLayout rioHeader;

  @NonNull
  public final EditText space;

  public FragmentRioBinding(@NonNull ConstraintLayout rootView, @NonNull SingleSelectListView list, @NonNull LinearLayout footerButtons, @NonNull LinearLayout rioHeader, @NonNull EditText space) {
    this.rootView = rootView;
    this.list = list;
    this.footerButtons = footerButtons;
    this.rioHeader = rioHeader;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rio_list;
      SingleSelectListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rio_footer_buttons;
      LinearLayout footerButtons = ViewBindings.findChildViewById(rootView, id);
      if (footerButtons == null) {
        break missingId;
      }

      id = R.id.rio_header;
      LinearLayout rioHeader = ViewBindings.findChildViewById(rootView, id);
      if (rioHeader == null) {
        break missingId;
      }

      id = R.id.rio_search_input;
      EditText space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new FragmentRioBinding((ConstraintLayout) rootView, list, footerButtons, rioHeader, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
