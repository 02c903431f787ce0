/*
 * Row view made of a bullet and an HTML snippet. The constructor inflates view_bulletpoint_item,
 * adds it and wraps its two text views in a CustomDialogBinding. It stops with an exception if
 * either view is missing. setBulletText indents sub-items and renders the HTML. setTextColor tints
 * both parts alike.
 */
package at.galvevio.android.meina1.ui.core.views

import android.content.Context
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.ViewUtils
import androidx.core.text.HtmlCompat
import app.beacon.ViewFinder
import databinding.CustomDialogBinding

/**
 * A null context fails at once through the non-null assertion.
 */
class BulletpointItemView(context: Context?) : ConstraintLayout(context!!) {

    val binding: CustomDialogBinding

    init {
        // Inflated unattached and then added explicitly with addView.
        val view = LayoutInflater.from(this.context)
            .inflate(R.layout.view_bulletpoint_item, this, false)

        addView(view)

        val bulletpointView = ViewFinder.findChildViewById<TextView>(view, R.id.bulletpoint)
        val snippetContentView = ViewFinder.findChildViewById<TextView>(view, R.id.snippet_content)

        if (bulletpointView == null || snippetContentView == null) {
            val missingId = if (bulletpointView == null)
                R.id.bulletpoint
            else
                R.id.snippet_content
            // If both views are missing, the message names bulletpoint.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = CustomDialogBinding(view as ConstraintLayout, bulletpointView, snippetContentView)
    }

    fun setBulletText(html: String?, listener: BulletListener?) {
        var htmlText = html

        // Text starting with "- " is indented and shown without that prefix
        if (htmlText?.startsWith("- ") == true) {
            // Example: "- <b>A</b>" gets a 20dp start margin and then renders "<b>A</b>".
            val params = binding.bulletpoint.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = ViewUtils.dp(20)
            binding.bulletpoint.layoutParams = params

            htmlText = htmlText.removePrefix("- ")
        }

        // A null html gives null text, which clears the snippet.
        val spannedText: Spanned? = htmlText?.let { HtmlCompat.fromHtml(it, 0) }

        binding.snippetContent.text = spannedText

        binding.snippetContent.movementMethod = ListenerMovementMethod(listener)
    }

    fun setTextColor(textColor: Int) {
        binding.bulletpoint.setTextColor(textColor)
        binding.snippetContent.setTextColor(textColor)
    }
}
