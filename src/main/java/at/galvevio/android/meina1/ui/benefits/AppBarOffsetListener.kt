package at.galvevio.android.meina1.ui.benefits

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.dpToPx
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Updates alpha based on the offset of the appbar inside the [MyBenefitsFragment].
 */
class AppBarOffsetListener(val fragment: MyBenefitsFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        fragment.binding?.toolbarLayout?.run {
            // The toolbar content fades over the scroll range minus 10dp; the last 10dp
            // fade in the white background.
            val transparencyRange = appBarLayout.totalScrollRange - 10.dpToPx()
            // Example: a 200px range with 10dp as 30px leaves 170px, so offset -85 gives alpha
            // 0.5.
            alpha = 1 - abs(verticalOffset).toFloat() / transparencyRange
        }
        fragment.findViewById<View>(R.id.white_appbar_background)
            ?.run {
                val transparencyRange = appBarLayout.totalScrollRange + verticalOffset - 10.dpToPx()
                // Same numbers: offset -185 gives -15, so alpha 0.5; at -200 the alpha reaches 1.
                alpha = (transparencyRange * -1).toFloat() / 10.dpToPx()
            }
    }
}
