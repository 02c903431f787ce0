/*
 * Inflates the app_view layout and binds its children under a ConstraintLayout root. inflate looks
 * up eight views in a fixed order, wraps the included content view in a DoubleRelativeBinding, and
 * throws on the first missing view. Two fields are aliases: listContent is the same RecyclerView
 * as list, and emptyListView is the same LinearLayout as container. spacer and toolbar are
 * required by inflate but are not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.ErrorScreenView;
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar;

public final class MainScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final ErrorScreenView errorScreen;
    @NonNull
    public final DoubleRelativeBinding content;
    @NonNull
    public final RecyclerView list;
    /** The list, as the screens showing an empty state name it. */
    @NonNull
    public final RecyclerView listContent;
    /** The empty state (icon and title) shown instead of the list. */
    @NonNull
    public final LinearLayout emptyListView;

    /**
     * Seven parameters fill nine fields, because the two alias fields are set from list and
     * container rather than passed in.
     */
    public MainScreenBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayout container, @NonNull ImageView icon, @NonNull TextView title,
        @NonNull ErrorScreenView errorScreen, @NonNull DoubleRelativeBinding content,
        @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.errorScreen = errorScreen;
        this.content = content;
        this.list = list;
        this.listContent = list;
        this.emptyListView = container;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // parent only supplies layout params. This binding never attaches the root, so the caller
        // adds it where needed.
        View root = inflater.inflate(R.layout.app_view, parent, false);
        // Holds the id being looked up; after a break it names the first missing view.
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.error_screen;
            ErrorScreenView errorScreen = ViewBindings.findChildViewById(root, id);
            if (errorScreen == null) {
                break missingId;
            }

            id = R.id.content;
            // Fetched as a plain View and then cast to RelativeLayout below. That cast throws
            // ClassCastException if the content root is another type.
            View contentRoot = ViewBindings.findChildViewById(root, id);
            if (contentRoot == null) {
                break missingId;
            }

            // The included layout's root is also its only bound view
            RelativeLayout contentRoot_ = (RelativeLayout) contentRoot;
            // Both constructor arguments are the same view, so content.rootView and
            // content.content are one object.
            DoubleRelativeBinding content = new DoubleRelativeBinding(contentRoot_, contentRoot_);

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(root, id);
            if (list == null) {
                break missingId;
            }

            // spacer and toolbar are checked so that a layout lacking them fails here, but neither
            // is passed to the constructor.
            id = R.id.spacer;
            Space spacer = ViewBindings.findChildViewById(root, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            DetailPageToolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed.
            return new MainScreenBinding((ConstraintLayout) root, container, icon, title, errorScreen, content, list);
        }
        // Example: with icon absent, container is found, id is left as the icon id, and the
        // message ends with its full resource name. Later views are not searched.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
