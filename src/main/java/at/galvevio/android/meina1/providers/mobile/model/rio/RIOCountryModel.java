/*
 * Service model for one country: its mcc, its name, EU and favourite flags, and a single-select
 * list of provider models. The flags default to false and the strings to null until they are set.
 */
package at.galvevio.android.meina1.providers.mobile.model.rio;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel;
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel;

public class RIOCountryModel extends ServiceModel {

    private boolean isEu;
    private boolean isFavorite;
    private String mcc;
    private String name;
    /**
     * Created empty, so addProvider works at once; addProvider appends to whichever list
     * setProviders last installed, and getProviders returns that same instance, so any selection
     * state kept on it is shared with this model.
     */
    private SingleSelectListModel<RIOProviderModel> providers = new SingleSelectListModel<>();

    public void addProvider(SingleSelectItemModel<RIOProviderModel> providerItem) {
        providers.addItem(providerItem);
    }

    public String getMcc() {
        return mcc;
    }

    public String getName() {
        return name;
    }

    public SingleSelectListModel<RIOProviderModel> getProviders() {
        return providers;
    }

    public boolean isEu() {
        return isEu;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setEu(boolean eu) {
        isEu = eu;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProviders(SingleSelectListModel<RIOProviderModel> providers) {
        this.providers = providers;
    }
}
