/*
 * Describes one provider by name, a RIOPartnerType tier and the RIOMncData codes it lists, and
 * sits inside a RIOMccData's provider list. partnerType stays null when no tier is set, so callers
 * of getPartnerType().getDisplayName() need a null check.
 */
package at.galvevio.android.meina1.mwc.service.rio;

import java.util.List;

public class RIOProviderData {
    private List<RIOMncData> mncs;
    private String name;
    private RIOPartnerType partnerType;

    public List<RIOMncData> getMncs() {
        return mncs;
    }

    public String getName() {
        return name;
    }

    public RIOPartnerType getPartnerType() {
        return partnerType;
    }

    public void setMncs(List<RIOMncData> mncs) {
        this.mncs = mncs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartnerType(RIOPartnerType partnerType) {
        this.partnerType = partnerType;
    }
}
