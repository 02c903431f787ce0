/*
 * Inflates a LinearLayout row from a layout given by its numeric resource id, requires three
 * children by numeric id to be present, and exposes the root and the label.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding2 implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView label;

    public static LinearTextBinding2 inflate(LayoutInflater inflater, LinearLayout parent) {
        // The row is not added to parent; the caller attaches getRoot itself.
        View view = inflater.inflate(2131558664, parent, false);
        int i;
        // i is set to each numeric id before its lookup, so a break hands the throw the id that
        // failed and getResourceName turns it into a readable name.
        missingId: {
        i = 2131362256;
        TextView clickBar = ViewBindings.findChildViewById(view, 2131362256);
        if (clickBar == null) { break missingId; }

        i = 2131362654;
        View lbl = ViewBindings.findChildViewById(view, 2131362654);
        if (lbl == null) { break missingId; }

        i = 2131362908;
        TextView label = ViewBindings.findChildViewById(view, 2131362908);
        if (label == null) { break missingId; }

        return new LinearTextBinding2((LinearLayout) view, label);
        }
        String id = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    public LinearTextBinding2(LinearLayout rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
