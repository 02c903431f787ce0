/*
 * Immutable value holding five heights for the sections of a tariff comparison layout: header,
 * data and free units, speed, charges and additional info. Two models are equal exactly when all
 * five heights match. hashCode and toString use the same five fields in that order.
 */
package at.galvevio.android.meina1.ui.tariff;

import org.jetbrains.annotations.NotNull;

public final class TariffComparisonLayoutModel {
    public final int additionalInfoHeight;
    public final int chargesHeight;
    public final int dataAndFreeUnitsHeight;
    public final int headerHeight;
    public final int speedHeight;

    /**
     * Argument order is header, data and free units, speed, charges, additional info, which
     * differs from the field declaration order.
     */
    public TariffComparisonLayoutModel(int headerHeight, int dataAndFreeUnitsHeight, int speedHeight, int chargesHeight, int additionalInfoHeight) {
        this.headerHeight = headerHeight;
        this.dataAndFreeUnitsHeight = dataAndFreeUnitsHeight;
        this.speedHeight = speedHeight;
        this.chargesHeight = chargesHeight;
        this.additionalInfoHeight = additionalInfoHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TariffComparisonLayoutModel)) {
            return false;
        }
        TariffComparisonLayoutModel tariffComparisonLayoutModel = (TariffComparisonLayoutModel) obj;
        if (this.headerHeight != tariffComparisonLayoutModel.headerHeight || this.dataAndFreeUnitsHeight != tariffComparisonLayoutModel.dataAndFreeUnitsHeight || this.speedHeight != tariffComparisonLayoutModel.speedHeight || this.chargesHeight != tariffComparisonLayoutModel.chargesHeight || this.additionalInfoHeight != tariffComparisonLayoutModel.additionalInfoHeight) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a 31 multiplier over the five fields; with every height 1 it gives
        // ((((31+1)*31+1)*31+1)*31+1) = 954305. Large heights wrap on int overflow without error.
        return (((Integer.hashCode(this.headerHeight) * 31 + Integer.hashCode(this.dataAndFreeUnitsHeight)) * 31 + Integer.hashCode(this.speedHeight)) * 31 + Integer.hashCode(this.chargesHeight)) * 31 + Integer.hashCode(this.additionalInfoHeight);
    }

    @NotNull
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TariffComparisonLayoutModel(headerHeight=");
        sb.append(this.headerHeight);
        sb.append(", dataAndFreeUnitsHeight=");
        sb.append(this.dataAndFreeUnitsHeight);
        sb.append(", speedHeight=");
        sb.append(this.speedHeight);
        sb.append(", chargesHeight=");
        sb.append(this.chargesHeight);
        sb.append(", additionalInfoHeight=");
        sb.append(this.additionalInfoHeight);
        sb.append(')');
        return sb.toString();
    }
}
