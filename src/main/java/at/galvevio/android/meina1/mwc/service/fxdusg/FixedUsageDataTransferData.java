/*
 * One direction of data transfer, held three ways: a value with its unit, preformatted text and a
 * byte count.
 */
package at.galvevio.android.meina1.mwc.service.fxdusg;

public class FixedUsageDataTransferData {
    private String unit;
    private double value;
    private String valueFormatted;
    /**
     * A long, so byte counts above int's 2147483647 fit; no setter derives it from value and unit,
     * so the filling code has to keep them consistent.
     */
    private long valueInByte;

    public String getUnit() {
        return unit;
    }

    public double getValue() {
        return value;
    }

    public String getValueFormatted() {
        return valueFormatted;
    }

    public long getValueInByte() {
        return valueInByte;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setValueFormatted(String valueFormatted) {
        this.valueFormatted = valueFormatted;
    }

    public void setValueInByte(long valueInByte) {
        this.valueInByte = valueInByte;
    }
}
