/*
 * Tells whether a shop is open, until when, and whether the day is a legal holiday, mapped to and
 * from JSON by Jackson.
 */
package at.galvevio.android.meina1.mwc.service.maps;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class ShopOpeningDetailsData extends ServiceData {


    /**
     * Read and written as a string in CET, with the Z pattern expecting a numeric offset such as
     * +0100; text in any other shape fails to parse.
     */
    @JsonFormat(
            pattern = "yyyy-MM-dd'T'HH:mm:ssZ",
            shape = JsonFormat.Shape.STRING,
            timezone = "CET")
    @JsonProperty("until")
    private Date until;

    /**
     * A boxed Boolean, so it stays null when the JSON omits it, and isLegalHoliday() then returns
     * null.
     */
    @JsonProperty("legalHoliday")
    private Boolean legalHoliday;

    /**
     * Defaults to UNKNOWN, so a missing status never yields null.
     */
    @JsonProperty("status")
    private ShopStatus status = ShopStatus.UNKNOWN;

    public ShopOpeningDetailsData() {
    }

    public ShopStatus getStatus() {
        return status;
    }

    public Date getUntil() {
        return until;
    }

    public Boolean isLegalHoliday() {
        return legalHoliday;
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public ShopOpeningDetailsData setLegalHoliday(Boolean legalHoliday) {
        this.legalHoliday = legalHoliday;
        return this;
    }

    public ShopOpeningDetailsData setStatus(ShopStatus status) {
        this.status = status;
        return this;
    }

    public ShopOpeningDetailsData setUntil(Date until) {
        this.until = until;
        return this;
    }

    public enum ShopStatus {
        OPENED,
        CLOSED,
        UNKNOWN;
    }
}
