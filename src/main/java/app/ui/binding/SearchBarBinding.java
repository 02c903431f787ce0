package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Search bar holding an icon and an input field. All three references are final and set once.
 */
public final class SearchBarBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final ImageView icon;

    public final EditText input;

    public SearchBarBinding(RelativeLayout rootView, ImageView icon, EditText input) {
        this.rootView = rootView;
        this.icon = icon;
        this.input = input;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
