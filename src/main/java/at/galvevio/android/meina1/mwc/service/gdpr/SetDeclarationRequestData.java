/*
 * Request payload carrying the list of SetDeclarationItem entries to submit.
 */
package at.galvevio.android.meina1.mwc.service.gdpr;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

public class SetDeclarationRequestData extends ServiceData {
    /**
     * Starts as an empty list, so getItems is non-null until setItems replaces it; the getter
     * returns the live list, not a copy.
     */
    private List<SetDeclarationItem> items = new ArrayList<>();

    public List<SetDeclarationItem> getItems() {
        return items;
    }

    public void setItems(List<SetDeclarationItem> items) {
        this.items = items;
    }
}
