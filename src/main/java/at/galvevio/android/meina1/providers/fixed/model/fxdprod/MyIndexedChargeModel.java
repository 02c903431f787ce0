/*
 * Extends ChargeModel with an indexed flag and optional promotion data, and works out whether that
 * promotion is active by handing the values to a Promotion.
 */
package at.galvevio.android.meina1.providers.fixed.model.fxdprod;

import at.galvevio.android.meina1.providers.common.model.Promotion;
import at.galvevio.android.meina1.providers.common.model.my.invoice.ChargeModel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;
import java.util.Date;

public class MyIndexedChargeModel extends ChargeModel {
    private boolean indexed;
    private BigDecimal promotionAmount;
    private Date promotionEnd;
    private Date promotionStart;

    public BigDecimal getPromotionAmount() {
        return this.promotionAmount;
    }

    public Date getPromotionEnd() {
        return this.promotionEnd;
    }

    public Date getPromotionStart() {
        return this.promotionStart;
    }

    public boolean isIndexed() {
        return this.indexed;
    }

    /**
     * Derived flag, hidden from Jackson so it is neither written nor read as a JSON property.
     */
    @JsonIgnore
    public boolean isPromotionActive() {
        BigDecimal bigDecimal = this.promotionAmount;
        // A null promotion amount means no promotion, so this returns false even when start and
        // end dates are set; otherwise a fresh Promotion receives amount, start and end, and its
        // isActive decides, keeping the date rules in Promotion.
        if (bigDecimal != null) {
            Promotion promotion = new Promotion();
            promotion.setPromotionEnd(this.promotionEnd);
            promotion.setPromotionAmount(bigDecimal);
            promotion.setPromotionStart(this.promotionStart);
            return promotion.isActive();
        }
        return false;
    }

    public void setIndexed(boolean indexed) {
        this.indexed = indexed;
    }

    public void setPromotionAmount(BigDecimal promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public void setPromotionEnd(Date promotionEnd) {
        this.promotionEnd = promotionEnd;
    }

    public void setPromotionStart(Date promotionStart) {
        this.promotionStart = promotionStart;
    }
}
