/*
 * Copies recurring charge data field by field and, as a KoinComponent, exposes an Android Context
 * that Koin resolves lazily the first time it is read.
 */
package at.galvevio.android.meina1.util;

import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData;

import java.math.BigDecimal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.component.KoinComponent;

public final class RecurringChargeHelper implements KoinComponent {
    /**
     * Returns null for null input; the copy is shallow, so BigDecimal values are shared rather
     * than cloned, and BigDecimal is immutable.
     */
    public RecurringChargeData copyChargeData(final RecurringChargeData origData) {
        if (origData == null) {
            return null;
        } else {
            final RecurringChargeData copy = new RecurringChargeData();
            copy.setDurationUnit(origData.getDurationUnit());
            final BigDecimal promotionAmount = origData.getPromotionAmount();
            final BigDecimal regularAmount = origData.getRegularAmount();
            // the promotion amount is only copied when present
            if (promotionAmount != null) {
                copy.setPromotionAmount(promotionAmount);
                // The regular amount is set in both branches, even when it is null.
                copy.setRegularAmount(regularAmount);
                return copy;
            }
            copy.setRegularAmount(regularAmount);

            return copy;
        }
    }

    /**
     * Built in the constructor; holds the Context once getContextLazy first reads it.
     */
    public final Lazy contextDelegate;

    public final android.content.Context getContextLazy() {
        return (android.content.Context) contextDelegate.getValue();
    }

    public RecurringChargeHelper() {
        super();
        // SYNCHRONIZED mode runs the Koin lookup at most once, even when several threads read the
        // context for the first time together.
        contextDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new RecurringChargeHelperContextLazy(this));
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        // Uses the interface default; RecurringChargeHelperContextLazy reaches Koin through it
        // when resolving the Context.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
