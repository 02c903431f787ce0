/*
 * Rates free-unit gauges by how much of their allowance is used, maps percentages to status levels
 * with colors and icons, filters and sorts gauges, and picks the most severe status in a set.
 * Instance methods clamp percentages to the minPercent and maxPercent fields, while the static
 * sort comparator clamps to 0–100.
 */
package at.galvevio.android.meina1.util;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.providers.common.model.gauge.GaugeCategory;
import at.galvevio.android.meina1.providers.common.model.gauge.InfoGaugeData;
import at.galvevio.android.meina1.ui.core.CallbackListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GaugeUtility {

    /**
     * Severity orders the levels for isSevererThan, from UNLIMITED at 0 to FAVOURITES at 4;
     * UNLIMITED has icon resource 0.
     */
    public enum FreeUnitsStatus {
        FAVOURITES(4, R.color.progress_normal, R.drawable.icon_checkmark_small, "GREEN"),
        CRITICAL(3, R.color.progress_critical, R.drawable.icon_rufzeichen, "RED"),
        WARNING(2, R.color.progress_warning, R.drawable.icon_rufzeichen, "ORANGE"),
        NORMAL(1, R.color.progress_normal, R.drawable.icon_checkmark_small, "GREEN"),
        UNLIMITED(0, R.color.progress_normal, 0, "GREEN");

        int severity;
        int colorResId;
        int drawableResId;
        String trackableColor;

        FreeUnitsStatus(int severity, int colorResId, int drawableResId, String trackableColor) {
            this.severity = severity;
            this.colorResId = colorResId;
            this.drawableResId = drawableResId;
            this.trackableColor = trackableColor;
        }

        public int getColorResId() {
            return colorResId;
        }

        public int getDrawableResId() {
            return drawableResId;
        }

        public String getTrackableColor() {
            return trackableColor;
        }

        public boolean isSevererThan(FreeUnitsStatus otherStatus) {
            return severity > otherStatus.severity;
        }
    }

    /**
     * Builds a new map holding only FREEUNIT entries under their original keys; the input map is
     * left unchanged.
     */
    public static Map<String, InfoGaugeData> filterFreeUnits(Map<String, InfoGaugeData> gaugesList) {
        Map<String, InfoGaugeData> result = new HashMap<>();
        for (Map.Entry<String, InfoGaugeData> gaugeData : gaugesList.entrySet()) {
            if (gaugeData.getValue().getCategory() == GaugeCategory.FREEUNIT) {
                result.put(gaugeData.getKey(), gaugeData.getValue());
            }
        }
        return result;
    }

    CallbackListener listener;

    Integer minPercent;
    Integer maxPercent;

    /**
     * Non-FREEUNIT gauges give null and unlimited ones UNLIMITED; otherwise e.g. 80 used of 100
     * gives 80% and WARNING.
     */
    public FreeUnitsStatus getFreeUnitsStatus(InfoGaugeData data) {
        if (data.getCategory() != GaugeCategory.FREEUNIT) return null;
        double percentage = getUsagePercent(data);
        if (data.isUnlimited()) return FreeUnitsStatus.UNLIMITED;
        else return statusForPercent(percentage);
    }

    /**
     * Thresholds are inclusive: 74.9 gives NORMAL, 75 WARNING, 100 or more CRITICAL; FAVOURITES
     * and UNLIMITED never come from here.
     */
    public static FreeUnitsStatus statusForPercent(double percentage) {
        return (percentage >= 100) ? FreeUnitsStatus.CRITICAL
                : (percentage >= 75) ? FreeUnitsStatus.WARNING : FreeUnitsStatus.NORMAL;
    }

    /**
     * An empty collection gives UNLIMITED and any gauge lifts the result to at least NORMAL;
     * gauges at 50% and 90% end at WARNING. Categories are not checked.
     */
    public FreeUnitsStatus getWorstStatus(Collection<InfoGaugeData> gauges) {
        FreeUnitsStatus defaultStatus = FreeUnitsStatus.UNLIMITED;
        for (InfoGaugeData data : gauges) {
            FreeUnitsStatus status = statusForPercent(getUsagePercent(data));
            if (status != null && status.isSevererThan(defaultStatus)) {
                defaultStatus = status;
            }
        }
        return defaultStatus;
    }

    /**
     * Drops elements that are not InfoGaugeData and sorts a new list; the sort is stable, so equal
     * percentages keep their input order.
     */
    public static List<InfoGaugeData> sortByUsage(Collection gauges) {
        List<InfoGaugeData> result = new ArrayList<>(gauges.size());
        for (Object gauge : gauges) {
            if (gauge instanceof InfoGaugeData) {
                result.add((InfoGaugeData) gauge);
            }
        }

        Collections.sort(result, (first, second) -> compareUsage(first, second));
        return result;
    }

    // Orders gauges by descending usage percentage.
    private static int compareUsage(InfoGaugeData first, InfoGaugeData second) {
        // With fixed bounds, 150% and 120% both become 100 and compare equal.
        double usedPercentage = clampPercent(first.getUsedUnits(), first.getFreeUnits(), 0, 100);
        double secondPercentage = clampPercent(second.getUsedUnits(),
                second.getFreeUnits(), 0, 100);

        return Double.compare(secondPercentage, usedPercentage);
    }

    /**
     * Mobile points, unlimited, no-data and limited-without-max gauges count as 0%; otherwise the
     * free units serve as the total.
     */
    public double getUsagePercent(InfoGaugeData data) {
        return (data.isMobilPoints() || data.isUnlimited() || data.isNodata() ||
                data.isFreeUnitLimitedWithoutMax()) ? 0 :
                calculatePercent(data.getUsedUnits(), data.getFreeUnits());
    }

    public double calculatePercent(double used, double total) {
        return clampPercent(used, total, minPercent, maxPercent);
    }

    // Usage as a percentage of the total, limited to [minPercent, maxPercent]; a zero total counts as 100%.
    private static double clampPercent(double used, double total, Integer minPercent, Integer maxPercent) {
        // A used value within 0.000001 of zero returns 0 before any bounds apply; otherwise 30 of
        // 40 gives 75, and 50 of 40 gives 125 capped to maxPercent.
        if (Math.abs(used) < 0.000001) return 0;
        double result = Math.max(minPercent, total != 0 ? used * 100d / total : 100d);
        return Math.min(maxPercent, result);
    }

    /**
     * first is appended when non-null, second and third only when StringJoiner.isEmpty rejects
     * them; no separator is added, so "a", "b", "c" gives "abc".
     */
    public static String joinNonEmpty(String first,
                                       String second,
                                       String third) {
        StringBuilder sb = new StringBuilder();
        if (first != null) sb.append(first);
        if (!StringJoiner.isEmpty(second)) sb.append(second);
        if (!StringJoiner.isEmpty(third)) sb.append(third);
        return sb.toString();
    }
}
