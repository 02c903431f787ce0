/*
 * Holds one service's internet usage detail: a growable list of DataUsage entries and a
 * preformatted total string.
 */
package at.galvevio.android.meina1.providers.fixed.model.my.inetusage;

import internetusage.DataUsage;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class MyInternetDetailModel extends ServiceModel {

    /**
     * Starts as an empty list. getDataUsages returns this same object, so callers change the
     * model's data directly. After setDataUsages(null), addDataUsage throws NullPointerException.
     */
    private List<DataUsage> dataUsages = new ArrayList<>();
    private String totalFormatted;

    public void addDataUsage(DataUsage usage) {
        this.dataUsages.add(usage);
    }

    public List<DataUsage> getDataUsages() {
        return dataUsages;
    }

    public String getTotalFormatted() {
        return totalFormatted;
    }

    /**
     * Stores the caller's list by reference, so later addDataUsage calls append to that
     * caller-owned list.
     */
    public void setDataUsages(List<DataUsage> dataUsages) {
        this.dataUsages = dataUsages;
    }

    public void setTotalFormatted(String totalFormatted) {
        this.totalFormatted = totalFormatted;
    }
}
