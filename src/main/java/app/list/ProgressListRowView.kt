package app.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.MeinA1CircleProgress
import at.galvevio.android.meina1.ui.widget.list.ListRowView

/**
 * Base class for [ListRowView] which support progress information like
 * a [MeinA1CircleProgress] progress view.
 *
 * **Note**: The following view ids from [R.id] must be set in the corresponding
 * XML layout of a [ProgressListRowView] class:
 * - `list_row_item_progress` with the progress view, this ID must point to a [MeinA1CircleProgress] view
 * - `list_row_item_progress_container` to a view which acts as the container view for the
 *    progress icon, progress and unlimited icon views
 * - `list_row_item_unlimited_icon` to a view which represents an unlimited progress state
 * - `list_row_item_progress_icon` to the progress icon view
 */
abstract class ProgressListRowView(context: Context, attrs: AttributeSet?) :
    ListRowView(context, attrs) {

    lateinit var progressView: MeinA1CircleProgress
    lateinit var progressContainerView: View
    lateinit var unlimitedIconView: ImageView
    lateinit var progressIconView: ImageView

    /**
     * Final so subclasses cannot skip the view lookups. The lateinit views below throw if accessed
     * before this runs.
     */
    final override fun applyState() {

        // Back these views to properties
        progressIconView = findViewById<ImageView>(R.id.list_row_item_progress_icon)!!
        unlimitedIconView = findViewById<ImageView>(R.id.list_row_item_unlimited_icon)!!
        progressContainerView = findViewById<View>(R.id.list_row_item_progress_container)!!
        progressView = findViewById<MeinA1CircleProgress>(R.id.list_row_item_progress)!!
        // A zero or negative minRowHeight keeps the layout's default height.
        if (minRowHeight > 0f) {
            setMinRowHeight(minRowHeight)
        }

        setTitle(title)
        setDescriptionText(description, false)
        setLeftIconDrawable(leftIcon)
        setRightIcon(rightIcon)

        // Runs after setTitle and setDescriptionText, so size and colour apply to the final text
        // views.
        ListRowView.applyTextAppearance(titleView, titleTextSize, titleColor)

        ListRowView.applyTextAppearance(descriptionView, descriptionTextSize, descriptionColor)

        // The tint is applied only when a colour was given and a right icon view exists.
        leftIconTint?.let {
            rightIconView?.setColorFilter(it)
        }
    }
}
