package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import at.galvevio.android.meina1.ui.widget.NotificationView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a LinearLayout root with the NotificationView it holds; getRoot() returns the root, not the
 * NotificationView.
 */
public final class NotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final NotificationView notificationView;

  public NotificationBinding(@NonNull LinearLayout rootView,
      @NonNull NotificationView notificationView) {
    this.root = rootView;
    this.notificationView = notificationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
