/*
 * Material toolbar that inflates its own back image and title text, and reads a title and a show
 * flag from XML attributes. The constructor reads the attributes. onFinishInflate then copies them
 * into the inflated views, wires the back image to the activity's back dispatcher and installs a
 * window-insets listener. setCallback and setTitle can change the back handling and the text
 * afterwards.
 */
package at.galvevio.android.meina1.ui.widget.toolbar

import at.galvevio.android.meina1.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import app.ui.binding.ImageTextBinding
import at.galvevio.android.meina1.util.HelpAndSupportNavigator
import at.galvevio.android.meina1.util.findActivity
import at.galvevio.android.meina1.util.invisible
import click.ViewClickBinder
import com.google.android.material.appbar.MaterialToolbar
import insets.DetailInsetsListener
import locator.ServiceLocator

open class DetailPageToolbar(context: Context, attrs: AttributeSet?) :
    MaterialToolbar(context, attrs) {
    private val binding: ImageTextBinding =
        ImageTextBinding.inflate(LayoutInflater.from(context), this, true)

    private var title: String?
    private val drawTitle: Boolean

    init {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs,
                R.styleable.DetailPageToolbar, DEFAULT_FLAG, DEFAULT_FLAG)
        // finally recycles the TypedArray even when a getter throws.
        try {
            title = typedArray.getString(R.styleable.DetailPageToolbar_page_toolbar_title)
            // Comes from the page_toolbar_show_back attribute and is true when the attribute is
            // absent; false later makes the text view invisible.
            drawTitle =
                typedArray.getBoolean(R.styleable.DetailPageToolbar_page_toolbar_show_back, true)
        } finally {
            typedArray.recycle()
        }
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor only the plain inflated layout is shown, with no text, click
        // handling or insets set up.
        if (isInEditMode) return

        if (!title.isNullOrEmpty()) {
            binding.textView.text = title
        }
        if (!drawTitle) {
            binding.textView.invisible()
        }
        // If no ComponentActivity is found up the context chain, a click does nothing.
        ViewClickBinder.bind(binding.imageView) {
            // Back goes one screen back, as the system back button does.
            (findActivity() as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
        }
        ViewCompat.setOnApplyWindowInsetsListener(this, DetailInsetsListener(this))
    }

    /** The back image and the navigation button run the callback instead of going one screen back. */
    fun setCallback(callback: OnBackPressedCallback) {
        // Both listeners call handleOnBackPressed directly rather than going through a dispatcher.
        binding.imageView.setOnClickListener { callback.handleOnBackPressed() }
        setNavigationOnClickListener { callback.handleOnBackPressed() }
    }

    /**
     * Takes String?, so it overloads Toolbar's CharSequence setTitle: String arguments land here
     * and fill the inflated text view. A null or empty title updates the field but leaves the
     * shown text unchanged.
     */
    open fun setTitle(title: String?) {
        this.title = title
        if (!title.isNullOrEmpty()) {
            binding.textView.text = title
        }
    }

    companion object {
        /**
         * 0 as both defStyleAttr and defStyleRes means no default style is applied.
         */
        private const val DEFAULT_FLAG = 0
    }
}
