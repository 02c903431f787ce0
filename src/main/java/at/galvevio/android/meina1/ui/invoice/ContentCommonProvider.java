package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.common.MyInvoicesProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves MyInvoicesProvider for DirectDebitFailedOverlayFragment from that fragment's own Koin
 * scope on each invoke.
 */
public final class ContentCommonProvider implements Function0 {

    public ContentCommonProvider(DirectDebitFailedOverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(MyInvoicesProvider.class), null, null);
    }

    public final DirectDebitFailedOverlayFragment fragment;
}
