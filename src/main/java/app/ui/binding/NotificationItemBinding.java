/*
 * Binds the notification_item layout: a ConstraintLayout root with one ImageView and three
 * TextViews. inflate creates the tree and calls bind. bind looks up the icon, title, description
 * and text by id in that order and builds the binding, reporting the resource name of the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

/**
 * Binding for one dashboard notification card: icon, headline, text and the width-limited text block.
 */
public final class NotificationItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    /**
     * Bound to notification_text, a separate view from description even though both are TextViews.
     */
    @NonNull
    public final TextView text;

    public NotificationItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView description, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false, then attached by hand only when requested. parent must be
        // non-null in that case, or addView throws.
        View root = inflater.inflate(R.layout.notification_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view id.
     */
    @NonNull
    public static NotificationItemBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that after a break it still identifies the failing view.
        int id;
        missingId: {
            id = R.id.notification_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.notification_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.notification_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.notification_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout. Any other root class throws ClassCastException
            // here, after all four children were found.
            return new NotificationItemBinding((ConstraintLayout) rootView, icon, title, description, text);
        }
        // Example: a root with notification_icon and notification_title but no
        // notification_description breaks on the third lookup and reports
        // notification_description. notification_text is not looked up.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
