/*
 * Holds a LinearLayout row with a title TextView and a switch, both given to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchRowBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final SwitchMaterial toggle;

    public final TextView title;

    /**
     * The label argument comes before the switch and is stored as title.
     */
    public SwitchRowBinding(LinearLayout rootView, TextView label, SwitchMaterial toggle) {
        this.rootView = rootView;
        this.title = label;
        this.toggle = toggle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
