/*
 * Shared base for cost categories: a tax-inclusive amount, its preformatted text and a list of
 * parts whose type each subclass fixes through T.
 */
package at.galvevio.android.meina1.mwc.service.cci;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class CciCategoryData<T extends CciPartData> {

    private BigDecimal amountWithTax;
    /**
     * Stored as given; nothing here derives it from amountWithTax or keeps the two in step.
     */
    private String amountWithTaxFormatted;
    private List<T> parts = new ArrayList<T>();

    public BigDecimal getAmountWithTax() {
        return amountWithTax;
    }

    public String getAmountWithTaxFormatted() {
        return amountWithTaxFormatted;
    }

    public List<T> getParts() {
        return parts;
    }

    public void setAmountWithTax(BigDecimal amountWithTax) {
        this.amountWithTax = amountWithTax;
    }

    public void setAmountWithTaxFormatted(String amountWithTaxFormatted) {
        this.amountWithTaxFormatted = amountWithTaxFormatted;
    }

    public void setParts(List<T> parts) {
        this.parts = parts;
    }
}
