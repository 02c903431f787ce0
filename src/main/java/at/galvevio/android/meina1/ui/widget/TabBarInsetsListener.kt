/*
 * Keeps the tab bar clear of the system bars by turning the bottom window inset into its bottom
 * margin.
 */
package at.galvevio.android.meina1.ui.widget

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class TabBarInsetsListener(private val tabBar: MainTabBar): OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 = status bars, navigation bars and caption bar
        val bottomInset = insets.getInsets(7)
        val layoutParams = tabBar.layoutParams
        (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomInset.bottom
        tabBar.layoutParams = layoutParams
        tabBar.requestLayout()

        // The insets are returned unchanged, not consumed.
        return insets
    }
}
