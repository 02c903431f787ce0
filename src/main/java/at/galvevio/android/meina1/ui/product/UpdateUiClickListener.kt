/*
 * On click, runs the fragment's updateUiInBackground with the stored title in a coroutine tied to
 * the fragment's view lifecycle, so it is cancelled when that view is destroyed.
 */
package at.galvevio.android.meina1.ui.product

import android.view.View

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class UpdateUiClickListener(private val fragment: MyCyberProtectionFragment, private val title: String) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val f = fragment
        f.viewLifecycleOwner.lifecycleScope.launch {
            with(f) { updateUiInBackground(title) }
        }
    }
}
