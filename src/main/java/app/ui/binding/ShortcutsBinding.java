/*
 * Gives typed access to the shortcuts layout: the root plus, for each index 0 to 5, a container,
 * its icon and its text. inflate creates the tree from R.layout.shortcuts, attaches it to the
 * parent only when asked, and passes it to bind. bind resolves eighteen child ids in index order
 * and builds the binding only when every one is found. Each field is final and assigned once, so a
 * binding stays tied to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

/**
 * Binding for the dashboard shortcuts: six containers, each with an icon and a text.
 */
public final class ShortcutsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container0;
    @NonNull
    public final ImageView icon0;
    @NonNull
    public final TextView text0;
    @NonNull
    public final ConstraintLayout container1;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final TextView text1;
    @NonNull
    public final ConstraintLayout container2;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final TextView text2;
    @NonNull
    public final ConstraintLayout container3;
    @NonNull
    public final ImageView icon3;
    @NonNull
    public final TextView text3;
    @NonNull
    public final ConstraintLayout container4;
    @NonNull
    public final ImageView icon4;
    @NonNull
    public final TextView text4;
    @NonNull
    public final ConstraintLayout container5;
    @NonNull
    public final ImageView icon5;
    @NonNull
    public final TextView text5;

    /**
     * Arguments must come in the order root, then container, icon and text for 0 through 5.
     * Swapping two arguments of the same type still compiles but binds the wrong shortcut.
     */
    public ShortcutsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container0, @NonNull ImageView icon0, @NonNull TextView text0, @NonNull ConstraintLayout container1, @NonNull ImageView icon1, @NonNull TextView text1, @NonNull ConstraintLayout container2, @NonNull ImageView icon2, @NonNull TextView text2, @NonNull ConstraintLayout container3, @NonNull ImageView icon3, @NonNull TextView text3, @NonNull ConstraintLayout container4, @NonNull ImageView icon4, @NonNull TextView text4, @NonNull ConstraintLayout container5, @NonNull ImageView icon5, @NonNull TextView text5) {
        this.rootView = rootView;
        this.container0 = container0;
        this.icon0 = icon0;
        this.text0 = text0;
        this.container1 = container1;
        this.icon1 = icon1;
        this.text1 = text1;
        this.container2 = container2;
        this.icon2 = icon2;
        this.text2 = text2;
        this.container3 = container3;
        this.icon3 = icon3;
        this.text3 = text3;
        this.container4 = container4;
        this.icon4 = icon4;
        this.text4 = text4;
        this.container5 = container5;
        this.icon5 = icon5;
        this.text5 = text5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShortcutsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching the new view itself; a parent, when given, only
        // shapes the layout parameters.
        View root = inflater.inflate(R.layout.shortcuts, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view id.
     */
    @NonNull
    public static ShortcutsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left with break as soon as a lookup returns null. id always holds
        // the id of the lookup just attempted, which is the one the code after the block reports.
        missingId: {
            // Lookups run container, icon, text for shortcut 0, then the same for 1 to 5, so the
            // error names the earliest absent view in this order.
            id = R.id.shortcut_container0;
            ConstraintLayout container0 = ViewBindings.findChildViewById(rootView, id);
            if (container0 == null) {
                break missingId;
            }
            id = R.id.shortcut_icon0;
            ImageView icon0 = ViewBindings.findChildViewById(rootView, id);
            if (icon0 == null) {
                break missingId;
            }
            id = R.id.shortcut_text0;
            TextView text0 = ViewBindings.findChildViewById(rootView, id);
            if (text0 == null) {
                break missingId;
            }
            id = R.id.shortcut_container1;
            ConstraintLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }
            id = R.id.shortcut_icon1;
            ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }
            id = R.id.shortcut_text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }
            id = R.id.shortcut_container2;
            ConstraintLayout container2 = ViewBindings.findChildViewById(rootView, id);
            if (container2 == null) {
                break missingId;
            }
            id = R.id.shortcut_icon2;
            ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }
            id = R.id.shortcut_text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }
            // Example: if shortcuts 0 to 2 are complete but shortcut_container3 is absent, this
            // tenth lookup returns null. id stays R.id.shortcut_container3, and the remaining
            // eight lookups are skipped.
            id = R.id.shortcut_container3;
            ConstraintLayout container3 = ViewBindings.findChildViewById(rootView, id);
            if (container3 == null) {
                break missingId;
            }
            id = R.id.shortcut_icon3;
            ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }
            id = R.id.shortcut_text3;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }
            id = R.id.shortcut_container4;
            ConstraintLayout container4 = ViewBindings.findChildViewById(rootView, id);
            if (container4 == null) {
                break missingId;
            }
            id = R.id.shortcut_icon4;
            ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
            if (icon4 == null) {
                break missingId;
            }
            id = R.id.shortcut_text4;
            TextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }
            id = R.id.shortcut_container5;
            ConstraintLayout container5 = ViewBindings.findChildViewById(rootView, id);
            if (container5 == null) {
                break missingId;
            }
            id = R.id.shortcut_icon5;
            ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
            if (icon5 == null) {
                break missingId;
            }
            id = R.id.shortcut_text5;
            TextView text5 = ViewBindings.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }
            // Reached only after all eighteen lookups returned non-null views.
            return new ShortcutsBinding((ConstraintLayout) rootView, container0, icon0, text0, container1, icon1, text1, container2, icon2, text2, container3, icon3, text3, container4, icon4, text4, container5, icon5, text5);
        }
        // Runs only after a break. getResourceName yields the id's full package:type/entry name,
        // so the message points at the exact absent view.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
