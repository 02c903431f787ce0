/*
 * Inflates a separator row into a separator view and binds its label; the row's RelativeLayout is
 * both the root and containerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.list.SeparatorView;

public final class SeparatorRowBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final RelativeLayout containerLayout;

    public final TextView label;

    public static SeparatorRowBinding inflate(LayoutInflater inflater, SeparatorView parent) {
        View root = inflater.inflate(R.layout.separator_row, parent, false);
        // The row is added before the label is checked, so even when binding throws, the parent
        // already holds it.
        parent.addView(root);
        // The cast comes after the add; a root of another type throws ClassCastException with the
        // row already attached.
        RelativeLayout containerLayout = (RelativeLayout) root;
        int i;
        missingId: {
        // i names the label id for the error message if the lookup fails.
        i = R.id.label;
        TextView label = ViewBindings.findChildViewById(root, R.id.label);
        if (label == null) { break missingId; }

        // The same layout fills rootView and containerLayout.
        return new SeparatorRowBinding(containerLayout, containerLayout, label);
        }
        String id = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    public SeparatorRowBinding(RelativeLayout rootView,
                               RelativeLayout containerLayout,
                               TextView label) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
