/*
 * Base cost line shared by every category part type: a name, an order id and a tax-inclusive
 * amount with its preformatted text.
 */
package at.galvevio.android.meina1.mwc.service.cci;

import java.math.BigDecimal;

public class CciPartData {

    /**
     * BigDecimal keeps amounts as exact decimals; compare amounts with compareTo, since equals
     * treats 5.0 and 5.00 as different.
     */
    private BigDecimal amountWithTax;
    private String amountWithTaxFormatted;
    private String name;
    /**
     * Defaults to 0 when unset.
     */
    private int orderId;

    public BigDecimal getAmountWithTax() {
        return amountWithTax;
    }

    public String getAmountWithTaxFormatted() {
        return amountWithTaxFormatted;
    }

    public String getName() {
        return name;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setAmountWithTax(BigDecimal amountWithTax) {
        this.amountWithTax = amountWithTax;
    }

    public void setAmountWithTaxFormatted(String amountWithTaxFormatted) {
        this.amountWithTaxFormatted = amountWithTaxFormatted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
