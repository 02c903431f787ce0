/*
 * Orders dashboard notifications by ranking, ascending, using Kotlin's compareValues.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.cards.notifications.DashboardNotificationData;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NotificationRankingComparator implements Comparator {

    public NotificationRankingComparator() {
    }

    /**
     * Rankings of 1 and 3 give a negative result, so 1 sorts first; a null ranking sorts before
     * any non-null one, and arguments that are not notifications fail the cast.
     */
    @Override
    public int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((DashboardNotificationData) first).getRanking(), ((DashboardNotificationData) second).getRanking());
    }
}
