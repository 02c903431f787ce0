/*
 * Binds a LinearLayout that holds six ListItemView rows and an inner LinearLayout container. bind
 * looks up each child in a fixed order and stops at the first one missing; otherwise it builds the
 * binding. No inflate exists, so the root must already be inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class LinearListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ListItemView itemFirst;
    @NonNull
    public final ListItemView itemSecond;
    @NonNull
    public final ListItemView itemThird;
    @NonNull
    public final ListItemView itemFourth;
    @NonNull
    public final ListItemView itemFifth;
    /**
     * container sits between itemFifth and itemSixth in both the field order and the constructor
     * order, so positional arguments must follow it.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ListItemView itemSixth;

    /**
     * Only stores references and does no lookup; bind is what guarantees that all seven children
     * are present.
     */
    public LinearListBinding(@NonNull LinearLayout rootView, @NonNull ListItemView itemFirst,
        @NonNull ListItemView itemSecond, @NonNull ListItemView itemThird,
        @NonNull ListItemView itemFourth, @NonNull ListItemView itemFifth,
        @NonNull LinearLayout container, @NonNull ListItemView itemSixth) {
        this.rootView = rootView;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
        this.itemFifth = itemFifth;
        this.container = container;
        this.itemSixth = itemSixth;
    }

    @NonNull
    public static LinearListBinding bind(@NonNull View rootView) {
        // id is set before each lookup and left unchanged on break, so it always names the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.item_first;
            ListItemView itemFirst = ViewBindings.findChildViewById(rootView, id);
            if (itemFirst == null) {
                // Each break jumps past the return below straight to the exception, and later
                // views are not searched.
                break missingId;
            }

            id = R.id.item_second;
            ListItemView itemSecond = ViewBindings.findChildViewById(rootView, id);
            if (itemSecond == null) {
                break missingId;
            }

            id = R.id.item_third;
            ListItemView itemThird = ViewBindings.findChildViewById(rootView, id);
            if (itemThird == null) {
                break missingId;
            }

            id = R.id.item_fourth;
            ListItemView itemFourth = ViewBindings.findChildViewById(rootView, id);
            if (itemFourth == null) {
                break missingId;
            }

            id = R.id.item_fifth;
            ListItemView itemFifth = ViewBindings.findChildViewById(rootView, id);
            if (itemFifth == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.item_sixth;
            ListItemView itemSixth = ViewBindings.findChildViewById(rootView, id);
            if (itemSixth == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null. The root cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new LinearListBinding((LinearLayout) rootView, itemFirst, itemSecond, itemThird,
                    itemFourth, itemFifth, container, itemSixth);
        }
        // Example: if item_fourth is absent, the first three lookups succeed, id is left as the
        // item_fourth id, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
