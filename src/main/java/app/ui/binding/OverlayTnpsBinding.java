package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.list.TnpsListRowView;

public final class OverlayTnpsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tnpsTitle;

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

  @NonNull
  public static OverlayTnpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayTnpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static OverlayTnpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_tnps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayTnpsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tnps_title;
      TextView tnpsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tnpsTitle == null) {
        break missingId;
      }

      id = R.id.tnps_feedback_0;
      TnpsListRowView tnpsFeedback0 = ViewBindings.findChildViewById(rootView, id);
      if (tnpsFeedback0 == null) {
        break missingId;
      }

      id = R.id.tnps_feedback_1;
      TnpsListRowView tnpsFeedback1 = ViewBindings.findChildViewById(rootView, id);
      if (tnpsFeedback1 == null) {
        break missingId;
      }

      id = R.id.tnps_feedback_10;
      TnpsListRowView tnpsFeedback10 = ViewBindings.findChildViewById(rootView, id);
      if (tnpsFeedback10 == null) {
        break missingId;
      }

      id = R.id.tnps_feedback_2;
      TnpsListRowView tnpsFeedback2 = ViewBindings.findChildViewById(rootView, id);
      if (tnpsFeedback2 == null) {
        break missingId;
      }

      id = R.id.tnps_feedback_3;
      TnpsListRowView tnpsFeedback3 = ViewBindings.findChildViewById(rootView, id);
      if (tnpsFeedback3 == null) {
        break missingId;
      }

      id = R.id.tnps_feedback_4;
      TnpsListRowView tnpsFeedback4 = ViewBindings.findChildViewById(rootView, id);
      if (tnpsFeedback4 == null) {
        break missingId;
      }

      id = R.id.tnps_feedback_5;
      TnpsListRowView tnpsFeedback5 = ViewBindings.findChildViewById(rootView, id);
      if (tnpsFeedback5 == null) {
        break missingId;
      }

      id = R.id.tnps_feedback_6;
      TnpsListRowView tnpsFeedback6 = ViewBindings.findChildViewById(rootView, id);
      if (tnpsFeedback6 == null) {
        break missingId;
      }

      id = R.id.tnps_feedback_7;
      TnpsListRowView tnpsFeedback7 = ViewBindings.findChildViewById(rootView, id);
      if (tnpsFeedback7 == null) {
        break missingId;
      }

      id = R.id.tnps_feedback_8;
      TnpsListRowView tnpsFeedback8 = ViewBindings.findChildViewById(rootView, id);
      if (tnpsFeedback8 == null) {
        break missingId;
      }

      id = R.id.tnps_feedback_9;
      TnpsListRowView tnpsFeedback9 = ViewBindings.findChildViewById(rootView, id);
      if (tnpsFeedback9 == null) {
        break missingId;
      }

      return new OverlayTnpsBinding((ConstraintLayout) rootView, tnpsTitle, tnpsFeedback0, tnpsFeedback1, tnpsFeedback10, tnpsFeedback2, tnpsFeedback3, tnpsFeedback4, tnpsFeedback5, tnpsFeedback6, tnpsFeedback7, tnpsFeedback8, tnpsFeedback9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
