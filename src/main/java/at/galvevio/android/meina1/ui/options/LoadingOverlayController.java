/*
 * Shows the content root view of the order fragment's binding on start and hides it on stop. It
 * reaches that root through UiExtensionsKt show and gone. Both methods read the fragment's binding
 * field at call time instead of caching it, so they always act on the fragment's current binding.
 */
package at.galvevio.android.meina1.ui.options;

import android.widget.RelativeLayout;

import at.galvevio.android.meina1.util.Startable;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import app.ui.binding.DoubleRelativeBinding;
import app.ui.binding.RecyclerLayoutBinding;

public final class LoadingOverlayController implements Startable {
    public final OrderSmartPhoneInsuranceOptionFragment fragment;

    public LoadingOverlayController(OrderSmartPhoneInsuranceOptionFragment smartPhoneInsuranceOrderOptionFragment) {
        this.fragment = smartPhoneInsuranceOrderOptionFragment;
    }

    @Override
    public final void start() {
        RecyclerLayoutBinding binding = this.fragment.binding;
        // The binding, its content and the root view may each be null. Any null ends the call
        // without effect, so start can run safely whether or not the view exists.
        if (binding == null) return;
        DoubleRelativeBinding content = binding.content;
        if (content == null) return;
        RelativeLayout root = content.rootView;
        if (root == null) return;
        UiExtensionsKt.show(root);
    }

    @Override
    public final void stop() {
        RecyclerLayoutBinding binding = this.fragment.binding;
        // stop repeats the same null chain as start, so calling stop before start, or calling it
        // twice, changes nothing beyond the visibility call itself.
        if (binding == null) return;
        DoubleRelativeBinding content = binding.content;
        if (content == null) return;
        RelativeLayout root = content.rootView;
        if (root == null) return;
        UiExtensionsKt.gone(root);
    }
}
