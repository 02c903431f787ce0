package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a SubscriberProviderRouter from the Koin scope of its BillableUserServiceProvider owner. The
 * lookup is resolved on invoke.
 */
public final class OptionsControllerResolver implements Function0 {
    public final BillableUserServiceProvider owner;

    public OptionsControllerResolver(BillableUserServiceProvider billableUserServiceProvider) {
        this.owner = billableUserServiceProvider;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(SubscriberProviderRouter.class), null, null);
    }
}
