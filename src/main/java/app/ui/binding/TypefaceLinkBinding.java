/*
 * Holds a LinearLayout root for a link row; the constructor receives the link view, a divider and
 * a text view alongside it, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.ui.core.views.TypefaceLinkView;

public final class TypefaceLinkBinding implements ViewBinding {

    public final LinearLayout rootView;

    public TypefaceLinkBinding(
        LinearLayout rootView,
        TypefaceLinkView typefaceLink,
        View typefaceLinkDivider,
        TextView typefaceLinkText) {

        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
