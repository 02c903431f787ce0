/*
 * Binds the relative_multi_text layout under a RelativeLayout root. inflate inflates and
 * optionally attaches the layout, then bind looks up four TextViews by id. The constructor maps
 * them by position onto the title, description, info and info-description fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.R;

/**
 * Binding of relative_multi_text: a title and description on the left, an info text and its
 * description on the right.
 */
public final class RelativeMultiTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView listRowItemTitle;

    @NonNull
    public final TextView listRowItemDescription;

    @NonNull
    public final TextView listRowItemInfo;

    @NonNull
    public final TextView listRowItemInfoDescription;

    /**
     * Arguments map by position: first to title, second to description, third to info, fourth to
     * info description. All four are TextView, so a swap compiles silently.
     */
    public RelativeMultiTextBinding(@NonNull RelativeLayout rootView,
        @NonNull TextView firstTextView, @NonNull TextView secondTextView,
        @NonNull TextView thirdTextView, @NonNull TextView fourthTextView) {
        this.rootView = rootView;
        this.listRowItemTitle = firstTextView;
        this.listRowItemDescription = secondTextView;
        this.listRowItemInfo = thirdTextView;
        this.listRowItemInfoDescription = fourthTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeMultiTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.relative_multi_text, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeMultiTextBinding bind(@NonNull View rootView) {
        // The findViewById results are not null-checked, so a missing id leaves that field null
        // rather than throwing. Only the root cast can fail here.
        return new RelativeMultiTextBinding((RelativeLayout) rootView,
            rootView.findViewById(R.id.list_row_item_title),
            rootView.findViewById(R.id.list_row_item_description),
            rootView.findViewById(R.id.list_row_item_info),
            rootView.findViewById(R.id.list_row_item_info_description));
    }
}
