/*
 * Material toolbar that inflates an overlay layout into itself and, once inflation finishes,
 * installs an OverlayInsetsListener for window insets. Construction also looks up a
 * HelpAndSupportNavigator from the ServiceLocator and reads the page_toolbar_show_back attribute
 * into helpAndSupport, defaulting to true when the attribute is absent.
 */
package at.galvevio.android.meina1.ui.widget.toolbar

import at.galvevio.android.meina1.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import databinding.OverlayToolbarBinding
import at.galvevio.android.meina1.util.HelpAndSupportNavigator
import com.google.android.material.appbar.MaterialToolbar
import insets.OverlayInsetsListener
import locator.ServiceLocator

open class OverlayToolbar(context: Context, attrs: AttributeSet?) :
    MaterialToolbar(context, attrs) {
    private val binding: OverlayToolbarBinding =
        OverlayToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Looked up once for each toolbar, while it is being constructed.
     */
    private val prefs: HelpAndSupportNavigator =
        ServiceLocator.get(HelpAndSupportNavigator::class.java)

    private val helpAndSupport: Boolean?

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.OverlayToolbar)
        // the title attribute is read but not used
        typedArray.getString(R.styleable.OverlayToolbar_page_toolbar_title)
        helpAndSupport =
            typedArray.getBoolean(R.styleable.OverlayToolbar_page_toolbar_show_back, true)
        // Recycled right after reading; the TypedArray must not be used after this point.
        typedArray.recycle()
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()

        ViewCompat.setOnApplyWindowInsetsListener(this, OverlayInsetsListener(this))
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
