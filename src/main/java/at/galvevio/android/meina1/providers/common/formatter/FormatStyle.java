/*
 * Lists the style constants a formatter can be asked to apply; the constants carry no fields or
 * behaviour of their own.
 */
package at.galvevio.android.meina1.providers.common.formatter;

public enum FormatStyle {
    EURO,
    EURO_SIMPLE_SMALLER,
    EURO_SIMPLE_SMALL,
    EURO_SIMPLE_MEDIUM,
    EURO_SIMPLE_LARGE,
    EURO_LARGE,
    NUMBER_SMALL,
    NUMBER_MEDIUM,
    NUMBER_LARGE,
    GB,
    FREEUNIT_AMOUNT,
    FREEUNIT_DETAILS_AMOUNT;
}
