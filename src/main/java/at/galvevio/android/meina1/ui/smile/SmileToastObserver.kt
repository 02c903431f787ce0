/*
 * Shows a long toast for each string resource id it receives; an unknown id makes getString throw.
 */
package at.galvevio.android.meina1.ui.smile

import android.widget.Toast

import androidx.lifecycle.Observer

class SmileToastObserver(private val activity: SmileVoucherActivity)  :  Observer<Int>  {
    override fun onChanged(value: Int) {
        with(activity) {
            Toast.makeText(this, getString(value), Toast.LENGTH_LONG).show()
        }
    }
}
