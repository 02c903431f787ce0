/*
 * Holds a LinearLayout root and a NotificationView child. With no factory method here, callers
 * obtain the NotificationView themselves and pass both views to the constructor, and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.ui.widget.NotificationView;

public final class LinearNotificationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final NotificationView notification;

    public LinearNotificationBinding(@NonNull LinearLayout rootView,
        @NonNull NotificationView notification) {
        this.rootView = rootView;
        this.notification = notification;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
