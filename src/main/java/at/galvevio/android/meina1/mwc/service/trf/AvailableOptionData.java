/*
 * Describes one option offered alongside a tariff, adding its code, flags, fees and commitment
 * details to the shared option fields. Instances sit inside the option groups, either singly or in
 * lists.
 */
package at.galvevio.android.meina1.mwc.service.trf;

import at.galvevio.android.meina1.mwc.service.opt.CommitmentData;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

public class AvailableOptionData extends AbstractOptionData {
	private static final String DATE_PATTERN = "yyyy-MM-dd";

	/**
	 * Boolean wrapper, so active and myOption can be null when never set. Unboxing them straight
	 * into a boolean condition then throws NullPointerException.
	 */
	private Boolean active;
	private String code;

	/**
	 * Jackson reads and writes this Date as a plain year-month-day string with no time part. A
	 * value that carries a time of day loses it when written out.
	 */
	@JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
	private Date commitmentEnd;

	private Boolean myOption;

	private BigDecimal penalty;
	private BigDecimal setupFee;
	private CommitmentData totalCommitment;

	public Boolean getActive() {
		return active;
	}

	public String getCode() {
		return code;
	}

	public Date getCommitmentEnd() {
		return commitmentEnd;
	}

	public Boolean getMyOption() {
		return myOption;
	}

	public BigDecimal getPenalty() {
		return penalty;
	}

	public BigDecimal getSetupFee() {
		return setupFee;
	}

	public CommitmentData getTotalCommitment() {
		return totalCommitment;
	}

	public void setActive(final Boolean active) {
		this.active = active;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public void setCommitmentEnd(final Date commitmentEnd) {
		this.commitmentEnd = commitmentEnd;
	}

	public void setMyOption(final Boolean myOption) {
		this.myOption = myOption;
	}

	public void setPenalty(final BigDecimal penalty) {
		this.penalty = penalty;
	}

	public void setSetupFee(final BigDecimal setupFee) {
		this.setupFee = setupFee;
	}

	public void setTotalCommitment(final CommitmentData totalCommitment) {
		this.totalCommitment = totalCommitment;
	}
}
