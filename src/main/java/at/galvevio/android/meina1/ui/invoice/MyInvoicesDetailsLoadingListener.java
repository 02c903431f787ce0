/*
 * Implements Startable for the invoice details fragment: start makes the fragment's relativeRoot
 * layout visible and stop sets it to gone. Both read the fragment's binding at call time, so they
 * work against whatever view the fragment holds at that moment.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.ui.binding.DetailsBinding;
import app.ui.binding.RelativeRootBinding;

import android.widget.RelativeLayout;

import at.galvevio.android.meina1.util.Startable;
import at.galvevio.android.meina1.util.UiExtensionsKt;

public final class MyInvoicesDetailsLoadingListener implements Startable {

    public MyInvoicesDetailsLoadingListener(final MyInvoicesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void start() {
        // binding is read on every call, not captured, because it can be null when the fragment
        // has no view; any null link in the chain makes the call a no-op.
        DetailsBinding binding = this.fragment.binding;
        if (binding != null) {

            RelativeRootBinding relativeRootBinding = binding.relativeRoot;
            if (relativeRootBinding != null) {

                RelativeLayout root = relativeRootBinding.rootView;
                if (root != null) {
                    // Shown on start; stop sets the same RelativeLayout to gone, so a start
                    // followed by a stop leaves it hidden.
                    UiExtensionsKt.show(root);
                }
            }
        }

    }

    @Override
    public final void stop() {
        DetailsBinding binding = this.fragment.binding;
        if (binding != null) {

            RelativeRootBinding relativeRootBinding = binding.relativeRoot;
            if (relativeRootBinding != null) {

                RelativeLayout root = relativeRootBinding.rootView;
                if (root != null) {
                    // gone takes the layout out of the layout pass, not just out of view, so
                    // surrounding views can take its space.
                    UiExtensionsKt.gone(root);
                }
            }
        }

    }

    public final MyInvoicesDetailsFragment fragment;
}
