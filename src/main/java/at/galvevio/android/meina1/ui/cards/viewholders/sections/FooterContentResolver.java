/*
 * Supplies an AnalyticsHelper for a CardSectionActionLinkViewHolder through Koin. Each invoke
 * resolves it again, from the holder's own scope when it has one and from the root scope
 * otherwise.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections;

import analytics2.AnalyticsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class FooterContentResolver implements Function0 {

    public final CardSectionActionLinkViewHolder owner;

    public FooterContentResolver(CardSectionActionLinkViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The root-scope fallback goes through KoinComponent.DefaultImpls.getKoin, so the owner
        // type must be a KoinComponent. The null arguments select the unnamed definition.
        KClass<AnalyticsHelper> helperClass = Reflection.getOrCreateKotlinClass(
            AnalyticsHelper.class
        );
        // Owner's own scope if it has one, else the root scope
        return ((Object) owner instanceof KoinScopeComponent
            ? ((KoinScopeComponent) (Object) owner).getScope()
            : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
            .get(helperClass, null, null);
    }
}
