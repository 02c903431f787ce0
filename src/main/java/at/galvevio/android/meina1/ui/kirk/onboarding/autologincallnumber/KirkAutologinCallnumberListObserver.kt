/*
 * Pushes each new number list into the fragment's adapter, keeps its current selection index and
 * redraws everything; nothing happens while the adapter is null.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber

import androidx.lifecycle.Observer
import at.galvevio.android.meina1.ui.widget.TitleItem

class KirkAutologinCallnumberListObserver(val owner: AutologinCallNumberFragment) : Observer<List<TitleItem>> {
    override fun onChanged(value: List<TitleItem>) {
        owner.adapter?.apply {
            items = value
            selectedIndex = selectedIndex
            notifyDataSetChanged()
        }
    }
}
