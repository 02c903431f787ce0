/*
 * Inflates a benefits section layout and binds six required children: a header, its icon, a list,
 * a subheader, the subheader's container and a show-more control. The lookups run in that fixed
 * order and stop at the first one missing, whose id names the NullPointerException; otherwise the
 * children go to the constructor, which stores them under names that differ from their ids.
 */
package app.ui.binding;

import at.galvevio.android.meina1.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView icon;

    public final RecyclerView recyclerView;

    public final ConstraintLayout container;

    public final TextView subtitle;

    public final TextView titleView;

    /**
     * Kept as a plain View, so the layout may use any view type for it.
     */
    public final View showMoreSectionButton;

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The section is never attached to parent; the parent only supplies layout params, and the
        // caller adds the root itself.
        View view = inflater.inflate(R.layout.benefits_section, parent, false);
        int i;
        missingId: {
        i = R.id.benefits_section_header;
        TextView header = ViewBindings.findChildViewById(view, R.id.benefits_section_header);
        if (header == null) { break missingId; }

        i = R.id.benefits_section_header_icon;
        ImageView headerIcon = ViewBindings.findChildViewById(view, R.id.benefits_section_header_icon);
        if (headerIcon == null) { break missingId; }

        i = R.id.benefits_section_list;
        RecyclerView recyclerListItem = ViewBindings.findChildViewById(view, R.id.benefits_section_list);
        if (recyclerListItem == null) { break missingId; }

        i = R.id.benefits_section_subheader;
        TextView subheader = ViewBindings.findChildViewById(view, R.id.benefits_section_subheader);
        if (subheader == null) { break missingId; }

        i = R.id.benefits_section_subheader_container;
        ConstraintLayout subheaderContainer = ViewBindings.findChildViewById(view, R.id.benefits_section_subheader_container);
        if (subheaderContainer == null) { break missingId; }

        i = R.id.show_more_section_button;
        // Unlike the other lookups this one passes i instead of repeating the constant; both hold
        // the same value.
        View showMoreSectionButton = ViewBindings.findChildViewById(view, i);
        if (showMoreSectionButton == null) { break missingId; }

        // Header goes to titleView, header icon to icon, the list to recyclerView, subheader to
        // subtitle and the subheader container to container.
        return new ListItemBinding((ConstraintLayout) view, header, headerIcon, recyclerListItem, subheader, subheaderContainer, showMoreSectionButton);
        }
        String id = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    public ListItemBinding(
        ConstraintLayout rootView,
        TextView titleView,
        ImageView icon,
        RecyclerView recyclerView,
        TextView subtitle,
        ConstraintLayout container,
        View showMoreSectionButton) {

        this.rootView = rootView;
        this.titleView = titleView;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.subtitle = subtitle;
        this.container = container;
        this.showMoreSectionButton = showMoreSectionButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
