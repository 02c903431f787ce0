/*
 * Deferred action for MyInvoicesDetailsFragment: with index 0 it opens the link stored in remote
 * config under billshock_info_service_url through the fragment's openLink, and returns Unit; any
 * other index does nothing.
 */
package at.galvevio.android.meina1.ui.invoice;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;


import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MyInvoicesDetailsSupplier implements Function0 {

    // Selects which of the two lazily computed values this instance produces.
    public final int index;
    public final Object target;

    public MyInvoicesDetailsSupplier(Object obj, int i) {
        index = i;
        target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = target;
        switch (index) {
            case 0:
                // target must be a MyInvoicesDetailsFragment whenever index is 0, or this cast
                // throws.
                MyInvoicesDetailsFragment myInvoicesDetailsFragment = (MyInvoicesDetailsFragment) obj;

                // This getter's result is not used; the URL comes from the static getString call
                // below.
                myInvoicesDetailsFragment.getMeinA1RemoteConfig();
                myInvoicesDetailsFragment.openLink(MeinA1RemoteConfig.getString("billshock_info_service_url"));
                return Unit.INSTANCE;

            default:
                // Only index 0 is created by the details fragment.
                return Unit.INSTANCE;
        }
    }

}
