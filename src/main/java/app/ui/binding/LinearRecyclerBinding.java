/*
 * Binds the linear_recycler layout to its RecyclerView. inflate inflates the layout, using parent
 * only for layout params, attaches the root when asked, and delegates to bind. bind requires a
 * child with id notifications_list and throws otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

/**
 * Binding for a LinearLayout root holding the horizontal list of dashboard notifications.
 */
public final class LinearRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView notificationsList;

    public LinearRecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView notificationsList) {
        this.rootView = rootView;
        this.notificationsList = notificationsList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_recycler, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view id.
     */
    @NonNull
    public static LinearRecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before the lookup so that, after a break, the code below can name it
            // in the message.
            id = R.id.notifications_list;
            RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
            if (notificationsList == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout, even though the list
            // was found.
            return new LinearRecyclerBinding((LinearLayout) rootView, notificationsList);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
