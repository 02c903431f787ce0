/*
 * Implements Startable by toggling the details fragment's relativeRoot layout: visible on start,
 * gone on stop. It does the same as MyInvoicesDetailsLoadingListener and reads the same binding
 * field.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.ui.binding.DetailsBinding;
import app.ui.binding.RelativeRootBinding;

import android.widget.RelativeLayout;

import at.galvevio.android.meina1.util.Startable;
import at.galvevio.android.meina1.util.UiExtensionsKt;

public final class MyInvoicesOverlayListener implements Startable {
    public final MyInvoicesDetailsFragment fragment;


    public MyInvoicesOverlayListener(final MyInvoicesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void start() {
        // The fragment's binding is read each time and may be null without a view, so every step
        // is null-checked and a missing link ends the call quietly.
        DetailsBinding binding = this.fragment.binding;
        if (binding != null) {
            RelativeRootBinding relativeRootBinding = binding.relativeRoot;
            if (relativeRootBinding != null) {
                RelativeLayout root = relativeRootBinding.rootView;
                if (root != null) {
                    // start and stop act on the same RelativeLayout, so whichever call runs last
                    // decides its visibility.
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
                    // Setting it to gone removes it from the layout as well as from sight, unlike
                    // making it invisible.
                    UiExtensionsKt.gone(root);
                }
            }
        }

    }
}
