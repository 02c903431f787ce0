package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import com.google.android.material.button.MaterialButton;

public final class OverlayActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View overlayLine;

  @NonNull
  public final View overlayFixedMargin;

  @NonNull
  public final View overlayActionMargin;

  @NonNull
  public final MaterialButton overlayMainAction;

  @NonNull
  public final MaterialButton overlayPrimaryAction;

  @NonNull
  public final MaterialButton overlaySecondaryAction;

  @NonNull
  public final MaterialButton overlaySecondaryActionNl;

  public OverlayActionBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull View overlayLine, @NonNull View overlayFixedMargin, @NonNull View overlayActionMargin, @NonNull MaterialButton overlayMainAction, @NonNull MaterialButton overlayPrimaryAction, @NonNull MaterialButton overlaySecondaryAction, @NonNull MaterialButton overlaySecondaryActionNl) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  public OverlayActionBinding(@NonNull LinearLayout rootView, @NonNull View overlayLine, @NonNull View overlayFixedMargin, @NonNull View overlayActionMargin, @NonNull MaterialButton overlayMainAction, @NonNull MaterialButton overlayPrimaryAction, @NonNull MaterialButton overlaySecondaryAction, @NonNull MaterialButton overlaySecondaryActionNl) {
    this.rootView = rootView;
    this.overlayLine = overlayLine;
    this.overlayFixedMargin = overlayFixedMargin;
    this.overlayActionMargin = overlayActionMargin;
    this.overlayMainAction = overlayMainAction;
    this.overlayPrimaryAction = overlayPrimaryAction;
    this.overlaySecondaryAction = overlaySecondaryAction;
    this.overlaySecondaryActionNl = overlaySecondaryActionNl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlay_action_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.overlay_line;
      View overlayLine = ViewBindings.findChildViewById(rootView, id);
      if (overlayLine == null) {
        break missingId;
      }

      id = R.id.overlay_fixed_margin;
      View overlayFixedMargin = ViewBindings.findChildViewById(rootView, id);
      if (overlayFixedMargin == null) {
        break missingId;
      }

      id = R.id.overlay_action_margin;
      View overlayActionMargin = ViewBindings.findChildViewById(rootView, id);
      if (overlayActionMargin == null) {
        break missingId;
      }

      id = R.id.overlay_main_action;
      MaterialButton overlayMainAction = ViewBindings.findChildViewById(rootView, id);
      if (overlayMainAction == null) {
        break missingId;
      }

      id = R.id.overlay_primary_action;
      MaterialButton overlayPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (overlayPrimaryAction == null) {
        break missingId;
      }

      id = R.id.overlay_secondary_action;
      MaterialButton overlaySecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (overlaySecondaryAction == null) {
        break missingId;
      }

      id = R.id.overlay_secondary_action_nl;
      MaterialButton overlaySecondaryActionNl = ViewBindings.findChildViewById(rootView, id);
      if (overlaySecondaryActionNl == null) {
        break missingId;
      }

      return new OverlayActionBinding((LinearLayout) rootView, toolbar, overlayLine, overlayFixedMargin, overlayActionMargin, overlayMainAction, overlayPrimaryAction, overlaySecondaryAction, overlaySecondaryActionNl);
      return new OverlayActionBinding((LinearLayout) rootView, overlayLine, overlayFixedMargin, overlayActionMargin, overlayMainAction, overlayPrimaryAction, overlaySecondaryAction, overlaySecondaryActionNl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
