/*
 * Holds the available option groups, split into a mapped list and an unmapped list.
 */
package at.galvevio.android.meina1.mwc.service.opt;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Class holding data for mapped and unmapped available options
 */
public class AvailableOptionsData extends ServiceData {
    /**
     * Both lists start as empty ArrayLists, so a fresh instance returns lists that are safe to
     * iterate. A setter can still replace either list with null or with the caller's own list,
     * which is then shared, not copied.
     */
    private List<OptionGroup> mappedOptionGroups = new ArrayList<OptionGroup>();
    private List<OptionGroup> unmappedOptionGroups = new ArrayList<OptionGroup>();

    public List<OptionGroup> getMappedOptionGroups() {
        return mappedOptionGroups;
    }

    public void setMappedOptionGroups(List<OptionGroup> mappedOptionGroups) {
        this.mappedOptionGroups = mappedOptionGroups;
    }

    public List<OptionGroup> getUnmappedOptionGroups() {
        return unmappedOptionGroups;
    }

    public void setUnmappedOptionGroups(List<OptionGroup> unmappedOptionGroups) {
        this.unmappedOptionGroups = unmappedOptionGroups;
    }
}
