/*
 * Abstract list row that adds free-unit progress and unlimited views to ListRowView. Its final
 * bindViews looks up the four extra child views and then pushes the row's stored values into the
 * base view's setters: minimum height, title, subtitle, icon, right icon, two labels and the right
 * icon tint. Subclasses cannot override this binding step.
 */
package at.galvevio.android.meina1.ui.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.MeinA1CircleProgress
import strings.StringUtils

/**
 * List row view for free units with progress and unlimited icons.
 */
@Deprecated(message = "This view class is deprecated, visibility is ignored and is now handled with RecyclerView.Adapters")
abstract class FreeunitListRowView
@JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : ListRowView(context, attrs) {

    // Assigned only in bindViews; reading any of these four views before then throws
    // UninitializedPropertyAccessException.
    lateinit var progressContainerView: View

    lateinit var progressIconView: ImageView

    lateinit var unlimitedIconView: ImageView

    lateinit var progressView: MeinA1CircleProgress

    final override fun bindViews() {
        progressContainerView = findViewById(R.id.list_row_item_progress_container)
        progressIconView = findViewById(R.id.list_row_item_progress_icon)
        unlimitedIconView = findViewById(R.id.list_row_item_unlimited_icon)
        progressView = findViewById(R.id.list_row_item_progress)

        // A minRowHeight of 0f or less is skipped and the layout keeps its own height; for example
        // 48f is applied, 0f is not.
        minRowHeight.takeIf { it > 0f }?.also { setMinRowHeight(it) }

        title.also { setTitle(it) }
        applySubtitle(subtitle, false)
        val icon = icon
        StringUtils.isBlank(subtitle)
        applyIcon(icon)
        rightIcon.also { setRightIcon(it) }

        applyLabel(primaryLabel, primaryValue, primaryColor)
        applyLabel(secondaryLabel, secondaryValue, secondaryColor)
        // The tint is applied only when rightIconTintColor is set and rightIconView exists.
        rightIconTintColor?.also { tint ->
            rightIconView?.setColorFilter(tint.toInt())
        }
    }
}
