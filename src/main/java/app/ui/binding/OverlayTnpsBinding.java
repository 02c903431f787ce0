/*
 * Holds a title text and eleven TnpsListRowView rows, suffixed 0 through 10, under a
 * ConstraintLayout root. Only a constructor and getRoot are defined, so the caller finds every
 * view and passes it in.
 */
package app.ui.binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import at.galvevio.android.meina1.ui.widget.list.TnpsListRowView;

public final class OverlayTnpsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tnpsTitle;

  /**
   * The row fields carry the suffixes 0 to 10, but they are declared in text order rather than
   * numeric order.
   */
  @NonNull
  public final TnpsListRowView tnpsFeedback0;

  @NonNull
  public final TnpsListRowView tnpsFeedback1;

  @NonNull
  public final TnpsListRowView tnpsFeedback10;

  @NonNull
  public final TnpsListRowView tnpsFeedback2;

  @NonNull
  public final TnpsListRowView tnpsFeedback3;

  @NonNull
  public final TnpsListRowView tnpsFeedback4;

  @NonNull
  public final TnpsListRowView tnpsFeedback5;

  @NonNull
  public final TnpsListRowView tnpsFeedback6;

  @NonNull
  public final TnpsListRowView tnpsFeedback7;

  @NonNull
  public final TnpsListRowView tnpsFeedback8;

  @NonNull
  public final TnpsListRowView tnpsFeedback9;

  /**
   * Parameters follow the text order of the suffixes, so tnpsFeedback10 comes right after
   * tnpsFeedback1. A caller passing rows 0 to 10 in numeric order would put row 2 into
   * tnpsFeedback10, and rows 3 to 10 would each land one field lower.
   */
  public OverlayTnpsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tnpsTitle, @NonNull TnpsListRowView tnpsFeedback0, @NonNull TnpsListRowView tnpsFeedback1, @NonNull TnpsListRowView tnpsFeedback10, @NonNull TnpsListRowView tnpsFeedback2, @NonNull TnpsListRowView tnpsFeedback3, @NonNull TnpsListRowView tnpsFeedback4, @NonNull TnpsListRowView tnpsFeedback5, @NonNull TnpsListRowView tnpsFeedback6, @NonNull TnpsListRowView tnpsFeedback7, @NonNull TnpsListRowView tnpsFeedback8, @NonNull TnpsListRowView tnpsFeedback9) {
    this.rootView = rootView;
    this.tnpsTitle = tnpsTitle;
    this.tnpsFeedback0 = tnpsFeedback0;
    this.tnpsFeedback1 = tnpsFeedback1;
    this.tnpsFeedback10 = tnpsFeedback10;
    this.tnpsFeedback2 = tnpsFeedback2;
    this.tnpsFeedback3 = tnpsFeedback3;
    this.tnpsFeedback4 = tnpsFeedback4;
    this.tnpsFeedback5 = tnpsFeedback5;
    this.tnpsFeedback6 = tnpsFeedback6;
    this.tnpsFeedback7 = tnpsFeedback7;
    this.tnpsFeedback8 = tnpsFeedback8;
    this.tnpsFeedback9 = tnpsFeedback9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
