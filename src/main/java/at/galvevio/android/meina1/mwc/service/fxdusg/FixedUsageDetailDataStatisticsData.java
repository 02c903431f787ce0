/*
 * Holds one month's online usage as text: the total comes already formatted with a separate unit
 * string, and the per-day entries sit in a list of FixedUsageDataUsageData.
 */
package at.galvevio.android.meina1.mwc.service.fxdusg;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Online usage of one month: the total and the usage of each day.
 */
public class FixedUsageDetailDataStatisticsData extends ServiceData {
    private String sumFormatted;
    private String unit;
    /**
     * Starts as an empty list, so an object whose setter is never called returns an empty list,
     * not null; setDataUsages(null) would still store null.
     */
    private List<FixedUsageDataUsageData> dataUsages = new ArrayList<>();

    public String getSumFormatted() {
        return sumFormatted;
    }

    public String getUnit() {
        return unit;
    }

    public List<FixedUsageDataUsageData> getDataUsages() {
        return dataUsages;
    }

    public void setSumFormatted(String sumFormatted) {
        this.sumFormatted = sumFormatted;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDataUsages(List<FixedUsageDataUsageData> dataUsages) {
        this.dataUsages = dataUsages;
    }
}
