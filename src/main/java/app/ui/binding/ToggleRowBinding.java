/*
 * Holds a LinearLayout row and its switch, as given to the constructor; getRoot returns the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ToggleRowBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Final and public, so callers read the switch directly.
     */
    public final SwitchMaterial toggle;

    public ToggleRowBinding(LinearLayout rootView, SwitchMaterial toggle) {
        this.rootView = rootView;
        this.toggle = toggle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
