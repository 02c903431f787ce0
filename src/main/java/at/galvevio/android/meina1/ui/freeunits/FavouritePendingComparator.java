/*
 * Comparator for FreeUnitModel that looks at one key only, the pending-favourite flag.
 */
package at.galvevio.android.meina1.ui.freeunits;

import at.galvevio.android.meina1.providers.common.model.freeunit.FreeUnitModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FavouritePendingComparator implements Comparator<FreeUnitModel> {

    // Pending favourites sort first.
    @Override
    public int compare(FreeUnitModel o1, FreeUnitModel o2) {
        // Negation maps pending to false, and false orders before true. Pending against
        // non-pending gives compareValues(false, true) = -1; equal flags give 0, so a stable sort
        // keeps their order.
        return ComparisonsKt.compareValues(!o1.isPendingFavourite(), !o2.isPendingFavourite());
    }
}
