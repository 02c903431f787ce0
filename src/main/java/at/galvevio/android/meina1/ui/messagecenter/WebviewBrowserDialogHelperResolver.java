package at.galvevio.android.meina1.ui.messagecenter;

import at.galvevio.android.meina1.ui.core.BrowserDialogHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Function invocation for instantiating a
 * {@link at.galvevio.android.meina1.ui.core.BrowserDialogHelper}
 * instance from a Koin dependency container.
 */
public final class WebviewBrowserDialogHelperResolver implements Function0<BrowserDialogHelper> {
    public final MessagecenterWebviewClient owner;

    public WebviewBrowserDialogHelperResolver(MessagecenterWebviewClient owner) {
        this.owner = owner;
    }

    @Override
    public final BrowserDialogHelper invoke() {
        final Scope scope;

        // An owner with its own scope uses it. The Object cast keeps the instanceof check
        // compiling whatever MessagecenterWebviewClient is.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            // Otherwise a scope reached through the owner's Koin instance is used.
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        // Each call performs the lookup anew; nothing is kept here.
        return scope.get(Reflection.getOrCreateKotlinClass(BrowserDialogHelper.class), null, null);
    }
}
