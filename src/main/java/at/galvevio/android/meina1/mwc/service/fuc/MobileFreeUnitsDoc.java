/*
 * Groups free-unit entries into five lists named favourites, exceeded, threshold, other and
 * unlimited, and serves as the payload type of MobileFreeUnitsResponseData. Each list starts
 * empty, and each setter returns this for chaining.
 */
package at.galvevio.android.meina1.mwc.service.fuc;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

public class MobileFreeUnitsDoc extends ServiceData {

    /**
     * Every list starts as an empty ArrayList, so getters return a list rather than null unless a
     * setter passes null; setters store the given reference without copying.
     */
    private List<FreeUnitDetailPart> favourites = new ArrayList<>();

    private List<FreeUnitDetailPart> exceeded = new ArrayList<>();

    private List<FreeUnitDetailPart> threshold = new ArrayList<>();

    private List<FreeUnitDetailPart> other = new ArrayList<>();

    private List<FreeUnitDetailPart> unlimited = new ArrayList<>();

    /**
     * Getters return the live list, so adding to it changes this document directly.
     */
    public List<FreeUnitDetailPart> getExceeded() {
        return exceeded;
    }

    public List<FreeUnitDetailPart> getFavourites() {
        return favourites;
    }

    public List<FreeUnitDetailPart> getOther() {
        return other;
    }

    public List<FreeUnitDetailPart> getThreshold() {
        return threshold;
    }

    public List<FreeUnitDetailPart> getUnlimited() {
        return unlimited;
    }

    public MobileFreeUnitsDoc setExceeded(List<FreeUnitDetailPart> exceeded) {
        this.exceeded = exceeded;
        return this;
    }

    public MobileFreeUnitsDoc setFavourites(List<FreeUnitDetailPart> favourites) {
        this.favourites = favourites;
        return this;
    }

    public MobileFreeUnitsDoc setOther(List<FreeUnitDetailPart> other) {
        this.other = other;
        return this;
    }

    public MobileFreeUnitsDoc setThreshold(List<FreeUnitDetailPart> threshold) {
        this.threshold = threshold;
        return this;
    }

    public MobileFreeUnitsDoc setUnlimited(List<FreeUnitDetailPart> unlimited) {
        this.unlimited = unlimited;
        return this;
    }
}
