/*
 * Holds a mutable list of option groups that starts empty, so addGroup works without a prior
 * setGroups.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.options;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Purpose:  Model associated to AvailableOptions
 *                 
 */
public class AvailableOptionsModel extends ServiceModel {
    private List<AvailableOptionGroupModel> groups = new ArrayList<AvailableOptionGroupModel>();

    public List<AvailableOptionGroupModel> getGroups() {
        return groups;
    }

    /**
     * Replaces the list that addGroup appends to and getGroups returns; passing null makes a later
     * addGroup throw NullPointerException.
     */
    public void setGroups(List<AvailableOptionGroupModel> groups) {
        this.groups = groups;
    }

    public void addGroup(AvailableOptionGroupModel model) {
        groups.add(model);
    }
}
