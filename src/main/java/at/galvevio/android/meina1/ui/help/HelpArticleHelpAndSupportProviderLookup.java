/*
 * Lazily supplies the HelpAndSupportProvider for a HelpArticleActivity: each invoke resolves it
 * from that activity's Koin scope, with no qualifier or parameters, returning it untyped as
 * Object.
 */
package at.galvevio.android.meina1.ui.help;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.mobile.HelpAndSupportProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class HelpArticleHelpAndSupportProviderLookup implements Function0 {

    public final HelpArticleActivity activity;

    public HelpArticleHelpAndSupportProviderLookup(HelpArticleActivity helpArticleActivity) {
        activity = helpArticleActivity;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(HelpAndSupportProvider.class), null, null);
    }

}
