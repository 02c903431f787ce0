package at.galvevio.android.meina1.ui.mfa;

import at.galvevio.android.meina1.mwc.service.mfa.MFAService;

import ext.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Zero-argument function that fetches the MFAService from the Koin scope of the held
 * number-selection fragment.
 */
public final class MfaServiceProvider implements Function0 {
  public final MfaNumberSelectionOverviewFragment getMfaService;

  public MfaServiceProvider(MfaNumberSelectionOverviewFragment mfa) {
    this.getMfaService = mfa;
  }

  @Override
  public final Object invoke() {
    // Nothing is cached here, so every invoke() repeats the lookup.
    return KoinExtensions.getKoinScope(this.getMfaService).a(Reflection.getOrCreateKotlinClass(MFAService.class), null, null);
  }
}
