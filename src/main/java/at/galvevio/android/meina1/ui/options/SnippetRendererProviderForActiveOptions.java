/*
 * Only the owner is stored, so each invoke repeats the Koin lookup. The adapter's type decides
 * whether its own scope or the global root scope is searched.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.util.SnippetRenderer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Function0 that supplies a SnippetRenderer for MobileActiveOptionsAdapter each time it is invoked.
 */
public final class SnippetRendererProviderForActiveOptions implements Function0<Object> {
    /**
     * Adapter used both to choose the scope and, when it is not a KoinScopeComponent, to reach the
     * global Koin instance.
     */
    public final MobileActiveOptionsAdapter owner;

    public SnippetRendererProviderForActiveOptions(MobileActiveOptionsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        MobileActiveOptionsAdapter adapter = this.owner;
        // The root-scope branch is taken for any adapter that does not implement
        // KoinScopeComponent.
        Scope scope = (Object) adapter instanceof KoinScopeComponent ?
                ((KoinScopeComponent) (Object) adapter).getScope() :
                KoinComponent.DefaultImpls.getKoin(adapter).getScopeRegistry().getRootScope();

        // The lookup is unqualified and passes no parameters, and Koin throws when no
        // SnippetRenderer is registered within reach.
        return scope.get(
                Reflection.getOrCreateKotlinClass(SnippetRenderer.class),
                null,
                null
        );
    }
}
