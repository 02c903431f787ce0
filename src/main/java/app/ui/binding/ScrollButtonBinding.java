/*
 * Binds the privacy_background_location layout, a ScrollView holding a Button and a message
 * TextView. inflate inflates and optionally attaches it, then bind requires both children,
 * checking button before message, and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class ScrollButtonBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final TextView message;

    public ScrollButtonBinding(@NonNull ScrollView rootView, @NonNull Button button,
        @NonNull TextView message) {
        this.rootView = rootView;
        this.button = button;
        this.message = message;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.privacy_background_location, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollButtonBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the exception can name the view that was missing.
        int id;
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. The cast throws ClassCastException if the
            // root is not a ScrollView.
            return new ScrollButtonBinding((ScrollView) rootView, button, message);
        }
        // If button is missing, message is never looked up, and the exception names only button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
