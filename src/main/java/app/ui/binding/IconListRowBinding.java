/*
 * Plain holder for a LinearLayout row with a badge text, an icon and a Space beside the badge. It
 * has no bind or inflate, so whoever constructs it must find and pass all four views, and getRoot
 * returns the row itself.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconListRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Space badgeSpace;

  public IconListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView badge, @NonNull ImageView icon, @NonNull Space badgeSpace) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.badgeSpace = badgeSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
