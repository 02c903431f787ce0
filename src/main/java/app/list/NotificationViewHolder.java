/*
 * RecyclerView holder wrapping a NotificationView, which is handed to the base class as itemView
 * and kept as a typed field for binding.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.ui.widget.NotificationView;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final NotificationView view;

    public NotificationViewHolder(NotificationView notificationView) {
        super(notificationView);
        this.view = notificationView;
    }
}
