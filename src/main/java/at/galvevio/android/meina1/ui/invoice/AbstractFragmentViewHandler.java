/*
 * Turns a one-argument Kotlin function call into a call to
 * MyInvoicesAbstractFragment.openSdmSetup, passing the held fragment and the argument as a View.
 */
package at.galvevio.android.meina1.ui.invoice;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class AbstractFragmentViewHandler implements Function1 {

    public AbstractFragmentViewHandler(final MyInvoicesAbstractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object p1) {
        // The cast is unchecked, so an argument that is not a View throws ClassCastException;
        // openSdmSetup's return value is passed back as is.
        return MyInvoicesAbstractFragment.openSdmSetup(this.fragment, (View) p1);
    }

    public final MyInvoicesAbstractFragment fragment;
}
