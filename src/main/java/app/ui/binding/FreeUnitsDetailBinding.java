package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

public final class FreeUnitsDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final ImageView freeunitInfoIconHeader;

  @NonNull
  public final Button freeunitDetailsAdd;

  @NonNull
  public final Button freeunitDetailsAddCritical;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout freeunitDetailsHeadlineHint;

  @NonNull
  public final TextView headlineHintText;

  @NonNull
  public final TextView hintInfoText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView freeunitAmount;

  @NonNull
  public final DonutProgress freeunitDetailsProgress;

  @NonNull
  public final FrameLayout freeunitBackground;

  @NonNull
  public final ImageView freeunitDetailsUnlimitedIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final DoubleRelativeBinding contentBinding;

  public FreeUnitsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView favouriteIcon, @NonNull ImageView freeunitInfoIconHeader, @NonNull Button freeunitDetailsAdd, @NonNull Button freeunitDetailsAddCritical, @NonNull TextView labelText, @NonNull LinearLayout freeunitDetailsHeadlineHint, @NonNull TextView headlineHintText, @NonNull TextView hintInfoText, @NonNull TextView freeunitAmount, @NonNull DonutProgress freeunitDetailsProgress, @NonNull FrameLayout freeunitBackground, @NonNull ImageView freeunitDetailsUnlimitedIcon, @NonNull TextView amountText, @NonNull DoubleRelativeBinding contentBinding, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.favouriteIcon = favouriteIcon;
    this.freeunitInfoIconHeader = freeunitInfoIconHeader;
    this.freeunitDetailsAdd = freeunitDetailsAdd;
    this.freeunitDetailsAddCritical = freeunitDetailsAddCritical;
    this.labelText = labelText;
    this.freeunitDetailsHeadlineHint = freeunitDetailsHeadlineHint;
    this.headlineHintText = headlineHintText;
    this.hintInfoText = hintInfoText;
    this.hintText = hintText;
    this.freeunitAmount = freeunitAmount;
    this.freeunitDetailsProgress = freeunitDetailsProgress;
    this.freeunitBackground = freeunitBackground;
    this.freeunitDetailsUnlimitedIcon = freeunitDetailsUnlimitedIcon;
    this.amountText = amountText;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeUnitsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeUnitsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FreeUnitsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.freeunit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeUnitsDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.freeunit_header_icon;
      ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.freeunit_info_icon_header;
      ImageView freeunitInfoIconHeader = ViewBindings.findChildViewById(rootView, id);
      if (freeunitInfoIconHeader == null) {
        break missingId;
      }

      id = R.id.add_button;
      Button freeunitDetailsAdd = ViewBindings.findChildViewById(rootView, id);
      if (freeunitDetailsAdd == null) {
        break missingId;
      }

      id = R.id.add_button_critical;
      Button freeunitDetailsAddCritical = ViewBindings.findChildViewById(rootView, id);
      if (freeunitDetailsAddCritical == null) {
        break missingId;
      }

      id = R.id.freeunit_headline_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.freeunit_headline;
      LinearLayout freeunitDetailsHeadlineHint = ViewBindings.findChildViewById(rootView, id);
      if (freeunitDetailsHeadlineHint == null) {
        break missingId;
      }

      id = R.id.freeunit_hint_text;
      TextView headlineHintText = ViewBindings.findChildViewById(rootView, id);
      if (headlineHintText == null) {
        break missingId;
      }

      id = R.id.freeunit_hint_text_info;
      TextView hintInfoText = ViewBindings.findChildViewById(rootView, id);
      if (hintInfoText == null) {
        break missingId;
      }

      id = R.id.freeunit_amount;
      TextView freeunitAmount = ViewBindings.findChildViewById(rootView, id);
      if (freeunitAmount == null) {
        break missingId;
      }

      id = R.id.freeunit_progress;
      DonutProgress freeunitDetailsProgress = ViewBindings.findChildViewById(rootView, id);
      if (freeunitDetailsProgress == null) {
        break missingId;
      }

      id = R.id.freeunit_contentbinding_headline;
      FrameLayout freeunitBackground = ViewBindings.findChildViewById(rootView, id);
      if (freeunitBackground == null) {
        break missingId;
      }

      id = R.id.unlimited_icon;
      ImageView freeunitDetailsUnlimitedIcon = ViewBindings.findChildViewById(rootView, id);
      if (freeunitDetailsUnlimitedIcon == null) {
        break missingId;
      }

      id = R.id.freeunit_amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.freeunit_contentbinding;
      View contentBindingView = ViewBindings.findChildViewById(rootView, id);
      if (contentBindingView == null) {
        break missingId;
      }
      DoubleRelativeBinding contentBinding = new DoubleRelativeBinding((RelativeLayout) contentBindingView, (RelativeLayout) contentBindingView);

      id = R.id.freeunit_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new FreeUnitsDetailBinding((ConstraintLayout) rootView, favouriteIcon, freeunitInfoIconHeader, freeunitDetailsAdd, freeunitDetailsAddCritical, labelText, freeunitDetailsHeadlineHint, headlineHintText, hintInfoText, freeunitAmount, freeunitDetailsProgress, freeunitBackground, freeunitDetailsUnlimitedIcon, amountText, contentBinding, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
