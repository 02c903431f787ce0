/*
 * Holds the ten views of a list row whose root and inner container are ConstraintLayouts: icons on
 * both sides, a title and subtitle, a right-hand label and sub-label, a SwitchMaterial and a
 * dividing line. Unlike the other bindings here it has no inflate or bind, so the public
 * constructor is the only way to create one.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Views of R.layout.list_item_view; ListItemView looks them up itself and hands them in.
 */
public final class ListItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final TextView rightSubLabel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final SwitchMaterial itemSwitch;

  @NonNull
  public final TextView title;

  /**
   * Arguments are stored as given, without lookups or checks. getRoot returns whatever was passed
   * as rootView.
   */
  public ListItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull View dividingLine, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull TextView rightLabel, @NonNull TextView rightSubLabel, @NonNull TextView subtitle,
      @NonNull SwitchMaterial itemSwitch, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.dividingLine = dividingLine;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.rightLabel = rightLabel;
    this.rightSubLabel = rightSubLabel;
    this.subtitle = subtitle;
    this.itemSwitch = itemSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
