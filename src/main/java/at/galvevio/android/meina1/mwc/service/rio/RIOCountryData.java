/*
 * Describes one country by name, EU and favorite flags, and a list of RIOMccData, each of which
 * leads down to providers and their mnc codes. Unlike the types above and below it, it does not
 * extend ServiceData. Both flags default to false and the list and name start null until set.
 */
package at.galvevio.android.meina1.mwc.service.rio;

import java.util.List;

public class RIOCountryData {
    private List<RIOMccData> mccs;
    private boolean isEu;
    private boolean isFavorite;
    private String name;

    public List<RIOMccData> getMccs() {
        return mccs;
    }

    public boolean isEu() {
        return isEu;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public String getName() {
        return name;
    }

    public void setIsEu(boolean isEu) {
        this.isEu = isEu;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setMccs(List<RIOMccData> mccs) {
        this.mccs = mccs;
    }

    public void setName(String name) {
        this.name = name;
    }
}
