/*
 * Abstract base for the rows of a tariff list. Each subclass returns a fixed Type, which lets a
 * list tell rows apart. The shared fields hold a display name, a numeric charge and its text form.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff.adapter;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.math.BigDecimal;

public abstract class TariffAdapterModel extends ServiceModel {
    public enum Type {
        HEADLINE, AVAILABLE_TARIFF, FORBIDDEN_TARIFF
    }

    private String name;
    private BigDecimal charge;
    /**
     * Kept apart from charge: setting one does not update the other, so both must be set for them
     * to match.
     */
    private String chargeFormatted;

    public abstract Type getType();

    public void setCharge(BigDecimal charge) {
        this.charge = charge;
    }

    public BigDecimal getCharge() {
        return charge;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChargeFormatted() {
        return chargeFormatted;
    }

    public void setChargeFormatted(String chargeFormatted) {
        this.chargeFormatted = chargeFormatted;
    }
}
