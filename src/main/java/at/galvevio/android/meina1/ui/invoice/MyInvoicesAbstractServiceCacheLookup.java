/*
 * Lazily supplies a ServiceCache for MyInvoicesAbstractFragment. Each invoke asks the Koin
 * instance reached through the fragment for that type, with no qualifier or parameters, and
 * returns it typed.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.cache.ServiceCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MyInvoicesAbstractServiceCacheLookup implements Function0<ServiceCache> {

    public final MyInvoicesAbstractFragment fragment;

    public MyInvoicesAbstractServiceCacheLookup(MyInvoicesAbstractFragment myInvoicesAbstractFragment) {
        fragment = myInvoicesAbstractFragment;
    }

    @Override
    public final ServiceCache invoke() {
        return ComponentCallbackExtKt.getKoin(fragment).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }

}
