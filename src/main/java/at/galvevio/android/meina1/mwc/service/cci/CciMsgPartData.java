/*
 * Extends a cost part with a message count, its preformatted text and a unit.
 */
package at.galvevio.android.meina1.mwc.service.cci;

public class CciMsgPartData extends CciPartData {

    /**
     * Primitive int, so an absent count reads as 0 rather than as missing.
     */
    private int count;
    private String countFormatted;
    private String unit;

    public int getCount() {
        return count;
    }

    public String getCountFormatted() {
        return countFormatted;
    }

    public String getUnit() {
        return unit;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountFormatted(String countFormatted) {
        this.countFormatted = countFormatted;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
