/*
 * Extends a cost part with a volume, its unit and a preformatted volume string.
 */
package at.galvevio.android.meina1.mwc.service.cci;

public class CciDataPartData extends CciPartData {

    private String unit;
    /**
     * Primitive int: it defaults to 0 when unset and cannot hold values above Integer.MAX_VALUE.
     */
    private int volume;
    private String volumeFormatted;

    public String getUnit() {
        return unit;
    }

    public int getVolume() {
        return volume;
    }

    public String getVolumeFormatted() {
        return volumeFormatted;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setVolumeFormatted(String volumeFormatted) {
        this.volumeFormatted = volumeFormatted;
    }
}
