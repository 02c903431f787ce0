/*
 * Material toolbar that inflates a search bar layout into itself and, once inflation finishes,
 * installs a SearchInsetsListener for window insets.
 */
package at.galvevio.android.meina1.ui.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import app.ui.binding.SearchBarBinding
import at.galvevio.android.meina1.util.HelpAndSupportNavigator
import com.google.android.material.appbar.MaterialToolbar
import insets.SearchInsetsListener
import locator.ServiceLocator

open class SearchToolbar(context: Context, attrs: AttributeSet?) :
    MaterialToolbar(context, attrs) {
    /**
     * Public so screens can reach the search bar views directly.
     */
    val binding: SearchBarBinding =
        SearchBarBinding.inflate(LayoutInflater.from(context), this, true)

    final override fun onFinishInflate() {
        super.onFinishInflate()

        ViewCompat.setOnApplyWindowInsetsListener(this, SearchInsetsListener(this))
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
