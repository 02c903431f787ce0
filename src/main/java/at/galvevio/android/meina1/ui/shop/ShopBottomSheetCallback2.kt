package at.galvevio.android.meina1.ui.shop

import android.view.View

class ShopBottomSheetCallback2(val fragment: ShopFinderDetailsFragment) : H4.j()     {
    override fun c(view: View, i: Int) {
        // State 5 is passed to the presenter an extra time before the general forward
        when (i) {
            5 -> fragment.presenter?.c(view, 5)
        }
        // A null presenter skips both calls without error.
        fragment.presenter?.c(view,i)
    }

    override fun b(bottomSheet: View) {

    }

}
