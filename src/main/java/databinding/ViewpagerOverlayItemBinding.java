package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class ViewpagerOverlayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button overlayButton;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView longestBodyView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView longestCaptionView;

  public ViewpagerOverlayItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button overlayButton, @NonNull TextView bodyView, @NonNull TextView longestBodyView, @NonNull TextView captionView, @NonNull TextView longestCaptionView) {
    this.rootView = rootView;
    this.overlayButton = overlayButton;
    this.bodyView = bodyView;
    this.longestBodyView = longestBodyView;
    this.captionView = captionView;
    this.longestCaptionView = longestCaptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerOverlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerOverlayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ViewpagerOverlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewpager_overlay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerOverlayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlay_button;
      Button overlayButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayButton == null) {
        break missingId;
      }

      id = R.id.overlay_body_view;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.overlay_longest_body_view;
      TextView longestBodyView = ViewBindings.findChildViewById(rootView, id);
      if (longestBodyView == null) {
        break missingId;
      }

      id = R.id.overlay_caption_view;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.overlay_longest_caption_view;
      TextView longestCaptionView = ViewBindings.findChildViewById(rootView, id);
      if (longestCaptionView == null) {
        break missingId;
      }

      return new ViewpagerOverlayItemBinding((ConstraintLayout) rootView, overlayButton, bodyView, longestBodyView, captionView, longestCaptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
