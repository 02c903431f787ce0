/*
 * Maps each FormatStyle ordinal to a case number from 1 to 12, in the order assigned here. Each
 * assignment sits in its own try block catching NoSuchFieldError. If a constant is missing from
 * the enum at run time, only its entry stays 0 and the rest are still filled. The static field is
 * assigned only after all entries are set.
 */
package app.format;

import at.galvevio.android.meina1.providers.common.formatter.FormatStyle;

public abstract class FormatStyleSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values() at run time, so every ordinal present then indexes within bounds;
        // unlisted constants map to 0.
        int[] mapping = new int[FormatStyle.values().length];
        try {
            mapping[FormatStyle.EURO.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[FormatStyle.EURO_SIMPLE_SMALLER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            mapping[FormatStyle.EURO_SIMPLE_SMALL.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            mapping[FormatStyle.EURO_SIMPLE_MEDIUM.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            mapping[FormatStyle.EURO_SIMPLE_LARGE.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            mapping[FormatStyle.EURO_LARGE.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            mapping[FormatStyle.NUMBER_SMALL.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            mapping[FormatStyle.NUMBER_MEDIUM.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            mapping[FormatStyle.NUMBER_LARGE.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            mapping[FormatStyle.GB.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            mapping[FormatStyle.FREEUNIT_AMOUNT.ordinal()] = 11;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            mapping[FormatStyle.FREEUNIT_DETAILS_AMOUNT.ordinal()] = 12;
        } catch (NoSuchFieldError unused12) {
        }
        // Published only after the loop of assignments, so any reader of the field sees the
        // completed table.
        $EnumSwitchMapping$0 = mapping;
    }
}
