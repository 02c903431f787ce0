package at.galvevio.android.meina1.mwc.service.fuc;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.List;

/**
 * Request of FUC-SET-FAVOURITES: the free unit ids and how they change the favourites.
 */
public class SetFavsDoc extends ServiceData {

    private SetFavsType type;

    private List<String> favourites;

    public SetFavsType getType() {
        return type;
    }

    public void setType(SetFavsType type) {
        this.type = type;
    }

    public List<String> getFavourites() {
        return favourites;
    }

    public void setFavourites(List<String> favourites) {
        this.favourites = favourites;
    }
}
