/*
 * Reacts to window insets by pushing the toolbar below the status bar, resizing the toolbar
 * content for that height and loading the header image with Glide. The insets are returned
 * unchanged, and nothing happens while the fragment has no binding.
 */
package at.galvevio.android.meina1.ui.benefits

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import at.galvevio.android.meina1.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Updates the margins and padding of the appbar inside the [MyBenefitsFragment].
 */
class ToolbarInsetsListener(val fragment: MyBenefitsFragment) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        fragment.binding?.run {
            // The cast assumes the toolbar sits directly in a CollapsingToolbarLayout; only the
            // top margin is replaced, so a 24px status bar inset gives a 24px top margin.
            val layoutParams = toolbarLayout.layoutParams as CollapsingToolbarLayout.LayoutParams
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            layoutParams.setMargins(
                layoutParams.leftMargin,
                statusBarHeight,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )

            fragment.toolbarUtility.resetToolbarContentHeight(
                statusBarHeight,
                toolbarContent
            )

            fragment.context?.let {
                Glide.with(it)
                    .load(fragment.getString(R.string.url_benefits_header))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(headerImage)
            }
        }
        return insets
    }
}
