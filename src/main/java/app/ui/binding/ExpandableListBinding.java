/*
 * Inflates or binds a ConstraintLayout screen holding two expandable recycler views, a
 * LinearLayout container and an empty-state TextView. The two-argument inflate forwards to the
 * three-argument one with attachToParent false, which inflates the layout and hands the root to
 * bind. bind checks the four children in a fixed order and either returns a holder with all of
 * them or throws naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.MeinA1ExpandableRecyclerView;

public final class ExpandableListBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Found under the expandable_list id, while the next field comes from
     * expandable_recycler_view; both share the same view type, so swapping them would still
     * compile.
     */
    public final MeinA1ExpandableRecyclerView expandableList;

    public final MeinA1ExpandableRecyclerView recyclerView;

    public final LinearLayout listContainer;

    public final TextView availableOptionsFixedEmpty;

    public ExpandableListBinding(ConstraintLayout rootView,
                                 MeinA1ExpandableRecyclerView expandableList,
                                 MeinA1ExpandableRecyclerView recyclerView,
                                 LinearLayout listContainer,
                                 TextView availableOptionsFixedEmpty) {
        this.rootView = rootView;
        this.expandableList = expandableList;
        this.recyclerView = recyclerView;
        this.listContainer = listContainer;
        this.availableOptionsFixedEmpty = availableOptionsFixedEmpty;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Never attaches, so the caller is responsible for adding the returned root to a parent.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; the parent only supplies layout params until the explicit
        // addView.
        View root = inflater.inflate(R.layout.expandable_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableListBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up; if, say, the first two lookups succeed and
        // list_container is absent, the break leaves id at R.id.list_container and the message
        // names it.
        int id;
        missingId: {
            id = R.id.expandable_list;
            MeinA1ExpandableRecyclerView expandableList = ViewBindings.findChildViewById(rootView, id);
            if (expandableList == null) {
                break missingId;
            }

            id = R.id.expandable_recycler_view;
            MeinA1ExpandableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.list_container;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.available_options_fixed_empty;
            TextView availableOptionsFixedEmpty = ViewBindings.findChildViewById(rootView, id);
            if (availableOptionsFixedEmpty == null) {
                break missingId;
            }

            return new ExpandableListBinding((ConstraintLayout) rootView, expandableList, recyclerView,
                    listContainer, availableOptionsFixedEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
