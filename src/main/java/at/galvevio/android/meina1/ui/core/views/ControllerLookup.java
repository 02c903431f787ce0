package at.galvevio.android.meina1.ui.core.views;

import at.galvevio.android.meina1.app.controller.AppController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Returns the AppController found for this view. It looks it up again on every invoke.
 */
public final class ControllerLookup implements Function0 {
    public final TypefaceLinkView $this_inject;

    public ControllerLookup(TypefaceLinkView typefaceLinkView) {
        this.$this_inject = typefaceLinkView;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.$this_inject;
        // Use the component's own scope if it has one, otherwise the root scope
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().c.d)
                .a(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
