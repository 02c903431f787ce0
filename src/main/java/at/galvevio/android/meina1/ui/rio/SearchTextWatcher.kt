/*
 * Reacts to edits in the search field of RIOSearchFragment. After each change it filters the list
 * starting from the fragment's original model, and it shows the close button only while text is
 * present.
 */
package at.galvevio.android.meina1.ui.rio

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.util.invisible
import at.galvevio.android.meina1.util.show
import kotlinx.coroutines.launch
import strings.StringUtils

/**
 * Listener on search field changes
 */
internal class SearchTextWatcher(private val fragment: RIOSearchFragment) : TextWatcher {

    override fun afterTextChanged(searchQuery: Editable) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.binding?.let { binding ->
                val searchText = searchQuery.toString()
                // Returns without filtering when the list has no adapter or the adapter has no
                // model yet.
                val adapter = binding.list.adapter as SelectListAdapter?
                val model = adapter?.model ?: return@launch
                filter(fragment, binding.noResults, fragment.originalModel, model, searchText)
            }
        }
    }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        // NO-OP
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // For empty text the close button is made invisible. binding!! assumes the view still
        // exists.
        if (!StringUtils.isEmpty(text)) {
            fragment.binding!!.searchClose.show()
        } else {
            fragment.binding!!.searchClose.invisible()
        }
    }
}
