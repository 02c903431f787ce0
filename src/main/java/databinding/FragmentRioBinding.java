/*
 * Holds typed references for a view tree with a ConstraintLayout root, a SingleSelectListView,
 * footer and header LinearLayouts, and an EditText named space. There is no inflate or bind
 * method, so callers must find these views themselves and pass them to the public constructor.
 * getRoot returns the root they supplied.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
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
}
