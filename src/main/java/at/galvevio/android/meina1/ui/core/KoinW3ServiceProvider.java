package at.galvevio.android.meina1.ui.core;

import at.galvevio.android.meina1.util.UrlUtility;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Koin delegate resolving the {@link UrlUtility}
 */
public final class KoinW3ServiceProvider implements Function0 {
    public final BrowserDialogHelper owner;

    public KoinW3ServiceProvider(BrowserDialogHelper browserDialogHelper) {
        this.owner = browserDialogHelper;
    }

    @Override
    public final Object invoke() {
        BrowserDialogHelper helper = this.owner;
        // use the owner's own scope if it has one, otherwise the root scope
        return ((Object) helper instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) helper).getScope()
                : KoinComponent.DefaultImpls.getKoin(helper).c.d)
                .a(Reflection.getOrCreateKotlinClass(UrlUtility.class), null, null);
    }
}
