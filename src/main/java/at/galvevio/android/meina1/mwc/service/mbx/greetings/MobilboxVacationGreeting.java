/*
 * Holds a vacation greeting, given by greeting id and name, along with the from and until bounds
 * of the period it covers. Both bounds carry a Jackson @JsonFormat, so they move as formatted
 * strings rather than as numeric timestamps. Nothing checks that from comes before until.
 */
package at.galvevio.android.meina1.mwc.service.mbx.greetings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

public class MobilboxVacationGreeting extends ServiceData {

    /**
     * With shape STRING and this pattern, Jackson writes and reads the Date as a two-digit day,
     * two-digit month and four-digit year, then 24-hour hours and minutes. Seconds are not part of
     * the text.
     */
    @JsonFormat(pattern = "dd.MM.yyyy HH:mm",
                shape = JsonFormat.Shape.STRING)
    private Date   from;

    private String greetingId;

    private String greetingName;

    @JsonFormat(pattern = "dd.MM.yyyy HH:mm",
                shape = JsonFormat.Shape.STRING)
    private Date   until;

    public Date getFrom() {
        return from;
    }

    public String getGreetingId() {
        return greetingId;
    }

    public String getGreetingName() {
        return greetingName;
    }

    public Date getUntil() {
        return until;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public void setGreetingId(String greetingId) {
        this.greetingId = greetingId;
    }

    public void setGreetingName(String greetingName) {
        this.greetingName = greetingName;
    }

    public void setUntil(Date until) {
        this.until = until;
    }
}
