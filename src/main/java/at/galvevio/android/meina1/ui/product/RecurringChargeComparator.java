/*
 * Orders OttOption objects by the regular amount of their recurring charge, lowest first.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.mwc.service.common.ChargeData;
import at.galvevio.android.meina1.mwc.service.ott.OttOption;

import java.math.BigDecimal;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RecurringChargeComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Both arguments are cast to OttOption, so any other element type throws
        // ClassCastException.
        ChargeData recurringCharge = ((OttOption) t).getRecurringCharge();
        BigDecimal bigDecimal = null;
        BigDecimal regularAmount = recurringCharge != null ? recurringCharge.getRegularAmount() : null;
        ChargeData recurringCharge2 = ((OttOption) t2).getRecurringCharge();
        if (recurringCharge2 != null) {
            bigDecimal = recurringCharge2.getRegularAmount();
        }
        // compareValues puts null first, so an option with no charge or no amount sorts before
        // priced ones. Two nulls are equal, and 4.99 against 9.99 gives a negative result.
        return ComparisonsKt.compareValues(regularAmount, bigDecimal);
    }
}
