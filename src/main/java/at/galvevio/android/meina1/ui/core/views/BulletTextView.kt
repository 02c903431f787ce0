/*
 * Shows one line of HTML-formatted text in a two-text row, indenting it when the text is marked as
 * a bullet with a leading "- ". The constructor builds the binding, setBulletText fills the second
 * text and sends link taps to the given callback, and setTextColor tints both texts the same.
 */
package at.galvevio.android.meina1.ui.core.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import app.ui.binding.TwoTextBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.dpToPx

class BulletTextView(context: Context) : ConstraintLayout(context) {
    private val binding: TwoTextBinding

    init {
        // Inflated unattached so the root can be wrapped in the binding first and then added once
        // with addView.
        val root = LayoutInflater.from(context).inflate(R.layout.two_text, this, false) as ConstraintLayout
        binding = TwoTextBinding(root, root.findViewById<TextView>(R.id.first_text)!!, root.findViewById<TextView>(R.id.second_text)!!)
        addView(binding.root)
    }

    fun setBulletText(text: String?, callback: TextCallback?) {
        var bulletText = text
        // Example: "- Item" gives the first text a 20 dp start margin and shows "Item"; "-Item"
        // has no space after the dash, so it is shown unchanged. Null text skips this step and
        // clears the second text.
        if (bulletText != null && bulletText.startsWith("- ")) {
            val params = binding.firstText.layoutParams as LayoutParams
            params.marginStart = 20.dpToPx()
            binding.firstText.layoutParams = params
            bulletText = bulletText.removePrefix("- ")
        }
        binding.secondText.text =
            bulletText?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        // Link taps go to the callback, if any.
        binding.secondText.movementMethod = UrlClickMovementMethod(callback)
    }

    fun setTextColor(color: Int) {
        binding.firstText.setTextColor(color)
        binding.secondText.setTextColor(color)
    }
}
