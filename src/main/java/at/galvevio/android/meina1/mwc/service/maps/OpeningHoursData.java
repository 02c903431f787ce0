/*
 * Describes one weekday's opening times for a shop, holding the day both as a label and as an enum
 * name.
 */
package at.galvevio.android.meina1.mwc.service.maps;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.ArrayList;

/**
 * Represents the opening hours for a shop at different week days.
 *
 */
public class OpeningHoursData extends ServiceData {
    private String dayOfWeek;
    private String dayOfWeekEnum;
    /**
     * Starts empty, so getTimes() is non-null until setTimes passes null.
     */
    private ArrayList<TimesData> times = new ArrayList<>();

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getDayOfWeekEnum() {
        return dayOfWeekEnum;
    }

    /**
     * Maps the enum name to a 1-based weekday number, so "MONDAY" gives ordinal 1 + 1 = 2, and
     * null gives 0. A name that is not a DayOfWeek constant makes valueOf throw
     * IllegalArgumentException.
     */
    public int getDayOfWeekInt() {
        if (dayOfWeekEnum != null) {
            return DayOfWeek.valueOf(dayOfWeekEnum).ordinal() + 1;
        }
        return 0;
    }

    public ArrayList<TimesData> getTimes() {
        return times;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setTimes(ArrayList<TimesData> times) {
        this.times = times;
    }
}
