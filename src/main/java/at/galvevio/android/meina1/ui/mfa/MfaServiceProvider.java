/*
 * Resolves the MFAService from the Koin scope of an MFA number-selection fragment, as a
 * no-argument Kotlin function that runs the lookup only when invoked.
 */
package at.galvevio.android.meina1.ui.mfa;

import at.galvevio.android.meina1.mwc.service.mfa.MFAService;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MfaServiceProvider implements Function0<MFAService> {
  public final MfaNumberSelectionOverviewFragment getMfaService;

  public MfaServiceProvider(MfaNumberSelectionOverviewFragment mfa) {
    this.getMfaService = mfa;
  }

  @Override
  public final MFAService invoke() {
    // Null qualifier and parameters select the unnamed MFAService definition with no injected
    // parameters.
    return (MFAService) AndroidKoinScopeExtKt.getKoinScope(this.getMfaService).get(Reflection.getOrCreateKotlinClass(MFAService.class), null, null);
  }
}
