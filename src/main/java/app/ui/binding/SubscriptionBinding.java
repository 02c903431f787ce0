/*
 * Gives typed access to the subscription layout's title, subtitle, associated name and action
 * views under a ConstraintLayout root. inflate builds the tree, adds it to the parent only on
 * request, and hands it to bind. bind looks up the four ids in order and builds the binding when
 * all of them are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

/**
 * Binding for a dashboard subscription card: title, subtitle, associated name and the action link.
 */
public final class SubscriptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView associatedName;
    @NonNull
    public final TextView actionButton;

    public SubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView associatedName, @NonNull TextView actionButton) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.associatedName = associatedName;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false stops the inflater from attaching the view, so parent only supplies layout
        // parameters. With attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view id.
     */
    @NonNull
    public static SubscriptionBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the id being tried, so a break leaves it pointing at
        // the absent view. For example, with subscription_associated_name absent, title and
        // subtitle succeed and the message names that id.
        missingId: {
            id = R.id.subscription_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subscription_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.subscription_associated_name;
            TextView associatedName = ViewBindings.findChildViewById(rootView, id);
            if (associatedName == null) {
                break missingId;
            }
            id = R.id.subscription_action;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // rootView is cast to ConstraintLayout; another root type throws ClassCastException
            // here even after all four lookups have succeeded.
            return new SubscriptionBinding((ConstraintLayout) rootView, title, subtitle, associatedName, actionButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
