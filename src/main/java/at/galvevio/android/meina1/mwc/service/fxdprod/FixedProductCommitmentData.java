/*
 * Holds a commitment's end date and the remaining commitment as a CommitmentData object.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import at.galvevio.android.meina1.mwc.service.opt.CommitmentData;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

public class FixedProductCommitmentData {
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Serialized as a string of year, month and day joined by hyphens, so any time of day held in
     * the Date is dropped.
     */
    @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
    private Date commitmentEnd;

    /**
     * Carries no format annotation, so its JSON shape follows however CommitmentData maps.
     */
    private CommitmentData remainingCommitment;
    
    public Date getCommitmentEnd() {
        return commitmentEnd;
    }
    
    public CommitmentData getRemainingCommitment() {
        return remainingCommitment;
    }
    
    public void setCommitmentEnd(final Date commitmentEnd) {
        this.commitmentEnd = commitmentEnd;
    }

    public void setRemainingCommitment(final CommitmentData remainingCommitment) {
        this.remainingCommitment = remainingCommitment;
    }
}
