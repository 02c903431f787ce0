package at.galvevio.android.meina1.ui.invoice;

import at.galvevio.android.meina1.util.RemoteConfigUtils;

import viewmodel.InvoiceDetailsViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class serves two lambdas. Index 0 expects a MyInvoicesDetailsFragment and opens a link; any
 * other index expects an InvoiceDetailsViewModel.
 */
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
                MyInvoicesDetailsFragment myInvoicesDetailsFragment = (MyInvoicesDetailsFragment) obj;

                myInvoicesDetailsFragment.getMeinA1RemoteConfig();
                myInvoicesDetailsFragment.openLink(RemoteConfigUtils.getString("billshock_info_service_url"));
                return Unit.INSTANCE;

            default:

                Pair pair = (Pair) ((InvoiceDetailsViewModel) obj).listState.getValue();
                List first;
                // Never returns null. A missing pair or a null first element yields a new empty
                // ArrayList.
                if (pair != null) {
                    first = (List) pair.getFirst();
                    if (first != null) {
                        return first;
                    }
                }
                return new ArrayList();
        }
    }

}
