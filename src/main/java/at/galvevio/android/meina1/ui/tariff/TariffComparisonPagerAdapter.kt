/*
 * Supplies the two pages of a tariff comparison. Each page is a ComparisonFragment built from one
 * side of the comparison model, and all pages share the same callbacks.
 */
package at.galvevio.android.meina1.ui.tariff

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonModel
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonType

class TariffComparisonPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val comparisonModel: TariffComparisonModel,
    private val comparisonCallbacks: TariffComparisonFragment
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        // Fixed at two pages; FragmentStateAdapter creates them on demand and keeps their state
        // through the given manager and lifecycle.
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Position 1 shows the new tariff, and every other position, in practice 0, shows the old
        // one.
        return if (position == 1) {
            ComparisonFragment.createInstance(
                comparisonModel.newTariff,
                TariffComparisonType.NEW,
                comparisonCallbacks
            )

        } else {
            ComparisonFragment.createInstance(
                comparisonModel.oldTariff,
                TariffComparisonType.OLD,
                comparisonCallbacks
            )
        }
    }
}
