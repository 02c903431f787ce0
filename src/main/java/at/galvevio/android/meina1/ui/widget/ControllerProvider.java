/*
 * Hands out the ContactController registered in Koin for a ContactView whenever it is invoked.
 */
package at.galvevio.android.meina1.ui.widget;

import at.galvevio.android.meina1.app.controller.ContactController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ControllerProvider implements Function0 {
    public final ContactView host;

    public ControllerProvider(ContactView host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.host;
        // Lookup goes to the host's own scope when it is a KoinScopeComponent and otherwise to the
        // root scope. The two nulls mean no qualifier and no parameters.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ContactController.class), null, null);
    }
}
