/*
 * Supplies a VoucherPortalService for a VoucherPortalProvider as a Kotlin zero-argument function.
 * Each invoke resolves the service from Koin anew and caches nothing in this object. It uses the
 * provider's own scope when the provider implements KoinScopeComponent and the root scope
 * otherwise.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.VoucherPortalService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class VoucherPortalServiceFactory implements Function0<VoucherPortalService> {
  public final VoucherPortalProvider provider;

  public VoucherPortalServiceFactory(VoucherPortalProvider voucherPortalProvider) {
    this.provider = voucherPortalProvider;
  }

  @Override // kotlin.jvm.functions.Function0
  public final VoucherPortalService invoke() {
    VoucherPortalProvider voucherPortalProvider = this.provider;
    // Resolve from the provider's own scope if it has one, otherwise from the root scope
    Scope scope = (Object) voucherPortalProvider instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) voucherPortalProvider).getScope() : KoinComponent.DefaultImpls.getKoin(voucherPortalProvider).getScopeRegistry().getRootScope();
    // An unqualified lookup with no parameters. Koin throws if no VoucherPortalService definition
    // is registered in that scope, rather than returning null.
    return scope.get(Reflection.getOrCreateKotlinClass(VoucherPortalService.class), null, null);
  }
}
