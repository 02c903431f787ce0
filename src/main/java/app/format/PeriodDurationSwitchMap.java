/*
 * Builds two ordinal lookup tables. PeriodUnit maps YEARS 1, MONTHS 2, DAYS 3, HOURS 4, MINUTES 5.
 * DurationUnit maps SETUP 1, DAILY 2, MONTHLY 3, YEARLY 4. Each entry is guarded against
 * NoSuchFieldError, so a constant absent at run time leaves its slot 0 without stopping the rest.
 */
package app.format;

import at.galvevio.android.meina1.mwc.service.common.DurationUnit;
import at.galvevio.android.meina1.mwc.service.common.PeriodUnit;

public abstract class PeriodDurationSwitchMap {
    /**
     * Created in the field initializer, which runs before the static block fills it.
     */
    public static final int[] $SwitchMap$at$galvevio$android$meina1$mwc$service$common$PeriodUnit = new int[PeriodUnit.values().length];
    /**
     * Not assigned at declaration; the static block creates it after the PeriodUnit entries are
     * written.
     */
    public static final int[] $SwitchMap$at$galvevio$android$meina1$mwc$service$common$DurationUnit;

    static {
        try {
            $SwitchMap$at$galvevio$android$meina1$mwc$service$common$PeriodUnit[PeriodUnit.YEARS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$at$galvevio$android$meina1$mwc$service$common$PeriodUnit[PeriodUnit.MONTHS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$at$galvevio$android$meina1$mwc$service$common$PeriodUnit[PeriodUnit.DAYS.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$at$galvevio$android$meina1$mwc$service$common$PeriodUnit[PeriodUnit.HOURS.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$at$galvevio$android$meina1$mwc$service$common$PeriodUnit[PeriodUnit.MINUTES.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        // Sized from DurationUnit.values() at run time, so every ordinal present then has a slot,
        // defaulting to 0.
        $SwitchMap$at$galvevio$android$meina1$mwc$service$common$DurationUnit = new int[DurationUnit.values().length];
        try {
            $SwitchMap$at$galvevio$android$meina1$mwc$service$common$DurationUnit[DurationUnit.SETUP.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$at$galvevio$android$meina1$mwc$service$common$DurationUnit[DurationUnit.DAILY.ordinal()] = 2;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            $SwitchMap$at$galvevio$android$meina1$mwc$service$common$DurationUnit[DurationUnit.MONTHLY.ordinal()] = 3;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            // The last entry; unlike the other format table, this array is assigned before it is
            // filled, so its slots are written in place.
            $SwitchMap$at$galvevio$android$meina1$mwc$service$common$DurationUnit[DurationUnit.YEARLY.ordinal()] = 4;
        } catch (NoSuchFieldError unused9) {
        }
    }
}
