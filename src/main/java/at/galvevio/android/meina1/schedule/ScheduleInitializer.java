/*
 * Holds only a static initializer, which requests this class's log tag once, when the class is
 * initialized.
 */
package at.galvevio.android.meina1.schedule;

import app.security.util.ParsingHelpers;

public final class ScheduleInitializer {

    static {
        ParsingHelpers.getLogTag(ScheduleInitializer.class);
    }
}
