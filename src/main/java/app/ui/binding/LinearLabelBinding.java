/*
 * Inflates a standalone LinearLayout with one label and exposes that label as title, failing with
 * the label's resource name when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.R;

/**
 * getRoot returns the LinearLayout passed in first; title is the single label in it.
 */
public final class LinearLabelBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView title;

    public LinearLabelBinding(LinearLayout rootView, TextView labelSingle) {
        this.rootView = rootView;
        this.title = labelSingle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LinearLabelBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent means the root's layout_ attributes from XML are not turned
        // into layout params; they must be supplied when the root is added somewhere.
        View root = inflater.inflate(R.layout.linear_label, null, false);
        // findViewById also checks the root itself, unlike the findChildViewById lookups that
        // search only below it.
        TextView labelSingle = root.findViewById(R.id.label_single);
        if (labelSingle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.label_single));
        }
        return new LinearLabelBinding((LinearLayout) root, labelSingle);
    }
}
