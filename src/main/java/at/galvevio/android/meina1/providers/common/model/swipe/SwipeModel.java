/*
 * Service model holding a list of SwipeGroupPart groups, which starts empty.
 */
package at.galvevio.android.meina1.providers.common.model.swipe;

import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeGroupPart;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class SwipeModel extends ServiceModel {

    private List<SwipeGroupPart> groups;

    public SwipeModel() {
        // Empty by default, so getGroups is non-null on a new model. setGroups may still store
        // null.
        this.groups = new ArrayList<SwipeGroupPart>();
    }

    public List<SwipeGroupPart> getGroups() {
        return this.groups;
    }

    public void setGroups(List<SwipeGroupPart> groups) {
        this.groups = groups;
    }
}
