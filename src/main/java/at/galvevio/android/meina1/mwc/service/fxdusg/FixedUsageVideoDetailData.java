/*
 * One charged video with its title, exact amount and timestamp, plus formatted text for the amount
 * and the date. Lists of these are grouped by resolution in FixedUsageVideoResolutionData.
 */
package at.galvevio.android.meina1.mwc.service.fxdusg;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

public class FixedUsageVideoDetailData {
    /**
     * Same pattern as in FixedUsageDataUsageData: date and time to the second, joined by T, with
     * no zone. Each class keeps its own copy, so editing one leaves the other as it is.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    private BigDecimal amount;
    private String amountFormatted;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN)
    private Date date;
    private String dateFormatted;
    private String title;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getAmountFormatted() {
        return amountFormatted;
    }

    public Date getDate() {
        return date;
    }

    public String getDateFormatted() {
        return dateFormatted;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAmountFormatted(String amountFormatted) {
        this.amountFormatted = amountFormatted;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDateFormatted(String dateFormatted) {
        this.dateFormatted = dateFormatted;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
