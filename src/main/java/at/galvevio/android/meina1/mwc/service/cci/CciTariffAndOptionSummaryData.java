/*
 * Carries three monthly amounts, tariff, options and total, each beside a preformatted string. All
 * six fields are filled independently, through their setters or by the mapper.
 */
package at.galvevio.android.meina1.mwc.service.cci;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.math.BigDecimal;

public class CciTariffAndOptionSummaryData extends ServiceData {

    /**
     * Null until set, since a BigDecimal has no zero default the way a primitive has.
     */
    private BigDecimal optionsMonthly;
    private String optionsMonthlyFormatted;
    private BigDecimal tariffMonthly;
    private String tariffMonthlyFormatted;
    /**
     * Not computed from the other two amounts. With tariffMonthly 20.00 and optionsMonthly 5.00,
     * this holds whatever was set and reads 25.00 only if the source sent that.
     */
    private BigDecimal totalMonthly;
    /**
     * Like the other formatted strings here, it is kept as received and never regenerated from the
     * BigDecimal.
     */
    private String totalMonthlyFormatted;

    public BigDecimal getOptionsMonthly() {
        return optionsMonthly;
    }

    public String getOptionsMonthlyFormatted() {
        return optionsMonthlyFormatted;
    }

    public BigDecimal getTariffMonthly() {
        return tariffMonthly;
    }

    public String getTariffMonthlyFormatted() {
        return tariffMonthlyFormatted;
    }

    public BigDecimal getTotalMonthly() {
        return totalMonthly;
    }

    public String getTotalMonthlyFormatted() {
        return totalMonthlyFormatted;
    }

    public void setOptionsMonthly(BigDecimal optionsMonthly) {
        this.optionsMonthly = optionsMonthly;
    }

    public void setOptionsMonthlyFormatted(String optionsMonthlyFormatted) {
        this.optionsMonthlyFormatted = optionsMonthlyFormatted;
    }

    public void setTariffMonthly(BigDecimal tariffMonthly) {
        this.tariffMonthly = tariffMonthly;
    }

    public void setTariffMonthlyFormatted(String tariffMonthlyFormatted) {
        this.tariffMonthlyFormatted = tariffMonthlyFormatted;
    }

    public void setTotalMonthly(BigDecimal totalMonthly) {
        this.totalMonthly = totalMonthly;
    }

    public void setTotalMonthlyFormatted(String totalMonthlyFormatted) {
        this.totalMonthlyFormatted = totalMonthlyFormatted;
    }
}
