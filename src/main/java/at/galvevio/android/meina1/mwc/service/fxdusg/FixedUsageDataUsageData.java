/*
 * One timestamped usage record with download and upload transfers and their sum, each number
 * paired with a preformatted string for display. Fields are set independently, and the class never
 * computes sum from download and upload.
 */
package at.galvevio.android.meina1.mwc.service.fxdusg;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

public class FixedUsageDataUsageData {
    /**
     * Year-month-day, a literal T, then hours-minutes-seconds on a 24-hour clock, with no zone and
     * no fraction; text in another shape fails to parse into date.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN)
    private Date date;
    /**
     * Filled separately from date; nothing keeps the two in step.
     */
    private String dateFormatted;
    private FixedUsageDataTransferData download;
    private double sum;
    private String sumFormatted;
    private String unit;
    private FixedUsageDataTransferData upload;

    public Date getDate() {
        return date;
    }

    public String getDateFormatted() {
        return dateFormatted;
    }

    public FixedUsageDataTransferData getDownload() {
        return download;
    }

    public double getSum() {
        return sum;
    }

    public String getSumFormatted() {
        return sumFormatted;
    }

    public String getUnit() {
        return unit;
    }

    public FixedUsageDataTransferData getUpload() {
        return upload;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDateFormatted(String dateFormatted) {
        this.dateFormatted = dateFormatted;
    }

    public void setDownload(FixedUsageDataTransferData download) {
        this.download = download;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public void setSumFormatted(String sumFormatted) {
        this.sumFormatted = sumFormatted;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpload(FixedUsageDataTransferData upload) {
        this.upload = upload;
    }
}
