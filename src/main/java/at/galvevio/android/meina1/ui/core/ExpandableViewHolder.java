/*
 * View holder that registers its row's expand toggle with the ExpandGroup shared by its adapter.
 * Each bind first removes the toggle and the group listener, because RecyclerView reuses holders
 * that may still carry registrations from an earlier item. It then either disables the toggle when
 * childCount is zero, or attaches a new ExpandCollapseCallback and registers the toggle again.
 */
package at.galvevio.android.meina1.ui.core;

import at.galvevio.android.meina1.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import expandable.ExpandToggleView;
import expandgroup.ExpandGroup;
import expandgroup.GroupStateListener;

import java.util.ArrayList;

/**
 * expandable viewholder to handle internal expand logic
 */
public class ExpandableViewHolder extends RecyclerView.ViewHolder {
    /**
     * Number of children of the current item. It must be set before bind, which disables the
     * toggle when it is zero.
     */
    public int childCount;
    public final ExpandableItemAdapter adapter;
    /**
     * Null when the layout has no expand_toggle view, and bind then does nothing.
     */
    public final ExpandToggleView toggleView;

    public void bind(Object item) {
        ExpandToggleView toggle = toggleView;
        if (toggle != null) {
            ExpandableItemAdapter adapter = this.adapter;
            ExpandGroup group = adapter.expandGroup;
            group.toggleViews.remove(toggle);
            ArrayList listeners = toggle.listeners;
            GroupStateListener groupListener = group.groupListener;
            if (groupListener != null) {
                listeners.remove(groupListener);
            }
            // nothing to expand without children
            if (childCount == 0) {
                // A disabled toggle stays out of the group and has no group listener, because both
                // were removed above.
                toggle.setEnabled(false);
                return;
            }
            toggle.setOnExpandStateListener(new ExpandCollapseCallback(this, item));
            ExpandGroup group1 = adapter.expandGroup;
            group1.toggleViews.add(toggle);
            GroupStateListener groupListener1 = group1.groupListener;
            // The contains check keeps the group listener from being added twice to the same
            // toggle.
            if (groupListener1 != null && !listeners.contains(groupListener1)) {
                listeners.add(groupListener1);
            }
        }
    }

    public ExpandableViewHolder(ExpandableItemAdapter expandableItemAdapter, View view) {
        super(view);
        this.adapter = expandableItemAdapter;
        this.toggleView = (ExpandToggleView) view.findViewById(R.id.expand_toggle);
    }
}
