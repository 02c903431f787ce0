/*
 * Binds the recycler_layout layout. inflate inflates it, optionally attaches it to parent, then
 * requires a content child and a list RecyclerView. It wraps content in a DoubleRelativeBinding
 * whose two views are the same RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;

public final class RecyclerLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final DoubleRelativeBinding content;
    @NonNull
    public final RecyclerView list;

    /**
     * Only inflate checks content and list for null; values passed straight to this constructor
     * are stored unchecked.
     */
    public RecyclerLayoutBinding(@NonNull RelativeLayout rootView,
         DoubleRelativeBinding content,
         RecyclerView list) {
        this.rootView = rootView;
        this.content = content;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.recycler_layout: the list with the loading overlay (content) above it.
     */
    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Nested ifs replace the labeled block used in the other binders. id is updated before
        // each lookup, so falling out of either if leaves it on the missing view.
        int id = R.id.content;
        View content = ViewBindings.findChildViewById(root, id);
        if (content != null) {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(root, id);
            if (list != null) {
                // Both casts throw ClassCastException if the root or the content view is not a
                // RelativeLayout.
                return new RecyclerLayoutBinding((RelativeLayout) root,
                    new DoubleRelativeBinding((RelativeLayout) content, (RelativeLayout) content), list);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
