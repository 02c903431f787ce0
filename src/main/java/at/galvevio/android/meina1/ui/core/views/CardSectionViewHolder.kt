/*
 * A clickable text span that, when tapped, runs handleLinkClick with the values it was built with,
 * and underlines its text only when underlined is true.
 */
package at.galvevio.android.meina1.ui.core.views

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.helpers.lifecycleOwner
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.util.Startable
import kotlinx.coroutines.launch

class CardSectionViewHolder(
    val underlined: Boolean,
    val linkView: TypefaceLinkView,
    val fragment: Fragment,
    val linkLabel: String,
    val enabled: Boolean,
    val target: BaseFragment,
    val linkUrl: String,
    val pdfListener: Startable,
    val flagTwo: Boolean,
    val flagThree: Boolean
) : ClickableSpan() {
    override fun onClick(view: View) {
        // The work runs in the link view's lifecycle scope, so it is cancelled along with that
        // owner. If the view has no lifecycle owner, the tap does nothing.
        linkView.lifecycleOwner()?.lifecycleScope?.launch {
            handleLinkClick(
                fragment,
                linkView,
                linkLabel,
                enabled,
                target,
                linkUrl,
                pdfListener,
                flagTwo,
                flagThree
            )
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // This is set after super so the flag replaces the span's default underline.
        ds.isUnderlineText = underlined
    }
}
