/*
 * On click, switches the comparison fragment's view pager to page 0; throws if its binding is
 * null.
 */
package at.galvevio.android.meina1.ui.tariff

import android.view.View

class FirstTabClickListener(val tariffFragment: TariffComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        tariffFragment.binding!!.viewPager.setCurrentItem(0)
    }
}
