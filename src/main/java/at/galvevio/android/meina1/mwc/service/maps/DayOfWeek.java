/*
 * Order matters: OpeningHoursData turns ordinal()+1 into SUNDAY=1 through SATURDAY=7.
 */
package at.galvevio.android.meina1.mwc.service.maps;

public enum DayOfWeek {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
}
