/*
 * Binds a RelativeLayout row to two required TextViews, looked up as option_name then status, and
 * throws with the first missing view's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;

/**
 * A RelativeLayout row with an option name and its status. getRoot returns the constructor's
 * first argument.
 */
public final class RelativeTextBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final TextView optionName;

    public final TextView status;

    public RelativeTextBinding(RelativeLayout rootView, TextView optionName, TextView status) {
        this.rootView = rootView;
        this.optionName = optionName;
        this.status = status;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeTextBinding bind(@NonNull View rootView) {
        int id;
        // Leaving the block by break skips the return, so reaching the throw means one lookup
        // failed and id names it; with option_name missing, the status lookup is never tried.
        missingId: {
            id = R.id.option_name;
            TextView optionName = ViewBindings.findChildViewById(rootView, id);
            if (optionName == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // The root is cast only after both children are found; a root of another type throws
            // ClassCastException.
            return new RelativeTextBinding((RelativeLayout) rootView, optionName, status);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
